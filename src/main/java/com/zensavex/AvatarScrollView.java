/*
 * A horizontal scroll view that reports when scrolling has come to rest. startScrollerTask records
 * the current offset and rechecks it every newCheck milliseconds; when two readings match, the
 * registered listener is told scrolling stopped.
 */
package com.zensavex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class AvatarScrollView extends HorizontalScrollView {

	private OnScrollStoppedListener onScrollStoppedListener;
	/**
	 * Polling interval in milliseconds for the stop check.
	 */
	private int newCheck = 100;
	private int initialPosition;

	public AvatarScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnScrollStoppedListener{
		void onScrollStopped();
	}
	
	public void setOnScrollStoppedListener(OnScrollStoppedListener listener){
		onScrollStoppedListener = listener;
	}
	

	/**
	 * Run the task responsible for checking if the user has stopped sliding.
	 */
	public void startScrollerTask(){
		initialPosition = getScrollX();
		postDelayed(scrollerTask, newCheck);
	}
	
	/**
	 * Check if the user stopped sliding.
	 */
	private Runnable scrollerTask = new Runnable() {
		
		@Override
		public void run() {
			
			int newPosition = getScrollX();
	           // Example: start at x=240 and read 300 after 100 ms, so the check is rescheduled
	           // with 300 as the baseline; reading 300 again fires the listener once and polling
	           // ends.
	           if(initialPosition - newPosition == 0){//has stopped
	               
	                   if(onScrollStoppedListener!=null){
	                       
	                	   onScrollStoppedListener.onScrollStopped();
	                   
	                   }
	               }
	               else{
	                   initialPosition = getScrollX();
	                   AvatarScrollView.this.postDelayed(scrollerTask, newCheck);
	               }
		};
	};
}
