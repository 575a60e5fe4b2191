/*
 * Shared by the list, grid and gallery fragments. showImages gives any AdapterView an ImageAdapter
 * over AllGalleryImage, and makes each tap start SimpleImageActivity on the pager fragment with
 * the tapped position, so the pager opens at that image. The same view is returned for use as the
 * fragment's root.
 */
package com.nostra13.jaazmultimedia.sample.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.jaazmultimedia.sample.activity.SimpleImageActivity;
import com.nostra13.jaazmultimedia.sample.adapter.ImageAdapter;
import com.nostra13.jaazmultimedia.sample.holder.AllGalleryImage;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;

/**
 * Shows the gallery images in a list, grid or gallery view; tapping one opens it in the pager.
 */
public abstract class AbsImageFragment extends Fragment {

	/**
	 * Taking a raw AdapterView lets ListView, GridView and Gallery share this code; the warnings
	 * come from calling setAdapter on the raw type.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected View showImages(AdapterView view) {

		view.setAdapter(new ImageAdapter(getActivity(), AllGalleryImage.getAllGalleryImage()));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				Intent intent = new Intent(getActivity(), SimpleImageActivity.class);
				intent.putExtra(AllConstants.FRAGMENT_INDEX, AllConstants.ImagePagerFragmentINDEX);
				intent.putExtra(AllConstants.IMAGE_POSITION, position);
				startActivity(intent);
			}
		});
		return view;
	}
}
