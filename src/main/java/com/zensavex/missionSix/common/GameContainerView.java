/*
 * Callbacks a game view uses to report answers, advance rounds and ask for feedback, with
 * OnFeedbackEndsListener told when feedback ends.
 */
package com.zensavex.missionSix.common;

public interface GameContainerView {

    public void answerOk();

    public void answerError();

    public void nextRound();

    public void showSuccessFeedback(OnFeedbackEndsListener onFeedbackEndsListener);

    public void showFailureFeedback(OnFeedbackEndsListener onFeedbackEndsListener);

    interface OnFeedbackEndsListener{
        void onFeedbackEnds();
    }
}
