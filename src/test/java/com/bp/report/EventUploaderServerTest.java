package com.bp.report;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/**
 * An event the app uploads reaches the content server (events.example) as the JSON it was built
 * into.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploaderServerTest {
    @Test
    public void uploadedEventReachesTheServer() {
        ContentServer server = ContentServer.start();
        int before = server.events().size();
        EventRecord record = new EventRecord();
        record.setCategory("L_Lucky_Box");
        record.setAction("Install_Click");
        record.setLabel("lwp.example.ocean");
        record.setValue(3);

        EventUploader.upload(record.toJson());

        List<JsonObject> events = server.events();
        assertEquals(before + 1, events.size());
        JsonObject event = events.get(events.size() - 1);
        assertEquals("L_Lucky_Box", event.get("category").getAsString());
        assertEquals("lwp.example.ocean", event.get("label").getAsString());
        assertEquals(3, event.get("value").getAsInt());
    }
}
