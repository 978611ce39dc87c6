/*
 * Builds a full-screen popup that previews an emoji and offers a horizontal list of visible apps
 * to share it with. The constructor runs init, which loads the app list, starts a background Glide
 * download of the emoji to a local file, and wires up the adapter. Later, a row click handled by
 * ShareItemClickListener reads filePath from that download and sends a URI through either the
 * system chooser or ShareHelper. show and dismiss check for a missing popup, one already showing,
 * and a finishing activity.
 */
package com.welrovan.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.AppIcons;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;
import com.bp.model.EmojiType;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

import share.social.core.ShareHelper;

public class PopupOwner{
    private ImageView emojiImage;
    private ImageView closeButton;
    private RecyclerView shareList;
    private List<App> apps;
    /**
     * Stays null until LoadEmojiTask finishes successfully, and share clicks are ignored while it
     * is empty.
     */
    String filePath;

    /**
     * Remains null if init threw before reaching the PopupWindow, and show() checks for that.
     */
    PopupWindow popupWindow;
    private View contentView;
    Context context;

    EmojiType emojiType;

    public PopupOwner(Context context, EmojiType item) {
        this.context = context;
        this.emojiType = item;
        init();
    }

    public void init() {

        try {
            apps = AppIcons.distinctApps(AppEnvironment.getHomeStore().getVisibleApps());
            // An empty or null app list is replaced by a single "More" entry, so the chooser is
            // always offered; getItemViewType relies on that exact label.
            if (apps == null || apps.size() == 0) {
                apps = new ArrayList<>();
                App app = new App();
                app._label = "More";
                apps.add(app);
            }

            contentView = LayoutInflater.from(context).inflate(R.layout.pop_emoji_share, null, false);

            emojiImage = contentView.findViewById(R.id.iv_emoji);
            // The ImageView preview is loaded separately from the file download below, which is
            // what sharing needs.
            ImageLoadUtils.loadResizedImage(context, emojiImage, emojiType.resourcePath, R.drawable.emoji_default);
            new LoadEmojiTask(context).execute(emojiType.resourcePath);

            closeButton = contentView.findViewById(R.id.iv_share_close);
            closeButton.setOnClickListener(new EmojiPopupCloseListener(this));

            shareList = contentView.findViewById(R.id.rv_share);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ShareAdapter adapter = new ShareAdapter();
            DividerVerticalLeft divider = new DividerVerticalLeft(23.0F);

            shareList.setLayoutManager(layoutManager);
            shareList.setAdapter(adapter);
            shareList.addItemDecoration(divider);


            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set together with outside-touchable, because some platform
            // versions need a background before outside touches can dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (final Exception error) {
            error.printStackTrace();
        } catch (final Error e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show(View parentview) {
        try {
            Logger.logError("show  pop start");
            // show() returns silently when there is no context, no parent, or no popup.
            if (context == null || parentview == null || popupWindow == null) {
                Logger.logError("show loading pop check params context="+context+"| parentview="+parentview);
                return;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.logError("show loading pop is showing");
                return;
            }
            // The popup is centered in the parent view's window with no offset.
            popupWindow.showAtLocation(parentview,
                    Gravity.CENTER,
                    0, 0);
            Logger.logInfo("show loading pop end");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // Dismissing is skipped once the owning Activity is finishing or destroyed.
            if (context != null && context instanceof Activity) {
                if (((Activity)context).isFinishing() || ((Activity)context).isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
        /**
         * Exposes the enclosing owner so ShareItemClickListener can reach filePath, context and
         * the share methods.
         */
        final PopupOwner owner = PopupOwner.this;

        private ShareAdapter() {}

        class ShareViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView labelView;

            public ShareViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_share_icon);
                labelView = itemView.findViewById(R.id.tv_share_label);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ShareAdapter.ShareViewHolder holder, int position) {
            App app = apps.get(position);
            // The "More" row always shows the fixed share_more icon and label, whatever the App
            // object holds.
            if (getItemViewType(position) == 100) {
                holder.iconView.setImageResource(R.drawable.share_more);
                holder.labelView.setText("More");
            } else {
                holder.iconView.setImageDrawable(app.getIcon());
                holder.labelView.setText(app._label);
            }
            // A new listener is made on each bind and captures this row's position and app.
            holder.itemView.setOnClickListener(new ShareItemClickListener(this, position, app));
        }

        @Override
        public int getItemCount() {
            return apps == null ? 0 : apps.size();
        }

        // 100 marks the "More" entry, 101 a concrete app
        @Override
        public int getItemViewType(int position) {
            // Any app whose label is exactly "More" also gets type 100 and so goes to the chooser.
            String label = apps.get(position)._label;
            if("More".equals(label)) {
                return 100;
            }

            return 101;
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_share, parent, false);
            return new ShareViewHolder(root);
        }
    }

    /**
     * Downloads the emoji through Glide on a background thread and stores the local file path in
     * the owner's filePath.
     */
    private class LoadEmojiTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public LoadEmojiTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... strings) {
            String imgUrl = strings[0];
            Log.d("imgUrl", imgUrl);
            try {
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the file is fetched at full size.
                // get() blocks this worker thread until the download finishes.
                return com.bumptech.glide.Glide.with(context)
                        .download(imgUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (final Exception ex) {
                // Any failure becomes null, which leaves filePath unset.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            // Runs on the main thread, so later clicks see filePath only after this assignment.
            if (result == null) return;
            filePath = result.getPath();
            Logger.logInfo("glide path = " + filePath);
        }
    }

    /**
     * Wraps the single URI in a list and lets ShareHelper send it with the type code that matches
     * the app.
     */
    final void shareWithApp(Context context, Uri uri, App app) {
        ArrayList<Uri> files = new ArrayList<>();
        files.add(uri);
        ShareHelper.Builder shareS400 = new ShareHelper.Builder(context);
        shareS400.setShareType(getShareAppType(app));
        shareS400.setFileUris(files);
        shareS400.build().share();
    }

    /**
     * Two specific package names map to their own ShareHelper type codes, and every other package
     * gets -1.
     */
    private int getShareAppType(App item) {
        String name = item._packageName;
        switch (name) {
            case "com.facebook.katana":
                return 8;
            case "com.whatsapp":
                return 9;
        }
        return -1;
    }

    final void shareUri(Context context, Uri uri) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.setType("image/*");
        it.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(it, context.getResources().getString(org.cocos2dx.lib.R.string.app_name)));
    }

    Uri toShareUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context,
                    "live.wallpaper.t910000812.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
