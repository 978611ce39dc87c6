package com.bp.activity;

import com.bp.model.RecommdModel;
import com.bp.util.ObjectUtil;
import com.bp.widget.ExitRecomDialog;

/**
 * Buttons of the exit recommendation: cancel leaves the app, download opens the recommended
 * app's store page. Either closes the dialog.
 */
class RecommDialogCallback implements ExitRecomDialog.PopListener {
    final ActMainActivity activity;
    final RecommdModel recommd;

    RecommDialogCallback(ActMainActivity activity, RecommdModel recommd) {
        this.activity = activity;
        this.recommd = recommd;
    }

    private void closeDialog() {
        activity.recommShowing = false;
        if (activity.exitRecommDialog != null) {
            activity.exitRecommDialog.dimiss();
        }
    }

    @Override
    public void onCancelClick() {
        closeDialog();
        activity.finish();
    }

    @Override
    public void onDownloadClick() {
        closeDialog();
        ObjectUtil.openStoreWithReferrer(activity, recommd.pkgName, "lwp_magicbox_exit");
    }
}
