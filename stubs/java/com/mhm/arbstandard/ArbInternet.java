/*
 * Stand-in for the maker's base library (com.mhm.arbstandard), which no registry serves: the
 * connection state from the connectivity service, and the app's store page.
 */
package com.mhm.arbstandard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class ArbInternet {

	public static class StateInternet {
		public boolean IsWifi = false;
		public boolean IsMobile = false;
	}

	private static ConnectivityManager manager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static boolean isInternet(Context context) {
		NetworkInfo info = manager(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static StateInternet getStateInternet(Context context) {
		StateInternet state = new StateInternet();
		NetworkInfo info = manager(context).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			state.IsWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
			state.IsMobile = info.getType() == ConnectivityManager.TYPE_MOBILE;
		}
		return state;
	}

	public static void reatingApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
