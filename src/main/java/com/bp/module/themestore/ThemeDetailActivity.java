/*
 * Hosts a ThemeDetailFragment in R.id.fragment_container, built from the "theme_info" parcelable
 * and "theme_type" int extras. initView adds the first fragment, tagged "self" for own-package
 * themes and "others" otherwise. onNewIntent puts an "others" detail on top or replaces the
 * current one. On back, popOrFinish reads these tags to pop the "others" entry, finish, or fall
 * back to the default behaviour. Activity results are reposted on the default EventBus so that
 * hosted fragments can react to them.
 */
package com.bp.module.themestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mvp.ViewRef;

import com.bp.base.BaseMvpActivity;
import com.bp.event.ActivityResultEvent;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.previewer.ThemeDetailFragment;
import com.bp.util.ObjectUtil;

import java.util.List;

import live.wallpaper.t910000812.R;

import org.greenrobot.eventbus.EventBus;

public class ThemeDetailActivity extends BaseMvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected ViewRef createPresenter() {
        // No presenter is created; the activity only hosts the detail fragment.
        return null;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the request and result codes are forwarded; the result Intent is not put on the
        // event.
        ActivityResultEvent event = new ActivityResultEvent();
        event.requestCode = requestCode;
        event.resultCode = resultCode;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
        //list为0/就直接出目
        if (fragmentList == null || fragmentList.size() < 1) {
            popOrFinish();
            return;
        }

        // Only the first fragment in the manager's list is checked, even when an "others" detail
        // sits above it.
        Fragment oneF = fragmentList.get(0);
        //判断first不为null 的情况
        if (oneF == null || !(oneF instanceof ThemeDetailFragment)) {
            popOrFinish();
            return;
        }

        //关闭界面
        if (!((ThemeDetailFragment) oneF).tryCollapseScroll()) {
            popOrFinish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null && (bundle.containsKey("theme_info"))) {
            ThemeBean theme = bundle.getParcelable("theme_info");
            if (theme == null) {
                return;
            }
            int themeType = bundle.getInt("theme_type");
            ThemeDetailFragment detailFragment = ThemeDetailFragment.newInstance(theme, themeType);
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            // With a "self" detail present, the new detail goes above it under "others", replacing
            // any existing "others" or adding one, with a back stack entry so back returns to
            // "self". Without "self", the container's content is simply replaced.
            if (this.getSupportFragmentManager().findFragmentByTag("self") != null) {
                if (this.getSupportFragmentManager().findFragmentByTag("others") != null) {
                    ft.replace(R.id.fragment_container, detailFragment, "others");
                } else {
                    ft.add(R.id.fragment_container, detailFragment, "others");
                }
                ft.addToBackStack("others");
            } else {
                ft.replace(R.id.fragment_container, detailFragment, "others");
            }
            ft.commit();
            // Runs the commit immediately, so the next intent or back press finds the new fragment
            // by its tag.
            this.getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void initView() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && (bundle.containsKey("theme_info"))) {
            ThemeBean theme = bundle.getParcelable("theme_info");
            if (theme == null) {
                return;
            }
            int themeType = bundle.getInt("theme_type");
            ThemeDetailFragment detailFragment = ThemeDetailFragment.newInstance(theme, themeType);
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            // Own-package themes are tagged "self"; themes from another package are tagged
            // "others" and get a back stack entry.
            if (!ObjectUtil.isOwnPackage(theme.pkgName)) {
                ft.add(R.id.fragment_container, detailFragment, "others");
                ft.addToBackStack("others");
            } else {
                ft.add(R.id.fragment_container, detailFragment, "self");
            }
            ft.commit();
        }

    }


    /**
     * Tag-driven back handling. With "self" and "others" both present, the "others" entry is
     * popped inclusively and "self" shows again. With only "others", the activity finishes. With
     * no "others", the default back behaviour runs.
     */
    private void popOrFinish() {
        if (this.getSupportFragmentManager().findFragmentByTag("others") != null) {
            if (this.getSupportFragmentManager().findFragmentByTag("self") != null) {
                this.getSupportFragmentManager().popBackStack("others", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The method still returns false, so the home item is reported as unhandled even after
            // closePage runs.
            closePage();
        }
        return false;
    }
}
