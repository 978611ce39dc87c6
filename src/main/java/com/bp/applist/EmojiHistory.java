/*
 * Keeps a most-recent-first list of used emojis, capped at 30, plus a map of per-key sent flags.
 * The single instance is built on first access and loads both from preferences as JSON through
 * Gson. Changes to the list stay in memory until saveHistory writes them back.
 */
package com.bp.applist;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.model.EmojiType;
import com.bp.util.Logger;
import com.bp.util.PrefsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiHistory {

    com.google.gson.Gson gson = new com.google.gson.Gson();

    private static EmojiHistory instance;
    List<EmojiType> recentEmojis = new ArrayList<EmojiType>();
    HashMap<String, Boolean> emojiSendValues = new HashMap<>();

    private EmojiHistory(){
        String json = SettingsManager.getInstance().getEmojiList();
        if(!TextUtils.isEmpty(json)){

            // A type token is needed because Gson cannot recover the List<EmojiType> element type
            // from the raw class.
            Type type = new EmojiTypeListToken(this).getType();
            List<EmojiType> emojis = (List<EmojiType>) gson.fromJson(json, type);

            if(emojis != null && emojis.size()>0){
                recentEmojis.addAll(emojis);
            }

        }

        //send values
        loadEmojiSend();
    }


    private void loadEmojiSend(){
        String emojiSendJson = PrefsUtils.getString(BpApplication.getApplication(), "emoji_send", "");
        if(!TextUtils.isEmpty(emojiSendJson)){

            Type type = new HistoryMapToken(this).getType();
            HashMap<String, Boolean> sendEmojis = (HashMap<String, Boolean>) (new com.google.gson.Gson()).fromJson(emojiSendJson, type);
            if(sendEmojis != null && sendEmojis.size()>0) {
                // The stored map replaces the empty default only when it has entries.
                this.emojiSendValues = sendEmojis;
            }

        }
    }

    public List<EmojiType> getRecentEmojis() {
        return recentEmojis;
    }

    public static EmojiHistory getInstance(){
        if(instance == null){
            instance = new EmojiHistory();
        }

        return instance;
    }

    public void saveHistory(){
        // An empty list writes nothing, so whatever was stored before is left in place.
        if(recentEmojis.size() == 0){
            return;
        }

        Logger.logInfo("emoji history size:" + recentEmojis.size());
        String json = gson.toJson(recentEmojis);
        SettingsManager.getInstance().setEmojiList(json);
    }

    /**
     * Moves an emoji to the front. When the list holds 30, the last one is dropped first. An emoji
     * already present is removed before being re-added, using EmojiType equality, so it never
     * appears twice.
     */
    public void addRecentEmoji(EmojiType emotion){
        if(recentEmojis.size() == 30){
            recentEmojis.remove(29);
        }

        if(recentEmojis.contains(emotion)){
            recentEmojis.remove(emotion);
        }

        Logger.logInfo("emoji add " + emotion.id);

        recentEmojis.add(0, emotion);
    }
}
