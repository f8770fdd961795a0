/*
 * Stand-in for the game's server (the SOAP web service the app calls, and the partners JSON files). It is a plain
 * in-memory stand-in, not the real server: a JDK HttpServer that the app reaches through the http.proxyHost /
 * http.proxyPort settings, so the hosts named in the app stay as they are. Every SOAP call is answered from what
 * earlier calls sent (users, surveys, points, votes, mails); other GET requests are served from stubs/www.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * handle() sends each POST to soap(), which takes the method from the first element of the Body
 * and answers from the static collections that earlier calls filled; any other request is served
 * from stubs/www, where a missing file or a path with ".." gives 404, and any exception becomes a
 * 500 fault. soap() is synchronized, so calls change the shared stores one at a time. clear()
 * empties the stores. A method put in failing faults on its next call only, because remove() takes
 * it out.
 */
public class GameServer {

	static final String[] MISSIONS = {"MISION_JUGUEMOS", "MISION_ENTRENEMOS", "MISION_SIGUIENDO",
			"MISION_PARTICIPEMOS", "MISION_CONTINUEMOS", "MISION_PRACTIQUEMOS"};

	/** What the server got: the surveys' XML, the users by nick, the points posted and the mails, in order. */
	public static final List<String> surveys = new ArrayList<String>();
	public static final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	public static final List<Map<String, String>> points = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> mails = new ArrayList<Map<String, String>>();
	/** SOAP methods whose next call fails with a server fault, as a lost connection would. */
	public static final Set<String> failing = Collections.synchronizedSet(new LinkedHashSet<String>());

	private static HttpServer server;

