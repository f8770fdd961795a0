/*
 * Posts the answers of the initial survey to a SOAP web service in the background and records
 * completion. The constructor takes the activity, which must be a MainActivity, the chosen
 * province and the state of the three source buttons; doInBackground fills them into an XML
 * template and sends it as Post_Initial_Survey. An OK reply sets loginFinished and calls goToHome
 * on the activity, and onPostExecute then stores LoginFinished=true in MyPreferences. An exception
 * instead sets connectionError, and onPostExecute shows a toast.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.CDATASection;

class AsyncCallWS extends AsyncTask<String, Void, Void> {
	
	//LLamada WS
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = "http://ws.example/WCFSERVICES/WcfPacientes.svc";
	private final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Initial_Survey";
	private final String METHOD_NAME = "Post_Initial_Survey";
	//Fin Llamada WS
	
	private Boolean loginFinished = false;
	/**
	 * Set only when the call throws; a reply other than OK leaves both flags false, so
	 * onPostExecute does nothing.
	 */
	private Boolean connectionError = false;
	private MainActivity activity;
	private String provinciaASync;
	private Boolean profesionalButton;
	private Boolean searchButton;
	private Boolean familiarButton;
	
	public AsyncCallWS(Context context, String provincia, Boolean _profesionalButton, Boolean _searchButton, Boolean _familiarButton){
		// The cast throws ClassCastException for any context that is not a MainActivity.
		this.activity = (MainActivity)context;
		this.provinciaASync = provincia;
		this.profesionalButton = _profesionalButton;
		this.searchButton = _searchButton;
		this.familiarButton = _familiarButton;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		
		//Rellenamos el String con el XML
		Date ahora = new Date();
		// The hour is not zero-padded: nine o'clock formats as 9:05:03, while minutes and seconds
		// keep two digits.
		SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
		String nickName = "";
		
		String xml = "<?xml version='1.0' encoding='utf-8' ?> <Post_Initial_Survey sDate='%s' sNickName='%s'><sQuestion Order='1' Text='\u00ac\u00f8C\u221a\u2265mo ha conocido esta App?'> <sAnswer Order='1' Text='Me la ha recomendado mi profesional sanitario' Selected='%s'> </sAnswer>  <sAnswer Order='2' Text='Buscando informaci\u221a\u2265n online sobre Esclerosis M\u221a\u222bltiple' Selected='%s'> </sAnswer>  <sAnswer Order='3' Text='Me la ha recomendado un familiar / amigo / conocido' Selected='%s'>  </sAnswer>  </sQuestion>  <sQuestion Order='2' Text='Indique su provincia'>  <sAnswer Order='1' Text='%s' Selected='true'>  </sAnswer>  </sQuestion>   </Post_Initial_Survey>";
		
		// Placeholders are filled in order: date, nickname, the three button flags, then the
		// province. Each Boolean prints as true or false (or null if it was passed null), which
		// becomes that answer's Selected attribute; the province is inserted as is.
		xml = String.format(xml, formateador.format(ahora),nickName,this.profesionalButton,this.searchButton,this.familiarButton,this.provinciaASync);
		
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		PropertyInfo getCode = new PropertyInfo();
		getCode.setName("sGet_Code");
		getCode.setValue("POST_CODE_PLACEHOLDER");
		getCode.setType(String.class);
		Request.addProperty(getCode);
		
		PropertyInfo sXML = new PropertyInfo();
		sXML.setName("sXML");
		sXML.setValue(xml);
		sXML.setType(CDATASection.class);
		Request.addProperty(sXML);
		
		
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);
		
		
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		
		try {
			httpTransport.call(SOAP_ACTION, soapEnvelope);
			SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
			System.out.println("Response ->" + response.toString());
			
			// Only the exact string OK counts as success; the comparison is case-sensitive.
			if(response.toString().equals("OK")){
				this.loginFinished = true;
				this.activity.goToHome();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			connectionError = true;
		}
		return null;
	}
    
    @Override
    protected void onPostExecute(Void result) {
    		if(this.loginFinished){		
		    	// commit writes synchronously, so the flag is on disk before this method returns.
		    	SharedPreferences preferences = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
	    		SharedPreferences.Editor editor = preferences.edit();
	    		editor.putString("LoginFinished", "true");
	    		editor.commit();
    	} else if (this.connectionError) {
    		Toast.makeText(activity, "No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", Toast.LENGTH_LONG).show();
    	}
    }
 
    
    @Override
    protected void onPreExecute() {
         
    }
 
 
    @Override
    protected void onProgressUpdate(Void... values) {
         
    }
 
}
