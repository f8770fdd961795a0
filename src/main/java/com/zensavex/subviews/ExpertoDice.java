package com.zensavex.subviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.customtabs.CustomTabsIntent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.zensavex.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ExpertoDice extends Activity{
	
	private Button backButton;
	private TextView clusterText;
	private WebView content;
	
	/**
	 * Captured at construction so the anonymous WebViewClient and onCreate can reach the activity
	 * as a Context.
	 */
	private Context context = this;
	
	/**
	 * Always returns true, so the WebView never loads any URL itself; links without ".pdf" are
	 * simply ignored.
	 */
	WebViewClient webViewClient = new WebViewClient() {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        Log.v("ConLaEM", "webview - shouldOverrideUrlLoading: " + url);
	        if (url.contains(".pdf")) {
		        File sourceLocation;
		        String destinationPath;
		        
		        // Strips the base URL to leave a path relative to the files directory, e.g. base +
		        // "guia.pdf" gives "guia.pdf".
		        String pdfName = url.substring(baseUrl().length()); // Hola.pdf
		        sourceLocation= new File (context.getFilesDir() + "/" + pdfName);
		        
		 		File res = Environment.getExternalStorageDirectory();
		 		
		 		String folderDestinationPath = res.getAbsolutePath()+"/con.zensavex/";
		 		destinationPath = folderDestinationPath+pdfName;
		 		
		 		//LLeva barra a la derecha, es directorio
		         File carpeta = new File(folderDestinationPath); 
		        
		         //Si no existía la carpeta, la creamos
		         if(carpeta.isDirectory()==false)       
		           carpeta.mkdirs();

		         File destinationLocation= new File (destinationPath);
		 		
		 		// On a failed copy it returns before building the intent, so no viewer opens.
		 		try {
		 				copyFile(sourceLocation, destinationLocation);
		 		} catch (IOException e1) {
		 			e1.printStackTrace();
		 			return true;
		 		}
		 		
		        Intent intentUrl = new Intent(Intent.ACTION_VIEW);		       
		        intentUrl.setDataAndType(Uri.fromFile(destinationLocation),"application/pdf");
		       
		        startActivity(intentUrl);
	        }
	        
	        return true;
	    }
	};
	
	@Override
	protected void onStart(){
		   super.onStart();
		   // Paired with activityStop in onStop so EasyTracker can bracket the time this screen is
		   // visible.
		   EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop(){
	   super.onStop();
	   EasyTracker.getInstance(this).activityStop(this);
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.expertodice);
	    
	    final Bundle bundle = getIntent().getExtras();
	    
	    final String contentString = bundle.getString("Experto_Dice");
	    
	    Tracker tracker = EasyTracker.getInstance(context);
		
		// "&cd" is the screen name field, so the screen view sent next is tagged "EXPERTO_" plus
		// the box text.
		tracker.set("&cd", "EXPERTO_"+bundle.getString("Texto_Caja"));
		
		tracker.send(MapBuilder.createAppView().build());
	    
	    content = (WebView) findViewById(R.id.content);
	    
	    content.getSettings().setJavaScriptEnabled(true);
	    content.getSettings().setDomStorageEnabled(true);
	    content.getSettings().setAllowFileAccess(true);
	    content.getSettings().setAllowFileAccessFromFileURLs(false);
	    content.getSettings().setAllowUniversalAccessFromFileURLs(false);
	    content.setWebViewClient(webViewClient);
	    content.setWebChromeClient(new WebChromeClient());
	    content.setOnTouchListener(new View.OnTouchListener(){
	    	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				String delimiter = "https://player";
				String finisher = "\"";
				Integer indexPrefixBegin = contentString.indexOf(delimiter);
				Integer indexPrefixEnd = contentString.indexOf(finisher, indexPrefixBegin+delimiter.length());
				boolean intercepted = false;
				if (indexPrefixBegin>0 && indexPrefixEnd >0){
					if (event.getAction() == MotionEvent.ACTION_DOWN){
						String urlVideo = contentString.substring(indexPrefixBegin, indexPrefixEnd);
						// CustomTabs.
						CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
						builder.setShowTitle(false);
						CustomTabsIntent customTabsIntent = builder.build();
						customTabsIntent.launchUrl(ExpertoDice.this, Uri.parse(urlVideo));
					}
					intercepted = true;
				}
				return intercepted;
			}
		});
	    
	    // Logs at most the first 50 characters of the HTML.
	    Log.v("ConLaEM", "webview - loadDataWithBaseURL: "+baseUrl() +" - content: "+contentString.substring(0, Math.min(contentString.length(), 50)));
	    // The base URL puts the page in the files directory, which is how relative PDF links
	    // arrive in shouldOverrideUrlLoading with baseUrl() as their prefix.
	    content.loadDataWithBaseURL(baseUrl(), contentString, "text/html", "UTF-8",null); //Interpreta txt como html if needed
	    
	    backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(final View v) 
		    {
		    	onBackPressed();
		    }
		});
	}
	
	private String baseUrl () {
		File fs = context.getFilesDir();
	    String base = "file://" + fs.toString() + "/";
	    return base;
	}
	
	/**
	 * Copies the whole file in one transferTo call from position 0 to the source size, overwriting
	 * the destination. Both channels are closed in finally; if opening the output fails, only the
	 * input is closed and the IOException propagates.
	 */
	public static void copyFile(File sourceFile, File destFile) throws IOException {
	    FileChannel inChannel = new FileInputStream(sourceFile).getChannel();
	    FileChannel outChannel = null;
	    try
	    {
	      outChannel = new FileOutputStream(destFile).getChannel();
	      inChannel.transferTo(0, inChannel.size(), outChannel);
	    }
	    finally
	    {
	      if (inChannel != null)
	        inChannel.close();
	      if (outChannel != null)
	        outChannel.close();
	    }
	}
}
