/*
 * Builds the server URLs for the gallery, home, upcoming and in-theater modules from string
 * resources. setContext must run first: it caches the base URL and each module path, and each
 * getter joins the base and its path and logs the result.
 */
package com.nostra13.jaazmultimedia.sample.utility;

import android.content.Context;
import android.util.Log;

import com.nostra13.jaazmultimedia.sample.R;

/**
 * {@link AllURLs} is used to modify url at one place
 * for all modules
 *
 */

public class AllURLs {
	
	private static Context sContext;
	
	private static String BaseURL ;
	private static String galleryURL ;
	private static String homeURL ;
	private static String upcomingURL ;
	private static String intheaterURL ;
	
	/**
	 * Call before any getter; until then the fields are null, and a getter returns "null" text
	 * joined to "null" text.
	 */
	public static void setContext(final Context context){
		sContext = context;
		
		BaseURL = sContext.getResources().getString(R.string.base_url);
		galleryURL = sContext.getResources().getString(R.string.gallery_url);
		homeURL = sContext.getResources().getString(R.string.home_url);
		upcomingURL = sContext.getResources().getString(R.string.upcoming_url);
		intheaterURL = sContext.getResources().getString(R.string.intheater_url);
	}
	
	public static String getGalleryURL(){
		// The path is appended directly, with no separator added, so the resource strings must
		// carry any slash themselves.
		String url = BaseURL+galleryURL;
		Log.d("url", url);
		return url;
	}
	
	public static String getHomeURL(){
		String url = BaseURL+homeURL;
		Log.d("url", url);
		return url;
	}
	
	public static String getUpcomingURL(){
		String url = BaseURL+upcomingURL;
		Log.d("url", url);
		return url;
	}
	public static String getIntheaterURL(){
		String url = BaseURL+intheaterURL;
		Log.d("url", url);
		return url;
	}
	

}
