/*
 * Renders pull-down entries in a RecyclerView, mixing regular entries with Google native ads
 * according to each model's isGoogleAd flag. Regular rows show a title, a label or category name,
 * a preview image and a type icon, and send clicks to a listener built from this adapter and the
 * model. Ad rows build a UnifiedNativeAdView from the model's own ad and place it in the row. The
 * list is taken by reference in the constructor and may be null, which counts as empty.
 */
package com.bp.launcher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.AppConstants;
import com.bp.model.PullDownModel;
import com.bp.util.ImageLoadUtils;
import com.bp.widget.AdClickViewContainer;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import live.wallpaper.t910000812.R;

public class PullDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PullDownModel> items;

    public PullDownAdapter(List<PullDownModel> items) {
        // Keeps the caller's list as is, and the adapter reads it on every count, type lookup and
        // bind.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // view type 2 is a Google native ad, 1 a regular entry
    @Override
    public int getItemViewType(int position) {
        // Also called from onBindViewHolder to decide which holder cast applies.
        PullDownModel model = items.get(position);
        if (model.isGoogleAd) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PullDownModel model = items.get(position);
        if (getItemViewType(position) == 1) {
            // Type 1 shows the type icon, and any other type hides it.
            if (model.type == 1) {
                ((NormalViewHolder)holder).typeIcon.setVisibility(View.VISIBLE);
            } else {
                ((NormalViewHolder)holder).typeIcon.setVisibility(View.GONE);
            }
            ((NormalViewHolder)holder).titleView.setText(model.title);
            // A non-empty label takes priority and is trimmed, so " Hot " shows "Hot". Otherwise
            // model.type indexes AppConstants.categoryNames and must be a valid index into that
            // array.
            if (!TextUtils.isEmpty(model.label)) {
                ((NormalViewHolder) holder).typeView.setText(model.label.trim());
            } else {
                ((NormalViewHolder)holder).typeView.setText(AppConstants.categoryNames[model.type]);
            }
            ImageLoadUtils.loadImageNoPlaceholder(((NormalViewHolder)holder).previewView, model.previewPath);
            holder.itemView.setOnClickListener(new PullDownClickListener(this, model));
        } else if (getItemViewType(position) == 2) {
            UnifiedNativeAd googleAd = model.googleAd;
            // An ad entry without an ad object is left unbound and shows whatever the recycled
            // holder last held.
            if (googleAd != null) {
                ((AdViewHolder)holder).bindAd(googleAd);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Every view type other than 1 gets an ad holder, which matches getItemViewType's only
        // other value, 2.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pulldown_normal, parent, false);
            vh = new NormalViewHolder(view);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pulldown_google_ad, parent, false);
            vh = new AdViewHolder(inflate);
        }
        return vh;
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView previewView;
        TextView typeView;
        ImageView typeIcon;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            previewView = itemView.findViewById(R.id.iv_preview);
            typeView = itemView.findViewById(R.id.tv_type);
            typeIcon = itemView.findViewById(R.id.iv_wallpaper_type);
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        com.google.android.gms.ads.formats.UnifiedNativeAdView adView;

        AdClickViewContainer clickContainer;
        ImageView iconView;
        TextView titleView;
        TextView sponsoredView;
        View ctaView;
        TextView callText;
        com.google.android.gms.ads.formats.MediaView mediaView;
        RelativeLayout container;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root must be a RelativeLayout. The ad view is inflated against it
            // but attached only in bindAd.
            container = (RelativeLayout) itemView;
            adView = (UnifiedNativeAdView) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.layout_google_native_ad_mid1, container,false);
            clickContainer = adView.findViewById(R.id.rl_ad_home);
            iconView = adView.findViewById(R.id.native_ad_icon);
            titleView = adView.findViewById(R.id.native_ad_title);
            sponsoredView = adView.findViewById(R.id.native_ad_sponsored_label);
            ctaView = adView.findViewById(R.id.native_ad_call_to_action);
            callText = adView.findViewById(R.id.native_ad_call_text);
            mediaView = adView.findViewById(R.id.native_ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        }

        public void bindAd(UnifiedNativeAd nativeAd) {
            if (nativeAd.getIcon() != null) {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                iconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
            }

            titleView.setText(nativeAd.getHeadline());
            sponsoredView.setText(nativeAd.getBody());

            String callToAction = nativeAd.getCallToAction();
            // The call-to-action view becomes visible only when it has non-empty text, but it is
            // registered as a click view in every case.
            if(!TextUtils.isEmpty(callToAction)){
                ctaView.setVisibility(View.VISIBLE);
                callText.setText(callToAction);
            }
            // Asset and click views are registered before setNativeAd, the order the Mobile Ads
            // SDK expects, and the whole click container acts as the call-to-action view.
            adView.setMediaView(mediaView);
            clickContainer.addClickView(iconView);
            clickContainer.addClickView(titleView);
            clickContainer.addClickView(sponsoredView);
            clickContainer.addClickView(ctaView);
            clickContainer.addClickView(mediaView);
            adView.setCallToActionView(clickContainer);
            adView.setNativeAd(nativeAd);

            // Clears the previous bind's view first, because a view can have only one parent and
            // re-adding adView while it is attached would throw.
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /**
     * Set through setItemClickListener, while each row's click listener is built with a reference
     * to this adapter.
     */
    OnPullDownClickListener itemClickListener;

    public interface OnPullDownClickListener {
        void onPullDownClick(PullDownModel model);
    }

    public void setItemClickListener(OnPullDownClickListener listener) {
        this.itemClickListener = listener;
    }
}
