/*
 * Value holder for an image link with a width and height, compared and hashed on all three fields.
 */
package com.nostra13.jaazmultimedia.sample.model;

public class ImageModelItem {

	private String mImageItemLink;
	private int mImageItemHeight;
	private int mImageItemWidth;
	
	/**
	 * Defaults avoid a null link, which equals and hashCode would dereference.
	 */
	public ImageModelItem() {
		mImageItemLink = "";
		mImageItemHeight = 0;
		mImageItemWidth = 0;
	}
	
	/**
	 * Arguments run width, height, link, unlike the field declaration order.
	 */
	public ImageModelItem(int mImageItemWidth ,int mImageItemHeight ,String mImageItemLink) {
		this.mImageItemWidth = mImageItemWidth;
		this.mImageItemHeight = mImageItemHeight;
		this.mImageItemLink = mImageItemLink;
	}
	
	
	public String getImageItemLink() {
		return mImageItemLink;
	}


	public void setImageItemLink(String mImageItemLink) {
		this.mImageItemLink = mImageItemLink;
	}

	public int getImageItemWidth() {
		return mImageItemWidth;
	}
	public void setImageItemWidth(int mImageItemWidth) {
		this.mImageItemWidth = mImageItemWidth;
	}
	public int getImageItemHeight() {
		return mImageItemHeight;
	}
	public void setImageItemHeight(int mImageItemHeight) {
		this.mImageItemHeight = mImageItemHeight;
	}
	
	

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageModelItem)) return false;

        ImageModelItem that = (ImageModelItem) o;

        if (mImageItemHeight != that.mImageItemHeight) return false;
        if (mImageItemWidth != that.mImageItemWidth) return false;
        // Throws NullPointerException if this object's link was set to null.
        return mImageItemLink.equals(that.mImageItemLink);

    }

    @Override
    public int hashCode() {
        // Example: an empty link hashes to 0, so height 2 and width 3 give 0*31+2=2, then
        // 2*31+3=65; equal objects always match because the same three fields feed both methods.
        int result = mImageItemLink.hashCode();
        result = 31 * result + mImageItemHeight;
        result = 31 * result + mImageItemWidth;
        return result;
    }

    @Override
    public String toString() {
        return "ImageModelItem{" +
                "mImageItemLink='" + mImageItemLink + '\'' +
                ", mImageItemHeight=" + mImageItemHeight +
                ", mImageItemWidth=" + mImageItemWidth +
                '}';
    }
}
