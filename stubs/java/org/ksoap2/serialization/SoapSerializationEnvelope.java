/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the SOAP 1.1
 * request for the SoapObject set as output (.NET style: parameters in the method's namespace) and reads
 * the <MethodResult> text of the answer back as a SoapPrimitive.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * write() gives the request text and parse() stores the response's first child element for
 * getResponse(); unlike ksoap2, which writes to an XmlSerializer and reads from an XmlPullParser,
 * both work on whole strings.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public boolean dotNet;
	private SoapObject request;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		request = (SoapObject) soapObject;
	}

	public Object getResponse() {
		return response;
	}

	/** The request as a SOAP 1.1 envelope. */
	public String write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		xml.append("<").append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
		for (PropertyInfo p : request.properties) {
			xml.append(dotNet ? "<" + p.name + ">" : "<" + p.name + " xmlns=\"\">");
			// Values are written with no type attribute, unlike ksoap2, which adds one unless
			// implicitTypes is set.
			xml.append(escape(String.valueOf(p.value))).append("</").append(p.name).append(">");
		}
		xml.append("</").append(request.name).append("></v:Body></v:Envelope>");
		return xml.toString();
	}

	/** Reads the answer: the text of the first element in <MethodResponse>; a fault or anything else throws. */
	public void parse(String answer) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(answer)));
		} catch (Exception e) {
			throw new IOException("Bad SOAP answer: " + e.getMessage());
		}
		Element body = first(doc.getDocumentElement(), "Body");
		Element result = body == null ? null : first(body, null);
		if (result == null || "Fault".equals(result.getLocalName())) {
			Element fault = result == null ? null : first(result, "faultstring");
			throw new IOException(fault != null ? fault.getTextContent() : "SOAP answer without a body");
		}
		Element value = first(result, null);
		response = value == null ? null : new SoapPrimitive(value.getTextContent());
	}

	private static Element first(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
}
