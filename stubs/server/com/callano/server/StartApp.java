/*
 * The start of the app here: runs Main under Robolectric (the app's Android host here) beside
 * the content server stand-in, lets the splash timer and the start's sync run through, then
 * prints what the screen shows, tab by tab, and the toasts. Run it with the README's start
 * command; the tests start Main the same way.
 */
package com.callano.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.mhm.arbnetwork.ArbDownloadImage;
import com.tallavo.hadiths.Global;
import com.tallavo.hadiths.Main;
import com.tallavo.hadiths.R;
import com.tallavo.hadiths.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static final File Data = new File("stubs/server/data");

	/** Starts Main, runs its splash timer and waits for the sync that the start begins. */
	public static Main start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitDialogs();
		return main;
	}

	/** Runs the UI thread until no dialog is loading (the sync's progress dialog). */
	public static void waitDialogs() {
		waitFor(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof ProgressDialog && dialog.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	/** Runs the UI thread until done holds, or 20 seconds have passed. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts that a view shows, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			if (view.getVisibility() == View.VISIBLE) {
				texts.add(((TextView) view).getText().toString());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** Each row of a list as its views show it. */
	public static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	public static List<String> pictures() {
		List<String> pictures = new ArrayList<String>();
		for (ArbDownloadImage.TBitmapField field : Global.BitmapField) {
			if (field != null && field.Enable) {
				pictures.add(field.Guid + " (" + field.Bmp.getWidth() + "x" + field.Bmp.getHeight() + ")");
			}
		}
		return pictures;
	}

	public static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			texts.add(String.valueOf((Object) ReflectionHelpers.getField(shadowOf(toast), "text")));
		}
		return texts;
	}

	@Test
	public void run() throws Exception {
		ContentServer server = new ContentServer(Data);
		server.useAsProxy();
		Main main = start();
		TabHost tabs = (TabHost) main.findViewById(R.id.tab_host);
		List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf(tabs), "tabSpecs");
		for (int i = 0; i < specs.size(); i++) {
			tabs.setCurrentTab(i);
			System.out.println("== Tab " + (i + 1) + ": " + shadowOf(specs.get(i)).getIndicatorLabel());
			for (View row : rows((ListView) ((ViewGroup) main.findViewById(shadowOf(specs.get(i)).getContentViewId())).getChildAt(0))) {
				System.out.println("   " + String.join(" | ", texts(row)));
			}
		}
		ListView images = (ListView) main.findViewById(R.id.listCartoons);
		waitFor(() -> pictures().size() >= images.getAdapter().getCount());
		System.out.println("== Pictures from the server: " + String.join(", ", pictures()));
		System.out.println("== Toasts: " + String.join(" / ", toasts()));
		System.out.println("== Options: Version=" + Setting.GetVersion() + " IndexMoreApp=" + Setting.GetInt("IndexMoreApp", 0)
				+ " UpdateNumber=" + Setting.GetUpdateNumber() + " UpdatePartNumber=" + Setting.GetUpdatePartNumber());
		System.out.println("== Server asked: " + server.Requests);
		server.stop();
	}
}
