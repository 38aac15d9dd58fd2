/*
 * Builds and shows a cancellable About dialog from the arw_about layout, with the package's
 * version name in textVersion and, when a text is given, that text in place of the layout's
 * description.
 */
package com.callano.arwstandard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * The About dialog: the maker, this package's version name and its contact. A text given to
 * Execute is shown under the description.
 */
public class ArwAbout {

	public void Execute(Activity act, String text, boolean isFree) {
		Dialog dialog = new Dialog(act);
		dialog.setContentView(R.layout.arw_about);
		dialog.setTitle("About");
		dialog.setCanceledOnTouchOutside(true);
		
		// This stays empty if the package lookup throws, so the label then reads just "Version ".
		String version = "";
		try {
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		((TextView) dialog.findViewById(R.id.textVersion)).setText("Version " + version);
		// An empty text leaves whatever the layout's description view already holds.
		if (!text.equals("")) {
			((TextView) dialog.findViewById(R.id.textD)).setText(text);
		}
		dialog.show();
	}
}
