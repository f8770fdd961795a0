/*
 * One grid cell of the bear game: an inflated image that slides in when a bear is shown and slides
 * out when hidden. Show methods pick the drawable, then a shared step marks the bear shown and
 * starts the slide-in; the hide animation's end listener makes the image invisible and resets the
 * flags. Three flags, hiddenBear, panda and hiding, track state, and isVisible and isPanda read
 * them for click checks.
 */
package com.zensavex.missionFive.games.bearGame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

import java.util.Random;

public class BearView extends RelativeLayout {

    private static final int BEAR_BROWN_RES_ID = R.drawable.atrapaeloso_oso_marron;
    private static final int BEAR_GREY_RES_ID = R.drawable.atrapaeloso_oso_gris;
    private static final int BEAR_MOUNTAIN_RES_ID = R.drawable.atrapaeloso_oso_pardo;
    private static final int BEAR_PANDA_RES_ID = R.drawable.atrapaeloso_oso_panda;
    private static final int BEAR_POLAR_RES_ID = R.drawable.atrapaeloso_oso_polar;
    /**
     * The panda is left out, so showRandomBear never picks it; only showPandaBear shows it.
     */
    private static final int[] AVAILABLE_BEARS =
            {
                    BEAR_MOUNTAIN_RES_ID,
                    BEAR_GREY_RES_ID,
                    BEAR_BROWN_RES_ID,
                    BEAR_POLAR_RES_ID
            };

    @InjectView(R.id.bear)
    ImageView bear;

    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * hiddenBear turns false when a show starts and true only when a slide-out ends, so a bear
     * counts as visible while sliding in.
     */
    private boolean hiddenBear = true;
    private boolean panda = false;
    /**
     * True only while the slide-out runs, so a second hide request is ignored.
     */
    private boolean hiding = false;


    public BearView(Context context) {
        super(context);
        initView();
    }

    public BearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflation must come before injection, since injection looks up R.id.bear among the inflated
     * children.
     */
    private void initView() {
        inflateView();
        getViewReferences();
        initAnimations();
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bear_view, this, true);
    }

    private void getViewReferences() {
        ButterKnife.inject(this);
    }

    private void initAnimations() {
        initShowAnimation();
        initHideAnimation();
    }

    private void initShowAnimation() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bear_appear_sliding_in_up);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Make the bear visible as soon as it starts sliding in
                bear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    private void initHideAnimation() {
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bear_dissapear_sliding_out_down);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { hiding = true; }

            // Once slid out, the bear is hidden and reset
            @Override
            public void onAnimationEnd(Animation animation) {
                hideBear();
                panda = false;
                hiddenBear = true;
                hiding = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    public void showBear() {
        // Always uses the same drawable as BEAR_MOUNTAIN_RES_ID.
        bear.setImageResource(R.drawable.atrapaeloso_oso_pardo);
        showCurrentBearAnimated();
    }

    public void showRandomBear() {
        bear.setImageResource(getRandomBearResId());
        showCurrentBearAnimated();
    }

    public void showPandaBear() {
        bear.setImageResource(BEAR_PANDA_RES_ID);
        panda = true;
        showCurrentBearAnimated();
    }

    public boolean isVisible() {
        return !hiddenBear;
    }

    public boolean isPanda() {
        // Requires the bear still shown, so a panda that has slid out reads false.
        return panda && !hiddenBear;
    }

    /**
     * Marks the bear shown before the animation starts, so isVisible is true from the first frame
     * of the slide-in.
     */
    private void showCurrentBearAnimated() {
        hiddenBear = false;
        hideAnimation.cancel();
        bear.startAnimation(showAnimation);
    }


    public void hideBearAnimated() {
        // Does nothing when already hidden or already sliding out, so repeated calls start one
        // hide.
        if (!hiddenBear && !hiding)
            bear.startAnimation(hideAnimation);
    }

    private void hideBear() {
        bear.setVisibility(View.INVISIBLE);
    }

    private int getRandomBearResId() {
        Random random = new Random();
        // Uniform pick of one of four drawables, e.g. index 2 gives the brown bear.
        int randomIndex = random.nextInt(AVAILABLE_BEARS.length);

        return AVAILABLE_BEARS[randomIndex];
    }

}
