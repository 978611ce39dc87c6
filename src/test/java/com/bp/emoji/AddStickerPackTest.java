package com.bp.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.QueryProvider;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The sticker packs list, a pack's detail with its stickers, and its add button sending
 * WhatsApp's ENABLE_STICKER_PACK intent; a pack WhatsApp already has is not sent again.
 */
@RunWith(AppRunner.class)
public class AddStickerPackTest {
    private final AppHost host = new AppHost();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensDetailWhoseButtonAddsThePack() {
        // The emoji page, as the notification toolbar and the desktop open it.
        EmojiActivity list = (EmojiActivity) host.start(ObjectUtil.createPageIntent(host.app, "", 3, -1));
        host.settle();
        RecyclerView packs = list.findViewById(R.id.rv_sticker_list);
        assertEquals(2, packs.getAdapter().getItemCount());
        View row = packs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Smiles", text(row, R.id.sticker_pack_title));
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.emoji_preview_list)).getChildCount());

        row.findViewById(R.id.emoji_add_btn_text).performClick();
        EmojiDetailActivity detail = (EmojiDetailActivity) host.start(shadowOf(host.app).getNextStartedActivity());
        host.settle();
        assertEquals("Smiles", text(detail.getWindow().getDecorView(), R.id.sticker_name));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_sticker_list)).getAdapter().getItemCount());
        assertEquals("Add to WhatsApp", text(detail.getWindow().getDecorView(), R.id.detail_add_btn_text));

        detail.findViewById(R.id.detail_add_btn).performClick();
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("smiles", add.getStringExtra("sticker_pack_id"));
        assertEquals("Smiles", add.getStringExtra("sticker_pack_name"));
        assertEquals(StickerProviderAuthority.getAuthority(), add.getStringExtra("sticker_pack_authority"));
    }

    @Test
    public void addedPackIsNotSentAgainAndMissingWhatsAppIsTold() throws Exception {
        installWhatsApp();
        Intent open = new Intent(host.app, EmojiDetailActivity.class)
                .putExtra("param_name", StickerPackStorage.loadStickerPack(host.app, 1));
        EmojiDetailActivity added = (EmojiDetailActivity) host.start(open);
        host.settle();
        assertEquals("Added to WhatsApp", text(added.getWindow().getDecorView(), R.id.detail_add_btn_text));
        added.findViewById(R.id.detail_add_btn).performClick();
        assertNull(shadowOf(added).getNextStartedActivityForResult());

        // The other pack is not added, and no app takes the intent.
        shadowOf(host.app).checkActivities(true);
        EmojiDetailActivity other = (EmojiDetailActivity) host.start(new Intent(host.app, EmojiDetailActivity.class)
                .putExtra("param_name", StickerPackStorage.loadStickerPack(host.app, 2)));
        host.settle();
        other.findViewById(R.id.detail_add_btn).performClick();
        assertEquals("You haven't installed WhatsApp yet", ShadowToast.getTextOfLatestToast());
    }

    /** WhatsApp with its whitelist provider, which reports the "smiles" pack as added. */
    private void installWhatsApp() {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.whatsapp.provider.sticker_whitelist_check";
        provider.packageName = "com.whatsapp";
        provider.name = WhitelistProvider.class.getName();
        host.installPackage("com.whatsapp", 0, provider);
        Robolectric.buildContentProvider(WhitelistProvider.class).create(provider);
    }

    public static class WhitelistProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            boolean ours = StickerProviderAuthority.getAuthority().equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[]{ours && "smiles".equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }
    }
}
