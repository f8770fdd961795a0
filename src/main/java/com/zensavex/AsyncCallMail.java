/*
 * Downloads the stored user's messages through the Get_Messages SOAP call and saves the reply
 * verbatim as Mails.xml in the app's private files directory. It then asks the Mail activity to
 * reload from that file. The user comes from the "Usser" preference written by the registration
 * and login tasks, and the Context must be a Mail activity because onPostExecute casts it.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileWriter;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class AsyncCallMail extends AsyncTask<String, Void, Void> {
	
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL="http://ws.example/Service.svc";
	private final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Get_Messages";
	private final String METHOD_NAME = "Get_Messages";
	private final String CODE="GET_CODE_PLACEHOLDER";
	private final String XML_NAME = "Mails.xml";
	
	private Context context;
	
	  public AsyncCallMail(Context _context)
	    {	   		 
		  context = _context;
	    }
	    @Override
	    protected void onPreExecute() {
	    	
	    }
	    @Override
	    protected Void doInBackground(String... arg0) {
	    	SharedPreferences savedValues = context.getSharedPreferences("MyPreferences", context.MODE_PRIVATE); 
	    	// With no stored user, the empty string is sent as sUser.
	    	String user = savedValues.getString("Usser", "");
	    	
	    	SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

	        PropertyInfo getCode = new PropertyInfo();
	        getCode.setName("sGet_Code");
	        getCode.setValue(CODE);
	        getCode.setType(String.class);
	        Request.addProperty(getCode);
	        
	        PropertyInfo sUser = new PropertyInfo();
	        sUser.setName("sUser");
	        sUser.setValue(user);
	        sUser.setType(String.class);
	        Request.addProperty(sUser);

	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.dotNet=true;
	        envelope.setOutputSoapObject(Request);

	        // Invoke webservice
	        HttpTransportSE hs = new HttpTransportSE(URL);
	        try {
	            hs.call(SOAP_ACTION, envelope);

	            // Get the response
	            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
 	            System.out.println("Response ->" + response.toString());
 	            
 	           // The reply is stored as-is; no parsing happens here.
 	           String xmlResult = response.toString();
 	            // Guardamos el xml en el movil
	 	       	try {
	 	       		File fs = context.getFilesDir();
		        	File newXML = new File(fs, XML_NAME);
		        	// FileWriter replaces any previous Mails.xml and encodes with the platform
		        	// default charset.
		        	FileWriter fw = new FileWriter(newXML);
		        	fw.write(xmlResult);
		        	fw.close();
	 			} catch (Exception e) {
	 				e.printStackTrace();
	 			}
	 	       	
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	   
	        return null;
	    }
	    
	    @Override
	    protected void onProgressUpdate(Void... values) {

	    }
	    
	    @Override
	    protected void onPostExecute(Void result) {
	    	// Runs whether or not the download or the write succeeded, so loadMailsArrays may read
	    	// an older Mails.xml or find none.
	    	Mail activityMail = (Mail) context;
	    	
	    	activityMail.loadMailsArrays();
	    }
	}
