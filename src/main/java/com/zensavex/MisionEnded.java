/*
 * Shows the end-of-mission screen. It reads the score and the gameEnded value from the launching
 * intent's extras, displays the score, and writes gameEnded to MyPreferences under
 * PartnerShipPending as soon as the screen is created. Three check boxes act as a single-choice
 * group, and each one records the text of its matching label in partnerShip. Enviar checks that a
 * box is ticked and opens a yes/no dialog; only the yes button starts
 * AsyncCallSendPointsMisionEndedWS with the stored user name, the score string, the chosen label
 * and gameEnded. Another button opens an email composer and a third goes back.
 */
package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MisionEnded extends Activity{

    private Context context = this;
    private RelativeLayout eleccionEnviadaLayout;
    private Button enviarButton;
    private Button sugerenciaButton;
    private Button otroJuegoButton;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private TextView puntuacionText;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    /**
     * Text of the label whose box was last clicked. It is null until a box is clicked, and Enviar
     * sets it again from the current check state before asking for confirmation.
     */
    private String partnerShip;
    /**
     * Score as a decimal string, for example 120 becomes "120", handed to the web-service task.
     */
    private String puntosString;
    /**
     * Value of the gameEnded extra, or null if the extra is absent; it is both stored as
     * PartnerShipPending and sent with the score.
     */
    private String gameEnded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.misionended);
        eleccionEnviadaLayout = (RelativeLayout) findViewById(R.id.eleccionEnviadaLayout);
        // The confirmation panel starts hidden, and only showEleccionEnviada reveals it.
        eleccionEnviadaLayout.setVisibility(View.GONE);


        // The extras are used without a null check, so this screen must be started with extras. If
        // puntos is missing, getInt returns 0 and the score shows as 0.
        Bundle bundle  = this.getIntent().getExtras();


        puntuacionText = (TextView) findViewById(R.id.puntuacionText);
               puntuacionText.setText("Puntuación: " + bundle.getInt("puntos"));
        puntosString = bundle.getInt("puntos")+"";
        gameEnded = bundle.getString("gameEnded");

        SharedPreferences preferences = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // This is written before the player chooses anything, so the pending value is saved even
        // if the screen is left without sending. commit writes synchronously on the main thread.
        editor.putString("PartnerShipPending", gameEnded);
        editor.commit();

        text1 = (TextView) findViewById(R.id.Text1);
        text2 = (TextView) findViewById(R.id.Text2);
        text3 = (TextView) findViewById(R.id.Text3);

        checkBox1 = (CheckBox) findViewById(R.id.CheckBox1);
        // Each box's listener unticks the other two and records its own label, so the three boxes
        // behave like radio buttons. Clicking a box that is already ticked unticks it but still
        // records its label.
        checkBox1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                partnerShip = text1.getText().toString();
            }
        });

        checkBox2 = (CheckBox) findViewById(R.id.CheckBox2);
        checkBox2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBox1.setChecked(false);
                checkBox3.setChecked(false);
                partnerShip = text2.getText().toString();
            }
        });

        checkBox3 = (CheckBox) findViewById(R.id.CheckBox3);
        checkBox3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                partnerShip = text3.getText().toString();
            }
        });

        enviarButton = (Button) findViewById(R.id.enviarButton);
        enviarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Enviar();
            }
        });

        sugerenciaButton = (Button) findViewById(R.id.sugerenciaButton);
        sugerenciaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)  {

                try {
                    // Builds an ACTION_SEND intent with a fixed recipient and subject as plain
                    // text. If no app can handle it, startActivity throws
                    // ActivityNotFoundException and the catch shows an alert asking for a
                    // configured mail account.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"sugerencias@mail.example"});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nueva sugerencia proyecto asociaciones");
                    emailIntent.setType("text/plain");

                    startActivity(emailIntent);
                } catch(ActivityNotFoundException e) {
                     showAlert("Para enviar el testimonio debe tener dado de alta una cuenta de correo electrónico en la app de e-mail de su dispositivo");
                }

            }
        });

        otroJuegoButton = (Button) findViewById(R.id.otroJuegoButton);
        otroJuegoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes this screen through the standard back behaviour, returning to the
                // previous activity.
                onBackPressed();
            }
        });

    }


    /**
     * With no box ticked, only a warning alert is shown and nothing is sent. Otherwise the
     * confirmation dialog decides whether the score is submitted.
     */
    public void Enviar(){

        if (checkBox1.isChecked() == false && checkBox2.isChecked() == false && checkBox3.isChecked() == false ){
            showAlert("Debes elegir una de las tres opciones");
        } else {
            // The name is read from the checked box: after a rotation the boxes are restored but
            // partnerShip is not.
            partnerShip = checkBox1.isChecked() ? text1.getText().toString() : checkBox2.isChecked() ? text2.getText().toString() : text3.getText().toString();
            showAlertWithCancelButton("Ha elegido " + partnerShip + " ¿está seguro?");

        }
    }


    public void showEleccionEnviada(){

        eleccionEnviadaLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Single-button alert used for the validation warning and the email error; Ok only dismisses
     * it.
     */
    public void showAlert(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Con la EM");

        alertDialogBuilder.setMessage(message);

        //--------------negativo-------------
        alertDialogBuilder.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Builds the confirmation dialog for Enviar. The message already names the chosen label, so
     * the user sees which option will be sent before pressing SI.
     */
    public void showAlertWithCancelButton(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Con la EM");

        alertDialogBuilder.setMessage(message);

        //----------- positivo ---------
        alertDialogBuilder.setPositiveButton("SI",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                // The user name is read under the key Usser; if the key is missing, an empty
                // string is passed to the task.
                SharedPreferences preferences = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);

                System.out.println("SI");
                dialog.cancel();
                AsyncCallSendPointsMisionEndedWS task = new AsyncCallSendPointsMisionEndedWS(context, preferences.getString("Usser", ""), puntosString, partnerShip,gameEnded);
                // executeOnExecutor with THREAD_POOL_EXECUTOR lets this request run alongside
                // other AsyncTasks instead of queueing behind them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // SDK_INT = 11 is Honeycomb - 3.0
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Below SDK_INT 11 you cannot execute in parallel
                    task.execute();
                }

            }
        });

        //--------------negativo-------------
        alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            // NO only closes the dialog. Nothing is sent, and the boxes keep their state for
            // another try.
            public void onClick(DialogInterface dialog,int id) {
                System.out.println("NO");
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

}
