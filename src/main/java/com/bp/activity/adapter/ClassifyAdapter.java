/*
 * Shows a list of ClassifyModel entries as two kinds of row: category tiles with an image and a
 * name, and Google native ad rows. getItemViewType maps isAd to type 1 and everything else to type
 * 0. onCreateViewHolder inflates a layout for that type, and onBindViewHolder dispatches on the
 * holder's class. itemWidth is read only when a tile holder is created, so setItemWidth must be
 * called before the RecyclerView lays out its first rows. Tile clicks go to a
 * ClassifyClickListener built with this adapter and the row's model.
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

import com.bp.model.ClassifyModel;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.widget.AdClickViewContainer;
import com.bp.widget.RoundImageView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<ClassifyModel> models;
  private Context context;
  private int itemWidth;

  public ClassifyAdapter(Context context) {
    this.context = context;
    this.models = new ArrayList<>();
  }

  /**
   * A null or empty list is ignored, so the rows already shown stay in place; a non-empty list
   * replaces the old contents and redraws every row.
   */
  public void setItems(List<ClassifyModel> list) {
    if (list != null && list.size() > 0) {
      models.clear();
      models.addAll(list);
      this.notifyDataSetChanged();
    }
  }

  public void setItemWidth(int width) {
    this.itemWidth = width;
  }

  @Override
  public int getItemCount() {
    return models.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Type 1 selects the ad layout and type 0 the tile layout in onCreateViewHolder.
    if (models.get(position).isAd) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    ClassifyModel model = models.get(position);
    // A null entry leaves the recycled holder's views as they were.
    if(model==null) return;

    if(holder instanceof TypeHolder) {
      TypeHolder typeHolder = (TypeHolder) holder;
      ImageLoadUtils.loadAppListImage(typeHolder.imageView, model.preUrl);
      typeHolder.nameView.setText(model.name);
      // A new listener is made on each bind, so a recycled holder always reports the model it
      // currently shows.
      typeHolder.itemView.setOnClickListener(new ClassifyClickListener(this, model));
    } else if(holder instanceof GoogleAdHolder) {
      final GoogleAdHolder adHolder = (GoogleAdHolder) holder;
      final UnifiedNativeAd nativeAd = model.nativeAd;
      // An ad row without a loaded ad keeps whatever ad the recycled holder showed before.
      if(nativeAd!=null) {
        adHolder.bindNativeAd(nativeAd);
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
    // The second argument is the view type from getItemViewType, not an adapter position.
    if(position==0) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.w_item_classify_list, viewGroup, false);
      TypeHolder typeHolder = new TypeHolder(view);

      ViewGroup.LayoutParams layoutParams = typeHolder.imageView.getLayoutParams();
      Logger.logInfo("ClassifyAdapter width = " + itemWidth);
      // The tile image keeps a fixed aspect ratio: an itemWidth of 360 gives 360 / 2.044 ≈ 176.1,
      // truncated to a height of 176. If setItemWidth was never called, both sizes are 0.
      layoutParams.height = (int) ((itemWidth) / 2.044f);
      layoutParams.width = (itemWidth);
      typeHolder.imageView.setLayoutParams(layoutParams);

      return typeHolder;
    } else {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.w_more_item_ad, viewGroup, false);
      return new GoogleAdHolder(view);
    }
  }

  private class TypeHolder extends RecyclerView.ViewHolder {

    private final RoundImageView imageView;
    private final TextView nameView;

    public TypeHolder(@NonNull View itemView) {
      super(itemView);

      imageView = itemView.findViewById(R.id.classify_type_image);
      nameView = itemView.findViewById(R.id.classify_type_name);
    }
  }

  public ValueListener listener;

  public void setListener(ValueListener listener) {
    this.listener = listener;
  }

  /**
   * Each holder inflates its UnifiedNativeAdView once and reuses it for every ad bound to it.
   */
  public class GoogleAdHolder extends RecyclerView.ViewHolder {

    FrameLayout container;

    UnifiedNativeAdView adView;
    AdClickViewContainer clickContainer;
    RoundImageView icon;
    TextView titleView;
    TextView sponsoredView;
    TextView ctaTextView;
    View ctaView;
    MediaView mediaView;

    public GoogleAdHolder(@NonNull View view) {
      super(view);
      container = (FrameLayout) view.findViewById(R.id.fl_natvie_ad);

      // The container is passed only for layout params; attachToRoot is false, and the view is
      // attached later in bindNativeAd.
      adView = (UnifiedNativeAdView) LayoutInflater.from(view.getContext()).inflate(R.layout.w_item_more_google_ad, container, false);
      clickContainer  = adView.findViewById(R.id.rl_ad_home);
      icon            = adView.findViewById(R.id.native_ad_icon);
      titleView       = adView.findViewById(R.id.native_ad_title);
      sponsoredView   = adView.findViewById(R.id.native_ad_sponsored_label);
      ctaView         = adView.findViewById(R.id.native_ad_call_to_action);
      ctaTextView     = adView.findViewById(R.id.native_ad_call_text);
      mediaView       = adView.findViewById(R.id.native_ad_media);
      // FIT_XY stretches the ad image to fill the media view, whatever its aspect ratio.
      mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 绑定Google Ad数据
     */
    public void bindNativeAd(UnifiedNativeAd nativeAd) {
      //广告Icon
      if (nativeAd.getIcon() != null) {
        icon.setImageDrawable(nativeAd.getIcon().getDrawable());
      } else {
        icon.setImageResource(R.drawable.bpic_google_nativead_default_icon);
      }

      //广告Title
      titleView.setText(nativeAd.getHeadline());
      // The ad body text goes into the view named sponsoredView.
      sponsoredView.setText(nativeAd.getBody());
      //广告点击事件文字
      String cta = nativeAd.getCallToAction();
      // The call-to-action view is made visible only when the ad has text for it; this method
      // never hides it.
      if (!TextUtils.isEmpty(cta)) {
        ctaView.setVisibility(View.VISIBLE);
        ctaTextView.setText(cta);
      }

      // These five views are registered with clickContainer every time an ad is bound.
      clickContainer.addClickView(icon);
      clickContainer.addClickView(titleView);
      clickContainer.addClickView(sponsoredView);
      clickContainer.addClickView(ctaView);
      clickContainer.addClickView(mediaView);

      // The asset views are registered first, and setNativeAd is called last, because the ads SDK
      // ties clicks and impressions to the views registered at that moment.
      adView.setMediaView(mediaView);
      adView.setCallToActionView(clickContainer);
      adView.setNativeAd(nativeAd);

      // removeAllViews detaches adView if an earlier bind attached it; otherwise addView would
      // throw, because the child would already have a parent.
      container.removeAllViews();
      container.addView(adView);
    }
  }

  public interface ValueListener {
    void setValue(String value);
  }
}
