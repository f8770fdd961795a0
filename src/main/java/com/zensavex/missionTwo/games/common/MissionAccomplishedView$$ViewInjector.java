/*
 * Binds the partner list, search bar and the send and close buttons of a MissionAccomplishedView
 * from source, throwing if any id is missing. It connects the send button to pressOnSendPartner
 * and the close button to closeOnPartnerButton. reset clears the four fields but leaves the click
 * listeners on the views.
 */
package com.zensavex.missionTwo.games.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class MissionAccomplishedView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MissionAccomplishedView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.partners_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.partners_search_bar_view, "field 'searchBar'");
    target.searchBar = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_game_mission_accomplished_send, "field 'sendPartnerButton' and method 'pressOnSendPartner'");
    target.sendPartnerButton = (Button) view;
    // Debouncing drops a repeat tap that arrives before the main thread has moved on, so a double
    // tap opens one alert.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pressOnSendPartner();
        }
      });
    view = finder.findRequiredView(source, R.id.end_game_close_vote, "field 'closePartnerButton' and method 'closeOnPartnerButton'");
    target.closePartnerButton = (Button) view;
    // This button gets the same debouncing, so a double tap starts the home screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeOnPartnerButton();
        }
      });
  }

  public static void reset(MissionAccomplishedView target) {
    target.recyclerView = null;
    target.searchBar = null;
    target.sendPartnerButton = null;
    target.closePartnerButton = null;
  }
}
