/*
 * Returns the fixed authority that StickerContentProvider registers and checks at startup.
 */
package com.bp.emoji;

public class StickerProviderAuthority {

    public static String  getAuthority(){
        return "live.wallpaper.t910000812.stickercontentprovider";
    }
}
