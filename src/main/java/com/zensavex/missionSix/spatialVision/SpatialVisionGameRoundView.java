/*
 * Runs a single round of the spatial vision game: a reference image above a picker of candidate
 * images. After setContainer and setRound, startRound fills both parts from the round's data. The
 * picker's listener reports each answer to the container, which shows feedback. A right answer
 * then moves the container to its next round, while a wrong one only re-enables the same choices.
 */
package com.zensavex.missionSix.spatialVision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;
import com.zensavex.Utils;
import com.zensavex.missionSix.spatialVision.models.SpatialVisionRound;
import com.zensavex.missionTwo.games.common.GameContainerView;

import java.util.ArrayList;
import java.util.List;

public class SpatialVisionGameRoundView extends LinearLayout {
    @InjectView(R.id.spatial_vision_reference_image)
    ImageView referenceImage;

    @InjectView(R.id.spatial_vision_picker)
    SpatialVisionGamePickerView pickerView;

    /**
     * Must be set before startRound, which dereferences it.
     */
    private SpatialVisionRound round;
    /**
     * Must be set before the first tap, since both listener callbacks call into it.
     */
    private GameContainerView container;


    public SpatialVisionGameRoundView(Context context) {
        super(context);
        initView();
    }

    public SpatialVisionGameRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpatialVisionGameRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout has to be inflated before injection because the bound views come from it, and
        // setUpPickerView in turn needs pickerView to be bound.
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
                container.answerOk();
                container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
                    @Override
                    public void onFeedbackEnds() {
                        // nextRound runs before resetOptions, so the tiles are re-enabled only
                        // after the container has moved on.
                        container.nextRound();
                        pickerView.resetOptions();
                    }
                });
            }

            @Override
            public void pressOnWrongOption(int optionIndex) {
                container.answerError();
                container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
                    @Override
                    public void onFeedbackEnds() {
                        // Only the tiles are reset and the same round stays, giving the player
                        // another try.
                        pickerView.resetOptions();
                    }
                });
            }
        });
    }

    private void inflateView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become direct children of this view.
        mInflater.inflate(R.layout.spatial_vision_round_view, this, true);
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    public void setRound(SpatialVisionRound round) {
        this.round = round;
    }

    public void startRound() {
        int referenceImageId = Utils.getDrawableId(round.getExampleImage());
        referenceImage.setImageResource(referenceImageId);
        // The names and the correct index both come from getOptions in list order, so they refer
        // to the same positions.
        pickerView.setImageNames(getOptionNames());
        pickerView.setRightOptionIndex(getRightOptionIndex());
        pickerView.showImages();
    }

    private List<String> getOptionNames() {
        List<String> names = new ArrayList<String>();
        for (SpatialVisionRound.Option option : round.getOptions()) {
            names.add(option.getImage());
        }
        return names;
    }

    private int getRightOptionIndex() {
        // Returns the first option marked correct, or 0 if none is. For correct flags false, true,
        // true the result is 1.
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
