/*
 * Checks Main's menu entries. More Program lists the apps and opens the store page of the one
 * picked, and Rating and MoreApp open the store. About shows the version and Exit closes Main, as
 * does a second back press. It also checks that the ad calls put no view into either screen's ad
 * layout.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callano.server.StartApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuTest extends AppTest {

	/**
	 * Unlike AppTest.titles, this collects every text that StartApp.texts finds in each row, not
	 * only textTitle.
	 */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (View row : StartApp.rows(list)) {
			titles.addAll(StartApp.texts(row));
		}
		return titles;
	}

	/**
	 * Takes the next started intent, which it consumes, and requires it to be a view action. It
	 * returns the intent's URI.
	 */
	private static String opened(Main main) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void moreProgramListsTheAppsAndOpensOne() {
		Main main = StartApp.start();
		menu(main, "More Program");
		// The dialog's content view holds the list directly as its first child.
		ListView list = (ListView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("RwabeeApp", shadowOf(dialog()).getTitle());
		assertEquals(Arrays.asList("Stories", "Proverbs", "Athkar"), titles(list));
		// Position 1 is the second listed app, so the store page of that app opens.
		click(list, 1);
		assertEquals("market://details?id=com.tallavo.amthal", opened(main));
	}

	@Test
	public void ratingAndMoreAppOpenTheStore() {
		Main main = StartApp.start();
		menu(main, "Rating App");
		assertEquals("market://details?id=com.tallavo.hadiths", opened(main));
		main.MoreApp();
		assertEquals("market://search?q=pub:Callano", opened(main));
	}

	@Test
	public void aboutShowsTheVersion() {
		Main main = StartApp.start();
		menu(main, "About");
		assertTrue(dialog().isShowing());
		assertEquals("Version 1.0", ((TextView) dialog().findViewById(R.id.textVersion)).getText().toString());
	}

	@Test
	public void exitAndSecondBackCloseMain() {
		Main main = StartApp.start();
		// The first back press only shows a toast, because Main asks for a second press. The
		// second press within the window finishes Main.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertTrue(StartApp.toasts().contains("اضغط رجوع مرة أخرى للخروج"));
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// A new Main is started because the first one is already finishing.
		main = StartApp.start();
		menu(main, "Exit");
		assertTrue(main.isFinishing());
	}

	@Test
	public void adCallsShowNoAd() {
		Main main = StartApp.start();
		// Opening part 1 starts Paragraph, so the ad layouts of both screens can be checked after
		// their menus are used.
		click((ListView) main.findViewById(R.id.listParts), 1);
		Paragraph paragraph = next(main, Paragraph.class);
		paragraph.findViewById(R.id.linearMenu).performClick();
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.layoutADS)).getChildCount());
		assertEquals(0, ((ViewGroup) paragraph.findViewById(R.id.layoutADS)).getChildCount());
	}
}
