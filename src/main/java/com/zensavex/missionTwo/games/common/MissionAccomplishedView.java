/*
 * An end-of-mission panel where the player picks a partner from a searchable list and votes for
 * them, or closes without voting. Construction inflates the layout into this view, binds the
 * views, attaches the adapter and makes the search bar filter the list. setVoteListener must be
 * called before the view is made visible, because showing it loads the partners for the listener's
 * mission id. The alerts, the vote itself and the navigation away also go through the listener. A
 * confirmed vote is handed to voteForPartner, and the send button is then disabled.
 */
package com.zensavex.missionTwo.games.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zensavex.Home;
import com.zensavex.R;
import com.zensavex.misionuno.MisionUnoHome;
import com.zensavex.missionFive.MissionFiveHomeActivity;
import com.zensavex.missionFour.MissionFourHomeActivity;
import com.zensavex.missionThree.MissionThreeHomeActivity;
import com.zensavex.missionTwo.MissionTwoHomeActivity;
import com.zensavex.model.Mission;
import com.zensavex.model.Partners;

import java.util.List;

public class MissionAccomplishedView extends LinearLayout {

    /**
     * Supplies the Activity used for dialogs and navigation and the mission id whose partners are
     * listed, and receives the chosen partner.
     */
    public interface OnVoteListener {
        Activity getActivity();
        int missionId();
        void voteForPartner(String partner);
    }
    /* Views */
    @InjectView(R.id.partners_recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.partners_search_bar_view)
    EditText searchBar;
    @InjectView(R.id.end_game_mission_accomplished_send)
    Button sendPartnerButton;
    @InjectView(R.id.end_game_close_vote)
    Button closePartnerButton;

    /* Variables */
    private PartnersAdapter adapter;
    private OnVoteListener voteListener;

    /* Implementations */
    // TextWatcher
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Don't care
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            adapter.filterPartnersWithText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Don't care
        }
    };

    /* Constructors */
    public MissionAccomplishedView(Context context) {
        super(context);
        initView();
    }

    public MissionAccomplishedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MissionAccomplishedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /* View Init */

    private void initView() {
        // Inflation must come before injection so the ids exist. The adapter must exist before the
        // search watcher can fire, because the watcher calls it.
        inflateView();
        getViewsReferences();
        setUpRecyclerView();
        setUpSearchBar();
    }

    private void inflateView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children directly to this LinearLayout.
        mInflater.inflate(R.layout.end_game_mission_accomplished_view, this, true);
    }

    /* View Configuration */

    private void getViewsReferences() {
        ButterKnife.inject(this);
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PartnersAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setUpSearchBar() {
        searchBar.addTextChangedListener(textWatcher);
    }

    public void setVoteListener(OnVoteListener voteListener) {
        this.voteListener = voteListener;
    }

    /* Vote Logic */

    @Override
    public void setVisibility(int visibility) {
        // Every switch to VISIBLE fetches the partners again. Other visibility values only change
        // visibility.
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            loadPartners();
        }
    }

    private void loadPartners() {
        int missionId = voteListener.missionId();
        // On success the adapter's list is replaced. On error a long toast is shown and the list
        // is left as it was.
        Partners.getPartners(missionId, new Partners.OnReceiveListener() {
            @Override public void onSuccess(List<String> partners) {
                adapter.setPartners(partners);
            }

            @Override public void onError(String message) {
                Toast.makeText(getContext(), R.string.end_game_load_partners_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.end_game_mission_accomplished_send)
    protected void pressOnSendPartner() {
        if(isPartnerSelected()) {
            showPartnerSelectedAlert();
        }
        else {
            showPartnerNeededAlert();
        }
    }

    @OnClick(R.id.end_game_close_vote)
    protected void closeOnPartnerButton() {
        // Maps missions one to five to their home screens, and any other id to Home. Each branch
        // starts the screen and then finishes the host activity.
        int missionId = voteListener.missionId();
        Intent NoVote = new Intent();
        if(missionId==Mission.MISSION_FIVE_ID) {
            NoVote.setClass( voteListener.getActivity(), MissionFiveHomeActivity.class);
            voteListener.getActivity().startActivity(NoVote);
            voteListener.getActivity().finish();
        }else if(missionId ==Mission.MISSION_FOUR_ID) {
            NoVote.setClass( voteListener.getActivity(), MissionFourHomeActivity.class);
            voteListener.getActivity().startActivity(NoVote);
            voteListener.getActivity().finish();
        } else if(missionId ==Mission.MISSION_THREE_ID) {
            NoVote.setClass( voteListener.getActivity(), MissionThreeHomeActivity.class);
            voteListener.getActivity().startActivity(NoVote);
            voteListener.getActivity().finish();
        } else if(missionId ==Mission.MISSION_TWO_ID) {
            NoVote.setClass( voteListener.getActivity(), MissionTwoHomeActivity.class);
            voteListener.getActivity().startActivity(NoVote);
            voteListener.getActivity().finish();
        } else if(missionId ==Mission.MISSION_ONE_ID) {
            NoVote.setClass( voteListener.getActivity(), MisionUnoHome.class);
            voteListener.getActivity().startActivity(NoVote);
            voteListener.getActivity().finish();
        }else {
            NoVote.setClass( voteListener.getActivity(), Home.class);
            voteListener.getActivity().startActivity(NoVote);
            voteListener.getActivity().finish();
        }

    }

    private void showPartnerSelectedAlert() {
        // The partner is captured when the alert opens, so confirming votes for that name even if
        // the list changes afterwards. The message format fills its %s with this name.
        final String partner = getSelectedPartner();
        String message = String.format(getResources().getString(R.string.end_game_partner_alert_selection), partner);
        showAlert(R.string.end_game_partner_alert_title, message, R.string.end_game_partner_alert_selection_no, R.string.end_game_partner_alert_selection_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                voteListener.voteForPartner(partner);
                // The button is disabled after the vote and is not enabled again anywhere in this
                // view.
                sendPartnerButton.setEnabled(false);
            }
        });
    }

    private void showPartnerNeededAlert() {
        String message = getResources().getString(R.string.end_game_partner_alert_needed);
        // Passing 0 and a null listener leaves the alert with only the dismiss button.
        showAlert(R.string.end_game_partner_alert_title, message, R.string.end_game_partner_alert_needed_ok, 0, null);
    }

    private void showAlert(int titleResId, String message, int cancelButtonTitleResId, int positiveButtonResId, DialogInterface.OnClickListener onPositiveClick) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(voteListener.getActivity());
        alertDialogBuilder.setTitle(titleResId).setMessage(message).setNegativeButton(cancelButtonTitleResId, new
                        DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
        // A positive button is added only when a handler is given, so the resource id is ignored
        // otherwise.
        if (onPositiveClick != null) {
            alertDialogBuilder.setPositiveButton(positiveButtonResId, onPositiveClick);
        }
        alertDialogBuilder.create().show();
    }

    private String getSelectedPartner() {
        return adapter.getSelectedPartner();
    }

    private boolean isPartnerSelected() {
        // An empty name means no partner is selected. getSelectedPartner must not return null, or
        // this line throws.
        return !adapter.getSelectedPartner().isEmpty();
    }

}
