/*
 * Compose screen for in-app messages. On creation it loads the users who accept messages from
 * Clusters.plist in the app's files directory into contactsMap and fills a contact picker filtered
 * by a search box. When started with UsserToReply, it preselects that user as recipient. Picking a
 * contact toggles it in contactsToSendMap and rewrites the Para line. sendMail refuses an empty
 * recipient set and otherwise starts AsyncSendMailWS with the subject and body. The add button
 * shows the picker overlay; its cancel button or a pick hides it.
 */
package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.miniviews.Contact;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NewMail extends Activity{

    private Context context = this;
    private TextView paraTextView;
    private EditText asuntoEditText;
    private EditText bodyEditText;
    private Button buzonesButton;
    private Button cancelarButton;
    private Button enviarButton;
    private Button addContactButton;
    private RelativeLayout contactsMailLayout;
    private LinearLayout contactsScrollLayout;
    private Button contactCancelarButton;
    /**
     * Maps each owner name to an avatar name trimmed by seven characters, for every testimonial
     * that accepts messages. Only loadContactsMap fills it.
     */
    private Map<String,String> contactsMap;
    private EditText buscador;
    /**
     * Chosen recipients, name to avatar. It is a HashMap, so the Para line does not follow the
     * order of selection.
     */
    private Map<String,String> contactsToSendMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newmail);

        paraTextView = (TextView) findViewById(R.id.ParaTextView);
        asuntoEditText = (EditText) findViewById(R.id.AsuntoEditText);
        bodyEditText = (EditText) findViewById(R.id.bodyEditText);
        contactsMailLayout = (RelativeLayout) findViewById(R.id.ContactsMailLayout);
        contactsMailLayout.setVisibility(View.GONE);

        contactsScrollLayout = (LinearLayout) findViewById(R.id.contactsScrollLayout);

        buzonesButton = (Button) findViewById(R.id.BuzonesButton);
        buzonesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

        cancelarButton = (Button) findViewById(R.id.CancelarButton);
        cancelarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });

        enviarButton = (Button) findViewById(R.id.EnviarButton);
        enviarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sendMail();

            }
        });

        addContactButton = (Button) findViewById(R.id.AddContactButton);
        addContactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contactsMailLayout.setVisibility(View.VISIBLE);
            }
        });

        contactCancelarButton = (Button) findViewById(R.id.ContactsCancelarButton);
        contactCancelarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                contactsMailLayout.setVisibility(View.GONE);

            }
        });


        buscador = (EditText) findViewById(R.id.buscador);
        // Every edit of the search box rebuilds the contact list, so filtering happens live as the
        // user types.
        buscador.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //---------search
                fillContactsScroll();
            }
        });

        // Created before the reply extra is handled, because addContactToSend writes into it.
        contactsToSendMap = new HashMap<String,String>();



        // A missing or malformed plist is only logged. contactsMap is assigned at the start of
        // loadContactsMap, so the picker still works, either empty or with the entries read before
        // the failure.
        try{
            loadContactsMap();
        }catch(Exception e){
            e.printStackTrace();
        }

        fillContactsScroll();


        Bundle bundle  = this.getIntent().getExtras();

        if (bundle != null){
            // When replying, the sender is preselected. addContactToSend also hides the picker and
            // refreshes the Para line; the avatar may be null if AvatarToReply is absent.
            if(bundle.getString("UsserToReply") != null){

                addContactToSend(bundle.getString("UsserToReply"), bundle.getString("AvatarToReply"));

            }
        }


    }

    public void back(){

        onBackPressed();

    }


    /**
     * Returns the field itself, so callers see and can change the current recipients.
     */
    public Map<String,String> getContactsToSendMap(){

        return contactsToSendMap;

    }

    public void loadContactsMap() throws Exception{

        contactsMap = new HashMap<String,String>();

        File fs = context.getFilesDir();

        File file = new File(fs,"Clusters.plist");
        // The stream is closed in finally, so a parse failure does not leave the file open. A
        // missing file throws FileNotFoundException, which the catch in onCreate handles.
        InputStream is = new BufferedInputStream(new FileInputStream(file));
        final NSArray plistArray;
        try {
            plistArray = (NSArray)PropertyListParser.parse(is);
        } finally {
            is.close();
        }
        // The root must be an array of dictionaries, each holding a Testimonios array of
        // dictionaries. Any other shape throws ClassCastException or NullPointerException and ends
        // the load.
        final NSObject[] Clusters = plistArray.getArray();


        for (NSObject cluster: Clusters){

            final NSObject[] allTestimonios = ((NSArray)((NSDictionary)cluster).objectForKey("Testimonios")).getArray();

            for (NSObject testimonio: allTestimonios){
                String imageName = ((NSString)((NSDictionary)testimonio).objectForKey("Avatar")).toString();

                // Drops the last seven characters of the avatar name; for example, a 12-character
                // name keeps its first 5. A name shorter than seven characters throws and stops
                // the load.
                imageName = imageName.substring(0, imageName.length()-7);

                String usserString = ((NSString)((NSDictionary)testimonio).objectForKey("Propietario")).toString();

                // Only testimonials whose Recibir_mensajes is true become contacts. An owner who
                // appears twice keeps the avatar from the last occurrence.
                if (((NSNumber)((NSDictionary)testimonio).objectForKey("Recibir_mensajes")).boolValue()){
                    contactsMap.put(usserString, imageName);
                }

            }

        }

    }

    public void fillContactsScroll(){

        // Clearing first lets this run on every keystroke without duplicating entries.
        if (contactsScrollLayout.getChildCount()>0){
            contactsScrollLayout.removeAllViews();
        }

        Set<String> keys = contactsMap.keySet();
        System.out.println("keys " + keys);
        Iterator<String> i = keys.iterator();
        String key;
        while ( i.hasNext() ) {
            key = i.next();
            System.out.println("key " + key);
            // Case-insensitive substring match on the owner name; for example, typing ANA keeps
            // any name containing ana. An empty search keeps every contact.
            if (key.toLowerCase().contains(buscador.getText().toString().toLowerCase())){
                String value = contactsMap.get(key);
                System.out.println("value " + value);
                Contact ficha = new Contact(context);
                ficha.setUsser(key);
                ficha.setImage(value);
                contactsScrollLayout.addView(ficha);
            }


        }

    }

    /**
     * Toggles a recipient: tapping someone who is already chosen removes them, so a second tap
     * undoes the first.
     */
    public void addContactToSend(String usser, String avatar){

        if (contactsToSendMap.containsKey(usser)){

            contactsToSendMap.remove(usser);

        }else{

            contactsToSendMap.put(usser, avatar);

        }

        contactsMailLayout.setVisibility(View.GONE);
        reloadParaTextView();

    }

    public void reloadParaTextView(){

        // The line is rebuilt from scratch, and each name is followed by a comma and a space; for
        // example, two recipients give "Para: A, B, " with a trailing separator.
        paraTextView.setText("Para: ");

        Set<String> keys = contactsToSendMap.keySet();
        System.out.println("keys " + keys);
        Iterator<String> i = keys.iterator();
        String key;
        while ( i.hasNext() ) {
            key = i.next();
            System.out.println("key " + key);
            paraTextView.setText(paraTextView.getText() + key + ", ");
        }

    }

    public void sendMail(){

        // With no recipient, only a warning is shown and no request starts.
        if(contactsToSendMap.isEmpty()){

            showAlert("No hay destinatario. Seleccione a quién quiere enviar el mensaje");

        }else{

            Set<String> keys = contactsToSendMap.keySet();
            Iterator<String> i = keys.iterator();
            // The task receives one recipient: the first key the HashMap iterator yields.
            String key = i.next();



                // The avatar is looked up in contactsMap rather than contactsToSendMap, so a
                // recipient not loaded from the plist is sent with a null avatar.
                AsyncSendMailWS task = new AsyncSendMailWS(context, key, contactsMap.get(key), asuntoEditText.getText().toString(), bodyEditText.getText().toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // SDK_INT = 11 is Honeycomb - 3.0
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Below SDK_INT 11 you cannot execute in parallel
                    task.execute();
                }


        }

    }

    /**
     * Dismiss-only alert, used here for the empty-recipient warning.
     */
    public void showAlert(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Con la EM");

        alertDialogBuilder.setMessage(message);

        //--------------negativo-------------
        alertDialogBuilder.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

}
