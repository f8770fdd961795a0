/*
 * A RecyclerView adapter for the partner list. Each item is a string map read with RankingMision's
 * kNAME and kVOTES keys. Each row is inflated from ranking_partners_cell_view and bound through a
 * ButterKnife-injected holder. The adapter starts with an empty list, and setPartners swaps in a
 * whole new list and redraws.
 */
package com.zensavex.miniviews;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankingPartnersAdapter extends RecyclerView.Adapter<RankingPartnersAdapter.ViewHolderCell>
{
    private List<Map<String, String>> partners;

    public RankingPartnersAdapter()
    {
        super();
        partners = new ArrayList<Map<String, String>>();
    }

    public static class ViewHolderCell extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.partner_name)
        public TextView name;

        @InjectView(R.id.partner_votes)
        public TextView votes;

        public ViewHolderCell(View v)
        {
            super(v);
            // Injection runs once per holder, so binding a recycled row reuses the already found
            // text views.
            ButterKnife.inject(this, v);
        }
    }

    @Override
    public ViewHolderCell onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is passed only
        // so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_partners_cell_view, parent, false);
        ViewHolderCell vh = new ViewHolderCell(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderCell holder, int position)
    {
        // A map without one of the keys yields null for that text, which clears the view.
        Map<String, String> partner = partners.get(position);

        holder.name.setText(partner.get(RankingMision.kNAME));
        holder.votes.setText(partner.get(RankingMision.kVOTES));
    }

    @Override
    public int getItemCount()
    {
        return partners.size();
    }

    /**
     * Replaces the list wholesale and calls notifyDataSetChanged, so every visible row is rebound.
     * A null list would make getItemCount throw.
     */
    public void setPartners(List<Map<String, String>> partners)
    {
        this.partners = partners;
        notifyDataSetChanged();
    }

}
