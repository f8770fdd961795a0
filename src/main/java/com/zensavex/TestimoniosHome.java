/*
 * Shows one cluster of testimonials, chosen by the "clusterKey" Intent extra, read from the
 * Clusters.plist file in the app's files directory. onCreate wires the buttons, parses the plist,
 * keeps the matching cluster dictionary in currentCluster, reports a screen view, then fills the
 * header and the grid of TestimonioFicha cards. Every button handler and loadTestimonio read from
 * currentCluster when they run, so they need a cluster to have been found. loadTestimonio opens a
 * testimonial by its array index, the same index fillScroll gives each card, and onResume rebuilds
 * the user view on each return to the screen.
 */
package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zensavex.miniviews.TestimonioFicha;
import com.zensavex.miniviews.Usser;
import com.zensavex.subviews.ExpertoDice;
import com.zensavex.subviews.Testimonio;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class TestimoniosHome extends Activity {
	
	/**
	 * Set to the activity itself in the constructor, and used wherever a Context is needed.
	 */
	private Context context;
	private ImageButton conectaButton;
	private ImageButton dejaTuTestimonioButton;
	private ImageButton expertoButton;
	private ImageButton homeButton;
	private Button backButton;
	private ScrollView testimoniosScroll;
	private GridLayout testimoniosScrollLayout;
	/**
	 * The plist dictionary whose "Titulo" matched clusterKey; it stays null when nothing matched.
	 */
	private NSObject currentCluster;
	private String clusterKey;
	private TextView clusterText;
	private ImageView clusterImage;
	
	public TestimoniosHome() {
		context=this;
	}

		@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

    @Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
    
    /**
     * This runs on every resume, including the first one after onCreate, and each run replaces the
     * Usser view.
     */
    @Override
    public void onResume(){
    	super.onResume();
    	loadUsser();
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.testimonioshome);
    	// The launching Intent must carry extras with this key, and this line runs outside the try
    	// block below.
    	clusterKey=this.getIntent().getExtras().getString("clusterKey");
    	
    	conectaButton=(ImageButton)findViewById(R.id.conectaButton);
		conectaButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(context,Register.class);	
				startActivity(intent);
			}
		});
    	
		 dejaTuTestimonioButton=(ImageButton)findViewById(R.id.dejaTuTestimonioButton);
		 dejaTuTestimonioButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent= new Intent(context,RegisterTestimonio.class);
					// Reads the title when the button is pressed, so a cluster must have been
					// found by then.
					intent.putExtra("CurrentCluster", ((NSString)((NSDictionary)currentCluster).objectForKey("Titulo")).toString());
					startActivity(intent);
				}
			}); 
    	
    	expertoButton=(ImageButton)findViewById(R.id.expertoButton);
    	expertoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(context,ExpertoDice.class);
				// Both values come from the current cluster's dictionary; each must be a string
				// entry, or the cast fails.
				intent.putExtra("Experto_Dice", ((NSString)((NSDictionary)currentCluster).objectForKey("Experto_Dice")).toString());
				intent.putExtra("Texto_Caja", ((NSString)((NSDictionary)currentCluster).objectForKey("Texto_Caja")).toString());
				startActivity(intent);
			}
		});
    	
    	backButton=(Button)findViewById(R.id.backButton);
    	backButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
    	
    	homeButton=(ImageButton)findViewById(R.id.homeButton);
    	homeButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(context,Home.class);
				startActivity(intent);
				// Finishing keeps this screen from staying on the back stack under Home.
				finish();
			}
		});
    	 
    	
    	testimoniosScroll=(ScrollView)findViewById(R.id.testimoniosScroll);
    	testimoniosScrollLayout=(GridLayout)findViewById(R.id.testimoniosScrollLayout);
    	clusterText=(TextView)findViewById(R.id.clusterText);
    	clusterImage=(ImageView)findViewById(R.id.clusterImage);

    		// Any failure in this block is printed: a missing file, an unexpected plist
    		// shape, no matching cluster or a bad card. Without a cluster the screen closes, as
    		// its buttons need one; after a bad card whatever was filled before stays on screen.
    		try{
    			File fs=context.getFilesDir();
    			File file = new File(fs,"Clusters.plist");
    			InputStream is = new BufferedInputStream(new FileInputStream(file));
    			NSArray plistArray;
    			try {
    				// The root of the plist must be an array, or this cast throws; the finally
    				// closes the stream whether or not parsing succeeds.
    				plistArray = (NSArray) PropertyListParser.parse(is);
    			} finally {
    				is.close();
    			}
    			com.dd.plist.NSObject[] Clusters=plistArray.getArray();
				// The first cluster whose "Titulo" equals clusterKey wins, so later duplicates are
				// ignored; with no match, currentCluster stays null.
				for (com.dd.plist.NSObject cluster :Clusters){
					if(((NSString)((NSDictionary)cluster).objectForKey("Titulo")).toString().equals(clusterKey)){
						currentCluster=cluster;
						break;
					} 
				}
				
				 /* GA */
				 Tracker tracker = EasyTracker.getInstance(context); 
				 // The screen name is set before send, so the hit carries it; a "Texto_Caja" of
				 // "X" gives "CONECTAMOS_X".
				 tracker.set("&cd", 
				      "CONECTAMOS_"+((NSString)((NSDictionary)currentCluster).objectForKey("Texto_Caja")).toString());
				 tracker.send(MapBuilder.createAppView().build());
				 /* GA */
				
				fillCluster();
    			fillScroll();
    			
    		}
    		
    		catch (Exception ex) {
        	ex.printStackTrace();
        	if (currentCluster == null) {
        		finish();
        	}
    		}

    	
    }
    
    public void loadUsser(){
		// The flag is stored as text, so only the exact string "true" shows the user view; a
		// missing key reads as "false".
		SharedPreferences settings = context.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
	    String Registered=settings.getString("RegisterFinished", "false");
	    if (Registered.equals("true")){
	    	RelativeLayout usserLayout=(RelativeLayout)findViewById(R.id.usserLayout);
	    	Usser usser= new Usser(context);
	    	usser.setTestimoniosHomeDelegate();
	    	// Clearing first keeps repeated resumes from stacking one Usser view on another.
	    	usserLayout.removeAllViews();
	    	usserLayout.addView(usser);
	    }
	}
    
    public void fillCluster(){
    	String imageName=((NSString)((NSDictionary)currentCluster).objectForKey("Imagen")).toString();
		String textString=((NSString)((NSDictionary)currentCluster).objectForKey("Texto_Caja")).toString();
		// The image is looked up by name in the app's files directory, and its absolute path is
		// turned into a URI for setImageURI.
		File filepath = context.getFileStreamPath(imageName);
        Uri uri = Uri.parse(filepath.toString());
        clusterImage.setImageURI(uri);
        clusterText.setText(textString);
    	
    }
    
    public void fillScroll(){
    	NSObject [] allTestimonios=((NSArray)((NSDictionary)currentCluster).objectForKey("Testimonios")).getArray();
    	// The counter follows each card's position in the "Testimonios" array, so loadTestimonio
    	// can find the same entry again.
    	int i=0;
    	for (com.dd.plist.NSObject testimonio :allTestimonios){
    			String imageName=((NSString)((NSDictionary)testimonio).objectForKey("Avatar")).toString();
        		// Drops the last seven characters, so a ten-character name keeps its first three;
        		// a name shorter than seven throws, and onCreate's handler catches it.
        		imageName=imageName.substring(0,imageName.length()-7);        		
        		String textString=((NSString)((NSDictionary)testimonio).objectForKey("Texto_Caja")).toString();
        		String usserString=((NSString)((NSDictionary)testimonio).objectForKey("Propietario")).toString();
    			TestimonioFicha ficha= new TestimonioFicha(context);
    		    ficha.setIndex(i);
    		    ficha.setTitle(textString);
    		    ficha.setUsser(usserString);
    		    ficha.setImage(imageName);   		    
    		    // Here the flag is read through NSNumber.boolValue, so the entry must be a number
    		    // object.
    		    ficha.setRecibir_Mensajes(((NSNumber)((NSDictionary)testimonio).objectForKey("Recibir_mensajes")).boolValue());
          	    testimoniosScrollLayout.addView(ficha);
          	    i++;
    	}	
    }
    
    public void loadTestimonio(int testimonioIndex){
    	NSObject [] allTestimonios=((NSArray)((NSDictionary)currentCluster).objectForKey("Testimonios")).getArray();
    	// The index must lie within the array, or the lookup throws.
    	com.dd.plist.NSObject testimonio=allTestimonios[testimonioIndex];
    	Intent intent= new Intent(context,Testimonio.class);
    	// This parses the entry's string form with Boolean.valueOf, so it is true only when that
    	// text equals "true", ignoring case.
    	intent.putExtra("Recibir_mensajes", Boolean.valueOf(((NSDictionary)testimonio).objectForKey("Recibir_mensajes").toString()));
    	intent.putExtra("CurrentCluster", ((NSString)((NSDictionary)currentCluster).objectForKey("Titulo")).toString());
		intent.putExtra("Texto_Caja", ((NSString)((NSDictionary)currentCluster).objectForKey("Texto_Caja")).toString());
		intent.putExtra("Cluster_Image", ((NSString)((NSDictionary)currentCluster).objectForKey("Imagen")).toString());
		intent.putExtra("Testimonio", ((NSString)((NSDictionary)testimonio).objectForKey("Html")).toString());
		intent.putExtra("Usser",((NSString)((NSDictionary)testimonio).objectForKey("Propietario")).toString());
		// Unlike the card in fillScroll, the full avatar name is passed, with no characters
		// removed.
		intent.putExtra("Avatar_Image", ((NSString)((NSDictionary)testimonio).objectForKey("Avatar")).toString());
		intent.putExtra("Title", ((NSString)((NSDictionary)testimonio).objectForKey("Texto_Caja")).toString());
    	startActivity(intent);
    }
    
    public void goToMail(){
    	Intent intent= new Intent(context,Mail.class);	
		startActivity(intent);
    }

    /**
     * Reuses the Register screen, with the "NewMail" flag and the recipient's name and avatar as
     * extras.
     */
    public void goToNewMail(String userString,String avatarString){
    	Intent intent= new Intent(context,Register.class);
    	intent.putExtra("NewMail", true);
    	intent.putExtra("UserString", userString);
    	intent.putExtra("AvatarString",avatarString);
		startActivity(intent);
    }
    
    public void showAlert(String message){
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Con la EM");
		alertDialogBuilder
				.setMessage(message)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
							// The single "Ok" button only dismisses the dialog.
							dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
    }
}
