/*
 * RecyclerView that lays out a mission's games in a two-column grid; initViewWithGames stores the
 * list and listener, then installs the grid layout manager and a new adapter built from them.
 */
package com.zensavex.missionBase;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zensavex.model.Game;

import java.util.ArrayList;
import java.util.List;

public class MissionGamesListView extends RecyclerView {


    /**
     * Two games per row, e.g. six games make three rows.
     */
    private static final int TWO_COLUMNS = 2;
    private List<Game> games;

    private MissionGamesListAdapter.OnGameSelectedListener gameSelectedListener;

    public MissionGamesListView(Context context) {
        super(context);
    }

    public MissionGamesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MissionGamesListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before the grid shows anything; each call replaces the layout manager and
     * adapter, so calling again with another list shows that list.
     */
    public void initViewWithGames (ArrayList <Game> games, MissionGamesListAdapter.OnGameSelectedListener listener) {
        this.games = games;
        this.gameSelectedListener = listener;
        setUpRecyclerView();
    }

    private void initAdapter() {
        MissionGamesListAdapter adapter = new MissionGamesListAdapter(games, gameSelectedListener);
        setAdapter(adapter);
    }

    private void setUpRecyclerView() {

        setLayoutManager(new GridLayoutManager(getContext(), TWO_COLUMNS));

        // specify an adapter
        initAdapter();
    }
}
