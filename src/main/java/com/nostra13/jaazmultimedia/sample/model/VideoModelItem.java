/*
 * Value holder for a video title and code, with equality and hashing over both strings.
 */
package com.nostra13.jaazmultimedia.sample.model;

public class VideoModelItem {

	private String mVideoItemTitle;
	private String mVideoItemCode;
	
	/**
	 * Empty strings keep equals and hashCode from dereferencing null until a setter passes null.
	 */
	public VideoModelItem() {
		mVideoItemTitle = "";
		mVideoItemCode = "";
	}
	
	public String getVideoItemTitle() {
		return mVideoItemTitle;
	}
	public void setVideoItemTitle(String mVideoItemTitle) {
		this.mVideoItemTitle = mVideoItemTitle;
	}
	public String getVideoItemCode() {
		return mVideoItemCode;
	}
	public void setVideoItemCode(String mVideoItemCode) {
		this.mVideoItemCode = mVideoItemCode;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoModelItem)) return false;

        VideoModelItem that = (VideoModelItem) o;

        // The title is checked first; either string being null on this side throws
        // NullPointerException.
        if (!mVideoItemTitle.equals(that.mVideoItemTitle)) return false;
        return mVideoItemCode.equals(that.mVideoItemCode);

    }

    @Override
    public int hashCode() {
        // Example: title "a" (hash 97) and code "b" (hash 98) give 97*31+98=3105.
        int result = mVideoItemTitle.hashCode();
        result = 31 * result + mVideoItemCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VideoModelItem{" +
                "mVideoItemTitle='" + mVideoItemTitle + '\'' +
                ", mVideoItemCode='" + mVideoItemCode + '\'' +
                '}';
    }
}
