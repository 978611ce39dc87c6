/*
 * Binds daily Forecast entries to rows showing the day, a high/low temperature in degrees Celsius
 * and a weather icon. The icon URL comes from the forecast itself unless a base URL was given, in
 * which case it is built from the forecast code.
 */
package com.bp.launcher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.launcher.model.weather.Forecast;
import com.bp.util.ImageLoadUtils;

import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * 天气预报列表适配器
 */
public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ForecastViewHolder> {

    private List<Forecast> forecasts;

    private String iconBaseUrl;

    public WeatherAdapter(List<Forecast> forecasts, String iconBaseUrl) {
        this.forecasts = forecasts;
        this.iconBaseUrl = iconBaseUrl;
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder holder, int position) {
        Forecast forecast = forecasts.get(position);
        holder.day.setText(forecast.day);
        // Joins high and low with a slash and appends the Celsius sign, so high 30 and low 22 read
        // 30/22℃.
        String temp = forecast.high + "/" + forecast.low + "\u2103";
        holder.temperature.setText(temp);
        // A null or empty base falls back to forecast.getIconUrl(). Otherwise base B and code 32
        // give B32.gif.
        String iconUrl = TextUtils.isEmpty(iconBaseUrl) ? forecast.getIconUrl() : iconBaseUrl + forecast.code + ".gif";
        ImageLoadUtils.loadImageNoPlaceholder(holder.icon, iconUrl);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and onBindViewHolder is never reached.
        return forecasts == null ? 0 : forecasts.size();
    }

    @NonNull
    @Override
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather, parent, false);
        return new ForecastViewHolder(view);
    }


    class ForecastViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        ImageView icon;
        TextView temperature;

        public ForecastViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_weather_day);
            icon = itemView.findViewById(R.id.iv_weather_icon);
            temperature = itemView.findViewById(R.id.tv_weather_temp);
        }
    }
}
