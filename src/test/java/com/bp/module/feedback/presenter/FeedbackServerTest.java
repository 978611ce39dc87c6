package com.bp.module.feedback.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bp.AppHost;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.FeedBackInfo;
import com.lwp.mvp.exception.ApiException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import mvp.subscriber.HttpObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/**
 * Feedback with a picture, sent by FeedBackApi as the multipart form the app builds, is kept by
 * the content server with its text and picture; one without text is refused with the server's
 * code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ResponseModel answer;
    ApiException refusal;

    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        ContentServer server = ContentServer.start();
        int before = server.feedback().size();
        FeedBackInfo info = new FeedBackInfo();
        info.feed_content = "The clock widget stops at midnight";
        info.contact_method = 0;
        info.contact_info = "user@mail.example";
        info.pic1 = tmp.newFile("shot.png");
        Files.write(info.pic1.toPath(), new byte[]{7, 8, 9});

        FeedBackApi.uploadFeedback(info, new HttpObserver<ResponseModel>() {
            @Override
            protected void handleResult(ResponseModel model) {
                answer = model;
            }
        });
        for (int i = 0; i < 2000 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(answer != null && answer.success());
        List<Map<String, Object>> feedback = server.feedback();
        assertEquals(before + 1, feedback.size());
        Map<String, Object> entry = feedback.get(feedback.size() - 1);
        JsonObject body = JsonParser.parseString((String) entry.get("body")).getAsJsonObject();
        assertEquals("The clock widget stops at midnight", body.get("content").getAsString());
        assertEquals("user@mail.example", body.get("contactInfo").getAsString());
        assertEquals(3, ((List<byte[]>) entry.get("pics")).get(0).length);
    }

    @Test
    public void feedbackWithoutTextGetsTheServersRefusal() throws Exception {
        ContentServer.start();
        FeedBackApi.uploadFeedback(new FeedBackInfo(), new HttpObserver<ResponseModel>() {
            @Override
            protected void handleResult(ResponseModel model) {
                answer = model;
            }

            @Override
            protected void handleApiError(ApiException e) {
                refusal = e;
            }
        });
        new AppHost().await(() -> refusal != null);
        assertEquals(1, refusal.getCode());
        assertEquals("feedback has no content", refusal.getErrorMessage());
    }
}
