/*
 * Checks syncing with the content server. The start sync fills parts and data and stores the
 * highest row and part numbers. A menu sync sends those numbers, so only newer content comes back.
 * When nothing is new, no further requests follow. With no connection, or a connection type that
 * is turned off, nothing is sent.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.callano.server.ContentServer;
import com.callano.server.StartApp;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

public class SyncTest extends AppTest {

	/**
	 * Counts the rows of a table, with -1 as the fallback value.
	 */
	private static int count(String table) {
		return Global.con.getValueInt(table, "count(*)", "1 = 1", -1);
	}

	@Test
	public void startSyncFillsPartsAndRows() {
		Main main = StartApp.start();
		assertEquals(2, count("parts"));
		assertEquals(7, count("data"));
		assertEquals(7, Setting.GetUpdateNumber());
		assertEquals(2, Setting.GetUpdatePartNumber());
		((TabHost) main.findViewById(R.id.tab_host)).setCurrentTab(1);
		assertEquals(Arrays.asList("الدين النصيحة", "الراحمون", "طلب العلم", "الكلمة الطيبة", "الأعمال بالنيات"), titles(main, R.id.listTexts));
	}

	@Test
	public void menuSyncAsksOnlyForWhatIsNew() throws Exception {
		Main main = StartApp.start();
		// The file serves one part with number 3 and id 16, and one row with number 8 and ID 1.
		// That ID already exists, so the sync replaces that row and the count stays at 7.
		File data = Files.createTempDirectory("content").toFile();
		Files.write(new File(data, "hadiths.txt").toPath(), Arrays.asList(
				"part;3;16;الرحمة",
				"row;1;8;النية;Intention;إنما الأعمال بالنيات;Actions are but by intentions.;1;1;0;0;0"));
		// The server is swapped for one that serves this file. AppTest's stop closes the new one.
		server.stop();
		server = new ContentServer(data);
		server.useAsProxy();
		menu(main, "Sync");
		// Request 1 carries the stored row number 7, and request 2 carries the stored part number
		// 2.
		Map<String, String> first = server.Requests.get(1);
		assertEquals("7", first.get("number"));
		assertEquals("ok", first.get("count"));
		assertEquals("2", server.Requests.get(2).get("number"));
		assertEquals(7, count("data"));
		assertEquals("النية", Global.con.getValueStr("data", "Title", "ID = 1", ""));
		assertEquals("الرحمة", Global.con.getValueStr("parts", "Name", "id = 16", ""));
		// The stored numbers move up to those of the new row and part: 8 and 3.
		assertEquals(8, Setting.GetUpdateNumber());
		assertEquals(3, Setting.GetUpdatePartNumber());
	}

	@Test
	public void nothingNewAsksNoMore() {
		Main main = StartApp.start();
		// The start sync's requests are counted first, so only the menu sync's requests are
		// compared. It makes two, and the second carries the count check.
		int asked = server.Requests.size();
		menu(main, "Sync");
		assertEquals(asked + 2, server.Requests.size());
		assertEquals("ok", server.Requests.get(asked + 1).get("count"));
	}

	@Test
	public void noConnectionSaysSo() {
		noConnection();
		Main main = StartApp.start();
		menu(main, "Sync");
		assertTrue(StartApp.toasts().contains("يرجى التأكد من إعدادات الاتصال"));
		assertTrue(server.Requests.isEmpty());
	}

	@Test
	public void startSyncOnlyOverAnEnabledConnection() {
		// With Is3G off, the start sends no request even though Wi-Fi stays allowed.
		Setting.Is3G = false;
		StartApp.start();
		assertTrue(server.Requests.isEmpty());
	}
}
