/*
 * Shows a game's help as a dialog without a title bar: an HTML-formatted title, an HTML-formatted
 * description and an image. The four-argument constructor stores this content, and onCreate later
 * inflates the layout, binds the views and fills them. The other two constructors store only the
 * context and set no content.
 */
package com.zensavex.missionTwo.games.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

public class GameHelpDialog extends Dialog implements android.view.View.OnClickListener{

    public Activity context;
    public Dialog dialog;
    private String helpTitle;
    private String helpDescription;
    private int helpImageResId;
    @InjectView(R.id.game_help_title)
    TextView title;
    @InjectView(R.id.game_help_description)
    TextView description;
    @InjectView(R.id.game_help_image)
    ImageView image;

    public GameHelpDialog(Context context, String helpTitle, String helpDescription, int helpImageResId) {
        super(context);
        // The cast requires the given Context to be an Activity; any other Context throws
        // ClassCastException.
        this.context = (Activity) context;
        this.helpTitle = helpTitle;
        this.helpDescription = helpDescription;
        this.helpImageResId = helpImageResId;
    }

    public GameHelpDialog(Context context, int theme) {
        super(context, theme);
        this.context = (Activity) context;
    }

    protected GameHelpDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_game_help_layout);
        ButterKnife.inject(this);
        setUpDialogInfo();

    }

    private void setUpDialogInfo() {
        // Both strings are parsed as HTML, so tags in them are rendered as styling rather than
        // shown as text.
        title.setText(Html.fromHtml(helpTitle));
        description.setText(Html.fromHtml(helpDescription));
        image.setImageResource(helpImageResId);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
