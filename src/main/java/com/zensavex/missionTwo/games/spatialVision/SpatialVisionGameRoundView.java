/*
 * Lays out one spatial vision round: a reference image and a picker of option images. startRound
 * needs a round set first and turns its options into image names plus the index of the first
 * correct one. Picker answers go to the container, which records the result and plays feedback. A
 * right answer advances to the next round, and a wrong one leaves the same round open for another
 * try.
 */
package com.zensavex.missionTwo.games.spatialVision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;
import com.zensavex.Utils;
import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.missionTwo.games.spatialVision.models.SpatialVisionRound;

import java.util.ArrayList;
import java.util.List;

public class SpatialVisionGameRoundView extends LinearLayout {

	private SpatialVisionRound round;
	/**
	 * Must be set before any option is tapped, because both listener paths call it.
	 */
	private GameContainerView container;

	@InjectView(R.id.spatial_vision_reference_image)
	ImageView referenceImage;

	@InjectView(R.id.spatial_vision_picker)
	SpatialVisionGamePickerView pickerView;

	public SpatialVisionGameRoundView(Context context) {
		super(context);
		initView();
	}

	public SpatialVisionGameRoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SpatialVisionGameRoundView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Order matters: the layout must be inflated before injection can find its children, and
	 * injection must fill pickerView before the listener is attached.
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
		pickerView
				.setPickerListener(new SpatialVisionGamePickerView.SpatialVisionPickerListener() {
					@Override
					public void pressOnRightOption() {
						container.answerOk();
						container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
							@Override
							public void onFeedbackEnds() {
								container.nextRound();
								// Options are reset only after nextRound, once the success
								// feedback has ended.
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
								pickerView.resetOptions();
							}
						});
					}
				});
	}

	private void inflateView() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's views as children of this LinearLayout.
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

	/**
	 * Returns the index of the first option marked correct, or 0 if none is; for example, flags
	 * [false, true, true] give 1.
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
