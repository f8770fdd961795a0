/*
 * A fixed-size row view for one testimony, placed in a GridLayout inside a TestimoniosHome
 * activity, whose context it requires. The constructor inflates testimonioficha, wires two buttons
 * to that activity and sizes itself from the screen width. The caller then fills it with setTitle,
 * setUsser, setImage, setIndex and setRecibir_Mensajes. The values stored by those setters are
 * read only when a button is clicked. The go button passes index to loadTestimonio. The envelope
 * button either opens a new mail to the stored user and avatar or shows an alert, depending on
 * recibir_Mensajes.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.R;
import com.zensavex.TestimoniosHome;
import com.zensavex.Utils;

@SuppressLint("InflateParams")
public class TestimonioFicha extends RelativeLayout
{
    private Context mainContext;
    /**
     * Position handed to loadTestimonio; it stays 0 until setIndex is called.
     */
    public int index;
    private Button sobreButton;
    private Button goButton;
    /**
     * One fifth of the screen width, set in the constructor and used as both sides of the square
     * avatar.
     */
    private int ImageWidth;
    private String avatarString;
    private String userString;
    /**
     * Starts false, so the envelope button shows the alert until true is set.
     */
    public boolean recibir_Mensajes;

    public TestimonioFicha(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.testimonioficha, this);

        mainContext = context;
        final TestimoniosHome delegate = ((TestimoniosHome) mainContext);

        goButton = (Button) findViewById(R.id.goButton);
        goButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {

                // index is read at click time, so a later setIndex call still takes effect.
                delegate.loadTestimonio(index);
            }
        });

        sobreButton = (Button) findViewById(R.id.sobreButton);
        sobreButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (recibir_Mensajes) {
                    // userString and avatarString are null here if setUsser or setImage was never
                    // called.
                    delegate.goToNewMail(userString, avatarString);
                }
                else {
                    delegate.showAlert("Este usuario no desea recibir mensajes");
                }
            }
        });

        // The params are GridLayout ones, so the parent is expected to be a GridLayout. A 1080 px
        // wide screen gives a 1080 x 216 row and a 216 px avatar.
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        Point size = Utils.getScreenSize(delegate);
        layoutParams.width = size.x;
        layoutParams.height = size.x / 5;
        ImageWidth = size.x / 5;
        setLayoutParams(layoutParams);

    }

    /**
     * Titles longer than 22 characters are cut to their first 22 and get "..." added. A
     * 30-character title shows as 25 characters, while one of exactly 22 is left unchanged. A null
     * text throws NullPointerException.
     */
    public void setTitle(String text)
    {
        TextView testimonioText = (TextView) findViewById(R.id.testimonioText);
        String textString = text;
        if (text.length() > 22) {
            String charactersToKeep = text.substring(0, 22);
            textString = charactersToKeep + "...";
        }

        testimonioText.setText(textString);
    }

    public void setUsser(String text)
    {
        userString = text;
        TextView usserText = (TextView) findViewById(R.id.usserText);

        usserText.setText(text);
    }

    /**
     * Stores the name for the envelope button, squares the avatar to ImageWidth and looks up the
     * drawable by name in the app's package. getIdentifier returns 0 when no drawable has that
     * name.
     */
    public void setImage(String text)
    {
        avatarString = text;
        ImageView avatarImageView = (ImageView) findViewById(R.id.avatarImage);

        avatarImageView.getLayoutParams().width = ImageWidth;
        avatarImageView.getLayoutParams().height = ImageWidth;

        int id = getResources().getIdentifier(text, "drawable", mainContext.getPackageName());
        avatarImageView.setImageResource(id);
    }

    public void setIndex(int indexInt)
    {
        index = indexInt;
    }

    /**
     * Only false changes the envelope background, to its off image; passing true leaves the
     * current background as is.
     */
    public void setRecibir_Mensajes(boolean recibirMensajes)
    {
        recibir_Mensajes = recibirMensajes;
        if (!recibir_Mensajes) {
            sobreButton.setBackgroundResource(R.drawable.pacientes_sobre_off);
        }
    }

}
