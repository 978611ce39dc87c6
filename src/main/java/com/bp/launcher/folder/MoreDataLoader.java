/*
 * Supplies classify entries to a MoreDataView, reusing the list cached by MoreDataCallback and
 * otherwise sending a ClassifyRequest.
 */
package com.bp.launcher.folder;

import com.bp.request.ClassifyRequest;
import com.bp.request.JsonRequest;
import com.bp.model.ClassifyModel;

import java.util.HashMap;
import java.util.List;

import live.wallpaper.t910000812.R;

public class MoreDataLoader {

    final MoreDataView view;
    List<ClassifyModel> items;

    public MoreDataLoader(MoreDataView moreDataView) {
        this.view = moreDataView;
    }

    public void loadMoreData() {
        // Without a view or context there are no string resources to build parameters from, so
        // nothing loads.
        if (view == null || view.getContext() == null) {
            return;
        }
        // Cached entries are shown directly; only a null or empty cache triggers a request.
        if (items != null && items.size() > 0) {
            view.showItems(items);
            return;
        }
        JsonRequest request = new ClassifyRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", view.getContext().getString(R.string.default_type_code));
        params.put("pkgName", view.getContext().getPackageName());
        request.mergeParams(params);
        //加载数据
        request.load(new MoreDataCallback(MoreDataLoader.this));
    }
}
