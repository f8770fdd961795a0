/*
 * Reads sent and received mail entries from an XML file with JDOM, turning each Mail element's
 * attributes and text into bean objects. Results are appended to public list fields, and those
 * same lists are returned. Repeated calls therefore keep adding to earlier results and do not
 * start fresh. I/O and parse errors are printed and swallowed, and the caller still gets whatever
 * was collected.
 */
package com.zensavex.parsers;

import com.zensavex.beans.MailsReceivedBean;
import com.zensavex.beans.MailsSentBean;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class MailsParser {

    /**
     * Shared with callers, since getListMailSent returns this same instance. Each call appends, so
     * parsing twice duplicates entries.
     */
    public ArrayList mailSent = new ArrayList();
    public ArrayList mailReceived = new ArrayList();

    public MailsParser(){

    }

    /**
     * Only Mail elements nested in MailsSent children of the root are read. Other elements are
     * skipped, and a root without MailsSent gives back the list unchanged.
     */
    public ArrayList getListMailSent(String rutaXML){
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
            List<Element> list = rootNode.getChildren("MailsSent");
            for(int i=0; i<list.size(); i++){
                Element node = list.get(i);
                List<Element> listChild = node.getChildren("Mail");
                for(int j=0; j<listChild.size(); j++){
                    Element nodeChild = listChild.get(j);
                    MailsSentBean ms = new MailsSentBean();
                    // getAttributeValue gives null for a missing attribute, so absent attributes
                    // become null bean fields.
                    ms.setFecha(nodeChild.getAttributeValue("Fecha"));
                    ms.setDe(nodeChild.getAttributeValue("De"));
                    ms.setPara(nodeChild.getAttributeValue("Para"));
                    ms.setAvatarDe(nodeChild.getAttributeValue("AvatarDe"));
                    ms.setAvatarPara(nodeChild.getAttributeValue("AvatarPara"));
                    ms.setAsunto(nodeChild.getAttributeValue("Asunto"));
                    // getValue returns the concatenated text of the element and all its
                    // descendants, so markup inside the body is flattened to text.
                    ms.setBody(nodeChild.getValue());
                    mailSent.add(ms);
                }
            }
        }catch(IOException io){
            System.out.println(io.getMessage());
        }catch(JDOMException jdomex){
            System.out.println(jdomex.getMessage());
        }
        return mailSent;
    }

    /**
     * Mirrors getListMailSent but reads MailsReceived children and fills mailReceived. Repeated
     * calls append here in the same way.
     */
    public ArrayList getListMailReceived(String rutaXML){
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
            List<Element> list = rootNode.getChildren("MailsReceived");
            for(int i=0; i<list.size(); i++){
                Element node = list.get(i);
                List<Element> listChild = node.getChildren("Mail");
                for(int j=0; j<listChild.size(); j++){
                    Element nodeChild = listChild.get(j);
                    MailsReceivedBean ms = new MailsReceivedBean();
                    ms.setFecha(nodeChild.getAttributeValue("Fecha"));
                    ms.setDe(nodeChild.getAttributeValue("De"));
                    ms.setPara(nodeChild.getAttributeValue("Para"));
                    ms.setAvatarDe(nodeChild.getAttributeValue("AvatarDe"));
                    ms.setAvatarPara(nodeChild.getAttributeValue("AvatarPara"));
                    ms.setAsunto(nodeChild.getAttributeValue("Asunto"));
                    ms.setBody(nodeChild.getValue());
                    mailReceived.add(ms);
                }
            }
        }catch(IOException io){
            System.out.println(io.getMessage());
        }catch(JDOMException jdomex){
            System.out.println(jdomex.getMessage());
        }
        return mailReceived;
    }


}
