/*
 * Holds one static helper that opens the store's search for the maker's other apps through an
 * ACTION_VIEW intent started from the given activity.
 */
package com.callano.arwstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArwGlobal {

	/** Opens the maker's listing in the store. */
	public static void OpenMoreApp(Activity act) {
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Callano")));
	}
}
