/*
 * Keeps one static list of upcoming movie video items shared by every caller; reads and writes go
 * straight to that list.
 */
package com.nostra13.jaazmultimedia.sample.holder;

import com.nostra13.jaazmultimedia.sample.model.VideoModelItem;

import java.util.ArrayList;

public class AllUpcomingMoviesVideo {

	public static ArrayList<VideoModelItem> sAllUpcomingMoviesVideo = new ArrayList<VideoModelItem>() ;
	public static ArrayList<VideoModelItem> getAllUpcomingMoviesVideo() {
		return sAllUpcomingMoviesVideo;
	}

	public static void setAllUpcomingMoviesVideo(ArrayList<VideoModelItem> sAllUpcomingMoviesVideo) {
		AllUpcomingMoviesVideo.sAllUpcomingMoviesVideo = sAllUpcomingMoviesVideo;
	}


	/**
	 * pos must satisfy 0 <= pos < size; an empty list throws on every index.
	 */
	public static VideoModelItem getSpecificUpcomingMoviesVideo(int pos) {
		return sAllUpcomingMoviesVideo.get(pos);
	}
	public static void setSpecificUpcomingMoviesVideo(VideoModelItem videoModelItem) {
		sAllUpcomingMoviesVideo.add(videoModelItem);
	}

	/**
	 * Empties the current list in place, so references obtained from the getter see it empty too.
	 */
	public static void clearAllUpcomingMoviesVideo() {
		AllUpcomingMoviesVideo.sAllUpcomingMoviesVideo.clear();
	}
}
