/*
 * Turns the server's emoji category response into one tab and one EmojiFragment per category, then
 * wires up the owning activity's tab layout and view pager. The JSON envelope is read by hand into
 * a ResponseModel, and its result string is then parsed with Gson into EmojiType entries. A
 * request failure, a non-success code, or a null or empty category list closes the activity with
 * its exit transition.
 */
package com.bp.launcher.activity;

import android.view.View;
import android.widget.ImageView;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.fragment.EmojiFragment;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.EmojiType;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Type;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.json.JSONException;
import org.json.JSONObject;

class EmojiListCallback extends HttpCallback {
    final EMOJListActivity activity;

    EmojiListCallback ( EMOJListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2( String response ) {
        Logger.logDebug( "emoji :" + response );
        ResponseModel responseModel = new ResponseModel();

        // A JSONException is only printed, so fields read before the error stay set and success()
        // decides on that partly filled model.
        try {
            JSONObject obj = new JSONObject( response );
            responseModel.code = obj.getInt( "code" );
            responseModel.msg = obj.getString( "msg" );
            responseModel.result = obj.getString( "result" );

        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        if ( responseModel.success() ) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // EmojiListToken supplies the generic List<EmojiType> type, which Gson needs to build
            // typed elements.
            Type type = new EmojiListToken( this).getType();

            List<EmojiType> emojiTypes = gson.fromJson( responseModel.result, type );

            if ( emojiTypes == null || emojiTypes.size() == 0 ) {
                activity.finishWithTransition();
            } else {
                for ( int i = 0; i < emojiTypes.size(); i++ ) {
                    EmojiType emojiType = emojiTypes.get( i );
                    // Category tabs are added from position 1, so category i sits at tab i + 1;
                    // when its id matches the requested initial tab, that position is stored, e.g.
                    // a match at i = 2 gives tabIndex 3.
                    if ( emojiType.id == activity.initialTab ) {
                        activity.tabIndex = i + 1;
                    }
                    TabLayout.Tab tab = activity.tabLayout.newTab();
                    View tabView = View.inflate( activity, R.layout.item_emoji_tab, null );

                    ImageView iconView = tabView.findViewById( R.id.iv_tab_emoji );
                    ImageLoadUtils.loadResizedImage( activity.getContext(), iconView, emojiType.resourcePath, R.drawable.emoji_default );

                    EmojiFragment fragment = EmojiFragment.newInstance( emojiType.id );
                    fragment.setOnEmojiClickListener( new EmojiPagerSelectListener( this ) );
                    activity.fragments.add( fragment );

                    tab.setCustomView( tabView );

                    // The tab whose position equals tabIndex is added already selected; if no id
                    // matched, tabIndex keeps the value it had before this loop.
                    if ( i == activity.tabIndex - 1 ) {
                        activity.tabLayout.addTab( tab, activity.tabIndex, true );
                    } else {
                        activity.tabLayout.addTab( tab, i + 1, false );
                    }
                }

                // Listeners are attached and the pager moved only after every fragment is in the
                // list and the adapter has been told the count changed.
                activity.pagerAdapter.notifyDataSetChanged();
                activity.tabLayout.addOnTabSelectedListener( new EmojiTabSelectListener( this ) );
                activity.viewPager.setCurrentItem( activity.tabIndex );
                activity.viewPager.addOnPageChangeListener( new EmojiPageChangeListener( this, emojiTypes ) );
            }
        } else {
            activity.finishWithTransition();
        }
    }

    @Override
    public void onFailure2() {
        activity.finishWithTransition();
    }
}
