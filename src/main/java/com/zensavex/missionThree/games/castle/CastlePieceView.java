/*
 * One coloured bar of the castle tower. Its width and height come from dimension resources, and
 * the width is kept in pixels for the order check. The bar starts tilted at a random angle and is
 * straightened, with its margins removed, when it moves into the tower.
 */
package com.zensavex.missionThree.games.castle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zensavex.R;

import java.util.Random;

public class CastlePieceView extends View {

    /**
     * The width is stored in pixels, so comparisons in CastleGameView use the same units as
     * getMaxSize.
     */
    private int pieceWidth;

    public static final int MAX_ANGLE = 25;

    public CastlePieceView(Context context) {
        super(context);
    }

    public CastlePieceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CastlePieceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both resource ids are resolved to pixel sizes. The vertical margin spaces pieces apart in
     * the upper row.
     */
    public void setSizeResId(int widthResId, int heightResId) {
        pieceWidth = getResources().getDimensionPixelSize(widthResId);
        int height = getResources().getDimensionPixelSize(heightResId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pieceWidth, height);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.castle_piece_vertical_margin);
        layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);
        setLayoutParams(layoutParams);
    }

    public void setBackgroundResId(int backgroundResId) {
        setBackgroundResource(backgroundResId);
    }

    public int getPieceWidth() {
        return pieceWidth;
    }

    public void rotate() {
        setRotation(getRandomAngle());
    }

    private int getRandomAngle() {
        // nextInt(50) returns 0 to 49, so after subtracting 25 the angle falls between -25 and 24
        // degrees.
        return new Random().nextInt(2 * MAX_ANGLE) - MAX_ANGLE;
    }

    public void putStraight() {
        setRotation(0f);
        // The cast holds only because setSizeResId installed LinearLayout params; calling this
        // first would fail. Zeroing the margins lets stacked pieces touch in the tower.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);
    }
}
