/*
 * Shows a caller-supplied list of WallpaperModel entries as three kinds of row, chosen by
 * model.type: ads (type 1), recommendation tiles (type 2) and banner images (any other value). The
 * list is held by reference, so a caller that changes it must notify the adapter. Banner rows
 * prefer a cached local image file. Ad rows show either a bound native ad or a placeholder image.
 * Recommendation rows load their image and open the store through ResPreClickListener, which reads
 * this adapter's context.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.model.WallpaperModel;
import com.bp.util.ImageLoadUtils;
import com.bp.util.WallpaperUtils;
import com.bp.widget.AdClickViewContainer;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.List;

import live.wallpaper.t910000812.R;

public class ResPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<WallpaperModel> models;
  Context context;

  /**
   * The list is stored as given, without a copy, and may be null.
   */
  public ResPreAdapter(Context context, List<WallpaperModel> models) {
    this.models = models;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so RecyclerView never asks for a view type or a bind.
    return models == null ? 0 : models.size();
  }

  @Override
  public int getItemViewType(int position) {
    // For example, types 0 and 3 both fall through to the banner layout (type 0).
    if (models.get(position).type == 1) {
      return 1;
    } else if(models.get(position).type == 2) {
      return 2;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // This return must come before the modulo below, which would divide by zero on an empty list.
    if(models.size()==0) return;

    // The index wraps around the list: with 5 models, position 7 reads index 2.
    WallpaperModel wallpaperModel = models.get(position % models.size());

    if(holder instanceof BannerHolder) {
      // An empty guidePath loads nothing, so a recycled banner keeps its previous image.
      if (!TextUtils.isEmpty(wallpaperModel.guidePath)) {
        // Prefer a locally cached copy of the guide image
        final File file = new File(WallpaperUtils.getImagePath(wallpaperModel.guidePath));
        if(file.exists()) {
          // Glide is given the application context, so the request is tied to the application's
          // lifecycle and not to a screen's.
          Glide.with(BpApplication.getApplication())
              .load("file://" + file.getAbsolutePath())
              .into(((BannerHolder) holder).imageView);
        } else {
          ImageLoadUtils.loadGlideImage(((BannerHolder) holder).imageView, wallpaperModel.guidePath);
        }
      }
    } else if(holder instanceof GoogleAdHolder) {
      // With an ad, the ad container is shown and the placeholder hidden; coverView is left as it
      // is in this branch.
      if(wallpaperModel.googleAd!=null) {
        final GoogleAdHolder adHolder = (GoogleAdHolder) holder;
        adHolder.container.setVisibility(View.VISIBLE);
        adHolder.bgImage.setVisibility(View.GONE);
        adHolder.bindNativeAd(wallpaperModel.googleAd);
      } else {
        final GoogleAdHolder adHolder = (GoogleAdHolder) holder;
        adHolder.container.setVisibility(View.GONE);
        adHolder.coverView.setVisibility(View.GONE);
        adHolder.bgImage.setVisibility(View.VISIBLE);
      }
    } else {
      // Only RecommHolder reaches this branch, because view types other than 0 and 1 are all
      // created as RecommHolder.
      ImageLoadUtils.loadGlideImage(((RecommHolder) holder).imageView, wallpaperModel.guidePath);
      holder.itemView.setOnClickListener(new ResPreClickListener(this, wallpaperModel));
    }

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

    if(viewType==0) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.w_banner_item_image, viewGroup, false);
      return new BannerHolder(view);
    } else if(viewType==1) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.w_banner_item_ad, viewGroup, false);
      return new GoogleAdHolder(view);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.w_banner_item_recomm, viewGroup, false);
      return new RecommHolder(view);
    }
  }

  class BannerHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public BannerHolder(@NonNull View itemView) {
      super(itemView);
      // The banner layout's root view itself is the ImageView, so that layout must have an
      // ImageView root or this cast fails.
      imageView = (ImageView) itemView;
    }
  }

  class RecommHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public RecommHolder(@NonNull View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.iv_recomm);
    }
  }

  public class GoogleAdHolder extends RecyclerView.ViewHolder {

    FrameLayout container;
    ImageView bgImage;
    public View coverView;

    UnifiedNativeAdView adView;
    AdClickViewContainer clickContainer;
    ImageView iconView;
    TextView titleView;
    TextView advertView;
    TextView sponsoredView;
    TextView ctaTextView;
    View ctaView;
    MediaView mediaView;

    public GoogleAdHolder(@NonNull View view) {
      super(view);
      container = (FrameLayout) view.findViewById(R.id.fl_natvie_ad);
      bgImage = (ImageView)view.findViewById(R.id.iv_bg);
      coverView = view.findViewById(R.id.rl_cover);

      // Inflated with the container for layout params but not attached; bindNativeAd adds it.
      adView = (UnifiedNativeAdView) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_google_native_ad_larg1, container, false);
      clickContainer  = adView.findViewById(R.id.rl_ad_home);


      ctaTextView     = adView.findViewById(R.id.native_ad_call_text);
      advertView      = adView.findViewById(R.id.advert);
      iconView            = adView.findViewById(R.id.native_ad_icon);
      titleView       = adView.findViewById(R.id.native_ad_title);
      sponsoredView   = adView.findViewById(R.id.native_ad_sponsored_label);
      ctaView         = adView.findViewById(R.id.native_ad_call_to_action);
      mediaView       = adView.findViewById(R.id.native_ad_media);
      mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 绑定Google Ad数据
     */
    public void bindNativeAd(UnifiedNativeAd nativeAd) {

      //广告Icon
      if (nativeAd.getIcon() != null) {
        iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
      } else {
        iconView.setImageResource(R.drawable.bpic_google_nativead_default_icon);
      }

      //广告Title
      titleView.setText(nativeAd.getHeadline());
      sponsoredView.setText(nativeAd.getBody());
      //广告点击事件文字
      String cta = nativeAd.getCallToAction();
      // Unlike the other views, the call-to-action view is registered for clicks only when the ad
      // has call-to-action text.
      if (!TextUtils.isEmpty(cta)) {
        ctaView.setVisibility(View.VISIBLE);
        ctaTextView.setText(cta);

        clickContainer.addClickView(ctaView);
      }

      clickContainer.addClickView(iconView);
      clickContainer.addClickView(advertView);
      clickContainer.addClickView(titleView);
      clickContainer.addClickView(sponsoredView);
      clickContainer.addClickView(mediaView);

      adView.setMediaView(mediaView);
      adView.setCallToActionView(clickContainer);
      // setNativeAd comes after the media and click views are registered, so the SDK tracks those
      // views.
      adView.setNativeAd(nativeAd);

      // Clearing the container first lets the same adView be added again on a later bind without
      // an existing-parent error.
      container.removeAllViews();
      container.addView(adView);
    }
  }

}
