/*
 * Image view for one answer choice. It sizes itself as an equal-weight cell with margins, shows a
 * named drawable, and swaps its background to mark success, failure or the neutral state.
 */
package com.zensavex.missionTwo.games.spatialVision;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensavex.R;
import com.zensavex.Utils;

public class SpatialVisionGameOptionView extends ImageView {

	private final static int OPTION_WEIGHT = 1;

	public SpatialVisionGameOptionView(Context context) {
		super(context);
		initView();
	}

	public SpatialVisionGameOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SpatialVisionGameOptionView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setInitialBackground();
		setInitialLayoutParams();
	}

	private void setInitialBackground() {
		setBackgroundResource(R.drawable.spatial_option_background);
	}

	/**
	 * Weight 1 with MATCH_PARENT sizes lets a horizontal LinearLayout give each option an equal
	 * share of the row; the margin comes from a dimension resource and applies to all four sides.
	 */
	private void setInitialLayoutParams() {
		LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, OPTION_WEIGHT);
		int margin = getContext().getResources().getDimensionPixelSize(
				R.dimen.spatial_vision_option_margin);
		optionParams.setMargins(margin, margin, margin, margin);
		setLayoutParams(optionParams);
	}

	public void showSuccess() {
		setBackgroundResource(R.drawable.spatial_option_success_background);
	}

	public void showFail() {
		setBackgroundResource(R.drawable.spatial_option_fail_background);
	}
	
	/**
	 * Only the background is restored; the image stays until setImageNamed is called again.
	 */
	public void reset() {
		setInitialBackground();
	}

	public void setImageNamed(String imageNamed) {
		int imageResId = Utils.getDrawableId(imageNamed);
		setImageResource(imageResId);
	}

}
