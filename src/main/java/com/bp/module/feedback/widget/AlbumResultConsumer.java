/*
 * Rx side-effect consumer used in the album pipeline: it ignores the picked Intent and only tells
 * the owning PicUploadFragment that an upload has started.
 */
package com.bp.module.feedback.widget;

import android.content.Intent;

import io.reactivex.functions.Consumer;

class AlbumResultConsumer implements Consumer<Intent> {
    final PicUploadFragment fragment;

    AlbumResultConsumer(PicUploadFragment frag) {
        this.fragment = frag;
    }

    public void accept(Intent intent) throws Exception {
        this.fragment.notifyUploadStart();
    }
}
