/*
 * Lays out a row of answer tiles and reports which one the player taps. A caller supplies image
 * names, the correct index and a listener, then calls showImages to rebuild the tiles. A tap
 * disables every tile, colours the tapped one and calls the listener with a right or wrong result.
 * resetOptions clears the colours and re-enables the tiles for the next attempt.
 */
package com.zensavex.missionSix.spatialVision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SpatialVisionGamePickerView extends LinearLayout {
    private List<String> imageNames;
    /**
     * Position in imageNames of the correct answer; it is 0 until set.
     */
    private int rightOptionIndex;
    /**
     * Kept in the same order as imageNames, so list positions line up with rightOptionIndex.
     */
    private List<SpatialVisionGameOptionView> options = new ArrayList<>();
    private SpatialVisionPickerListener pickerListener;

    public SpatialVisionGamePickerView(Context context) {
        super(context);
        initView();
    }

    public SpatialVisionGamePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpatialVisionGamePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setImageNames(List<String> imageNames) {
        this.imageNames = imageNames;
    }

    public void setRightOptionIndex(int rightOptionIndex) {
        this.rightOptionIndex = rightOptionIndex;
    }

    public void setPickerListener(SpatialVisionPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * setImageNames must be called first; a null list throws here.
     */
    public void showImages() {
        // Clearing both the child views and the list keeps indices in step; without
        // options.clear() old tiles would shift the results of indexOf.
        removeAllViews();
        options.clear();
        for (String name : imageNames) {
            SpatialVisionGameOptionView option = createOptionWithName(name);
            options.add(option);
            addView(option);
        }
    }

    private OnClickListener optionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SpatialVisionGameOptionView option = (SpatialVisionGameOptionView) view;
            // Disabling everything first blocks further taps until resetOptions runs.
            disableOptions();
            // For example, with three images and rightOptionIndex 2, tapping the third tile gives
            // index 2 and takes the right branch.
            int selectedOptionIndex = options.indexOf(option);
            if (selectedOptionIndex == rightOptionIndex) {
                // The listener must be set before any tap; otherwise this throws a
                // NullPointerException.
                pickerListener.pressOnRightOption();
                option.showSuccess();
            } else {
                pickerListener.pressOnWrongOption(selectedOptionIndex);
                option.showFail();
            }
        }
    };

    private SpatialVisionGameOptionView createOptionWithName(String name) {
        SpatialVisionGameOptionView option = new SpatialVisionGameOptionView(getContext());
        option.setImageNamed(name);
        option.setOnClickListener(optionsClickListener);
        return option;
    }

    public void resetOptions() {
        for (SpatialVisionGameOptionView option : options) {
            option.reset();
        }
        enableOptions();
    }

    private void enableOptions() {
        ButterKnife.apply(options, ENABLED, true);
    }

    private void disableOptions() {
        ButterKnife.apply(options, ENABLED, false);
    }

    /**
     * ButterKnife.apply calls this for each tile in the list with the given Boolean.
     */
    static final ButterKnife.Setter<SpatialVisionGameOptionView, Boolean> ENABLED = new ButterKnife.Setter<SpatialVisionGameOptionView, Boolean>() {
        @Override
        public void set(SpatialVisionGameOptionView option, Boolean value, int index) {
            option.setEnabled(value);
        }
    };

    public interface SpatialVisionPickerListener {
        public void pressOnRightOption();

        public void pressOnWrongOption(int optionIndex);
    }


}
