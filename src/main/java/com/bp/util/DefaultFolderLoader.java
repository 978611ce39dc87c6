/*
 * Groups app package names from the bundled asset default_folder.json by their folder type.
 * loadDefaultFolders gets the text through readDefaultJson and readStream. It then walks the
 * "apps" array and appends each "packagename" to the list for its "type", keeping array order
 * within each type.
 */
package com.bp.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultFolderLoader {

    /**
     * For entries {a, game}, {b, tool}, {c, game} the result is {game=[a, c], tool=[b]}. Any parse
     * failure is caught and the map built so far is returned. So an unreadable asset or a missing
     * "apps" key yields an empty map.
     */
    public static HashMap<String, List<String>> loadDefaultFolders(Context context) {
        HashMap<String, List<String>> result = new HashMap<>();
        try {
            String json = readDefaultJson(context);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("apps");
            int i = 0;
            int length = jsonArray.length();
            while (i < length) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String pkg = obj.getString("packagename");
                String type = obj.getString("type");

                List<String> apps = new ArrayList<>();
                // Each pass copies the existing list into a new one and replaces the mapped value,
                // so a package listed twice appears twice.
                if (result.containsKey(type)) {
                    apps.addAll(result.get(type));
                }
                apps.add(pkg);
                result.put(type, apps);
                i += 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * When the asset cannot be opened, the "{}" default is returned, and it has no "apps" key.
     */
    private static String readDefaultJson(Context context) {
        String json = "{}";
        try {
            InputStream inputStream = context.getAssets().open("default_folder.json");
            json = readStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Lines are joined without separators, so line breaks are dropped, which does not change how
     * JSON parses.
     */
    public static String readStream(InputStream inputStream) throws IOException {

        StringBuilder builder = new StringBuilder();
        InputStreamReader in = new InputStreamReader(inputStream);
        BufferedReader bf = new BufferedReader(in);
        String line;
        while ((line = bf.readLine()) != null) builder.append(line);
        bf.close();
        in.close();
        return builder.toString();
    }

}
