/*
 * Lists icon packs as preview cards, mixing regular icon rows with native ad slots chosen per item
 * by its isAd flag. Regular rows load a saved local preview when one exists, fall back to the
 * remote previewPath, and show the adIcon badge unless the series is unlocked or the user is a
 * member. In selection mode a row click goes to a listener built from this adapter and the holder,
 * and one checkbox mirrors selectedIndex; otherwise clicks and long clicks go to listeners built
 * with the model once an IconActionListener is registered. Every ad slot binds the same
 * UnifiedNativeAd given through setNativeAd, and preview height follows the width set with
 * setItemWidth.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.applist.IconUnlockStore;
import com.bp.model.IconModel;
import com.bp.util.ImageLoadUtils;
import com.bp.util.billing.BillingManager;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    private List<IconModel> icons;
    private boolean selectionMode;
    /**
     * Position of the checked row in selection mode. The start value of -1 matches no position, so
     * no row is checked.
     */
    int selectedIndex = -1;
    private Context context;
    /**
     * Stays zero until setItemWidth is called, and holders created before then get zero-sized
     * layout params.
     */
    private int itemWidth;

    public IconListAdapter(Context context, List<IconModel> list, boolean selectionMode) {
        this.context = context;
        this.icons = list;
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    // view type 1 is an ad slot, 0 a regular icon
    @Override
    public int getItemViewType(int position) {
        if (icons != null) {
            IconModel model = icons.get(position);
            return model.isAd ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconModel model = icons.get(position);
        if (holder instanceof IconListViewHolder) {
            IconListViewHolder vh = (IconListViewHolder) holder;
            // Both conditions are checked on every bind, so a change in unlock or membership state
            // appears once the rows are bound again.
            if (IconUnlockStore.getInstance().isUnlocked(model.getSeriesName()) || BillingManager.isMember()) {
                vh.adIcon.setVisibility(View.GONE);
            } else {
                vh.adIcon.setVisibility(View.VISIBLE);
            }
            vh.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clears the recycled holder's previous picture before the asynchronous load so an old
            // preview doesn't show in this row. An empty previewPath leaves the row blank.
            vh.icon.setImageBitmap(null);
            if (!TextUtils.isEmpty(model.previewPath)) {
                File file = model.getLocalFile();
                if (file != null && file.exists()) {
                    Glide.with(BpApplication.getApplication()).load("file://"+file.getAbsolutePath()).into(vh.icon);
                } else {
                    ImageLoadUtils.loadGlideImage(vh.icon, model.previewPath);
                }
            }


            if (selectionMode) {
                vh.itemView.setOnClickListener(new IconCheckClickListener(this, vh));
                vh.checkBox.setVisibility(View.VISIBLE);
                // The checkbox is display-only, and clicks reach the row instead.
                vh.checkBox.setClickable(false);
                // Removing the listener before setChecked keeps this bind from firing a listener
                // left from the holder's previous position. A new listener tied to this position
                // is attached afterward.
                vh.checkBox.setOnCheckedChangeListener(null);
                vh.checkBox.setChecked(position == selectedIndex);
                vh.checkBox.setOnCheckedChangeListener(new IconCheckedChangeListener(this, vh, position));
            } else {
                // With no IconActionListener set, no click or long-click listeners are attached
                // here.
                if (itemClickListener != null) {
                    vh.itemView.setOnClickListener(new IconClickListener(this, model));
                    vh.itemView.setOnLongClickListener(new IconLongClickListener(this, model));
                }
            }
        } else if (holder instanceof GoogleAdHolder) {
            ((GoogleAdHolder)holder).bindAd(nativeAd);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false);
            vh = new IconListViewHolder(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // keeps the preview at a width:height ratio of 2.048
            params.height = (int) (itemWidth / (2048 / 1000f));
            params.width = itemWidth;
            view.setLayoutParams(params);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_icon_ad, parent, false);
            vh = new GoogleAdHolder(inflate);
        }
        return vh;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    class IconListViewHolder extends RecyclerView.ViewHolder {

        RoundImageView icon;
        ImageView adIcon;
        CheckBox checkBox;

        public IconListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            adIcon = itemView.findViewById(R.id.iv_icon_ad);
            checkBox = itemView.findViewById(R.id.cb_icon);
        }
    }

    public class GoogleAdHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView adView;

        AdClickViewContainer clickContainer;
        ImageView iconView;
        TextView titleView;
        TextView sponsoredView;
        View ctaView;
        TextView callText;
        com.google.android.gms.ads.formats.MediaView mediaView;
        RelativeLayout container;

        public GoogleAdHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_native_ad_container);
            // Inflated against the container without attaching, so it gets
            // RelativeLayout.LayoutParams, which bindAd casts and adjusts before adding the view.
            adView = (UnifiedNativeAdView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_google_native_ad_mid4, container, false);

            clickContainer = adView.findViewById(R.id.rl_ad_home);
            callText = adView.findViewById(R.id.native_ad_call_text);
            iconView = adView.findViewById(R.id.native_ad_icon);
            titleView = adView.findViewById(R.id.native_ad_title);
            sponsoredView = adView.findViewById(R.id.native_ad_sponsored_label);
            ctaView = adView.findViewById(R.id.native_ad_call_to_action);
            mediaView = adView.findViewById(R.id.native_ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        }

        /**
         * Expects a non-null ad. The adapter passes its shared nativeAd, so setNativeAd must be
         * called before any ad row is bound.
         */
        public void bindAd(UnifiedNativeAd nativeAd) {
            if (nativeAd.getIcon() != null) {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                iconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
            }

            titleView.setText(nativeAd.getHeadline());
            sponsoredView.setText(nativeAd.getBody());

            String callToAction = nativeAd.getCallToAction();
            // The call-to-action view is shown and registered as clickable only when the ad
            // supplies text for it.
            if(!TextUtils.isEmpty(callToAction)){
                ctaView.setVisibility(View.VISIBLE);
                callText.setText(callToAction);
                clickContainer.addClickView(ctaView);
            }

            clickContainer.addClickView(iconView);
            clickContainer.addClickView(titleView);
            clickContainer.addClickView(sponsoredView);
            clickContainer.addClickView(mediaView);

            // Asset views are registered before setNativeAd, the order the Mobile Ads SDK expects,
            // and the whole click container acts as the call-to-action view.
            adView.setMediaView(mediaView);
            adView.setCallToActionView(clickContainer);
            adView.setNativeAd(nativeAd);

            // Removes what a previous bind added, because adding the same adView again while it
            // still has this parent would throw.
            container.removeAllViews();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            // Margins are set on the params before addView so they take effect when the view is
            // attached.
            params.topMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            params.leftMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            params.rightMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            container.addView(adView);
        }
    }

    /**
     * One ad object shared by every ad slot in the list.
     */
    private UnifiedNativeAd nativeAd;

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    IconActionListener itemClickListener;

    public interface IconActionListener {
        void onIconClick(View view, IconModel icon);
        void onIconLongClick(View view, IconModel icon);
    }

    public void setItemClickListener(IconActionListener listener) {
        this.itemClickListener = listener;
    }
}
