package com.bp.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bp.AppRunner;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The sticker provider answers WhatsApp's queries (packs, one pack, its stickers) and
 * serves the listed files only.
 */
@RunWith(AppRunner.class)
public class StickerProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final String base = "content://" + StickerProviderAuthority.getAuthority() + "/";

    private Cursor query(String path) {
        return resolver.query(Uri.parse(base + path), null, null, null, null);
    }

    @Test
    public void answersPacksStickersAndFiles() throws Exception {
        Cursor packs = query("metadata");
        assertEquals(2, packs.getCount());
        packs.moveToFirst();
        assertEquals("smiles", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_identifier")));
        assertEquals("Smiles", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals("tray.png", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
        // One pack by its identifier or by its numeric id.
        Cursor byId = query("metadata/2");
        byId.moveToFirst();
        assertEquals("animals", byId.getString(byId.getColumnIndexOrThrow("sticker_pack_identifier")));
        assertEquals(1, query("metadata/smiles").getCount());

        Cursor stickers = query("stickers/smiles");
        assertEquals(3, stickers.getCount());
        stickers.moveToFirst();
        assertEquals("01.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        assertEquals("\uD83D\uDE00", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));

        Uri sticker = StickerPackStorage.getStickerUri("smiles", "01.webp");
        assertEquals("image/webp", resolver.getType(sticker));
        byte[] head = new byte[12];
        try (InputStream in = resolver.openInputStream(sticker)) {
            assertEquals(12, in.read(head));
        }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(head, 8, 4, "US-ASCII"));
        try (InputStream in = resolver.openInputStream(Uri.parse(base + "stickers_asset/smiles/tray.png"))) {
            assertEquals(0x89, in.read());
        }
    }

    @Test
    public void refusesWhatIsNotListed() throws Exception {
        assertEquals(0, query("metadata/none").getCount());
        assertEquals(0, query("stickers/none").getCount());
        assertThrows(IllegalArgumentException.class, () -> query("other"));
        // The cover lies in the pack's folder, but no pack lists it.
        assertNull(resolver.openAssetFileDescriptor(Uri.parse(base + "stickers_asset/smiles/cover.webp"), "r"));
    }
}
