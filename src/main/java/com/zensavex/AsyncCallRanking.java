/*
 * Fetches one mission's ranking from the SOAP service, saves the reply as Ranking.xml in the app's
 * files directory, then notifies a RakingAsyncListener. The constructor selects the SOAP action
 * and method name for the mission. doInBackground makes the call with only the fixed code
 * parameter, and onPostExecute calls the listener on the UI thread.
 */
package com.zensavex;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileWriter;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class AsyncCallRanking extends AsyncTask<String, Void, Void> {
	
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL="http://ws.example/Service.svc";
	/**
	 * These are parallel arrays indexed by mission number minus one. Entry 0 is the general
	 * Get_Ranking, and entries 1 to 5 serve missions 2 to 6.
	 */
	private final String SOAP_ACTION[] = {"http://tempuri.org/IWcfMerckPacientes/Get_Ranking", "http://tempuri.org/IWcfMerckPacientes/Get_RankingMision2", "http://tempuri.org/IWcfMerckPacientes/Get_RankingMision3",
											"http://tempuri.org/IWcfMerckPacientes/Get_RankingMision4", "http://tempuri.org/IWcfMerckPacientes/Get_RankingMision5", 
											"http://tempuri.org/IWcfMerckPacientes/Get_RankingMision6"};
	private final String METHOD_NAME[] = {"Get_Ranking", "Get_RankingMision2", "Get_RankingMision3", 
											"Get_RankingMision4", "Get_RankingMision5", "Get_RankingMision6"};
	private final String CODE="GET_CODE_PLACEHOLDER";
	private final String XML_NAME = "Ranking.xml";
	
	private String soap_action, method_name;
	private Context context;
	private RakingAsyncListener listener;

	  public AsyncCallRanking(Context _context, int missionId, RakingAsyncListener _listener)
	    {	   		 
		  context = _context;
		  listener = _listener;
		  
		  // missionId must be between 1 and 6; for example, 3 selects index 2,
		  // "Get_RankingMision3". Any other value throws ArrayIndexOutOfBoundsException here,
		  // before the task is executed.
		  soap_action = SOAP_ACTION[missionId-1];
		  method_name = METHOD_NAME[missionId-1];
	    }
	    @Override
	    protected void onPreExecute() {
	    	
	    }
	    @Override
	    protected Void doInBackground(String... arg0) {
	    	SoapObject Request = new SoapObject(NAMESPACE, method_name);

	        PropertyInfo getCode = new PropertyInfo();
	        getCode.setName("sGet_Code");
	        getCode.setValue(CODE);
	        getCode.setType(String.class);
	        Request.addProperty(getCode);

	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.dotNet=true;
	        envelope.setOutputSoapObject(Request);

	        // Invoke webservice
	        HttpTransportSE hs = new HttpTransportSE(URL);
	        try {
	            hs.call(soap_action, envelope);

	            // Get the response
	            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
 	            System.out.println("Response ->" + response.toString());
 	            
 	           String xmlResult = response.toString();
 	            // Guardamos el xml en el movil
	 	       	try {
	 	       		File fs = context.getFilesDir();
		        	// Every mission writes this same file, so a later fetch replaces the previous
		        	// mission's ranking.
		        	File newXML = new File(fs, XML_NAME);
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
	    	// Called even when the call or the write failed, so the listener may find a stale or
	    	// missing Ranking.xml.
	    	listener.rakingDataFetched();
	    } 
	    
	    /**
	     * Implemented by the task's owner; rakingDataFetched runs on the UI thread once the
	     * download attempt ends.
	     */
	    public interface RakingAsyncListener{
	    	public void rakingDataFetched();
	    }
	}
