/*
 * Adapter for the sticker pack list, with two row kinds chosen by each pack's isAd flag: pack rows
 * (type 0) and native ad rows (type 1). A pack row shows icon, name, sticker count and an
 * ADD/ADDED button. It also shows a horizontal strip of at most maxPreviewCount sticker previews
 * spaced to itemSpacing. Taps go to the PackClickListener: onAddClick for the button, onPackClick
 * for the title or the strip. setPacks replaces the whole list and, when an ad entry is present,
 * splices it in before redrawing. Ad rows bind nativeAd into a holder that builds its ad view once
 * and attaches it on each bind.
 */
package com.bp.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.model.StickerPack;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class EmojiPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: setPacks copies entries into it, so the caller's list is not kept,
     * but the StickerPack objects are shared.
     */
    private List<StickerPack> packs = new ArrayList<>();
    private Context context;

    public EmojiPreviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Caps how many sticker previews a pack row shows; the list screen sets it from its computed
     * column count.
     */
    private int maxPreviewCount;
    /**
     * Target gap in pixels between adjacent previews in a row.
     */
    private int itemSpacing;

    public void setItemSpacing(int space) {
        itemSpacing = space;
    }

    public void setMaxPreviewCount(int count) {
        maxPreviewCount = count;
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the ad layout and GoogleAdHolder in onCreateViewHolder.
        if (packs.get(position).isAd) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerPack pack = packs.get(position);
        // A null entry returns early and leaves the recycled holder showing whatever it showed
        // before.
        if (pack == null)
            return;
        if (holder instanceof PackViewHolder) {
            PackViewHolder packViewHolder = (PackViewHolder) holder;
            packViewHolder.titleView.setText(pack.name);
            // A null or empty icon path hides the icon.
            if (TextUtils.isEmpty(pack.getIconPath()))
                packViewHolder.iconView.setVisibility(View.GONE);
            else {
                packViewHolder.iconView.setVisibility(View.VISIBLE);
                String path = pack.getIconPath();

                ImageLoadUtils.loadAppImage(packViewHolder.iconView, path);
            }

            // Concatenating with "" selects the CharSequence overload of setText; a bare int would
            // be taken as a string resource id.
            packViewHolder.countView.setText(pack.stickers.size() + "");

            // Label and background follow the pack's whitelist flag, which the list screen
            // refreshes on each resume.
            if (pack.getIsWhitelisted()) {
                packViewHolder.addButtonText.setText("ADDED");
                packViewHolder.addButtonText.setBackground(BpApplication.getApplication().getResources().getDrawable(R.drawable.button_added));
            } else {
                packViewHolder.addButtonText.setText("ADD");
                packViewHolder.addButtonText.setBackground(BpApplication.getApplication().getResources().getDrawable(R.drawable.button_add));
            }

            packViewHolder.addButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (packClickListener != null)
                        packClickListener.onAddClick(pack);

                }
            });


            // Holders are recycled, so previews from the previous binding are removed before new
            // ones are added.
            packViewHolder.previewList.removeAllViews();
            // Example: with maxPreviewCount 5, a pack of 3 stickers shows 3 previews and a pack of
            // 30 shows 5.
            int needCount = Math.min(maxPreviewCount, pack.stickers.size());

            Logger.logInfo("emoji item : " + maxPreviewCount + " :: " + itemSpacing);
            for (int i = 0; i < needCount; i++) {
                SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_emoji_pre_list,packViewHolder.previewList,false);
                imageView.setImageURI(StickerPackStorage.getStickerUri(pack.identifier, pack.stickers.get(i).imageFileName));

                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Extra right margin needed for the gap to equal itemSpacing. Example: itemSpacing
                // 50 with 4 px left and right margins gives 42, so the right margin becomes 46
                // and, with the next item's 4 px left margin, the gap is 50.
                int extraSpace = itemSpacing - itemParams.leftMargin - itemParams.rightMargin;
                // The last preview gets no extra margin, so no gap trails the row; margins that
                // already reach itemSpacing are left as they are.
                if (i != needCount - 1 && extraSpace > 0) {
                    itemParams.setMargins(itemParams.leftMargin, itemParams.topMargin, itemParams.rightMargin + extraSpace, itemParams.bottomMargin);
                    imageView.setLayoutParams(itemParams);
                }
                packViewHolder.previewList.addView(imageView);
            }
            // The strip and the title both open the pack; only the add button reports onAddClick.
            packViewHolder.previewList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (packClickListener != null)
                        packClickListener.onPackClick(pack);
                }
            });
            packViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (packClickListener != null)
                        packClickListener.onPackClick(pack);
                }
            });
        }
        if (holder instanceof GoogleAdHolder) {
            GoogleAdHolder googleAdHolder = (GoogleAdHolder) holder;
            // With no native ad loaded, an ad row is left unbound.
            if (nativeAd != null) {
                googleAdHolder.bindNativeAd(nativeAd);
            }
        }
    }

    /**
     * The item view is a RelativeLayout container; the ad view is inflated and its child views
     * found once here, but it is attached only in bindNativeAd.
     */
    public class GoogleAdHolder extends RecyclerView.ViewHolder{
        AdClickViewContainer clickContainer;
        RelativeLayout adContainer;
        RoundImageView adIcon;
        TextView adTitle;
        TextView sponsoredLabel;
        TextView callToActionText;
        View callToActionView;
        UnifiedNativeAdView adView;
        MediaView mediaView;

        public GoogleAdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView;
            // Inflated with the container as parent but not attached, so its layout params are
            // RelativeLayout.LayoutParams, which bindNativeAd relies on when it casts them.
            adView = (UnifiedNativeAdView) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.layout_google_native_ad_small2, adContainer, false);
            adIcon = adView.findViewById(R.id.native_ad_icon);
            clickContainer = adView.findViewById(R.id.con_ad_home);
            adTitle = adView.findViewById(R.id.native_ad_title);
            sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            callToActionView = adView.findViewById(R.id.native_ad_call_to_action);
            callToActionText = adView.findViewById(R.id.native_ad_call_text);
            mediaView = adView.findViewById(R.id.native_ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        }

        public void bindNativeAd(UnifiedNativeAd nativeAd) {
            if (nativeAd.getIcon() != null) {
                adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                adIcon.setImageResource(R.drawable.bpic_google_nativead_default_icon);
            }
            adTitle.setText(nativeAd.getHeadline());
            sponsoredLabel.setText(nativeAd.getBody());
            String text = nativeAd.getCallToAction();
            // The call-to-action view is shown and added to the click container only when the ad
            // supplies text for it.
            if (!TextUtils.isEmpty(text)) {
                callToActionView.setVisibility(View.VISIBLE);
                callToActionText.setText(text);
                clickContainer.addClickView(callToActionView);
            }
            clickContainer.addClickView(adIcon);
            clickContainer.addClickView(adTitle);
            clickContainer.addClickView(sponsoredLabel);
            clickContainer.addClickView(mediaView);
            // The media view, the click container as call-to-action view, and the ad itself are
            // registered with the ad view in this order.
            adView.setMediaView(mediaView);
            adView.setCallToActionView(clickContainer);
            adView.setNativeAd(nativeAd);
            // Clears any earlier child before adding the ad view with 10dp margins on every side.
            adContainer.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            layoutParams.topMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            layoutParams.bottomMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            layoutParams.leftMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            layoutParams.rightMargin = BpApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dp_10);
            adView.setLayoutParams(layoutParams);
            adContainer.addView(adView);
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_list_ad, parent, false);
            return new GoogleAdHolder(v);
        }
        // Any view type other than 1 gets a pack row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_list_new, parent, false);
        return new PackViewHolder(v);
    }

    public interface PackClickListener {
        void onPackClick(StickerPack pack);

        void onAddClick(StickerPack pack);
    }

    PackClickListener packClickListener;

    public void setPackClickListener(PackClickListener listener) {
        packClickListener = listener;
    }

    public void setPacks(List<StickerPack> data) {
        // data must not be null, since its size is read before anything else.
        Logger.logDebug("emoji : adapter set datas = " + data.size());
        packs.clear();
        packs.addAll(data);
        if (adPack != null) {
            addAdToPacks();
        }
        notifyDataSetChanged();
    }

    private StickerPack adPack;
    /**
     * Bound into type 1 rows only when non-null.
     */
    private UnifiedNativeAd nativeAd;

    // Puts the ad entry at the fourth position, or at the end of shorter lists.
    private void addAdToPacks() {
        // Example: with 10 packs the ad goes to index 3 and the former entries 3 to 9 move to 4 to
        // 10; with 2 packs it goes to index 2.
        if (packs.size() >= 4)
            packs.add(3, adPack);
        else
            packs.add(adPack);
    }

     class PackViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView countView;
        TextView addButtonText;
        LinearLayout previewList;

        /**
         * Looks up the row's child views once so each bind reuses them.
         */
        public PackViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.emoji_type_icon);
            titleView = itemView.findViewById(R.id.sticker_pack_title);
            countView = itemView.findViewById(R.id.emoji_num);
            addButtonText = itemView.findViewById(R.id.emoji_add_btn_text);
            previewList = itemView.findViewById(R.id.emoji_preview_list);
        }
    }

}
