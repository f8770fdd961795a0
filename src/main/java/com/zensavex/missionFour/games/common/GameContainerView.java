/*
 * Callbacks a game view uses to report answers, move rounds on and show timed feedback, with a
 * listener run when feedback ends.
 */
package com.zensavex.missionFour.games.common;

public interface GameContainerView {

    void answerOk();

    void answerError();

    void nextRound();

    void showSuccessFeedback(OnFeedbackEndsListener onFeedbackEndsListener);

    void showFailureFeedback(OnFeedbackEndsListener onFeedbackEndsListener);

    public interface OnFeedbackEndsListener {
        void onFeedbackEnds();
    }

}
