/*
 * Holds a static, process-wide list of in-theater movie video items that any class can read,
 * replace, append to or clear.
 */
package com.nostra13.jaazmultimedia.sample.holder;

import com.nostra13.jaazmultimedia.sample.model.VideoModelItem;

import java.util.ArrayList;

public class AllIntheaterMoviesVideo {

	public static ArrayList<VideoModelItem> sAllIntheaterMoviesVideo = new ArrayList<VideoModelItem>() ;
	public static ArrayList<VideoModelItem> getAllIntheaterMoviesVideo() {
		return sAllIntheaterMoviesVideo;
	}

	/**
	 * Replaces the reference rather than copying it; a null argument makes later get, add and
	 * clear calls throw NullPointerException.
	 */
	public static void setAllIntheaterMoviesVideo(ArrayList<VideoModelItem> sAllIntheaterMoviesVideo) {
		AllIntheaterMoviesVideo.sAllIntheaterMoviesVideo = sAllIntheaterMoviesVideo;
	}


	public static VideoModelItem getSpecificIntheaterMoviesVideo(int pos) {
		return sAllIntheaterMoviesVideo.get(pos);
	}
	public static void setSpecificIntheaterMoviesVideo(VideoModelItem videoModelItem) {
		sAllIntheaterMoviesVideo.add(videoModelItem);
	}

	public static void clearAllIntheaterMoviesVideo() {
		AllIntheaterMoviesVideo.sAllIntheaterMoviesVideo.clear();
	}
}
