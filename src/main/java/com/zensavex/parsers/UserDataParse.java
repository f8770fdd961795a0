/*
 * Reads a user's game records from an XML file with JDOM and writes progress flags into the
 * "MyPreferences" shared preferences. Each MISION_JUGUEMOS record marks its game key as done and
 * adds to a count. A record with a non-empty partnership clears the pending-partnership flag. The
 * final count is stored under "Mision1EndedGames". Errors are printed and not thrown.
 */
package com.zensavex.parsers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavex.beans.UserDataBean;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class UserDataParse {

    public Context context;

    public UserDataParse(Context _context){
        context = _context;
    }

    public void getUsersData(String rutaXML){
        SAXBuilder builder = new SAXBuilder();
        // External entities are never resolved
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        File xmlFile = new File(rutaXML);
        try{
            Document document = builder.build(xmlFile);
            Element rootNode = document.getRootElement();
            List<Element> list = rootNode.getChildren();
            SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The count starts at zero on each call and overwrites the stored value, so it
            // reflects only the current file.
            int juegosterminados = 0;
            for(int i=0; i<list.size(); i++){
                Element node = list.get(i);
                UserDataBean ud = new UserDataBean();
                if(node.getAttributeValue("CMISSION").equals("MISION_JUGUEMOS")){
                    juegosterminados = juegosterminados+1;
                    // The game code itself is the preference key, so finishing the same game twice
                    // still leaves one true flag while the count rises by two.
                    editor.putBoolean(node.getAttributeValue("CGAME"), true);
                    // commit writes synchronously each time, so flags saved before a later parse
                    // error stay saved.
                    editor.commit();
                    // An empty CPARTNERSHIP keeps the pending flag. Only a non-empty value removes
                    // "PartnerShipPending".
                    if(!node.getAttributeValue("CPARTNERSHIP").equals("")){
                        editor.remove("PartnerShipPending");
                        editor.commit();
                    }
                }
                ud.setCUSER(node.getAttributeValue("CUSER"));
                ud.setCDATEPOST(node.getAttributeValue("CDATEPOST"));
                ud.setCPOINTS(node.getAttributeValue("CPOINTS"));
                ud.setCPARTNERSHIP(node.getAttributeValue("CPARTNERSHIP"));
                ud.setCMISSION(node.getAttributeValue("CMISSION"));
                ud.setCGAME(node.getAttributeValue("CGAME"));
            }
            System.out.println("Juegos terminados Mision 1 -> " + juegosterminados);
            // Stored only after the loop finishes. If an exception escapes earlier, the previous
            // count stays in place.
            editor.putInt("Mision1EndedGames", juegosterminados);
            editor.commit();

        }catch(IOException io){
            System.out.println(io.getMessage());
        }catch(JDOMException jdomex){
            System.out.println(jdomex.getMessage());
        }

    }

}
