/*
 * Lists recommended games, each shown with a rounded icon and a name, and routes taps to
 * GameClickListener along with the tapped model. setGames replaces the whole list and refreshes
 * every row.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.launcher.model.RecommendGameModel;
import com.bp.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class AppGameAdatper extends RecyclerView.Adapter<AppGameAdatper.GameViewHolder> {

    private ArrayList<RecommendGameModel> games = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        // This guard covers a bind arriving while the list is empty.
        if (games.size() == 0) return;
        RecommendGameModel gameModel = games.get(position);
        // The icon is loaded with a corner rounding value of 5.
        ImageLoadUtils.loadRoundedImage(BpApplication.getApplication(), holder.icon, gameModel.iconUrl, 5);
        holder.name.setText(gameModel.name);
        holder.itemView.setOnClickListener(new GameClickListener(this, gameModel));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View gameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_game, parent, false);
        return new GameViewHolder(gameView);
    }

    public void setGames(List<RecommendGameModel> games) {
        // Null or empty input is ignored, so the previous games stay and this method cannot clear
        // the list.
        if (games == null || games.size() == 0) return;
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not shown.
        this.games.clear();
        this.games.addAll(games);
        // Every row is refreshed, since any item may have changed.
        notifyDataSetChanged();
    }

    class GameViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_game_icon);
            name = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
