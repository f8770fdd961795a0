/*
 * Runs the mail screen: each resume starts an AsyncCallMail task, and loadMailsArrays refills the
 * sent and received lists from Mails.xml in the app's files directory, recounts unread mail and
 * then builds or refreshes the navigation views. The start view, a list for one mail type and a
 * read view are stacked inside navigationViewLayout through the public load and remove methods.
 * Read state lives in the MyPreferences store as one boolean per received mail, keyed by its fecha
 * value, plus an UnreadMails total. New mail and replies open the NewMail activity, with the reply
 * target passed as extras.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zensavex.beans.MailsReceivedBean;
import com.zensavex.beans.MailsSentBean;
import com.zensavex.miniviews.InicioMail;
import com.zensavex.miniviews.MailList;
import com.zensavex.miniviews.MailRead;
import com.zensavex.parsers.MailsParser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

public class Mail extends Activity {
	
	private Context context = this;
	
	private InicioMail inicioMail;
	private MailList mailList;
	private MailRead mailRead;
	
	private final String XML_NAME = "Mails.xml";
	
	/**
	 * Raw lists: mailSent holds MailsSentBean items and mailReceived holds MailsReceivedBean
	 * items, as the casts in loadMail require. They are created once and later refilled in place,
	 * so the references returned by the getters keep seeing current data.
	 */
	private ArrayList mailSent;
	private ArrayList mailReceived;
	
	private ImageButton backButton;
	private ImageButton homeButton;
	
	private RelativeLayout navigationViewLayout;
	
	/**
	 * Set only when a received mail is opened; replyMail passes both as they are, so they are null
	 * if no received mail has been opened yet.
	 */
	private String usserToReply;
	private String avatarToReply;
	
	// Tracking GA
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
	 * onResume follows onCreate and also runs on every return to this screen, so the mail is
	 * fetched again each time, for example after NewMail closes.
	 */
	public void onResume() {
		super.onResume();
		getMailsWS();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The lists must exist before onResume runs getMailsWS, because loadMailsArrays clears and
    	// refills them instead of replacing them.
    	mailSent = new ArrayList();
    	mailReceived = new ArrayList();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail);

     // Tracker GA
        Tracker t = EasyTracker.getInstance(context);
        t.set("&cd", "BUZON_CORREO");
        t.send(MapBuilder.createAppView().build());
        
        navigationViewLayout = (RelativeLayout) this.findViewById(R.id.NavigationViewLayout);
        
        backButton = (ImageButton) this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		homeButton = (ImageButton) this.findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent(Mail.this.context, Home.class);
				Mail.this.startActivity(i);
				Mail.this.finish();
			}
		});
		
		// When the starting intent has NewMail set to true, NewMail opens at once with UserString
		// and AvatarString as the reply target, while this screen stays below it in the back
		// stack.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			if(bundle.getBoolean("NewMail")) {
				goToNewMail(bundle);
			}
		}
		
    }
    
    public void getMailsWS() {
		final AsyncCallMail load =  new AsyncCallMail(context);
		// From Honeycomb on, a plain execute runs tasks one at a time, so the thread pool executor
		// is named to let this task run alongside others; older versions already run execute on a
		// pool.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		} else {
			load.execute(new String[0]);
		}
	}
    
    public void loadNavigation() {
    	// The start view is added only once; later loads refresh its unread count and the open list
    	// instead of stacking another start view.
    	if(inicioMail == null) {
	    	inicioMail= new InicioMail(this.context);
	    	navigationViewLayout.addView(inicioMail);
    	} else {
    		inicioMail.setUnreadMails();
    		if(mailList != null) mailList.fillScroll();
    	}
    }
    
    /**
     * Each call stacks a new MailList, and removeMailList removes only the one most recently
     * stored in mailList.
     */
    public void loadMailList(String mailType) {
    	mailList = new MailList(this.context, mailType);
    	navigationViewLayout.addView(mailList);
    }
    
    public void removeMailList() {
    	navigationViewLayout.removeView(mailList);
    }
    
    public void removeMailRead() {
    	navigationViewLayout.removeView(mailRead);
    }
    
    public void loadMailsArrays() {
    	MailsParser mp = new MailsParser();
		// Refilled in place: an open MailList draws these same lists.
		mailSent.clear();
		// The same file is parsed twice, once for each list.
		mailSent.addAll(mp.getListMailSent(context.getFilesDir() + "/" + XML_NAME));
		mailReceived.clear();
		mailReceived.addAll(mp.getListMailReceived(context.getFilesDir() + "/" + XML_NAME));
		
		// The unread count is stored before the navigation is built or refreshed, so the start
		// view reads the new total.
		loadMailsRead();
		loadNavigation();
    }
    
    /**
     * Recounts from zero: each received mail whose fecha key is not true adds one, so 5 received
     * mails with 2 marked read give UnreadMails 3. The commit after each step matters because the
     * next increment reads the stored total back; mails sharing a fecha value share one read flag.
     */
    public void loadMailsRead() {
    	SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putInt("UnreadMails", 0);
		editor.commit();
		
    	for(int i = 0; i < mailReceived.size(); i++) {
    		MailsReceivedBean mr = new MailsReceivedBean();
    		mr = (MailsReceivedBean)mailReceived.get(i);
    		if(!preferences.getBoolean(mr.getFecha(), false)) {
    			
    			editor.putInt("UnreadMails", preferences.getInt("UnreadMails", 0) + 1);
        		editor.commit();
    			
        		System.out.println(Integer.toString(preferences.getInt("UnreadMails", 0)));
    		}
    	}
    	
    	
    }
    
    public ArrayList getMailSent() {
    	return this.mailSent;
    }
    
    public ArrayList getMailReceived() {
    	return this.mailReceived;
    }
    
	/**
	 * i indexes the list chosen by mailType, which must be exactly Received or Sent; any other
	 * value does nothing. Opening a received mail relies on loadNavigation having already created
	 * inicioMail.
	 */
	public void loadMail(String mailType, int i) {
		if(mailType.equals("Received")) {
			MailsReceivedBean mail = new MailsReceivedBean();
			mail = (MailsReceivedBean)mailReceived.get(i);
			
			SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Marks this mail read, then recounts and refreshes the start view's unread count
			// before the mail is shown.
			editor.putBoolean(mail.fecha, true);
			editor.commit();
			
			loadMailsRead();
			
			inicioMail.setUnreadMails();
			
			mailRead = new MailRead(this.context, mailType);
			navigationViewLayout.addView(mailRead);
			mailRead.setDe(mail.de);
			mailRead.setPara(mail.para);
			mailRead.setAsunto(mail.asunto);
			mailRead.setBody(mail.body);
			
			// Only received mails set the reply target; opening a sent mail leaves the previous
			// target in place.
			usserToReply = mail.de;
			avatarToReply = mail.avatarDe;
		} else if(mailType.equals("Sent")) {
			MailsSentBean mail = new MailsSentBean();
			mail = (MailsSentBean)mailSent.get(i);
			
			mailRead = new MailRead(this.context, mailType);
			navigationViewLayout.addView(mailRead);
			mailRead.setDe(mail.de);
			mailRead.setPara(mail.para);
			mailRead.setAsunto(mail.asunto);
			mailRead.setBody(mail.body);
		}
	}
	
	public void goToNewMail() {
		Intent i = new Intent(this.context, NewMail.class);
		this.startActivity(i);
	}
	
	public void goToNewMail(Bundle b) {
		Intent i = new Intent(this.context, NewMail.class);
		i.putExtra("UsserToReply", b.getString("UserString"));
		i.putExtra("AvatarToReply", b.getString("AvatarString"));
		this.startActivity(i);
	}
	
	public void replyMail() {
		Intent i = new Intent(this.context, NewMail.class);
		i.putExtra("AvatarToReply", avatarToReply);
		i.putExtra("UsserToReply", usserToReply);
		this.startActivity(i);
	}
	
}
