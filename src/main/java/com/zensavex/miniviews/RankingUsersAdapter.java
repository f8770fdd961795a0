/*
 * A RecyclerView adapter for the user list. Each item is a string map under the four public keys,
 * which RankingMision fills. Rows are RankingItem views created in code, not inflated. The holder
 * forwards each map value to a RankingItem setter. onBindViewHolder also alternates a stripe
 * background by position, and setUsers replaces the whole list and redraws.
 */
package com.zensavex.miniviews;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingUsersAdapter extends RecyclerView.Adapter<RankingUsersAdapter.ViewHolderCell>
{
    /**
     * Keys of each user map; RankingMision writes them and onBindViewHolder reads them.
     */
    public static final String NAME = "Name";
    public static final String AVATAR = "Avatar";
    public static final String FINISHED_GAMES = "finishedGames";
    public static final String PRIZE = "prize";

    /**
     * Name passed to RankingItem.setFondo for even rows.
     */
    private static final String PAIR_ROWS_BACKGROUND = "pacientes_jugamos_ranking_barra_01";

    private List<HashMap<String, String>> users;

    public RankingUsersAdapter()
    {
        super();
        users = new ArrayList<HashMap<String, String>>();
    }

    public static class ViewHolderCell extends RecyclerView.ViewHolder
    {
        /**
         * Hides ViewHolder's own itemView with a RankingItem-typed field, so the setters below
         * call RankingItem methods without casting.
         */
        RankingItem itemView;

        public ViewHolderCell(RankingItem v)
        {
            super(v);
            itemView = v;
        }

        public void setName(String name)
        {
            itemView.setUsser(name);
        }

        public void setAvatar(String avatar)
        {
            itemView.setImage(avatar);
        }

        public void setFinishedGames(String games)
        {
            itemView.setFinishedGames(games);
        }

        public void setPrize(String prize)
        {
            itemView.setPremio(prize);
        }

        public void setBackground(String background)
        {
            itemView.setFondo(background);
        }

    }

    @Override
    public ViewHolderCell onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each row is a fresh RankingItem built with the parent's context; no layout params are
        // set here.
        RankingItem v = new RankingItem(parent.getContext());
        ViewHolderCell vh = new ViewHolderCell(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderCell holder, int position)
    {
        // A missing key gives null, which is passed on to the matching RankingItem setter.
        HashMap<String, String> user = users.get(position);

        holder.setName(user.get(NAME));
        holder.setAvatar(user.get(AVATAR));
        holder.setFinishedGames(user.get(FINISHED_GAMES));
        holder.setPrize(user.get(PRIZE));

        // Even positions (0, 2, 4, …) get the stripe background; odd ones clear it (an empty name
        // gives id 0), because a recycled row keeps the stripe of its last position.
        if (position % 2 == 0) {
            holder.setBackground(PAIR_ROWS_BACKGROUND);
        } else {
            holder.setBackground("");
        }
    }

    @Override
    public int getItemCount()
    {
        return users.size();
    }

    /**
     * Swaps in the whole list and calls notifyDataSetChanged, so even/odd striping is recomputed
     * for every visible row.
     */
    public void setUsers(List<HashMap<String, String>> users)
    {
        this.users = users;
        notifyDataSetChanged();
    }

}
