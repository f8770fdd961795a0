/*
 * Custom layout shown when a game ends that displays exactly one of three panels: a plain
 * game-finished panel, a mission-finished image, or a mission-accomplished panel with partner
 * voting. Which panel appears is decided once, during construction, from MissionController state
 * and, for mission six, a stored vote flag. User actions leave through EndGameDelegate: picking
 * another game closes the view, a vote is forwarded as sendPartner, and the mission-finished panel
 * asks the delegate to show a back button. Mission milestones are also reported as analytics
 * events.
 */
package com.zensavex.missionTwo.games.common;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zensavex.R;
import com.zensavex.missionTwo.MissionController;
import com.zensavex.missionTwo.StatisticsTracker;
import com.zensavex.model.Mission;

public class EndGameView extends RelativeLayout {

	private static final String MISSION_FINISHED_EVENT = "%s_TODOS_JUEGOS_FINALIZADOS";
	private static final String MISSION_ACCOMPLISHED_EVENT = "%s_TERMINADA";
	private Mission mission;
	
	private EndGameDelegate delegate;
	
	@InjectView(R.id.end_game_finished_view) View gameFinishedView;
	@InjectView(R.id.end_game_mission_finished_view) ImageView missionFinishedView;
	@InjectView(R.id.end_game_mission_accomplished_view) MissionAccomplishedView missionAccomplishedView;
	
	public EndGameView(Context context, EndGameDelegate delegate, Mission mission) {
		super(context);
		
		// Both must be assigned before initView, whose panel selection reads mission and may call
		// the delegate.
		this.delegate = delegate;
		this.mission = mission;
		initView();
	}

	public EndGameView(Context context) {
		super(context);
		
		initView();
	}
	
	public EndGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView();
	}
	
	public EndGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}
	
	/**
	 * Order matters: the layout must be inflated before injection, and injection must precede the
	 * vote listener and visibility changes that use the injected fields.
	 */
	private void initView() {
		inflateView();
		getViewsReferences();
		setUpMissionAccomplishedView();
		setUpViewsDependingOnFinishedGames();
	}
	
	private void inflateView() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with attachToRoot true, so the end_game_view children become children of this
		// layout itself.
		mInflater.inflate(R.layout.end_game_view, this, true);
	}
	
	private void getViewsReferences() {
		ButterKnife.inject(this);
	}
	
	private void setUpViewsDependingOnFinishedGames() {
		// Finished is checked before accomplished, so a mission in both states shows the finished
		// panel; a mission six that is accomplished but not finished shows the voting panel and
		// its event only while votedMission6 is false, and the game-finished panel once it is
		// true.
		if(MissionController.isMissionFinished(getContext(), mission.getShortName())) {
			showMissionFinishedView();
			trackMissionFinished();
		} else if(MissionController.isMissionAccomplished(getContext(), mission.getShortName())) {
			if(mission.getId() == Mission.MISSION_SIX_ID) {
				// Read from the application's default shared preferences; an absent key counts as
				// not voted.
				Boolean votedMission6 = PreferenceManager.getDefaultSharedPreferences(super.getContext().getApplicationContext()).getBoolean("votedMission6", false);
				if (votedMission6 == true) {
					showGameFinishedView();
				} else {
					showMissionAccomplishedView();
					trackMissionAccomplished();
				}
			} else {
				showGameFinishedView();
			}
		} else {
			showGameFinishedView();
		}
	}
	
	private void showMissionFinishedView() {
		gameFinishedView.setVisibility(View.GONE);
		missionFinishedView.setVisibility(View.VISIBLE);
		missionAccomplishedView.setVisibility(View.GONE);
		updateFinishedImage();
		// Only this panel asks the delegate for a back button.
		delegate.showBackButton();
		
	}
	
	private void showMissionAccomplishedView() {
		gameFinishedView.setVisibility(View.GONE);
		missionFinishedView.setVisibility(View.GONE);
		missionAccomplishedView.setVisibility(View.VISIBLE);
	}
	
	private void showGameFinishedView() {
		gameFinishedView.setVisibility(View.VISIBLE);
		missionFinishedView.setVisibility(View.GONE);
		missionAccomplishedView.setVisibility(View.GONE);
	}
	
	private void setUpMissionAccomplishedView() {
		
		// The listener answers the voting panel through this view's mission and delegate, reading
		// them each time it is called.
		missionAccomplishedView.setVoteListener(new MissionAccomplishedView.OnVoteListener() {
			
			@Override
			public void voteForPartner(String partner) {
				delegate.sendPartner(partner);
			}
			
			@Override
			public int missionId() {
				return mission.getId(); 
			}

			@Override
			public Activity getActivity() {
				return delegate.getActivity();
			}
		});
	}
	
	@OnClick(R.id.end_game_pick_another_game) protected void pressOnPickAnotherGame(Button button) {
		// Disabled first so a second tap cannot call closeView again while the view is closing.
		button.setEnabled(false);
		delegate.closeView();
	}
	
	private void updateFinishedImage() {
		
		// Mission two's image is the default, used for any id other than missions three through
		// six.
		int finishedImageId = R.drawable.end_game_mission_two_finished;
	    if(mission.getId() == Mission.MISSION_THREE_ID) {
	    	finishedImageId = R.drawable.end_game_mission_three_finished;
	    } else if(mission.getId() == Mission.MISSION_FOUR_ID) {
	    	finishedImageId = R.drawable.end_game_mission_four_finished;
	    } else if(mission.getId() == Mission.MISSION_FIVE_ID) {
	    	finishedImageId = R.drawable.end_game_mission_five_finished;
	    } else if(mission.getId() == Mission.MISSION_SIX_ID) {
	    	finishedImageId = R.drawable.end_game_mission_six_finished;
	    }
	    
	    missionFinishedView.setImageResource(finishedImageId);
	}

	/**
	 * Implemented by the host of this view, which supplies the activity for voting, closes the
	 * view, receives the chosen partner, shows a back button and names the mission for tracking
	 * events.
	 */
	public interface EndGameDelegate {
		public Activity getActivity();
		public void closeView();
		public void sendPartner(String partnerId);
		public void showBackButton();
		String missionTrackingDescription();
	}

	private void trackMissionFinished() {
		trackEvent(MISSION_FINISHED_EVENT);
	}

	private void trackMissionAccomplished() {
		trackEvent(MISSION_ACCOMPLISHED_EVENT);
	}

	private void trackEvent(String eventFormat) {
		// A description "M3" yields "M3_TERMINADA" or "M3_TODOS_JUEGOS_FINALIZADOS", depending on
		// the format passed in.
		String eventName = String.format(eventFormat, delegate.missionTrackingDescription());
		StatisticsTracker.trackUIEvent(getContext(), eventName);
	}
}
