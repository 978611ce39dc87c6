/*
 * Shows a list of classification items in a RecyclerView, loaded through a JSON request that sends
 * a type and this app's package name. onCreate binds the layout and routes the back and set
 * buttons to onClick. It then starts the request with a ClassifyRequestCallback holding this
 * activity. After that it builds the adapter, a linear layout, a decoration of 12 and a
 * ClassifyItemListener, and posts a ClassifyPostRunnable onto the list view. The item list starts
 * out empty.
 */
package com.bp.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.common.act.BaseActivity;
import com.bp.model.ClassifyModel;
import com.bp.request.JsonRequest;
import com.bp.request.ClassifyRequest;
import com.bp.widget.VerticListItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.t910000812.R;

public class ActClassifyActivity extends BaseActivity implements View.OnClickListener {
    ClassifyAdapter adapter;
    List<ClassifyModel> items;
    RecyclerView recyclerView;

    public ActClassifyActivity() {
        this.items = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.w_activity_classify);
        this.recyclerView = (RecyclerView) findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);
        requestClassify(3, getPackageName());
        this.adapter = new ClassifyAdapter(this);
        this.recyclerView.post(new ClassifyPostRunnable(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new VerticListItemDecoration(this, 12));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new ClassifyItemListener(this));
    }

    /**
     * Builds the parameter map, with type turned into a decimal string (3 becomes "3") plus the
     * package name. It merges the map into the request and starts loading with a callback bound to
     * this activity.
     */
    private void requestClassify(int type, String pkgName) {
        JsonRequest request = new ClassifyRequest();
        HashMap hashMap = new HashMap();
        hashMap.put("type", type + "");
        hashMap.put("pkgName", pkgName);
        request.mergeParams(hashMap);
        request.load(new ClassifyRequestCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only classify_back finishes the activity; any other view id, including classify_set,
        // does nothing here.
        if (view.getId() == R.id.classify_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key code other than 4 gets the default handling. Code 4 leaves through
        // finishWithTransition and returns false, so the event is reported as not consumed.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        finishWithTransition();
        return false;
    }
}
