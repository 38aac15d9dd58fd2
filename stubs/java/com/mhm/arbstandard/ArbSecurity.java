/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves. The
 * device id comes from the telephony service (a device; under Robolectric its shadow).
 */
package com.mhm.arbstandard;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ArbSecurity {

	public static String getIMEI(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}
}
