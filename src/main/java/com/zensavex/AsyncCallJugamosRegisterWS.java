/*
 * Logs an existing user in through the SOAP service's Post_Login call from a background task and
 * reports back to the JugamosRegister screen. doInBackground sends the nickname, password,
 * timestamp and code as separate parameters and decides success from the reply text. onPostExecute
 * then either saves the session, starts a LastVoteUser task for "MISION_PRACTIQUEMOS" and leaves
 * the screen, or shows one of two alerts.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;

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

class AsyncCallJugamosRegisterWS extends AsyncTask<String, Void, Void> {
	private JugamosRegister activity;
	
	/**
	 * When neither flag is set after the call, onPostExecute treats the reply as rejected
	 * credentials.
	 */
	private Boolean registerFinished = false;
	private Boolean connectionError = false;
	
	/**
	 * Set only from a successful reply, and null otherwise.
	 */
	private String avatar;
	private String nickName, password;
	
	  public AsyncCallJugamosRegisterWS(Context _context, String _nickName, String _password)
	    {	   		 
		  // Throws ClassCastException unless the Context is a JugamosRegister.
		  activity = (JugamosRegister) _context;
		  nickName = _nickName;
		  password = _password;
	    }
	    @Override
	    protected void onPreExecute() {
	    	
	    }
	    @Override
	    protected Void doInBackground(String... arg0) {
	    	// Get current date time
	    	Date ahora = new Date();
	    	SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
	        
	    	final String NAMESPACE = "http://tempuri.org/";
	    	final String URL="http://ws.example/Service.svc";
	    	final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Login";
	    	final String METHOD_NAME = "Post_Login";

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
	        
	        // The credentials go as plain string parameters rather than inside an embedded XML
	        // document.
	        PropertyInfo sUser = new PropertyInfo();
	        sUser.setName("sUser");
	        sUser.setValue(nickName);
	        sUser.setType(String.class);
	        Request.addProperty(sUser);
	        
	        PropertyInfo sPsw = new PropertyInfo();
	        sPsw.setName("sPsw");
	        sPsw.setValue(password);
	        sPsw.setType(String.class);
	        Request.addProperty(sPsw);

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
 	            
 	            // Success is recognised by an avatar name in the reply, not by a status word; any
 	            // reply without "pacientes_avatar_" counts as a failed login.
 	            if (response.toString().contains("pacientes_avatar_")){
 	            	registerFinished = true;
 	            	avatar = response.toString();
 	            	
 	            	avatar = avatar.substring(0, avatar.length()-7);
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
	    
	    /**
	     * The branches are tested in order, so a caught exception shows the connection alert
	     * instead of the invalid-credentials alert.
	     */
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
	    		
	    		SharedPreferences savedValues = activity.getSharedPreferences("MyPreferences", activity.MODE_PRIVATE); 
	        	Editor editor = savedValues.edit();
	        	editor.putString("RegisterFinished", "true");
	        	editor.putString("Usser", nickName);
	        	editor.putString("UsserAvatar", avatar);
	        	editor.commit();
	        	
	        	// Insertamos el voto de la misión
	        	LastVoteUser asyncCall = new LastVoteUser(activity, nickName, "MISION_PRACTIQUEMOS");
		        // From Honeycomb on, execute() runs tasks one at a time on a shared serial thread.
		        // The pool is therefore requested explicitly so that the vote does not queue
		        // behind other tasks; older versions already run execute() on a pool.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			    	asyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			    } else {
			    	asyncCall.execute();
			    }
	    		
	    		// The vote task is only started here, and the screen is left without waiting for
	    		// it.
	    		activity.onBackPressed();
	    	} else
	    	if (connectionError){
	    		activity.showAlert("No se ha podido conectar con el servidor. Inténtelo de nuevo más tarde");
	    	} else{
	    		activity.showAlert("Nickname o contraseña inválidos");
	    	} 
	    }
	}
