/*
 * Shows a horizontal row of tappable image options and judges a tap against the index of the right
 * answer. The caller sets the image names, the right index and the listener, then calls
 * showImages. A tap disables every option, reports right or wrong to the listener and colours the
 * tapped option. resetOptions restores the backgrounds and enables the options again.
 */
package com.zensavex.missionTwo.games.spatialVision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SpatialVisionGamePickerView extends LinearLayout {

	public interface SpatialVisionPickerListener {
		void pressOnRightOption();
		void pressOnWrongOption(int optionIndex);
	}
	
	/**
	 * Setter that ButterKnife.apply runs on each option to switch its enabled state in one call.
	 */
	static final ButterKnife.Setter<SpatialVisionGameOptionView, Boolean> ENABLED = new ButterKnife.Setter<SpatialVisionGameOptionView, Boolean>() {
		@Override public void set(SpatialVisionGameOptionView option, Boolean value, int index) {
			option.setEnabled(value);
		}
	};

	private List<String> imageNames;
	private List<SpatialVisionGameOptionView> options = new ArrayList<SpatialVisionGameOptionView>();
	private int rightOptionIndex;
	private SpatialVisionPickerListener pickerListener;

	public SpatialVisionGamePickerView(Context context) {
		super(context);
		initView();
	}

	public SpatialVisionGamePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SpatialVisionGamePickerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setOrientation(HORIZONTAL);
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
	 * Rebuilds the row from imageNames, which must be set first; clearing options along with the
	 * child views keeps each option's list index equal to its name's position.
	 */
	public void showImages() {
		removeAllViews();
		options.clear();
		for (String name : imageNames) {
			SpatialVisionGameOptionView optionView = createOptionWithName(name);
			options.add(optionView);
			addView(optionView);
		}
	}

	public void resetOptions() {
		for (SpatialVisionGameOptionView optionView : options) {
			optionView.reset();
		}
		enableOptions();
	}

	private SpatialVisionGameOptionView createOptionWithName(String name) {
		SpatialVisionGameOptionView optionView = new SpatialVisionGameOptionView(
				getContext());
		optionView.setImageNamed(name);

		optionView.setOnClickListener(optionsClickListener);

		return optionView;
	}

	private View.OnClickListener optionsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SpatialVisionGameOptionView pressedOption = (SpatialVisionGameOptionView) v;

			// Disabling first keeps further taps out until resetOptions runs after the feedback.
			disableOptions();

			// For example, with names [a, b, c] and rightOptionIndex 2, tapping the third option
			// gives index 2 and counts as right; any other option takes the wrong path with its
			// own index. pickerListener must be set before a tap.
			int pressedOptionIndex = options.indexOf(pressedOption);
			if (pressedOptionIndex == rightOptionIndex) { // Check answer
				pickerListener.pressOnRightOption();
				pressedOption.showSuccess();
			} else {
				pickerListener.pressOnWrongOption(pressedOptionIndex);
				pressedOption.showFail();
			}
		}
	};

	private void disableOptions() {
		ButterKnife.apply(options, ENABLED, false);
	}

	private void enableOptions() {
		ButterKnife.apply(options, ENABLED, true);
	}

}
