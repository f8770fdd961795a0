package com.zensavex.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavex.beans.MailsReceivedBean;
import com.zensavex.beans.MailsSentBean;
import com.zensavex.beans.PartnershipBean;
import com.zensavex.beans.RankingBean;
import com.zensavex.beans.UserRankingBean;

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

	private String file(String name, String xml) throws IOException {
		File file = new File(context.getFilesDir(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(xml);
		writer.close();
		return file.getPath();
	}

	@Test
	public void rankingReadsEntriesPartnersAndUsers() throws IOException {
		String path = file("Ranking.xml", "<Ranking><Entry usersinmission='2' mission='MISION_PRACTIQUEMOS' premio='un viaje'>"
				+ "<partnership name='Asociaci\u00f3n A' votes='3'/><Other/>"
				+ "<User user='ana' finishedgames='4' avatar='pacientes_avatar_03@2x.png' partnership='Asociaci\u00f3n A'/></Entry>"
				+ "<Entry usersinmission='0' mission='MISION_JUGUEMOS' premio=''/></Ranking>");
		RankingParser parser = new RankingParser();
		ArrayList ranking = parser.getLisRanking(path);

		assertEquals(2, ranking.size());
		RankingBean first = (RankingBean) ranking.get(0);
		assertEquals("MISION_PRACTIQUEMOS", first.getMission());
		assertEquals("2", first.getUsersinmission());
		assertEquals("un viaje", first.getPremio());
		assertEquals(1, first.getPartnerShip().size());
		PartnershipBean partner = (PartnershipBean) first.getPartnerShip().get(0);
		assertEquals("Asociaci\u00f3n A", partner.getName());
		assertEquals("3", partner.getVotes());
		UserRankingBean user = (UserRankingBean) first.getUsers().get(0);
		assertEquals("ana", user.getUser());
		assertEquals("4", user.getFinishedgames());
		assertEquals("pacientes_avatar_03@2x.png", user.getAvatar());
		assertEquals("Asociaci\u00f3n A", user.getPartnership());
		RankingBean empty = (RankingBean) ranking.get(1);
		assertTrue(empty.getPartnerShip().isEmpty());
		assertTrue(empty.getUsers().isEmpty());

		// a file that does not parse adds nothing to what the parser holds
		assertEquals(2, parser.getLisRanking(file("Ranking.xml", "<Ranking>")).size());
	}

	@Test
	public void mailsAreSplitIntoReceivedAndSent() throws IOException {
		String path = file("Mails.xml", "<Mails><MailsReceived>"
				+ "<Mail Fecha='2015-03-12 5:07:33 +0100' De='ana' Para='luis' AvatarDe='pacientes_avatar_03@2x.png' AvatarPara='pacientes_avatar_07@2x.png' Asunto='Hola'>Texto</Mail>"
				+ "<Mail Fecha='2015-03-13 5:07:33 +0100' De='eva' Para='luis' AvatarDe='pacientes_avatar_04@2x.png' AvatarPara='pacientes_avatar_07@2x.png' Asunto='Otra'>Dos</Mail>"
				+ "</MailsReceived><MailsSent>"
				+ "<Mail Fecha='2015-03-11 9:15:02 +0100' De='luis' Para='ana' AvatarDe='pacientes_avatar_07@2x.png' AvatarPara='pacientes_avatar_03@2x.png' Asunto='Re: Hola'>Respuesta</Mail>"
				+ "</MailsSent></Mails>");
		MailsParser parser = new MailsParser();
		ArrayList received = parser.getListMailReceived(path);
		ArrayList sent = parser.getListMailSent(path);

		assertEquals(2, received.size());
		MailsReceivedBean mail = (MailsReceivedBean) received.get(0);
		assertEquals("ana", mail.getDe());
		assertEquals("luis", mail.getPara());
		assertEquals("Hola", mail.getAsunto());
		assertEquals("Texto", mail.getBody());
		assertEquals("2015-03-12 5:07:33 +0100", mail.getFecha());
		assertEquals("pacientes_avatar_03@2x.png", mail.getavatarDe());
		assertEquals(1, sent.size());
		MailsSentBean reply = (MailsSentBean) sent.get(0);
		assertEquals("ana", reply.getPara());
		assertEquals("Respuesta", reply.getBody());
	}

	@Test
	public void userDataRestoresMissionOneGames() throws IOException {
		SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		prefs.edit().putString("PartnerShipPending", "MJ_JUEGO_ECUACIONES").putInt("Mision1EndedGames", 5).commit();
		String path = file("UserData.xml", "<UserData>"
				+ "<Data CUSER='ana' CDATEPOST='' CPOINTS='40' CPARTNERSHIP='' CMISSION='MISION_JUGUEMOS' CGAME='MJ_JUEGO_ECUACIONES'/>"
				+ "<Data CUSER='ana' CDATEPOST='' CPOINTS='30' CPARTNERSHIP='' CMISSION='MISION_ENTRENEMOS' CGAME='ME_JUEGO_PAREJAS'/>"
				+ "</UserData>");
		new UserDataParse(context).getUsersData(path);

		assertEquals(1, prefs.getInt("Mision1EndedGames", 0));
		assertTrue(prefs.getBoolean("MJ_JUEGO_ECUACIONES", false));
		assertFalse(prefs.getBoolean("ME_JUEGO_PAREJAS", false));
		assertTrue(prefs.contains("PartnerShipPending"));

		// a partnership sent for mission one clears the pending choice
		new UserDataParse(context).getUsersData(file("UserData.xml", "<UserData>"
				+ "<Data CUSER='ana' CDATEPOST='' CPOINTS='40' CPARTNERSHIP='Asociaci\u00f3n A' CMISSION='MISION_JUGUEMOS' CGAME='MJ_JUEGO_ECUACIONES'/>"
				+ "</UserData>"));
		assertFalse(prefs.contains("PartnerShipPending"));

		// a file that does not parse keeps the count
		new UserDataParse(context).getUsersData(file("UserData.xml", "<UserData"));
		assertEquals(1, prefs.getInt("Mision1EndedGames", 0));
	}
}
