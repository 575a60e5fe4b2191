package com.nostra13.jaazmultimedia.sample.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnectivity {

	/**
	 * Check whether the active network is available and connected.
	 * 
	 * @param c
	 *            the current context.
	 * @param netset
	 *            the requested network kind; not used, the active network
	 *            is always checked.
	 * @return true if the active network is available and connected, else
	 *         false.
	 */
	public static boolean networkEnable(Context c, NetworkSet netset) {

		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni;

		// This is null when there is no active network, and the method then returns false.
		ni = cm.getActiveNetworkInfo();

		// All three checks must pass. A network that is available but not yet connected gives
		// false.
		if (ni != null && ni.isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;

		} else {
			return false;
		}
	}

	public enum NetworkSet {
		NETWORK_3G, NETWORK_WIFI, NETWORK_ALL
	}

}
