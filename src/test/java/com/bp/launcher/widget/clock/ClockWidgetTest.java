package com.bp.launcher.widget.clock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.activity.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The clock widget: the clock picked from the desktop options shows the time, and shows
 * it again for the new zone when the time zone changes.
 */
@RunWith(AppRunner.class)
public class ClockWidgetTest {

    private static ClockView findClock(View view) {
        if (view instanceof ClockView) {
            return (ClockView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ClockView clock = findClock(((ViewGroup) view).getChildAt(i));
                if (clock != null) {
                    return clock;
                }
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The clock shows the minute it was set in, which may have passed by the time it is read. */
    private static void assertShows(TextView text, String before) {
        String shown = text.getText().toString();
        assertTrue(shown, shown.startsWith(before) || shown.startsWith(now()));
    }

    @Test
    public void clockShowsTheTime() {
        AppHost host = new AppHost();
        String before = now();
        HomeActivity home = (HomeActivity) host.start(new Intent(host.app, HomeActivity.class));
        home.onPickWidget();
        host.settle();
        ClockView clock = findClock(home.getDesktop());
        assertNotNull(clock);
        TextView text = clock.findViewById(R.id.clockText);
        assertShows(text, before);

        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(zone.getRawOffset() == 0 ? "GMT+05:00" : "GMT"));
        try {
            before = now();
            host.app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            host.settle();
            assertShows(text, before);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
