/*
 * Shows the gallery images in a vertical ListView, one row per image; the adapter and taps are set
 * by AbsImageFragment.
 */
package com.nostra13.jaazmultimedia.sample.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ImageListFragment extends AbsImageFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return showImages(new ListView(getActivity()));
	}
}
