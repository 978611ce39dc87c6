/*
 * Callbacks that MoreDataLoader and MoreDataCallback use to read a context and deliver results.
 */
package com.bp.launcher.folder;

import android.content.Context;

import com.bp.model.ClassifyModel;

import java.util.List;

public interface MoreDataView {

    Context getContext();

    void showItems(List<ClassifyModel> datas);

    void onRequestFinished();
}
