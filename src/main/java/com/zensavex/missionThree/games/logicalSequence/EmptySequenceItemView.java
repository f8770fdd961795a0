/*
 * An image tile for the blank slot in the sequence. It starts with a neutral background and a
 * placeholder image, shows an option's image on request, and swaps the background to mark a right
 * or wrong pick until reset restores the starting look.
 */
package com.zensavex.missionThree.games.logicalSequence;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zensavex.R;
import com.zensavex.Utils;

public class EmptySequenceItemView extends ImageView {

    public EmptySequenceItemView(Context context) {
        super(context);
        initView();
    }

    public EmptySequenceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptySequenceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setInitialBackground();
    }

    /**
     * Sets both the background and the image, so reset also clears any option image put here by
     * showImageNamed.
     */
    private void setInitialBackground() {
        this.setBackgroundResource(R.drawable.spatial_option_background);
        this.setImageResource(R.drawable.secuencialogica_interrogacion);
    }

    public void showSuccess() {
        this.setBackgroundResource(R.drawable.spatial_option_success_background);
    }

    public void showFail() {
        this.setBackgroundResource(R.drawable.spatial_option_fail_background);
    }

    public void reset() {
        setInitialBackground();
    }

    /**
     * The name is turned into a drawable id through Utils.getDrawableId, the same lookup used for
     * the reference images.
     */
    public void showImageNamed(String imageNamed) {
        int imageId = Utils.getDrawableId(imageNamed);
        this.setImageResource(imageId);
    }
}
