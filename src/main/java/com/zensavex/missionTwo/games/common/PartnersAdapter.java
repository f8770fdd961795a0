/*
 * Backs a RecyclerView that lists partner names, with a case-insensitive text filter and one
 * selected partner. setPartners loads the full list, and filterPartnersWithText rebuilds
 * filteredPartners from it. Each bind draws a row from filteredPartners and shows the checked icon
 * when the name matches selectedPartner. A row tap goes from ViewHolderCell's click listener to
 * onCellClickListener, which records the name and redraws every row. Positions are offset by
 * HEADER_COUNT, which is zero, so every position maps to a partner cell.
 */
package com.zensavex.missionTwo.games.common;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

import java.util.ArrayList;
import java.util.List;

public class PartnersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int HEADER = 0;
    private static final int OTHER = 1;

    /**
     * Rows placed before the first partner; every adapter position is turned into a list index by
     * subtracting this.
     */
    private static final int HEADER_COUNT = 0;
    /**
     * Unfiltered source list; filteredPartners is what the rows show, and after setPartners both
     * fields hold the same list object.
     */
    private List<String> fullPartners = new ArrayList<>();
    private List<String> filteredPartners = new ArrayList<>();
    /**
     * Chosen partner name, matched ignoring case during bind; it is kept when the filter changes,
     * so it can name a row not currently listed.
     */
    private String selectedPartner = "";

    private OnSearchListener searchListener;

    /**
     * Shared by every cell holder: the tapped adapter position is mapped back into
     * filteredPartners, and notifyDataSetChanged redraws all rows so the old and new check icons
     * both update.
     */
    private ViewHolderCell.OnCellClickListener onCellClickListener = new ViewHolderCell.OnCellClickListener() {
        @Override
        public void onCellClicked(int position) {
            selectedPartner = filteredPartners.get(position - HEADER_COUNT);
            notifyDataSetChanged();
        }
    };

    /**
     * Forwards each header text change into filterPartnersWithText.
     */
    private ViewHolderHeader.OnSearchListener onSearchListener = new ViewHolderHeader.OnSearchListener() {
        @Override
        public void onSearchChange(String query) {
            filterPartnersWithText(query);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == HEADER) {

            // attachToRoot is false because RecyclerView attaches the row view itself.
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partners_search_bar, viewGroup, false);
            viewHolder = new ViewHolderHeader(headerView, onSearchListener);

        } else if (viewType == OTHER) {
            View normalView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partners_cell_view, viewGroup, false);
            viewHolder = new ViewHolderCell(normalView, onCellClickListener);
        } else {
            // Any other type code throws; getItemViewType only ever returns HEADER or OTHER.
            throw new RuntimeException("Could not inflate layout");

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Header holders need no binding; their EditText keeps its own text.
        if (viewHolder instanceof ViewHolderCell) {

            ViewHolderCell cellViewHolder = (ViewHolderCell) viewHolder;
            String currentPartner = filteredPartners.get(position - HEADER_COUNT);

            cellViewHolder.name.setText(currentPartner);

            // Example: with selectedPartner "abc", a row "ABC" gets the on icon because the
            // comparison ignores case.
            int imageIconId = R.drawable.pacientes_check_off_verde;
            if (selectedPartner.equalsIgnoreCase(currentPartner)) {
                imageIconId = R.drawable.pacientes_check_on_verde;
            }

            cellViewHolder.selectedBox.setImageResource(imageIconId);


        }

    }

    @Override
    public int getItemCount() {
        // Header rows plus filtered partners; with HEADER_COUNT at 0 this is just the filtered
        // size.
        return HEADER_COUNT + filteredPartners.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with HEADER_COUNT 0, position 0 is not below it, so even the first row is
        // OTHER.
        if (position < HEADER_COUNT) return HEADER;
        else return OTHER;
    }


    /**
     * Any earlier filter is dropped until filterPartnersWithText runs again, and selectedPartner
     * is left unchanged.
     */
    public void setPartners(List<String> partners) {
        this.fullPartners = partners;
        this.filteredPartners = partners;
        this.notifyDataSetChanged();
    }

    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }


    public String getSelectedPartner() {
        return selectedPartner;
    }


    /**
     * Keeps each full entry whose upper-cased form contains the upper-cased text, in original
     * order; an empty text keeps every partner. Example: text "ar" keeps "STAR" and drops "Moon".
     * text and every entry must be non-null, since toUpperCase is called on both.
     */
    public void filterPartnersWithText(String text) {

        // A new list is built rather than clearing the old one, because after setPartners the old
        // one is the same object as fullPartners.
        filteredPartners = new ArrayList<String>();
        for (String p : fullPartners) {
            if (p.toUpperCase().contains(text.toUpperCase()))
                filteredPartners.add(p);
        }


        notifyDataSetChanged();
    }


    /**
     * Holder for one partner row; ButterKnife.inject fills its fields from the row view, and the
     * whole row view is the tap target.
     */
    public static class ViewHolderCell extends RecyclerView.ViewHolder {


        public interface OnCellClickListener {
            public void onCellClicked(int position);
        }

        @InjectView(R.id.partner_name)
        public TextView name;

        @InjectView(R.id.partner_selected_box)
        public ImageView selectedBox;

        /**
         * The click reports getPosition at tap time rather than a position captured here, because
         * holders are reused for different rows.
         */
        public ViewHolderCell(View v, final OnCellClickListener clickListener) {
            super(v);

            ButterKnife.inject(this, v);

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickListener.onCellClicked(getPosition());
                }
            });
        }

    }


    /**
     * Holder for the search bar row; every text change is passed as a whole string to the listener
     * given at construction.
     */
    public static class ViewHolderHeader extends RecyclerView.ViewHolder {

        public interface OnSearchListener {
            public void onSearchChange(String query);
        }

        @InjectView(R.id.partners_search_bar_view)
        public EditText searchBar;

        private OnSearchListener searchListener;

        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            // Sends the full current text on each change, so the filter is recomputed from scratch
            // on every keystroke.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                searchListener.onSearchChange(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        public ViewHolderHeader(View v, OnSearchListener searchListener) {
            super(v);

            // The listener field is set before the watcher is attached, so the watcher never fires
            // before it is assigned.
            this.searchListener = searchListener;
            ButterKnife.inject(this, v);

            searchBar.addTextChangedListener(textWatcher);

        }


    }


    /**
     * Adapter-level search callback, separate from ViewHolderHeader.OnSearchListener although it
     * declares the same method.
     */
    public interface OnSearchListener {
        public void onSearchChange(String query);
    }


}
