/*
 * Checks the Setting screen. It shows the saved values and the message log, writes changed values
 * when it finishes, and Main reads them back at its next start. The backup panel appears only once
 * the device id set here is present. With French chosen, tab labels, menu rows and setting texts
 * come out in French while the app's name stays as it is.
 */
package com.tallavo.hadiths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.callano.server.StartApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class SettingTest extends AppTest {

	/**
	 * Opens Setting from Main's menu and builds the activity that the click started.
	 */
	private static Setting openSetting(Main main) {
		menu(main, "Setting");
		return next(main, Setting.class);
	}

	@Test
	public void settingShowsSavesAndReloadsItsValues() {
		// A message is logged before the screen opens, so textMessage lists it as the code, a
		// colon and the text.
		Setting.AddMessage(Message.Mes011, "no table");
		Setting setting = openSetting(StartApp.start());
		CheckBox wifi = (CheckBox) setting.findViewById(R.id.checkIsWifi);
		SeekBar size = (SeekBar) setting.findViewById(R.id.seekSizeFont);
		TextView test = (TextView) setting.findViewById(R.id.textTest);
		assertTrue(wifi.isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.radioIsArabic)).isChecked());
		// The sample text follows the seek bar: a size of 10 gives 16, and 20 gives 26 further
		// down.
		assertEquals(10, size.getProgress());
		assertEquals(16f, test.getTextSize(), 0.01);
		assertTrue(((TextView) setting.findViewById(R.id.textMessage)).getText().toString().contains("Mes011:no table"));
		// With no device id granted, the backup panel stays hidden.
		assertEquals(View.GONE, setting.findViewById(R.id.layoutBackup).getVisibility());

		wifi.setChecked(false);
		((RadioButton) setting.findViewById(R.id.radioIsEnglish)).setChecked(true);
		size.setProgress(20);
		assertEquals(26f, test.getTextSize(), 0.01);
		// Back over Main ends in finish(); Robolectric's back on an activity skips its override.
		setting.finish();
		// Finishing writes the values to preferences, where IsWifi is kept as the string "false".
		assertEquals("false", Setting.GetStr("IsWifi", ""));
		assertEquals(20, Setting.GetInt("SizeFont", 0));

		// The static fields are set back so that the next start must read the values from
		// preferences.
		Setting.IsWifi = true;
		Setting.SizeFont = 10;
		Main main = StartApp.start();
		assertFalse(Setting.IsWifi);
		assertEquals(20, Setting.SizeFont);
		// The English radio button saves IndexLang as 0, so the Parts tab label comes out in
		// English.
		assertEquals(0, Setting.IndexLang);
		assertEquals("Parts", shadowOf(shadowOf((TabHost) main.findViewById(R.id.tab_host)).getSpecByTag("tabParts")).getIndicatorLabel());
	}

	@Test
	public void backupShowsForTheOneDeviceAndCopiesTheDatabase() {
		Context app = RuntimeEnvironment.getApplication();
		// Grants the phone-state permission and sets the device id that the Setting screen checks
		// before it shows the backup panel.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
		Setting setting = openSetting(StartApp.start());
		ViewGroup backup = (ViewGroup) setting.findViewById(R.id.layoutBackup);
		assertEquals(View.VISIBLE, backup.getVisibility());
		// The panel's first child copies the database to the rwabee folder on external storage.
		backup.getChildAt(0).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "rwabee/" + Global.DataBase).length() > 0);
	}

	@Test
	public void frenchTextsComeFromLangFr() {
		// Writing IndexLang 2 under the app's preferences name selects French before Main starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("أحاديث", 0).edit().putInt("IndexLang", 2).commit();
		Main main = StartApp.start();
		assertEquals("Parties", shadowOf(shadowOf((TabHost) main.findViewById(R.id.tab_host)).getSpecByTag("tabParts")).getIndicatorLabel());
		// The app's name is not translated.
		assertTrue(StartApp.texts(main.findViewById(R.id.layoutMain)).contains("أحاديث"));
		main.findViewById(R.id.linearMenu).performClick();
		assertEquals("Synchroniser", StartApp.texts(StartApp.rows((ListView) dialog().findViewById(R.id.listArbSearch)).get(0)).get(0));
		// The menu dialog is closed so that openSetting can open it again.
		dialog().dismiss();
		Setting setting = openSetting(main);
		assertEquals("Mise à jour par Wi-Fi", ((TextView) setting.findViewById(R.id.checkIsWifi)).getText().toString());
		assertTrue(((RadioButton) setting.findViewById(R.id.radioIsFrench)).isChecked());
	}
}
