/*
 * Holds the current cookie list in a static field for the whole process.
 */
package com.nostra13.jaazmultimedia.sample.httprequest;

import android.content.SharedPreferences;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class CurrentData {

	static SharedPreferences myprefer;
	static SharedPreferences.Editor editor;
	private static List<Cookie> cookies = null;

	/**
	 * Returns null before any set and after reset.
	 */
	public static List<Cookie> getCookies() {

		return cookies;
	}

	public static void setCookies(List<Cookie> cookies_) {

		cookies = cookies_;
	}

	public static void resetCookies() {

		cookies = null;
	}
}
