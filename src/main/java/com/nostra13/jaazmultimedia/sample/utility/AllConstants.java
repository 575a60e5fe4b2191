package com.nostra13.jaazmultimedia.sample.utility;

public class AllConstants {

	/**
	 * Dialog ids, one per kind of failure. Values 0 to 4 are distinct.
	 */
	public final static int CONST_DIALOG_CONNECTION_TIMEOUT_EXCEPTION = 0;
	public final static int CONST_DIALOG_SOCKET_TIMEOUT_EXCEPTION = 1;
	public final static int CONST_DIALOG_SOCKET_EXCEPTION = 2;
	public final static int CONST_DIALOG_JSON_EXCEPTION = 3;
	public final static int CONST_DIALOG_URI_SYNTAX_EXCEPTION = 4;

	/**
	 * Fragment indexes, numbered 0 to 3 in this order.
	 */
	public static final int ImageListFragmentINDEX = 0;
	public static final int ImageGridFragmentINDEX = 1;
	public static final int ImagePagerFragmentINDEX = 2;
	public static final int ImageGalleryFragmentINDEX = 3;

}