	/** Starts the server once, on the port that http.proxyPort names. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		int port = Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", GameServer::handle);
		server.start();
	}

	/** Forgets everything stored. */
	public static synchronized void clear() {
		surveys.clear();
		users.clear();
		points.clear();
		mails.clear();
		failing.clear();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		String type = "text/xml; charset=utf-8";
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				body = soap(exchange.getRequestBody()).getBytes("UTF-8");
			} else {
				File file = new File("stubs/www" + path);
				if (path.contains("..") || !file.isFile()) {
					status = 404;
					body = new byte[0];
				} else {
					body = Files.readAllBytes(file.toPath());
					type = "application/json; charset=utf-8";
				}
			}
		} catch (Exception e) {
			status = 500;
			body = fault(e.toString()).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static synchronized String soap(InputStream request) throws Exception {
		Element call = firstChild(firstChild(parse(request).getDocumentElement(), "Body"), null);
		String method = call.getLocalName();
		Map<String, String> p = new HashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				p.put(n.getLocalName(), n.getTextContent());
			}
		}
		String result;
		if (failing.remove(method)) {
			throw new IllegalStateException("Failing " + method);
		} else if (method.equals("Post_Initial_Survey")) {
			surveys.add(p.get("sXML"));
			result = "OK";
		} else if (method.equals("Post_Register")) {
			result = register(parse(new ByteArrayInputStream(p.get("sXML").getBytes("UTF-8"))).getDocumentElement());
		} else if (method.equals("Post_Login")) {
			Map<String, String> user = users.get(p.get("sUser"));
			result = user != null && user.get("sPsw").equals(p.get("sPsw")) ? user.get("sAvatar") : "KO";
		} else if (method.equals("Get_User_Mission_Vote_Status")) {
			result = "<Voting user=\"" + escape(p.get("sUser")) + "\" mission=\"" + escape(p.get("sMission"))
					+ "\" voted=\"" + !partnership(p.get("sUser"), p.get("sMission")).isEmpty() + "\">";
		} else if (method.equals("Post_Points")) {
			Map<String, String> entry = new HashMap<String, String>();
			entry.put("CUSER", p.get("sUser"));
			entry.put("CDATEPOST", p.get("sDate"));
			entry.put("CPOINTS", p.get("sPoints"));
			entry.put("CPARTNERSHIP", p.get("sPartnerShip"));
			entry.put("CMISSION", p.get("sMission"));
			entry.put("CGAME", p.get("sGame"));
			points.add(entry);
			result = "OK";
		} else if (method.equals("Get_Default_User_Data")) {
			StringBuilder xml = new StringBuilder("<UserData>");
			for (Map<String, String> entry : points) {
				if (entry.get("CUSER").equals(p.get("sUser"))) {
					xml.append("<Data");
					for (String key : new String[] {"CUSER", "CDATEPOST", "CPOINTS", "CPARTNERSHIP", "CMISSION", "CGAME"}) {
						xml.append(' ').append(key).append("=\"").append(escape(entry.get(key))).append('"');
					}
					xml.append("/>");
				}
			}
			result = xml.append("</UserData>").toString();
		} else if (method.equals("Post_Message")) {
			Map<String, String> mail = new HashMap<String, String>();
			mail.put("sOwner", p.get("sOwner"));
			mail.put("sUser", p.get("sUser"));
			mail.put("sMessage", p.get("sMessage"));
			mails.add(mail);
			result = "OK";
		} else if (method.equals("Get_Messages")) {
			StringBuilder received = new StringBuilder("<MailsReceived>");
			StringBuilder sent = new StringBuilder("<MailsSent>");
			for (Map<String, String> mail : mails) {
				if (mail.get("sUser").equals(p.get("sUser"))) {
					received.append(mail.get("sMessage"));
				}
				if (mail.get("sOwner").equals(p.get("sUser"))) {
					sent.append(mail.get("sMessage"));
				}
			}
			result = "<Mails>" + received + "</MailsReceived>" + sent + "</MailsSent></Mails>";
		} else if (method.equals("Get_Ranking") || method.startsWith("Get_RankingMision")) {
			result = ranking(method.equals("Get_Ranking") ? 1 : Integer.parseInt(method.substring(17)));
		} else {
			throw new IllegalArgumentException("Unknown method " + method);
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><"
				+ method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result) + "</" + method
				+ "Result></" + method + "Response></s:Body></s:Envelope>";
	}

	private static String register(Element form) {
		Map<String, String> user = new HashMap<String, String>();
		for (Node n = form.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				user.put(n.getNodeName(), n.getTextContent());
			}
		}
		if (users.containsKey(user.get("sNick_Name"))) {
			return "NickName en Uso";
		}
		users.put(user.get("sNick_Name"), user);
		return "OK";
	}

	/** The last partner a user voted for in a mission, or "". */
	private static String partnership(String user, String mission) {
		String partner = "";
		for (Map<String, String> entry : points) {
			if (entry.get("CUSER").equals(user) && entry.get("CMISSION").equals(mission) && !entry.get("CPARTNERSHIP").isEmpty()) {
				partner = entry.get("CPARTNERSHIP");
			}
		}
		return partner;
	}

	private static String ranking(int missionId) {
		String mission = MISSIONS[missionId - 1];
		Map<String, Set<String>> games = new LinkedHashMap<String, Set<String>>();
		for (Map<String, String> entry : points) {
			if (entry.get("CMISSION").equals(mission)) {
				if (!games.containsKey(entry.get("CUSER"))) {
					games.put(entry.get("CUSER"), new LinkedHashSet<String>());
				}
				games.get(entry.get("CUSER")).add(entry.get("CGAME"));
			}
		}
		Map<String, Integer> votes = new LinkedHashMap<String, Integer>();
		StringBuilder usersXml = new StringBuilder();
		for (String user : games.keySet()) {
			String partner = partnership(user, mission);
			if (!partner.isEmpty()) {
				votes.put(partner, votes.containsKey(partner) ? votes.get(partner) + 1 : 1);
			}
			Map<String, String> registered = users.get(user);
			usersXml.append("<User user=\"").append(escape(user)).append("\" finishedgames=\"").append(games.get(user).size())
					.append("\" avatar=\"").append(registered == null ? "" : escape(registered.get("sAvatar")))
					.append("\" partnership=\"").append(escape(partner)).append("\"/>");
		}
		StringBuilder xml = new StringBuilder("<Ranking><Entry usersinmission=\"" + games.size() + "\" mission=\"" + mission
				+ "\" premio=\"una donaci\u00f3n a la asociaci\u00f3n m\u00e1s votada\">");
		for (Map.Entry<String, Integer> vote : votes.entrySet()) {
			xml.append("<partnership name=\"").append(escape(vote.getKey())).append("\" votes=\"").append(vote.getValue()).append("\"/>");
		}
		return xml.append(usersXml).append("</Entry></Ranking>").toString();
	}

	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder().parse(in);
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("No " + localName + " in " + parent.getNodeName());
	}

	private static String fault(String message) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
				+ "<faultcode>s:Server</faultcode><faultstring>" + escape(message) + "</faultstring></s:Fault></s:Body></s:Envelope>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
