/*
 * Starts a DownloadFile task with the given context, which must be the Home activity; getUpdates
 * returns before the download finishes.
 */
package com.zensavex;

import android.content.Context;

import java.io.IOException;

public class DownloadManager {
	
	private Context context;
	
	public DownloadManager(Context _context){
		this.context = _context;
	}
	
	public void getUpdates() throws IOException{
		System.out.println("Dentro");
		
		DownloadFile downloadFTP = new DownloadFile(this.context);
		downloadFTP.execute();
	}

}
