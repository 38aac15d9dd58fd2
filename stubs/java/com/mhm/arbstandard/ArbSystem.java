/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves.
 */
package com.mhm.arbstandard;

import android.os.StrictMode;

public class ArbSystem {

	/** Lets network calls run on the UI thread. */
	public static void EnableAndroid4() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
