/*
 * Shows the score of a finished game, tells the player how many games remain for the first
 * mission, and reports the score to a web service in the background. The score comes from the
 * "puntos" extra and the game name from the "gameEnded" extra. The mission counter and the user
 * name are read from the "MyPreferences" store, which other screens also use. The button goes back
 * to the previous screen through the normal back behaviour.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameEnded extends Activity {
	
	private Context context = this;	
	private TextView puntuacionText, textView2;
	private Button otroJuegoButton;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.gameended);
        
        Bundle bundle = this.getIntent().getExtras();
        
        
        puntuacionText = (TextView) findViewById(R.id.puntuacionText);
         
	    puntuacionText.setText("Puntuaci\u00f3n: " + bundle.getInt("puntos"));     
	       
	    textView2 =   (TextView) findViewById(R.id.textView2);
	    SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE); 
		// A stored count of 0 or 1 picks a message; a missing key reads as 0. Any other count
		// leaves the text the layout gave it.
		if (sp.getInt("Mision1EndedGames", 0) == 0){
			textView2.setText("Te quedan solo 2 juegos para completar la misi\u00f3n");
		}
		else if (sp.getInt("Mision1EndedGames", 0) == 1){
			textView2.setText("Te queda solo 1 juego para completar la misi\u00f3n");
		}
        otroJuegoButton = (Button) findViewById(R.id.otroJuegoButton);
        otroJuegoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	onBackPressed();
     	       	
            }
        });
        
        SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE); 
          
        int point = bundle.getInt("puntos");
        // Send the final score of the game to the service
        String ppoint = point + "";     
        AsyncCallSendPointsGameEndedWS task = new AsyncCallSendPointsGameEndedWS(context,preferences.getString("Usser", ""),ppoint,"",bundle.getString("gameEnded")); 

        // From Honeycomb on, execute() runs tasks one at a time on a single shared thread, so the
        // pool executor lets this upload run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            task.execute();
        }
        
    	
	}

}
