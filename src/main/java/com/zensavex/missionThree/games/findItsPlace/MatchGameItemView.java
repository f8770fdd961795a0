/*
 * One card on the match board: it inflates its layout into itself, binds its child views, and
 * shows either a rounded image or a text title. Answer feedback recolors an overlay view and the
 * text, and selection state is forwarded to a separate selection child rather than kept on the
 * card itself.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.ImageUtils;
import com.zensavex.R;
import com.zensavex.Utils;

public class MatchGameItemView extends RelativeLayout {

    @InjectView(R.id.match_game_item_image) ImageView image;
    @InjectView(R.id.match_game_item_feedback) View feedback;
    @InjectView(R.id.match_game_item_selection) View selection;
    @InjectView(R.id.match_game_item_text) TextView text;

    public MatchGameItemView(Context context) {
        super(context);
        initView();
    }

    public MatchGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchGameItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors end here; inflation must come before binding because the bound views
     * are children of the inflated layout. FIT_XY stretches each image to the image view's bounds.
     */
    private void initView() {

        inflateView();
        getViewReferences();
        image.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void inflateView() {
        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout's views directly as children of this RelativeLayout.
        inflater.inflate(R.layout.match_game_item_view, this, true);
    }

    private void getViewReferences() {
        ButterKnife.inject(this);
    }

    @Override
    public void setSelected(boolean selected) {
        // Sends the state to the selection child only and does not call super, so the visible
        // highlight comes from that child.
        selection.setSelected(selected);
    }

    /**
     * Exactly one of image and text is visible; INVISIBLE keeps the hidden view's space in the
     * layout.
     */
    public void showImageWithName(String imageName) {
        image.setVisibility(VISIBLE);
        text.setVisibility(INVISIBLE);
        Bitmap bitmap = getRoundedBitmapWithImageName(imageName);
        image.setImageBitmap(bitmap);
    }

    public void showTitle(String title) {
        image.setVisibility(INVISIBLE);
        text.setVisibility(VISIBLE);
        text.setText(title);
    }

    /**
     * Restores the default text color and a transparent overlay; used when a board is reset and
     * 500 ms after a wrong answer.
     */
    public void clearFeedback() {
        setTextColor(R.color.buttons_txt);
        feedback.setBackgroundColor(getColor(android.R.color.transparent));
    }

    public void showFeedbackForOk() {
        setTextColor(R.color.buttons_done_txt);
        // Drops the selection highlight so only the answer color shows.
        selection.setSelected(false);
        feedback.setBackgroundColor(getColor(R.color.match_game_item_correct));
    }

    public void showFeedbackForError() {
        setTextColor(R.color.buttons_done_txt);
        selection.setSelected(false);
        feedback.setBackgroundColor(getColor(R.color.match_game_item_incorrect));
    }

    private void setTextColor(int colorResId) {
        text.setTextColor(getColor(colorResId));
    }

    private int getColor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    private Bitmap getRoundedBitmapWithImageName(String imageName) {
        // Resolves the name to a drawable id, decodes a fresh bitmap on every call, then rounds
        // its corners with the radius from the dimension resource.
        int drawableId = Utils.getDrawableId(imageName);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), drawableId);
        float cornerRadius = getCornerRadius();
        return ImageUtils.getRoundedCornerBitmap(bitmap, cornerRadius);
    }

    private float getCornerRadius() {
        return getResources().getDimension(R.dimen.match_game_image_corner_radius);
    }
}
