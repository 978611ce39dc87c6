package com.bp.module.feedback.widget;

import android.content.Intent;

import f.b.c.e_2;

/**
 * The side-effect step of the album stream that runs before parsing, so the progress spinner
 * appears before compression starts.
 */
class AlbumResultConsumer implements e_2<Intent> {
    final PicUploadFragment fragment;

    AlbumResultConsumer(PicUploadFragment frag) {
        this.fragment = frag;
    }

    public void accept(Intent intent) throws Exception {
        this.fragment.notifyUploadStart();
    }
}
