/*
 * Stand-in for the maker's base library (com.mhm.arblanguage), which no registry serves: the
 * base activity of the screens. The ad calls are a plain stand-in that shows no ad and calls no
 * network.
 */
package com.mhm.arblanguage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ArbLangActivity extends Activity {

	/** How long the splash stays up before the program shows. */
	public static int SplashTime = 1000;

	/** When true, back asks for a second press before closing. */
	public boolean IsDoubleClose = false;

	private ArbLang lang;
	private long lastBack = 0;

	public void startTimer() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				startSetting();
				reloadLanguage();
				showProgram();
			}
		}, SplashTime);
	}

	public void startSetting() {
	}

	public void reloadLanguage() {
	}

	public void showProgram() {
	}

	public void setLayoutLang(ArbLang lang, LinearLayout layout) {
		this.lang = lang;
		setViewLang(layout);
	}

	private void setViewLang(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			text.setText(getLang(text.getText().toString()));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setViewLang(group.getChildAt(i));
			}
		}
	}

	public String getLang(String text) {
		if (lang == null) {
			return text;
		}
		return lang.getLang(text);
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		if (IsDoubleClose && now - lastBack > 2000) {
			lastBack = now;
			Toast.makeText(this, getLang("Press back again to exit"), Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	public void startAdmob(String id, int layoutId, boolean isBanner) {
	}

	public void startAdmobInterstitial(String id, boolean isShow) {
	}

	public void showAdmobThread() {
	}
}
