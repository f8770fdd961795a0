/*
 * Writes small XML documents into the app's files directory and passes their paths to the ranking,
 * mail and user-data parsers. Each test checks which elements a parser keeps and what it returns
 * for a document that does not parse. The user-data test also reads the MyPreferences shared
 * preferences for the game flag, the count of ended mission-one games and the pending partnership
 * key.
 */
package com.zensavex.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavex.beans.RankingBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	private Context context = RuntimeEnvironment.getApplication();

	/**
	 * Overwrites the named file on every call, so a test can reuse one name for a second document;
	 * the returned path is what the parsers read.
	 */
	private String file(String name, String xml) throws IOException {
		File file = new File(context.getFilesDir(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(xml);
		writer.close();
		return file.getPath();
	}

	@Test
	public void rankingKeepsOnlyPartnersAndUsersAndWhatItHeldWhenAFileDoesNotParse() throws IOException {
		RankingParser parser = new RankingParser();
		ArrayList ranking = parser.getLisRanking(file("Ranking.xml", "<Ranking><Entry usersinmission='0' mission='MISION_PRACTIQUEMOS' premio=''>"
				+ "<partnership name='Asociaci\u00f3n A' votes='3'/><Other/></Entry></Ranking>"));
		assertEquals(1, ((RankingBean) ranking.get(0)).getPartnerShip().size());
		assertTrue(((RankingBean) ranking.get(0)).getUsers().isEmpty());

		// The unclosed document still yields one entry, which is the one this parser held from the
		// first call.
		assertEquals(1, parser.getLisRanking(file("Ranking.xml", "<Ranking>")).size());
	}

	@Test
	public void mailsOutsideTheirListAndFilesThatDoNotParseGiveNoMails() throws IOException {
		MailsParser parser = new MailsParser();
		// A Mail outside MailsReceived is not counted, so the received list is empty.
		assertTrue(parser.getListMailReceived(file("Mails.xml", "<Mails><Mail De='ana'>Texto</Mail><MailsReceived><Other/></MailsReceived></Mails>")).isEmpty());
		assertTrue(parser.getListMailSent(file("Mails.xml", "<Mails><MailsSent>")).isEmpty());
	}

	@Test
	public void userDataRestoresOnlyMissionOneAndAPartnershipClearsThePendingChoice() throws IOException {
		SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		prefs.edit().putString("PartnerShipPending", "MJ_JUEGO_ECUACIONES").commit();
		// Gives two records: a MISION_JUGUEMOS one with a partnership and a MISION_ENTRENEMOS one
		// without.
		new UserDataParse(context).getUsersData(file("UserData.xml", "<UserData>"
				+ "<Data CUSER='ana' CDATEPOST='' CPOINTS='40' CPARTNERSHIP='Asociaci\u00f3n A' CMISSION='MISION_JUGUEMOS' CGAME='MJ_JUEGO_ECUACIONES'/>"
				+ "<Data CUSER='ana' CDATEPOST='' CPOINTS='30' CPARTNERSHIP='' CMISSION='MISION_ENTRENEMOS' CGAME='ME_JUEGO_PAREJAS'/>"
				+ "</UserData>"));
		// Only the MISION_JUGUEMOS record is restored, so the ENTRENEMOS game is not flagged, its
		// partnership clears the pending key, and one ended game is counted.
		assertFalse(prefs.getBoolean("ME_JUEGO_PAREJAS", false));
		assertFalse(prefs.contains("PartnerShipPending"));
		assertEquals(1, prefs.getInt("Mision1EndedGames", 0));

		// a file that does not parse keeps the count
		new UserDataParse(context).getUsersData(file("UserData.xml", "<UserData"));
		assertEquals(1, prefs.getInt("Mision1EndedGames", 0));
	}
}
