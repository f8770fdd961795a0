/*
 * A lantern picture that shows either a lit or a dark image, loading each drawable by its resource
 * name through Utils.getDrawableId. Every instance starts dark, because each constructor runs
 * initView and initView calls turnOff. Each time the lantern is turned on, it picks one of five
 * numbered lit images at random, so the same lantern can look different from one lighting to the
 * next.
 */
package com.zensavex.missionThree.games.lightLanterns;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zensavex.Utils;

import java.util.Random;

public class LightLanternView extends ImageView {

    private static final int LIGHT_ON_LANTERN_MAX_NAME = 5;
    private static final int LIGHT_ON_LANTERN_MIN_NAME = 1;
    private static final String LIGHT_ON_LANTERN_FILE_NAME = "farolillodeluz_bombilla_on";
    private static final String LIGHT_OFF_LANTERN_FILE_NAME = "farolillodeluz_bombilla_off";

    public LightLanternView( Context context ) {
        super( context );
        initView();
    }

    public LightLanternView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView();
    }

    public LightLanternView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView();
    }

    private void initView() {
        setScaleType( ScaleType.CENTER_INSIDE );
        turnOff();
    }

    public void turnOn() {
        int onDrawableResId = Utils.getDrawableId( randomOnImageName() );
        setImageResource( onDrawableResId );
    }

    public void turnOff() {
        int offDrawableResId = Utils.getDrawableId( LIGHT_OFF_LANTERN_FILE_NAME );
        setImageResource( offDrawableResId );
    }

    private String randomOnImageName() {
        Random rand = new Random();
        int min = LIGHT_ON_LANTERN_MIN_NAME;
        // nextInt((5 - 1) + 1) returns 0 to 4, and adding 1 gives 1 to 5; the format pads that
        // number to two digits, so 3 becomes the suffix "_03".
        int randomNum = rand.nextInt( (LIGHT_ON_LANTERN_MAX_NAME - min) + 1 ) + min;
        return String.format( "%s_%02d", LIGHT_ON_LANTERN_FILE_NAME, randomNum );
    }
}
