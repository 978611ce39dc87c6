/*
 * Routes a tap on a pull-down list entry by its type code, tracking each tap under a type-specific
 * event name before opening the matching screen or link. Types 0 and 1 open the wallpaper screen
 * by package name, 2 opens the icons screen, 3 the theme list, 4 the store page, 5 the game web
 * view, and 6 opens the entry's URL. Any other code does nothing.
 */
package com.bp.launcher.activity;

import android.os.Bundle;

import com.bp.activity.ActMainActivity;
import com.bp.launcher.adapter.PullDownAdapter;
import com.bp.model.IconModel;
import com.bp.model.PullDownModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class PullDownClickListener implements PullDownAdapter.OnPullDownClickListener {
    final PullDownActivity activity;

    PullDownClickListener ( PullDownActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onPullDownClick ( PullDownModel model ) {
        switch ( model.type ) {
            case 0:
            case 1:
                EventTracker.trackEvent( "L_PULLDOWN_LIST", "Wallpaper_Click", model.pkgName, 0 );
                // Types 0 and 1 share this path; the package name goes in as param_name, and
                // fromLauncher is set true on every launch from this list.
                Bundle b = new Bundle();
                b.putString( "param_name", model.pkgName );
                b.putBoolean( "fromLauncher", true );
                activity.startActivityWithBundle( ActMainActivity.class, b );
                break;

            case 2:
                EventTracker.trackEvent( "L_PULLDOWN_LIST", "Icon_Click", model.resourceId + "", 0 );

                // The icons screen receives a Parcelable IconModel rebuilt from the entry: url
                // becomes resourcePath, resourceId becomes iconId, desc becomes typeName, and
                // title is copied.
                IconModel iconModel = new IconModel();
                iconModel.resourcePath = model.url;
                iconModel.iconId = model.resourceId;
                iconModel.typeName = model.desc;
                iconModel.title = model.title;
                Bundle bundle = new Bundle();
                bundle.putParcelable( "iconModel", iconModel );
                activity.startActivityWithBundle( IconsActivity.class, bundle );
                break;

            case 3:
                EventTracker.trackEvent( "L_PULLDOWN_LIST", "Featured_Click", model.pkgName, 0 );
                Bundle bundle2 = new Bundle();
                // Index 3 is passed to the theme list no matter which featured entry was tapped.
                bundle2.putInt( "index", 3 );
                activity.startActivityWithBundle( ThemeListActivity.class, bundle2 );
                break;

            case 4:
                EventTracker.trackEvent( "L_PULLDOWN_LIST", "Single_Click", model.pkgName, 0 );
                // The store is opened for the entry's package with a fixed referrer string.
                ObjectUtil.openStoreWithReferrer( activity, model.pkgName, "lwp_launcher_pull_down" );
                break;

            case 5:
                EventTracker.trackEvent( "L_PULLDOWN_LIST", "Game_Click", model.url, 0 );
                Bundle bundle1 = new Bundle();
                // GameActivity reads the page to load from the url extra.
                bundle1.putString( "url", model.url );
                activity.startActivityWithBundle( GameActivity.class, bundle1 );
                break;

            case 6:
                EventTracker.trackEvent( "L_PULLDOWN_LIST", "H5_Click", model.url, 0 );
                ObjectUtil.openUrl( activity, model.url );
                break;

            default:
                break;
        }
    }
}
