/*
 * Callbacks through which a game view reports answers, advances rounds and asks for timed
 * feedback.
 */
package com.zensavex.missionFive.games.common;

public interface GameContainerView {

    void answerOk();
    void answerError();
    void nextRound();
    void showSuccessFeedback(OnFeedbackEndsListener onFeedbackEndsListener);
    void showFailureFeedback(OnFeedbackEndsListener onFeedbackEndsListener);

    interface OnFeedbackEndsListener {
        void onFeedbackEnds();
    }

}
