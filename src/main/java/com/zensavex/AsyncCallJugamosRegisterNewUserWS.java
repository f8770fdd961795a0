/*
 * Registers a new account on the SOAP service from a background task and reports the result to the
 * JugamosRegisterNewUser screen that started it. The constructor captures the form values.
 * doInBackground packs them into an XML document and sends it in a Post_Register call, then turns
 * the reply into flags. onPostExecute reads those flags on the UI thread and either saves the
 * session and leaves the screen or shows an alert.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class AsyncCallJugamosRegisterNewUserWS extends AsyncTask<String, Void, Void> {
	private JugamosRegisterNewUser activity;
	
	/**
	 * Outcome flags are written only in doInBackground and read in onPostExecute, and at most one
	 * is set per run. A reply that is neither "OK" nor "NickName en Uso" leaves all three false,
	 * and onPostExecute then does nothing.
	 */
	private Boolean registerFinished = false;
	private Boolean nickNameEnUso = false;
	private Boolean connectionError = false;
	
	private String nickName, password, age, sex, avatar, province;
	private Boolean lopd, adult;
	
	  public AsyncCallJugamosRegisterNewUserWS(Context _context, String _nickName, String _password, String _age, String _sex, String _avatar, Boolean _lopd, Boolean _adult, String _province)
	    {	   		 
		  // Throws ClassCastException unless the Context is a JugamosRegisterNewUser, whose
		  // showAlert and onBackPressed are used later.
		  activity = (JugamosRegisterNewUser) _context;
		  
		  nickName = _nickName;
		  password = _password;
		  age = _age;
		  sex = _sex;
		  avatar = _avatar+"@2x.png";
		  lopd = _lopd;
		  adult = _adult;
		  province = _province;
	    }
	    @Override
	    protected void onPreExecute() {
	    	
	    }
	    /**
	     * Runs on a worker thread, so it only sets fields and leaves all UI and preference work to
	     * onPostExecute.
	     */
	    @Override
	    protected Void doInBackground(String... arg0) {
	    	// Get current date time
	    	Date ahora = new Date();
	    	// H is not zero-padded, so a time of 9:05:07 is written as "9:05:07"; the device's
	    	// default time zone applies.
	    	SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
	        
	    	final String NAMESPACE = "http://tempuri.org/";
	    	final String URL="http://ws.example/Service.svc";
	    	final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Register";
	    	final String METHOD_NAME = "Post_Register";
	    	
	    	StringBuilder stringBuilder = new StringBuilder();
			// Text values are escaped before formatting. The two Boolean flags print as "true" or
			// "false", sSendRecive is always "false", and a null value appears as the text null.
			stringBuilder.append( String.format("<?xml version='1.0' encoding='utf-8' ?><Post_Register><sNick_Name>%s</sNick_Name><sPsw>%s</sPsw><sAge>%s</sAge>" +
				"<sSex>%s</sSex><sAvatar>%s</sAvatar><sTerms_Of_Use>%s</sTerms_Of_Use><sAdult>%s</sAdult><sSendRecive>%s</sSendRecive><sProvince>%s</sProvince></Post_Register>",
				escapeXml(nickName), escapeXml(password), escapeXml(age), escapeXml(sex), escapeXml(avatar), lopd, adult, "false", escapeXml(province)));
			
			String xml = stringBuilder.toString();

	    	SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
	    	
	        PropertyInfo getCode = new PropertyInfo();
	        getCode.setName("sPost_code");
	        getCode.setValue("POST_CODE_PLACEHOLDER");
	        getCode.setType(String.class);
	        Request.addProperty(getCode);
	        
	        PropertyInfo sDate = new PropertyInfo();
	        sDate.setName("sDate");
	        sDate.setValue(formateador.format(ahora));
	        sDate.setType(String.class);
	        Request.addProperty(sDate);
	        
	        PropertyInfo sXML = new PropertyInfo();
	        sXML.setName("sXML");
	        sXML.setValue(xml);   
	        sXML.setType(org.w3c.dom.CDATASection.class);
	        Request.addProperty(sXML);

	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.dotNet=true;
	        envelope.setOutputSoapObject(Request);

	        // Invoke webservice
	        HttpTransportSE hs = new HttpTransportSE(URL);
	        try {
	            hs.call(SOAP_ACTION, envelope);

	            // Get the response
	            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
 	            // If the body is not a primitive the cast throws; that exception, like any network
 	            // failure, is caught below and reported as a connection error.
 	            System.out.println("Response ->" + response.toString());
 	            
 	            // The match is exact, so a reply that differs in case or spacing sets no flag.
 	            if (response.toString().equals("OK")){
 	            	registerFinished = true;
 	            	
 	            	// Removes exactly the seven characters of the "@2x.png" appended in the
 	            	// constructor.
 	            	avatar = avatar.substring(0, avatar.length()-7);
 	            } else
 	            if (response.toString().equals("NickName en Uso")){
 	            	nickNameEnUso = true;
 	            }
 	            
	        } catch (Exception e) {
	            e.printStackTrace();
	            connectionError = true;
	        }
	         
	        return null;
	    }
	 
	    @Override
	    protected void onProgressUpdate(Void... values) {

	    }
	    
	    @Override
	    protected void onPostExecute(Void result) {
	    	if (registerFinished){
	    		Tracker easyTracker = EasyTracker.getInstance(activity);
	    		easyTracker.send(MapBuilder
	    		    .createEvent("WEBSERVICE_action",     // Event category (required)
	    		                 "Registro usuario",  // Event action (required)
	    		                 "Registro usuario",   // Event label
	    		                 null)            // Event value
	    		    .build()
	    		);
	    		
	    		// commit writes synchronously before the screen is left; the "Usser" value stored
	    		// here is the user that AsyncCallMail later sends.
	    		SharedPreferences savedValues = activity.getSharedPreferences("MyPreferences", activity.MODE_PRIVATE); 
	        	Editor editor = savedValues.edit();
	        	editor.putString("RegisterFinished", "true");
	        	editor.putString("Usser", nickName);
	        	editor.putString("UsserAvatar", avatar);
	        	editor.commit();
	        	
	    		activity.onBackPressed();
	    	} else
	    	if (nickNameEnUso){
	    		activity.showAlert("El nombre de usuario que ha elegido ya existe. Por favor elija otro nombre de usuario diferente");
	    	} else
	    	if (connectionError){
	    		activity.showAlert("No se ha podido conectar con el servidor. Inténtelo de nuevo más tarde");
	    	}
	    }

	    // Escapa los caracteres especiales para insertar el valor como texto dentro del xml
	    private static String escapeXml(String value) {
	    	// "&" is replaced first so that the ampersands of the "&lt;" and "&gt;" entities added
	    	// afterwards are not escaped again; for example "a<b&c" becomes "a&lt;b&amp;c". Null
	    	// passes through unchanged.
	    	if (value == null) {
	    		return null;
	    	}
	    	return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	    }
	}
