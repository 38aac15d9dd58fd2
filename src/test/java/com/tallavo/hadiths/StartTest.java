/*
 * Checks the first start without a connection. The splash is hidden, the tabs show Arabic labels,
 * and the 16 parts come from the bundled database. The one-time setting toast appears and the
 * saved flags are updated. Opening the connection a second time keeps the database.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.callano.server.StartApp;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void startShowsPartsInArabicAndSetsUpTheDatabase() {
		noConnection();
		Main main = StartApp.start();
		assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
		TabHost tabs = (TabHost) main.findViewById(R.id.tab_host);
		assertEquals("الأقسام", shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorLabel());
		assertEquals("المفضلة", shadowOf(shadowOf(tabs).getSpecByTag("tabFav")).getIndicatorLabel());
		ListView parts = (ListView) main.findViewById(R.id.listParts);
		assertEquals(16, parts.getAdapter().getCount());
		assertEquals("أربعين نووية", StartApp.texts(StartApp.rows(parts).get(0)).get(0));
		assertTrue(StartApp.toasts().contains(" Start Setting "));
		// The first start moves IndexMoreApp to 1 and sets IsStartApp to false, so the setup runs
		// only once.
		assertEquals(1, Setting.GetInt("IndexMoreApp", 0));
		assertEquals("false", Setting.GetStr("IsStartApp", ""));
	}

	@Test
	public void secondOpenKeepsTheDatabase() {
		noConnection();
		StartApp.start();
		// A second OpenConnection adds no toast and leaves the stored version equal to the
		// database name.
		Global.OpenConnection(null);
		assertEquals(1, StartApp.toasts().size());
		assertEquals(Global.DataBase, Setting.GetVersion());
	}
}
