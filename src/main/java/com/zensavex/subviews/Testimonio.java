/*
 * Shows one user testimonial: the box text, title, user name, cluster image, avatar and HTML body,
 * all taken from the intent extras. onCreate logs the screen view, wires the navigation buttons
 * and fills the views through fillTestimonio. onResume calls loadUsser, which swaps a Usser view
 * into the header once registration is recorded as finished in shared preferences. The mail button
 * goes to Register with the author's name and avatar when the testimonial's "Recibir_mensajes"
 * flag is set, and shows an alert otherwise. The same flag dims that button.
 */
package com.zensavex.subviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.Home;
import com.zensavex.Mail;
import com.zensavex.R;
import com.zensavex.Register;
import com.zensavex.RegisterTestimonio;
import com.zensavex.miniviews.Usser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;

public class Testimonio extends Activity
{
	
	private ImageView clusterImage;
	private ImageView avatarImage;
	private ImageButton homeButton;
	private ImageButton conectaButton;
	private Button sendMailButton;
	private Button backButton;
	private TextView titleText;
	private TextView usserText;
	private TextView clusterText;
	private WebView content;
	private ImageButton dejaTuTestimonioButton;
	
	private Context context = this;
	
	@Override
	protected void onStart(){
	   super.onStart();
	   EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop(){
	   super.onStop();
	   EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    loadUsser();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.testimonio);
		
		final Bundle bundle = getIntent().getExtras();
		
		Tracker tracker = EasyTracker.getInstance(context);
		
		// Tags the screen view with "TESTIMONIO_" + title + "_" + cluster, taken from the extras.
		tracker.set("&cd", "TESTIMONIO_"+bundle.getString("Title")+"_"+bundle.getString("CurrentCluster"));
		
		tracker.send(MapBuilder.createAppView().build());
		
		conectaButton = (ImageButton) findViewById(R.id.conectaButton);
		conectaButton.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(final View v) 
		    {
		    	Intent intent = new Intent(context, Register.class);          
	        	startActivity(intent);
		    }
		});
		
		dejaTuTestimonioButton = (ImageButton) findViewById(R.id.dejaTuTestimonioButton);
		dejaTuTestimonioButton.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(final View v) 
		    {
		    	// Passes on the current cluster so the testimonial form starts in the same
		    	// cluster.
		    	Intent intent = new Intent(context, RegisterTestimonio.class); 
		    	intent.putExtra("CurrentCluster", bundle.getString("CurrentCluster"));
	        	startActivity(intent);
		    }
		});
		
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(final View v) 
		    {
		    	onBackPressed();
		    }
		});
		
		homeButton = (ImageButton) findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
		    public void onClick(final View v) 
		    {
		    	// finish() takes this screen off the back stack after Home is started.
		    	Intent intent = new Intent(context, Home.class);          
	        	startActivity(intent);
	        	finish();
		    }
		});
		
		sendMailButton = (Button) findViewById(R.id.sendMailButton);
		sendMailButton.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(final View v) 
		    {
		    	// Reads the extras captured in onCreate, so the answer is fixed for this instance
		    	// of the screen.
		    	if (bundle.getBoolean("Recibir_mensajes")){
		    		goToNewMail(bundle.getString("Usser"), bundle.getString("Avatar_Image"));
		    	}
		    	else{
		    		showAlert("Este usuario no desea recibir mensajes");
		    	}
		    }
		});
		
		clusterText = (TextView) findViewById(R.id.clusterText);
		clusterImage = (ImageView) findViewById(R.id.clusterImage);
		avatarImage = (ImageView) findViewById(R.id.avatarImage);
		titleText = (TextView) findViewById(R.id.titleText);
		usserText = (TextView) findViewById(R.id.usserText);
		content = (WebView) findViewById(R.id.webView1);
		fillTestimonio(bundle);
		
	}
	
	/**
	 * The flag is stored as the string "true", not as a boolean; a missing key counts as "false".
	 * Existing children of usserLayout are removed first, so repeated calls from onResume keep a
	 * single Usser view.
	 */
	public void loadUsser(){
		SharedPreferences pref = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE); 
    	if(pref.getString("RegisterFinished", "false").equals("true")){
    		
    		RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
		      
			Usser usser = new Usser(context);
			// Configures the Usser for this screen before it is attached.
			usser.setTestimonioDelegate();
    		usserLayout.removeAllViews();
    		usserLayout.addView(usser);
    	}
	}
	
	/**
	 * Must run after onCreate has looked up every view it touches, since it writes to the fields
	 * directly.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	public void fillTestimonio (Bundle bundle){
		
		clusterText.setText(bundle.getString("Texto_Caja"));
		titleText.setText(bundle.getString("Title"));
		usserText.setText(bundle.getString("Usser"));
		
		String imageName = bundle.getString("Cluster_Image");
		// Resolves the name inside the app's internal files directory, and the plain path is then
		// parsed as a URI for setImageURI.
		File filepath = context.getFileStreamPath(imageName);
		Uri uri = Uri.parse(filepath.toString());
		clusterImage.setImageURI(uri);

		String avatarName = bundle.getString("Avatar_Image");
		// Drops the last seven characters to get a drawable resource name, e.g. a 10-character
		// name keeps its first 3; the name must be at least seven characters long. getIdentifier
		// returns 0 when no drawable has that name.
		avatarName = avatarName.substring(0, avatarName.length()-7);
		int idAvatar = getResources().getIdentifier(avatarName, "drawable", context.getPackageName());
				
		avatarImage.setImageResource(idAvatar);

		if (!bundle.getBoolean("Recibir_mensajes")){
			// Both alpha values are 0.45 and fillAfter is set, so the button stays dimmed. It is
			// still clickable, and a click then shows the alert.
			AlphaAnimation alphaUp = new AlphaAnimation((float) 0.45, (float) 0.45);
			alphaUp.setFillAfter(true);
			sendMailButton.startAnimation(alphaUp);
		}
		
		File fs = context.getFilesDir();
	    String base = "file://" + fs.toString() + "/";
		
		content.getSettings().setJavaScriptEnabled(true);
		content.getSettings().setAllowFileAccessFromFileURLs(false);
		content.getSettings().setAllowUniversalAccessFromFileURLs(false);
		
		System.out.println(base);
		content.loadDataWithBaseURL(base, bundle.getString("Testimonio"), "text/html", "UTF-8",null);
				
	}
	
	public void goToMail(){
    	Intent intent = new Intent(context, Mail.class);          
    	startActivity(intent);
    }
	
	/**
	 * Opens Register, not Mail, with NewMail set and the recipient's name and avatar as extras.
	 */
	public void goToNewMail(String userString, String avatarString){
    	Intent intent = new Intent(context, Register.class);     
    	intent.putExtra("NewMail", true);
    	intent.putExtra("UserString", userString);
    	intent.putExtra("AvatarString", avatarString);
    	startActivity(intent);
    }
	
	/**
	 * One "Ok" button that only cancels the dialog; the dialog is shown at once over this
	 * activity.
	 */
	public void showAlert(String message){
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		// set title
		alertDialogBuilder.setTitle("Con la EM");
		
		// set dialog message
		alertDialogBuilder
			.setMessage(message)
			.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
		
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
		
			// show it
			alertDialog.show();
	}

}
