/*
 * Shares one static list of in-theater movie image items across the app. Callers receive the live
 * list itself, and clear empties whichever list is current in place.
 */
package com.nostra13.jaazmultimedia.sample.holder;

import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;

import java.util.ArrayList;

public class AllIntheaterMoviesImage {

	public static ArrayList<ImageModelItem> sAllIntheaterMoviesImage = new ArrayList<ImageModelItem>() ;
	public static ArrayList<ImageModelItem> getAllIntheaterMoviesImage() {
		return sAllIntheaterMoviesImage;
	}

	public static void setAllIntheaterMoviesImage(ArrayList<ImageModelItem> sAllIntheaterMoviesImage) {
		AllIntheaterMoviesImage.sAllIntheaterMoviesImage = sAllIntheaterMoviesImage;
	}


	public static ImageModelItem getSpecificIntheaterMoviesImage(int pos) {
		return sAllIntheaterMoviesImage.get(pos);
	}
	/**
	 * Appends at the end without checking for duplicates, so equal items can appear twice.
	 */
	public static void setSpecificIntheaterMoviesImage(ImageModelItem imageModelItem) {
		sAllIntheaterMoviesImage.add(imageModelItem);
	}

	public static void clearAllIntheaterMoviesImage() {
		AllIntheaterMoviesImage.sAllIntheaterMoviesImage.clear();
	}
}
