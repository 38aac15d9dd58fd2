/*
 * Base of the app's Robolectric tests. Before each test it puts back the static fields of TypeApp,
 * Setting, Global and AdapterParagraph, which outlive an activity within one JVM. It then starts a
 * ContentServer over StartApp.Data and calls useAsProxy on it, and it stops that server after the
 * test. The helpers drive the UI the way a user would: menu clicks a menu row by its translated
 * label, click performs an item click and then waits for dialogs, titles reads the row titles,
 * next builds the activity last started, and dialog returns the newest dialog.
 */
package com.tallavo.hadiths;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callano.server.ContentServer;
import com.callano.server.StartApp;
import com.mhm.arbnetwork.ArbDownloadImage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts each test on a new content server, with the app's process-wide state as at launch. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected ContentServer server;

	@Before
	public void launch() throws Exception {
		// Static fields keep their values between tests in one JVM. Each is set back here to its
		// launch value so that no earlier test changes a later test's result.
		TypeApp.DefPath = "//Callano//";
		Setting.SizeFont = 10;
		Setting.Message = "";
		Setting.IsWifi = true;
		Setting.Is3G = true;
		Setting.IsSaveImage = false;
		Setting.IsStartApp = true;
		Setting.IndexMoreApp = 0;
		Setting.IsImage = true;
		Setting.IsText = true;
		Global.network = null;
		Global.downloadImage = null;
		Global.UrlImage = "";
		// A fresh array of 1000 empty slots drops the pictures cached by earlier tests. Some tests
		// wait on a slot being filled.
		Global.BitmapField = new ArbDownloadImage.TBitmapField[1000];
		AdapterParagraph.IsNonViewer = false;
		server = new ContentServer(StartApp.Data);
		server.useAsProxy();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Clears the active network in Robolectric's ConnectivityManager shadow, so the app sees no
	 * connection.
	 */
	protected static void noConnection() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Opens the menu of Main and taps the item with that English label. */
	protected static void menu(Main main, String label) {
		// Clicking linearMenu opens the menu as a dialog whose list has the id listArbSearch.
		main.findViewById(R.id.linearMenu).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listArbSearch);
		List<View> rows = StartApp.rows(list);
		for (int i = 0; i < rows.size(); i++) {
			// The label is first translated through Global.lang, so the same English label works
			// in any language. The first row whose texts contain it is clicked.
			if (StartApp.texts(rows.get(i)).contains(Global.lang.getLang(label))) {
				click(list, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	protected static void click(ListView list, int position) {
		// getView builds a new row for that position to pass to performItemClick.
		// StartApp.waitDialogs then runs before the helper returns.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		StartApp.waitDialogs();
	}

	/** The titles that a list's rows show. */
	protected static List<String> titles(Activity activity, int listID) {
		List<String> titles = new ArrayList<String>();
		// Every row must hold a TextView with the id textTitle.
		for (View row : StartApp.rows((ListView) activity.findViewById(listID))) {
			titles.add(((TextView) row.findViewById(R.id.textTitle)).getText().toString());
		}
		return titles;
	}

	/** The activity that the last startActivity asked for, created. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the intent that the activity last started from its shadow and builds that activity
		// through its full setup. Robolectric removes the intent as it reads it, so the next call
		// sees the next one.
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}
}
