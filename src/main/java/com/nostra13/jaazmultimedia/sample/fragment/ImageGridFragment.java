/*
 * Shows the gallery images in a GridView of three columns; the adapter and tap handling come from
 * AbsImageFragment.
 */
package com.nostra13.jaazmultimedia.sample.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ImageGridFragment extends AbsImageFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		GridView grid = new GridView(getActivity());
		// Four images fill one row of three and a second row of one.
		grid.setNumColumns(3);
		return showImages(grid);
	}
}
