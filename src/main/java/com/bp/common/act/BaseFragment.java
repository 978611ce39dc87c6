/*
 * Base fragment that keeps the Context from onAttach and uses it to start an activity with
 * optional Bundle extras, applying the slide-in transition when that context is an Activity.
 */
package com.bp.common.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import live.wallpaper.t910000812.R;

public class BaseFragment extends Fragment {

    /**
     * Null until onAttach; starting an activity before attach would build the intent with a null
     * context.
     */
    public Context context;

    protected void startActivityWithBundle(Class clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // As in BaseActivity, the bundle is only passed to putExtras when it is not null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The transition can only be set through an Activity, so other contexts start without it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
