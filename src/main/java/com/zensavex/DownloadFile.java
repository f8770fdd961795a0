/*
 * Background updater that fetches an update list from an FTP server and installs each listed zip
 * archive it has not installed before. downloadUpdates retrieves Updates.plist into the files
 * directory, reads it as an array of names and calls downloadAndSaveFile for each name not yet
 * marked true in MyPreferences, recording the mark after a successful download.
 * downloadAndSaveFile opens its own FTP connection, saves the archive under its name and unpacks
 * its entries into the files directory. The context must be the Home activity, whose progress
 * indicator is shown before the run and hidden after it.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dd.plist.NSArray;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

class DownloadFile extends AsyncTask<String, Void, Void> {
	
	private Context context;
	private String server = "ftp.example";
	private int portNumber = 62670;
	private String user = "ftpuser";
    private String password = "FTP_PASSWORD_PLACEHOLDER";
	private String filename = "Updates.plist";
	private String localFile = "Updates.plist";
    int size;
    /**
     * Copy buffer reused for every extracted entry, since extraction runs one entry at a time.
     */
    byte[] buffer = new byte[2048];
    
	public DownloadFile(Context _context){
		this.context = _context;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		 //Download plist Updates
	    try {
			// The Boolean result is discarded; failures surface only as printed stack traces.
			downloadUpdates();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 
		return null;
	}
	

	// Download/overwrite filename from the FTP server, store it as localFile and fetch the pending updates it lists.
    // Returns true/false if the plist download was/wasn't successful, respectively.
	private Boolean downloadUpdates() throws IOException {
		SharedPreferences preferences = this.context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
        FTPClient ftp = null;
        
        try {
            ftp = new FTPClient();
            // Connect timeout in milliseconds, so 50 seconds before connect gives up.
            ftp.setConnectTimeout(50000);
            ftp.connect(server, portNumber);
            System.out.println("Connected. Reply: " + ftp.getReplyString());

            ftp.login(user, password);
            ftp.setFileType(FTP.BINARY_FILE_TYPE); // Binary transfer mode
            // Passive mode makes the client open the data connection itself.
            ftp.enterLocalPassiveMode();

            OutputStream outputStream = null;
            InputStream inputStream = null;
            boolean success = false;

            try {
            	File fs = this.context.getFilesDir();	
            	if(!fs.exists()){
		    		fs.mkdir();
		    	}
            	File file = new File(fs, localFile);
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                success = ftp.retrieveFile(filename,  outputStream);
                // Closed before the file is reopened for parsing so the downloaded bytes are
                // flushed to disk.
                outputStream.close();
                
				try {	
					inputStream = new BufferedInputStream(new FileInputStream(file));
					// The plist is expected to be an array of strings, each the name of a zip on
					// the server; any other shape throws into the catch below.
					NSObject[] UpdatesArray = ((NSArray)PropertyListParser.parse(inputStream)).getArray();
					//Recorremos el plist de actualizaciones para ver las actualizaciones que hay que cargar
					for(NSObject update : UpdatesArray){
						//Si es una actualización todavía no lanzada
						if(!preferences.getBoolean(((NSString)update).toString(), false)){
							//Descargamos
							if(downloadAndSaveFile(((NSString)update).toString())){
								// The name is marked only when downloadAndSaveFile returns true,
								// so a failed update is tried again on the next run; an exception
								// from it ends the loop and leaves later names for the next run
								// too.
								editor.putBoolean(((NSString)update).toString(), true);
								editor.commit();
							}
						}
					}
					
				} catch (Exception e) {
				 	e.printStackTrace();
				}
                
                
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }

            // Reports only whether Updates.plist itself was retrieved, not the outcome of the
            // individual updates.
            return success;
        } finally {
            if (ftp != null) {
                ftp.disconnect();
            }
        }
    }
	
	// Download/overwrite zipFileName from the FTP server and extract it into the files directory.
    // Returns true/false if the download was/wasn't successful, respectively.
	private Boolean downloadAndSaveFile(String zipFileName) throws IOException {
		        FTPClient ftp = null;

        try {
            ftp = new FTPClient();
            ftp.setConnectTimeout(50000);
            ftp.connect(server, portNumber);
            System.out.println("Connected. Reply: " + ftp.getReplyString());

            ftp.login(user, password);
            ftp.setFileType(FTP.BINARY_FILE_TYPE); // Binary transfer mode
            ftp.enterLocalPassiveMode();

            OutputStream outputStream = null;
            ZipInputStream zis = null;
            FileOutputStream fos = null;
            boolean success = false;

            try {
            	
            	File fs = this.context.getFilesDir();	
            	if(!fs.exists()){
		    		fs.mkdir();
		    	}
            	File file = new File(fs, zipFileName);
            	// The trailing separator keeps a sibling such as files2 from matching the prefix
            	// of files.
            	String canonicalDir = fs.getCanonicalPath() + File.separator;
            	//Skip update names that would be written outside the files directory
            	if (!file.getCanonicalPath().startsWith(canonicalDir)) {
            		// A name such as ../x resolves outside the files directory, so nothing is
            		// downloaded and the update stays unmarked.
            		return false;
            	}
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                success = ftp.retrieveFile(zipFileName,  outputStream);
                if (outputStream != null) {
                    outputStream.close();
                }
            
                FileInputStream lector_archivo = new FileInputStream(file);
            	
                zis = new ZipInputStream(lector_archivo);
		        ZipEntry ze = null;
            
		        while ((ze = zis.getNextEntry()) != null) {
		    	
		    	    String fileName = ze.getName();
		            // Entry names may contain folders; newFile keeps that relative path under the
		            // files directory.
		            File newFile = new File( fs + File.separator + fileName);
		            System.out.println("file unzip : "+ newFile.getAbsoluteFile());
		            //Skip entries that would be written outside the files directory
		            if (!newFile.getCanonicalPath().startsWith(canonicalDir)) {
		                // Entries escaping the directory are skipped one by one while the rest of
		                // the archive is still extracted.
		                continue;
		            }
		            String errorDoc1 = "/._";
		            String errorDoc2 = "_MACOSX";
		        
		            // Directory entries produce no file, and names containing either marker string
		            // are ignored.
		            if (!ze.isDirectory() && (fileName.indexOf(errorDoc1) == -1) && (fileName.indexOf(errorDoc2) == -1)) {
		                //create all non exists folders
		                //else you will hit FileNotFoundException for compressed folder
		                new File(newFile.getParent()).mkdirs();    
		         
		                fos = new FileOutputStream(newFile);             
		                int len = 0;
		                // Reads until the current entry is exhausted, when read returns -1.
		                while ((len = zis.read(buffer)) > 0) {
		            	    fos.write(buffer, 0, len);
		                }
		                fos.close();
		            }
		        }
		    
		        zis.closeEntry();
                zis.close();

            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (zis != null) {
                    zis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
            
            // The archive is unpacked even if retrieveFile reported failure; the result only
            // decides whether the update gets marked.
            return success;
        } finally {
            if (ftp != null) {
                ftp.disconnect();
            }
        }
    }
	 
    @Override
    protected void onPostExecute(Void result) {
    	// Runs on the UI thread after the background work ends, even if it failed.
    	Home home = (Home) context;
		home.hideProgress();
    }
 
    
    @Override
    protected void onPreExecute() {
         Home home = (Home)context;
         home.showProgress();
    }
 
 
    @Override
    protected void onProgressUpdate(Void... values) {
         
    }
 
}
