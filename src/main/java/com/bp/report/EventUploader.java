/*
 * Sends one EventRecord to the report endpoint as a JSON POST on a background thread.
 * doInBackground converts the record and calls the static upload method, which writes the body and
 * reads the response code and body only for logging. Every failure, including OutOfMemoryError, is
 * printed and dropped, and the task always yields null, so callers get no signal of success or
 * failure.
 */
package com.bp.report;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class EventUploader extends AsyncTask<Void, Void, Boolean> {

    private EventRecord record;

    public EventUploader(EventRecord record) {
        this.record = record;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        // A null record skips the upload entirely.
        if(record !=null){
            try {
                upload(record.toJson());
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // null reaches onPostExecute whether or not the upload worked.
        return null;
    }



    /**
     * Uses 5000 ms connect and read timeouts, a JSON content type and no caching.
     */
    public static void upload(JSONObject jsonObject) {
        try {


            URL url;
            String spec = "http://events.example/v1/report/event";


            url = new URL(spec);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestProperty("Content-Type", "application/json");
            // Below ICE_CREAM_SANDWICH_MR1, asks for the connection to be closed after the reply
            // instead of kept alive.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                conn.setRequestProperty("Connection", "Close");
            }
            // Must be set before getOutputStream below; without it HttpURLConnection refuses to
            // open the output stream.
            conn.setDoOutput(true);

            conn.setUseCaches(false);
            OutputStream os = conn.getOutputStream();
            BufferedWriter w = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // A null object sends an empty body.
            w.write(jsonObject == null ? "" : jsonObject.toString());
            w.flush();
            w.close();


            // getResponseCode sends the request and waits for the status; for codes of 400 and
            // above, getInputStream throws and the catch only prints it.
            int i = conn.getResponseCode();
            Log.d("http", "http response_code = " + i + " --> url: " + spec);
            Log.i("http", "http result = " + readStream(conn.getInputStream()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads every line with the platform default charset and rethrows any read error to the
     * caller.
     */
    public static String readStream(InputStream inputStream) throws Exception{

        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped, so "a\nb" comes back as "ab".
                stringBuilder.append(line);
            }
        } catch (Exception e) {
           throw e;
        }

        return stringBuilder.toString();
    }

}
