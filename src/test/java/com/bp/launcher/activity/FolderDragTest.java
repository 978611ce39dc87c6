package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.model.Item;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Dragging an app out of a folder of two, in its own class so that the first desktop load makes
 * both default folders: the folder gives way to its last app, also when the drag is cancelled.
 */
@RunWith(AppRunner.class)
public class FolderDragTest {
    @Test
    public void aCancelledDragOutOfATwoAppFolderLeavesTheFolderDissolved() throws Exception {
        AppHost host = new AppHost();
        host.install("com.google.android.gm", "Gmail");
        host.install("com.google.android.youtube", "YouTube");
        HomeActivity home = HomeScreenTest.openHome(host);
        home.getDesktop().setCurrentItem(1, false);
        HomeScreenTest.icon(HomeScreenTest.icons(home.getDesktop().getPages().get(1)), "Google").performClick();
        host.pass(500);
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.view_pager);
        androidx.recyclerview.widget.RecyclerView page = (androidx.recyclerview.widget.RecyclerView)
                pages.getChildAt(pages.getCurrentItem());
        assertEquals(2, page.getAdapter().getItemCount());
        int folderId = -1;
        for (Item folder : HomeActivity.itemStore.getFolders()) {
            if ("Google".equals(folder.getLabel())) {
                folderId = folder.getId();
            }
        }

        // Taking one app out leaves one, so the folder gives way to it; the drag is then cancelled.
        ((ViewGroup) page.getChildAt(0).findViewById(R.id.fl_item)).getChildAt(0).performLongClick();
        home.getItemOption().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        host.settle();
        assertNull(HomeActivity.itemStore.getItemById(folderId));
    }
}
