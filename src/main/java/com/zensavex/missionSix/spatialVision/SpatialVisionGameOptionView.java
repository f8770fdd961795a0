/*
 * Shows one answer image as a tile whose background signals its state: neutral at creation and
 * after reset, then success or fail once it is picked. Every constructor applies the neutral
 * background and weighted, margined layout parameters, so instances added to a horizontal
 * LinearLayout split its row evenly.
 */
package com.zensavex.missionSix.spatialVision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensavex.R;
import com.zensavex.Utils;

public class SpatialVisionGameOptionView extends ImageView {
    private static final int OPTION_WEIGHT = 1;

    public SpatialVisionGameOptionView(Context context) {
        super(context);
        initView();
    }

    public SpatialVisionGameOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpatialVisionGameOptionView(Context context, AttributeSet attrs, int defStyle) {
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

    private void setInitialLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                OPTION_WEIGHT);
        // The same dimension is applied on all four sides.
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.spatial_vision_option_margin);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
    }

    public void showSuccess() {
        setBackgroundResource(R.drawable.spatial_option_success_background);
    }

    public void showFail() {
        setBackgroundResource(R.drawable.spatial_option_fail_background);
    }

    /**
     * Restores only the background; the image set by setImageNamed stays.
     */
    public void reset() {
        setInitialBackground();
    }

    public void setImageNamed(String imageNamed) {
        // Converts the drawable name to a resource id with Utils.getDrawableId before displaying
        // it.
        int imageResId = Utils.getDrawableId(imageNamed);
        setImageResource(imageResId);
    }
}
