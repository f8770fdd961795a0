/*
 * Fetches the signed-in user's data from a SOAP web service on a background thread and hands it to
 * UserDataParse on the UI thread. doInBackground reads the stored user name from the MyPreferences
 * store, sends it with a fixed code to Get_Default_User_Data, and writes the returned string to
 * UserData.xml in the app's files directory. onPostExecute then parses that file by its absolute
 * path, so the file name is the only link between the two steps.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zensavex.parsers.UserDataParse;

import java.io.File;
import java.io.FileWriter;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class AsyncCallUserData extends AsyncTask<String, Void, Void> {
	
	private Context context;
	
	//LLamada WS
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = "http://ws.example/WCFSERVICES/WcfPacientes.svc";
	private final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Get_Default_User_Data";
	private final String METHOD_NAME = "Get_Default_User_Data";
	private final String CODE = "GET_CODE_PLACEHOLDER";
	private final String XML_NAME = "UserData.xml";
	//Fin Llamada WS	
	
	public AsyncCallUserData(Context _context){
		this.context = _context;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		
		 // An absent Usser entry yields an empty string, which is still sent as sUser.
		 SharedPreferences preferences = this.context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
	     String user = preferences.getString("Usser","");
		 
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
			
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// dotNet switches ksoap2 to the parameter encoding that .NET SOAP services expect.
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);
		
		
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		
		try {
			httpTransport.call(SOAP_ACTION, soapEnvelope);
			// The cast assumes the service answers with a single primitive; any other reply, like
			// any network error, lands in the outer catch and no file is written.
			SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
			System.out.println("Response ->" + response.toString());
			
			String xmlResult = response.toString();
			
			try {
				File fs = this.context.getFilesDir();
				File xmlFile = new File(fs, XML_NAME);
				FileWriter fw = new FileWriter(xmlFile);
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
    protected void onPostExecute(Void result) {
    		
	    	// Runs even when the request failed, so it parses whatever UserData.xml was last
	    	// written.
	    	UserDataParse parseUserData = new UserDataParse(this.context);
	    	parseUserData.getUsersData(this.context.getFilesDir() + "/" + XML_NAME);
    }
 
    
    @Override
    protected void onPreExecute() {
         
    }
 
 
    @Override
    protected void onProgressUpdate(Void... values) {
         
    }
 
}
