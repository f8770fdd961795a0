/*
 * Adapter for the mission games grid: each row inflates the cell layout, shows the game's drawable
 * and name for its position in the shared list, and reports taps back by position. The position
 * passed to the listener indexes the same list the caller gave, so the caller can look the game up
 * directly.
 */
package com.zensavex.missionBase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensavex.R;
import com.zensavex.Utils;
import com.zensavex.model.Game;

import java.util.List;

public class MissionGamesListAdapter extends RecyclerView.Adapter<MissionGamesListAdapter.ViewHolderCell> {

    private static final int ROW_LAYOUT = R.layout.game_list_cell_layout;
    /**
     * The listener of this adapter's cells. ViewHolderCell reaches it only through this field.
     */
    private OnGameSelectedListener gameSelectedListener;
    private List<Game> games;

    public MissionGamesListAdapter(List<Game> games, OnGameSelectedListener gameSelectedListener) {
        this.games = games;
        this.gameSelectedListener = gameSelectedListener;
    }

    @Override
    public ViewHolderCell onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(ROW_LAYOUT, viewGroup, false);
        return new ViewHolderCell(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderCell holder, int position) {
        Game game = games.get(position);

        // Utils.getDrawableId maps the game's image value to a drawable resource id.
        holder.image.setImageResource(Utils.getDrawableId(game.getImage()));
        holder.name.setText(game.getName());
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public class ViewHolderCell extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView name;

        public ViewHolderCell(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.game_image);
            name = (TextView) v.findViewById(R.id.game_name);

            // The whole cell is the click target, so a tap anywhere on it selects the game.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition is the row's position in the adapter, which matches the game's index in
            // games.
            gameSelectedListener.onGameSelected(getPosition());
        }
    }

    public interface OnGameSelectedListener {
        public void onGameSelected(int index);
    }
}
