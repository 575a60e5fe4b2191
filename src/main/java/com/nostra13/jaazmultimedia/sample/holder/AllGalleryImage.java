/*
 * Keeps a process-wide static list of gallery image items. The getter hands out the live list, not
 * a copy, and the setter swaps the reference, leaving earlier holders on the old list.
 */
package com.nostra13.jaazmultimedia.sample.holder;

import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;

import java.util.ArrayList;

public class AllGalleryImage {

	public static ArrayList<ImageModelItem> sAllGalleryImage = new ArrayList<ImageModelItem>() ;
	public static ArrayList<ImageModelItem> getAllGalleryImage() {
		return sAllGalleryImage;
	}

	public static void setAllGalleryImage(ArrayList<ImageModelItem> sAllGalleryImage) {
		AllGalleryImage.sAllGalleryImage = sAllGalleryImage;
	}


	/**
	 * Throws IndexOutOfBoundsException unless 0 <= pos < size.
	 */
	public static ImageModelItem getSpecificGalleryImage(int pos) {
		return sAllGalleryImage.get(pos);
	}
	public static void setSpecificGalleryImage(ImageModelItem imageModelItem) {
		sAllGalleryImage.add(imageModelItem);
	}
	
	public static void clearAllGalleryImage() {
		AllGalleryImage.sAllGalleryImage.clear();
	}
}
