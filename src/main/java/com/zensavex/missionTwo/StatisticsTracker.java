/*
 * Thin static wrappers over the EasyTracker singleton. One sends a screen view under a given name,
 * and the other sends an event filed under the category "ui_action".
 */
package com.zensavex.missionTwo;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class StatisticsTracker {

    private static final String UI_ACTION = "ui_action";

    public static void trackScreen(Context context, String screenName) {
        Tracker tracker = getTracker(context);
        // The screen name stays set on the shared tracker, so later hits from it carry this name
        // too.
        tracker.set("&cd", screenName);
        tracker.send(MapBuilder.createAppView().build());
    }

    public static void trackUIEvent(Context context, String eventName) {
        trackEvent(context, eventName, UI_ACTION);
    }

    private static void trackEvent(Context context, String eventName, String eventAction) {
        Tracker tracker = getTracker(context);
        // The category is the action constant, and the event name serves as both action and label,
        // with no value.
        tracker.send(MapBuilder.createEvent(eventAction, eventName, eventName, null).build());
    }

    private static Tracker getTracker(Context context) {
        return EasyTracker.getInstance(context);
    }
}
