/*
 * Shows a quick-launch page with six shortcut icons and a dial of image digits plus city and
 * weather text. A tap launches the package configured in settings, else a default package if
 * installed, else the home activity's fallback handler. A long press sends any icon except music
 * straight to the fallback. Each page open logs an event and calls updateDial, which fills the
 * dial from DesktopLayouts.getCalendarLines. viewDestroyed stops UI updates while no view exists.
 */
package com.bp.launcher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.Logger;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

public class QuickEntryFragment extends PageFragment implements View.OnClickListener, View.OnLongClickListener {

    private ImageView facebookView;
    private ImageView mapsView;
    private ImageView musicView;
    private ImageView chromeView;
    private ImageView youtubeView;
    private ImageView playView;

    TextView dateView;
    TextView weatherTextView;
    private ImageView hourTensView, hourOnesView;
    private ImageView minTensView, minOnesView;
    TextView cityView;
    /**
     * Set in onAttach by casting getActivity(). The UI-thread posts, the fallback handler and the
     * music tab all go through it.
     */
    private HomeActivity homeActivity;
    /**
     * False only between onCreateView and onDestroyView; each dial and text setter returns early
     * while it is true.
     */
    private boolean viewDestroyed = true;

    private View rootView;

    /**
     * Order: the package configured in settings, then the YouTube app if installed, then the
     * "youtube" fallback key; the other open methods follow the same pattern with their own keys.
     */
    private void openYoutube() {
        String yb = SettingsManager.getInstance().getLauncherYoutube();
            if (!TextUtils.isEmpty(yb)) {
            ObjectUtil.launchApp(getContext(), yb);
        } else {
            if (ObjectUtil.isAppInstalled("com.google.android.youtube")) {
                ObjectUtil.launchApp(getContext(), "com.google.android.youtube");
            } else {
                openFallbackLink("youtube");
            }
        }
    }

    private void openPlayStore() {
        String gp = SettingsManager.getInstance().getLauncherGp();
        if (!TextUtils.isEmpty(gp)) {
            ObjectUtil.launchApp(getContext(), gp);
        } else {
            if (ObjectUtil.isAppInstalled("com.android.vending")) {
                ObjectUtil.launchApp(getContext(), "com.android.vending");
            } else {
                openFallbackLink("google_play");
            }
        }
    }


    /**
     * Posts QuickEntryTitleRunnable to the UI thread after the dial values are set; skipped while
     * no view exists.
     */
    private void postDialUpdate() {
        if (viewDestroyed) {
            return;
        }

        homeActivity.runOnUiThread(new QuickEntryTitleRunnable(this));
    }

    /**
     * Parses the text as an int and zero-pads it to at least four characters, one per slot: "930"
     * gives {"0","9","3","0"}. "12345" gives five slots. Non-numeric text throws
     * NumberFormatException.
     */
    private String[] splitDigits(String hours) {
        int value = Integer.parseInt(hours);
        String text = String.format("%04d", value);
        String[] result = new String[text.length()];
        for (int i = 0; i < text.length(); ++i) {
            result[i] = String.valueOf(text.charAt(i));
        }
        return result;
    }

    private void openFallbackLink(String key) {
        if (homeActivity != null && homeActivity.fallbackHandler != null) {
            homeActivity.fallbackHandler.handle(key);
        }
    }
    /**
     * Maps "1" to "9" to their drawables; anything else, including "0" or null, gives n0.
     */
    private int getDigitResId(String digit) {
        if ("1".equals(digit)) {
            return R.drawable.n1;
        } else if ("2".equals(digit)) {
            return R.drawable.n2;
        } else if ("3".equals(digit)) {
            return R.drawable.n3;
        } else if ("4".equals(digit)) {
            return R.drawable.n4;
        } else if ("5".equals(digit)) {
            return R.drawable.n5;
        } else if ("6".equals(digit)) {
            return R.drawable.n6;
        } else if ("7".equals(digit)) {
            return R.drawable.n7;
        } else if ("8".equals(digit)) {
            return R.drawable.n8;
        } else if ("9".equals(digit)) {
            return R.drawable.n9;
        } else {
            return R.drawable.n0;
        }
    }

    /**
     * Posts the city text to the UI thread through QuickEntryHintRunnable.
     */
    private void setCityText(String city) {
        if (viewDestroyed) {
            return;
        }

        homeActivity.runOnUiThread(new QuickEntryHintRunnable(this,city));
    }

    /**
     * Expects hours and minutes as one number, e.g. "745" becomes 0,7,4,5 for hour tens, hour
     * ones, minute tens and minute ones. Unlike the city and weather setters, it sets the images
     * on the calling thread.
     */
    private void setHourText(String hours) {
        if (viewDestroyed) {
            return;
        }

        String[]  aNumbers = splitDigits(hours);

        // Only a four-digit result updates the images; "12345" yields five digits and just logs a
        // warning.
        if(aNumbers != null && aNumbers.length == 4) {
            if(aNumbers.length > 0 ) {
                hourTensView.setImageResource(getDigitResId(aNumbers[0]));
            }
            if(aNumbers.length > 1 ) {
                hourOnesView.setImageResource(getDigitResId(aNumbers[1]));
            }

            if(aNumbers.length > 0 ) {
                minTensView.setImageResource(getDigitResId(aNumbers[2]));
            }
            if(aNumbers.length > 1 ) {
                minOnesView.setImageResource(getDigitResId(aNumbers[3]));
            }
        }else{
            Logger.logWarning("hours length not equal 2 !!! ");
        }
    }

