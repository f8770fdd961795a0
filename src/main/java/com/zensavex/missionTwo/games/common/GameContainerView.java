/*
 * Calls a game's view makes on its container to report answers, ask for timed feedback and advance
 * rounds; OnFeedbackEndsListener is called once the feedback ends.
 */
package com.zensavex.missionTwo.games.common;

public interface GameContainerView {
    public interface OnFeedbackEndsListener {
        void onFeedbackEnds();
    }

    void answerOk();
    void answerError();
    void nextRound();
    void showSuccessFeedback(OnFeedbackEndsListener onFeedbackEndsListener);
    void showFailureFeedback(OnFeedbackEndsListener onFeedbackEndsListener);
}
