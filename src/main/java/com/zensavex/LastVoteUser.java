/*
 * Background SOAP call that asks a web service whether a user has voted in a given mission, and
 * stores the answer in the default SharedPreferences under "votedMission6". doInBackground sends
 * the user and mission, parses the returned string as a "Voting" XML element, and sets the vote
 * and connectionError flags. onPostExecute runs on the UI thread. It stores true if the user voted
 * and false if the call succeeded without a vote, and it leaves the stored value alone after any
 * exception. The constructor casts its context to JugamosRegister, so it must be given that
 * activity.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class LastVoteUser extends AsyncTask<String, Void,Void>{
    private JugamosRegister activity;
    private String user;
    private String mission;
    /**
     * Both flags are written in doInBackground and read in onPostExecute. AsyncTask makes the
     * background writes visible to the UI thread.
     */
    private Boolean vote = false;
    private Boolean connectionError = false;
    
    public LastVoteUser(Context context,String _user, String _mission)
    {
        this.user = _user;
        this.mission = _mission; 
        activity = ((JugamosRegister)context);
        
    }
    
    @Override
    protected Void doInBackground(String... params) {
        //create the request object
    	
    	  
        String NAMESPACE = "http://tempuri.org/";
        String URL = "http://webservice.example/WCFSERVICES/Service.svc";
        String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Get_User_Mission_Vote_Status"; 
        String METHOD_NAME = "Get_User_Mission_Vote_Status";  
        
        // The request carries three string properties, sGet_Code, sUser and sMission, named as the
        // service method expects.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME); 
        PropertyInfo getCode = new PropertyInfo();
        getCode.setName("sGet_Code");
        getCode.setValue("YOUR_GET_CODE");
        getCode.setType(String.class);
        request.addProperty(getCode);
        
        PropertyInfo sUser = new PropertyInfo();
        sUser.setName("sUser");
        sUser.setValue(user);
        sUser.setType(String.class);
        request.addProperty(sUser);
        
        PropertyInfo sMission = new PropertyInfo();
        sMission.setName("sMission");
        sMission.setValue(mission);
        sMission.setType(String.class);
        request.addProperty(sMission);
        
                
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);        
        // dotNet makes ksoap2 format the request the way .NET SOAP services expect.
        envelope.dotNet = true; 
        envelope.setOutputSoapObject(request);
         
        
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The service returns the XML as a plain string, so the response is read as a
            // SoapPrimitive. Any other response type throws here and is caught below.
            SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations where the parser supports it
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException pce) {
                // Feature not supported by this parser
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            
            
            // The response comes without the closing tag
            String XMLResult = response.toString() + "</Voting>";
            
            
            // For example, a response of <Voting user="u" mission="6" voted="true"> becomes a
            // complete element once the closing tag is added.
            StringReader sr = new StringReader(XMLResult);
            is.setCharacterStream(sr);
            System.out.print(is); 
            Document doc = db.parse(is);
	        NodeList nodes = doc.getElementsByTagName("Voting"); 
	        	
	        	
	        
	        // Only the first Voting element is read.
	        Node nodo = nodes.item(0);
	        
	        nodo.getAttributes().getNamedItem("user").getNodeValue();
	        nodo.getAttributes().getNamedItem("mission").getNodeValue();
	        String nodoVote = nodo.getAttributes().getNamedItem("voted").getNodeValue();
	        
	        // Only the exact string "true" counts as a vote; any other value leaves vote false.
	        if (nodoVote.equals("true")){
	           
	            vote = true;
	        }
            
            
        } catch (Exception e) {
            // Any failure lands here, whether a network error, wrong response type, bad XML or a
            // missing attribute. connectionError then makes onPostExecute keep the previously
            // stored value.
            e.printStackTrace();
            connectionError = true;
        }
        
        
        
        return null;
	        	 
	        
        }
    
    
    @Override
    protected void onPostExecute(Void result) {
    	// The default preferences are a different store from the "MyPreferences" file the other
    	// screens use.
    	SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    	
    	if (vote){

        	SharedPreferences.Editor spe = prefs.edit();
			// The key is the same whatever mission was queried.
			spe.putBoolean("votedMission6", true);
			// commit writes the change synchronously on the UI thread before this method returns.
			spe.commit();
    	}
    	else if (!connectionError){
    		SharedPreferences.Editor spe = prefs.edit();
			spe.putBoolean("votedMission6", false);
			spe.commit();
    	}
    }

}
