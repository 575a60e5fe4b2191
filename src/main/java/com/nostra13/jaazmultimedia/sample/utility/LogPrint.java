package com.nostra13.jaazmultimedia.sample.utility;

import android.util.Log;

/**
 * Wrappers over android.util.Log at warn, debug and error levels. Tag and message are passed
 * through unchanged.
 */
public class LogPrint {

	public static void printWarn(String tag , String msg){
		
		/**
		 * print in log cat having tag and message
		 * @param tag name of the class
		 * @param msg string which need to be printed
		 */
		
		Log.w(tag, msg);
		
	}

	/**
	 * The parsers send whole server responses through this at debug level.
	 */
	public static void printDebug(String tag,String msg){
		/**
		 * print in log cat having tag and message
		 * @param tag name of the class
		 * @param msg string which need to be printed
		 */
		Log.d(tag, msg);
		
	}
	
	public static void printError(String tag,String msg){
		/**
		 * print in log cat having tag and message
		 * @param tag name of the class
		 * @param msg string which need to be printed
		 */
		Log.e(tag, msg);
		
	}
	
}
