/*
 * Shows recommended games in a RecyclerView, one row per game with a rounded icon loaded from its
 * URL and its name. setGames replaces the backing list and refreshes the whole view. Each bind
 * wires the row to a click listener built from this adapter and the game, and the
 * GameClickListener given to setItemClickListener is kept in itemClickListener.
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

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    List<RecommendGameModel> games = new ArrayList<>();

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_game, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        RecommendGameModel game = games.get(position);
        holder.itemView.setOnClickListener(new GameItemClickListener(this, game));
        // Loads through the application context rather than the row's context, with 5 passed as
        // the corner rounding value.
        ImageLoadUtils.loadRoundedImage(BpApplication.getApplication(), holder.picture, game.iconUrl, 5);
        holder.nameView.setText(game.name);
    }

    class GameViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView nameView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_game_pic);
            nameView = itemView.findViewById(R.id.tv_game_name);
        }
    }

    GameClickListener itemClickListener;

    public interface GameClickListener {
        void onGameClick(RecommendGameModel game);
    }

    public void setItemClickListener(GameClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setGames(List<RecommendGameModel> models) {
        // A null or empty list leaves the current games in place and triggers no refresh, so this
        // call cannot empty the list.
        if (models == null || models.size() == 0) return;
        games.clear();
        games.addAll(models);
        notifyDataSetChanged();
    }
}
