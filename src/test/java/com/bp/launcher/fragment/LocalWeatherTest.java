package com.bp.launcher.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LeftPageTest;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * Local weather: when the left page opens, the notify page asks the server where the
 * device is, then the weather there, and shows the city, today's weather and the forecast.
 */
@RunWith(AppRunner.class)
public class LocalWeatherTest {

    @Test
    public void leftPageShowsTheWeatherOfTheServersCity() throws Exception {
        ContentServer.start();
        AppHost host = new AppHost();
        HomeActivity home = LeftPageTest.openLeftPage(host);
        LeftPageTest.reopenLeftPage(host, home);

        assertEquals("London", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("14", ((TextView) home.findViewById(R.id.tv_today_temp)).getText().toString());
        assertEquals("Cloudy", ((TextView) home.findViewById(R.id.tv_today_cond)).getText().toString());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_forecast)).getAdapter().getItemCount());
        assertEquals("London", SettingsManager.getInstance().getLocationCity());
    }
}
