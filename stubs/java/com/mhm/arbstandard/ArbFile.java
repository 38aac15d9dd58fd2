/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves.
 */
package com.mhm.arbstandard;

import android.content.Context;

public class ArbFile {

	/** The raw resource id of that name, 0 when there is none. */
	public static int getRawID(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
}
