/*
 * Shows one round: three reference images from the round's sequence, a blank slot, and a picker of
 * option images. The activity calls setContainer, then setRound, then startRound. Picker callbacks
 * report the answer to the container and show the picked image in the blank slot with a success or
 * fail background. When the feedback ends, the picker and slot are reset, and the game advances
 * only after a right answer.
 */
package com.zensavex.missionThree.games.logicalSequence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.zensavex.R;
import com.zensavex.Utils;
import com.zensavex.missionThree.games.logicalSequence.models.LogicalSequenceRound;
import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGamePickerView;

import java.util.ArrayList;
import java.util.List;

public class LogicalSequenceGameView extends LinearLayout {

    @InjectViews({R.id.logical_sequence_reference_01, R.id.logical_sequence_reference_02, R.id.logical_sequence_reference_03})
    List<ImageView> references;
    @InjectView(R.id.logical_sequence_empty)
    EmptySequenceItemView sequenceEmptyView;
    @InjectView(R.id.spatial_vision_picker)
    SpatialVisionGamePickerView pickerView;

    private LogicalSequenceRound round;

    private GameContainerView container;

    public LogicalSequenceGameView(Context context) {
        super(context);
        initView();
    }

    public LogicalSequenceGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LogicalSequenceGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Order matters: the layout must be inflated before injection can find its ids, and injection
     * must fill pickerView before the listener is attached to it.
     */
    private void initView() {
        inflateView();
        getViewReferences();
        setUpPickerView();
    }

    private void getViewReferences() {
        ButterKnife.inject(this);
    }

    private void setUpPickerView() {
        pickerView.setPickerListener(new SpatialVisionGamePickerView.SpatialVisionPickerListener() {
            @Override
            public void pressOnRightOption() {
                // container comes only from setContainer, so setContainer must have been called
                // before any option is pressed.
                container.answerOk();
                // Shows the right option's image in the blank slot, looked up again from the
                // current round.
                sequenceEmptyView.showImageNamed(getOptionNames().get(getRightOptionIndex()));
                sequenceEmptyView.showSuccess();
                container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
                    @Override
                    public void onFeedbackEnds() {
                        // Only the right-answer path moves to the next round.
                        container.nextRound();
                        pickerView.resetOptions();
                        sequenceEmptyView.reset();
                    }
                });
            }

            @Override
            public void pressOnWrongOption(int optionIndex) {
                container.answerError();
                sequenceEmptyView.showImageNamed(getOptionNames().get(optionIndex));
                sequenceEmptyView.showFail();
                container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
                    @Override
                    public void onFeedbackEnds() {
                        // The wrong-answer path just clears the picker and the slot, so the same
                        // round is played again.
                        pickerView.resetOptions();
                        sequenceEmptyView.reset();
                    }
                });
            }
        });
    }

    private void inflateView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children are added directly under this
        // LinearLayout.
        mInflater.inflate(R.layout.logical_sequence_game_view, this, true);
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    public void setRound(LogicalSequenceRound round) {
        this.round = round;
    }

    /**
     * Requires setRound first. The picker gets the option names and the right index, both worked
     * out from the round on each call.
     */
    public void startRound() {
        loadReferences();
        pickerView.setImageNames(getOptionNames());
        pickerView.setRightOptionIndex(getRightOptionIndex());
        pickerView.showImages();
    }

    private void loadReferences() {
        // Reads sequence entries 0 to 2, one per reference view. A sequence shorter than three
        // throws, and any extra entries are ignored.
        for (int i = 0; i < references.size(); i++) {
            ImageView reference = references.get(i);
            String imageName = round.getSequence().get(i);
            int referenceImageId = Utils.getDrawableId(imageName);
            reference.setImageResource(referenceImageId);
        }
    }

    /**
     * Keeps the options' order, so an index in this list matches the picker's option index.
     */
    private List<String> getOptionNames() {
        List<String> names = new ArrayList<String>();
        for (LogicalSequenceRound.Option option : round.getOptions()) {
            names.add(option.getImage());
        }
        return names;
    }

    /**
     * Returns the first option marked correct, or 0 if none is marked. Example: flags [false,
     * true, true] give 1.
     */
    private int getRightOptionIndex() {
        int rightIndex = 0;
        for (int index = 0; index < round.getOptions().size(); index++) {
            boolean correct = round.getOptions().get(index).isCorrect();
            if (correct) {
                rightIndex = index;
                break;
            }
        }
        return rightIndex;
    }


}