    /**
     * Posts the weather text to the UI thread through QuickEntryTextRunnable.
     */
    private void setWeatherText(String weather) {
        if (viewDestroyed) {
            return;
        }

        homeActivity.runOnUiThread(new QuickEntryTextRunnable(this,weather));
    }

    public static QuickEntryFragment newInstance() {
        return new QuickEntryFragment();
    }


    /**
     * Needs rootView already inflated. Music gets a click listener but no long-click listener.
     */
    private void bindViews() {
        facebookView = rootView.findViewById(R.id.pe_facebook);
        facebookView.setOnClickListener(this);
        facebookView.setOnLongClickListener(this);
        mapsView = rootView.findViewById(R.id.pe_gmps);
        mapsView.setOnClickListener(this);
        mapsView.setOnLongClickListener(this);
        musicView = rootView.findViewById(R.id.pe_music);
        musicView.setOnClickListener(this);
        chromeView = rootView.findViewById(R.id.pe_chrome);
        chromeView.setOnClickListener(this);
        chromeView.setOnLongClickListener(this);
        youtubeView = rootView.findViewById(R.id.pe_youtube);
        youtubeView.setOnClickListener(this);
        youtubeView.setOnLongClickListener(this);
        playView = rootView.findViewById(R.id.pe_gp);
        playView.setOnClickListener(this);
        playView.setOnLongClickListener(this);
        cityView = rootView.findViewById(R.id.pe_city);
        dateView = rootView.findViewById(R.id.pe_date);
        weatherTextView = rootView.findViewById(R.id.pe_weak);
        hourTensView = rootView.findViewById(R.id.pe_h1);
        hourOnesView = rootView.findViewById(R.id.pe_h2);

        minTensView = rootView.findViewById(R.id.pe_m1);
        minOnesView = rootView.findViewById(R.id.pe_m2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type.
        homeActivity = (HomeActivity) getActivity();
    }

    private void openMusicPlayer() {
        // Switches the first page to tab 2 rather than launching an app.
        homeActivity.getFirstPage().selectTab(2);
    }

    private void openChrome() {
        String gc = SettingsManager.getInstance().getLauncherChrome();
         if (!TextUtils.isEmpty(gc)) {
            ObjectUtil.launchApp(getContext(), gc);
        } else {
            if (ObjectUtil.isAppInstalled("com.android.chrome")) {
                ObjectUtil.launchApp(getContext(), "com.android.chrome");
            } else {
                openFallbackLink("chrome");
            }
        }
    }

    private void openFacebook() {
        String facebook = SettingsManager.getInstance().getLauncherFb();
        if (!TextUtils.isEmpty(facebook) ) {
             ObjectUtil.launchApp(getContext(), facebook);
        } else {
            if (ObjectUtil.isAppInstalled("com.facebook.katana")) {
                ObjectUtil.launchApp(getContext(), "com.facebook.katana");
            } else {
                openFallbackLink("facebook");
            }
        }
    }

    private void openMaps() {
        String gmap = SettingsManager.getInstance().getLauncherGmaps();
         if (!TextUtils.isEmpty(gmap)) {
             ObjectUtil.launchApp(getContext(), gmap);
         } else {
            if (ObjectUtil.isAppInstalled("com.google.android.apps.maps")) {
                ObjectUtil.launchApp(getContext(), "com.google.android.apps.maps");
            } else {
                openFallbackLink("google_map");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pe_facebook) {
            openFacebook();
        } else if (v.getId() == R.id.pe_gmps) {
            openMaps();
        }else if (v.getId() == R.id.pe_youtube) {
            openYoutube();
        }else if (v.getId() == R.id.pe_gp) {
            openPlayStore();
        }
        else if (v.getId() == R.id.pe_chrome) {
            openChrome();
        }
        else if (v.getId() == R.id.pe_music) {
            openMusicPlayer();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_quick_entry, container, false);
        bindViews();
        // Cleared only after the views are bound, so a setter that passes the check finds them
        // set.
        viewDestroyed = false;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this fragment through the activity's fragment manager, allowing state loss so
        // the commit does not throw after state is saved.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(this).commitAllowingStateLoss();
        }
        viewDestroyed = true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Music has no long-click listener, so it never reaches this method.
        if (v.getId() == R.id.pe_facebook) {
            openFallbackLink("facebook");
        } else if (v.getId() == R.id.pe_gmps) {
            openFallbackLink("google_map");
        }else if (v.getId() == R.id.pe_youtube) {
            openFallbackLink("youtube");
        }else if (v.getId() == R.id.pe_gp) {
            openFallbackLink("google_play");
        }
        else if (v.getId() == R.id.pe_chrome) {
            openFallbackLink("chrome");
        }
       // Returns true, so the long press is marked consumed.
       return true;
    }
    @Override
    public void onPageClose() {
        Logger.logDebug("EventTracker QuickEntry onPageClose");
    }

    @Override
    public void onPageOpen() {
        EventTracker.trackEvent("L_DeskTop","Quick_Start_UI","",0L);
        updateDial();

    }

    /**
     * Expects exactly three lines: time digits, city and weather. Any other count skips all three
     * setters but still posts the title update. An exception, such as non-numeric time text, is
     * logged and ends the update before the remaining steps.
     */
    public void updateDial(){
        try {
            if(!viewDestroyed){
                String datas[] = DesktopLayouts.getCalendarLines();
                if(datas !=null && datas.length==3){
                    setHourText(datas[0]);
                    setCityText(datas[1]);
                    setWeatherText(datas[2]);
                }
                postDialUpdate();
            }
        }catch (Exception e){
            Logger.logError(" updateDial error: "+e.getMessage());
        }
    }
}
