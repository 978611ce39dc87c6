package com.bp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.bp.activity.ActMainActivity;
import com.bp.activity.ActSplashActivity;
import com.bp.launcher.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/**
 * The app's start, as Android runs it: the launcher icon opens the splash, which counts down and
 * opens the wallpaper store on the first launch. The Home button then shows the home screen, and
 * the next launch from the icon goes to the home screen. With -Dstart.print=true every screen is
 * printed (the README's start command).
 */
@RunWith(AppRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchOpensTheStoreAndTheNextOneTheHomeScreen() {
        server.ContentServer.start();
        AppHost host = new AppHost();
        host.print = Boolean.getBoolean("start.print");
        host.install("com.example.dialer", "Phone", Intent.ACTION_DIAL);
        host.install("com.example.camera", "Camera", MediaStore.ACTION_IMAGE_CAPTURE);
        host.install("com.example.browser", "Browser");

        Activity splash = host.launch();
        assertEquals(ActSplashActivity.class, splash.getClass());
        Activity store = host.follow(Duration.ofSeconds(16));
        assertEquals(ActMainActivity.class, store.getClass());
        host.settle();
        host.show(store);

        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(host.app.getPackageName());
        assertEquals(HomeActivity.class, host.start(home).getClass());

        host.launch();
        Activity next = host.follow(Duration.ofSeconds(16));
        assertEquals(HomeActivity.class, next.getClass());
        host.settle();
        host.show(next);
    }
}
