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

	/**
	 * Intent extras: the gallery's fragment index, the pager's first position, and whether the
	 * video screen lists the upcoming movies (else those in theater).
	 */
	public static final String FRAGMENT_INDEX = "com.nostra13.example.universalimageloader.FRAGMENT_INDEX";
	public static final String IMAGE_POSITION = "com.nostra13.jaazmultimedia.sample.IMAGE_POSITION";
	public static final String UPCOMING_VIDEOS = "com.nostra13.jaazmultimedia.sample.UPCOMING_VIDEOS";

}
