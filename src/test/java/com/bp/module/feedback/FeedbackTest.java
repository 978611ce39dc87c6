package com.bp.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.module.feedback.widget.FeedbackAddView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * Feedback with pictures: a form with a bad e-mail is refused; a description with two
 * pictures picked from the gallery reaches the server and the page closes.
 */
@RunWith(AppRunner.class)
public class FeedbackTest {
    private final AppHost host = new AppHost();

    /** Picks a picture for the slot as the user does: tap the slot, choose in the gallery. */
    private void pick(FeedBackActivity activity, FeedbackAddView slot, String name) throws IOException {
        File file = new File(host.app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        slot.addImage.performClick();
        host.settle();
        ShadowActivity shadow = shadowOf(activity);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.await(slot::hasImage);
    }

    @Test
    public void twoPicturesReachServerAndBadEmailIsRefused() throws Exception {
        ContentServer server = ContentServer.start();
        host.awaitInit();
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int before = server.feedback().size();
        FeedBackActivity activity = (FeedBackActivity) host.start(new Intent(host.app, FeedBackActivity.class));
        ((EditText) activity.findViewById(R.id.edit_des)).setText("The clock widget stops after a day.");
        activity.feedback_layout.connectEdit.setText("not an address");
        activity.findViewById(R.id.btn_commit).performClick();
        host.settle();
        assertEquals(activity.getString(R.string.hint_input_valid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.feedback().size());

        pick(activity, activity.feedback_layout.addView0, "first.png");
        pick(activity, activity.feedback_layout.addView1, "second.png");
        activity.feedback_layout.connectEdit.setText("user@mail.example");
        activity.findViewById(R.id.btn_commit).performClick();
        host.await(() -> server.feedback().size() > before);
        assertEquals(before + 1, server.feedback().size());
        Map<String, Object> sent = server.feedback().get(before);
        assertTrue(sent.get("body").toString().contains("The clock widget stops after a day."));
        assertTrue(sent.get("body").toString().contains("user@mail.example"));
        assertEquals(2, ((List<?>) sent.get("pics")).size());

        // The page closes a second after success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
