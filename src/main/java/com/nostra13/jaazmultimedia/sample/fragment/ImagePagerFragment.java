/*
 * Pages through the gallery images with a ViewPager whose PagerAdapter uses ImageAdapter as a view
 * factory. Each page is a fresh item view, added to the container when the pager instantiates it
 * and removed when the pager destroys it. The page view itself serves as the key object, which is
 * why isViewFromObject compares by identity.
 */
package com.nostra13.jaazmultimedia.sample.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.jaazmultimedia.sample.adapter.ImageAdapter;
import com.nostra13.jaazmultimedia.sample.holder.AllGalleryImage;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;

/**
 * One gallery image a page, opening at the position given in the arguments (0 when absent).
 */
public class ImagePagerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final ImageAdapter images = new ImageAdapter(getActivity(), AllGalleryImage.getAllGalleryImage());
		ViewPager pager = new ViewPager(getActivity());
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {

				return images.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {

				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {

				// Passing null as convertView always inflates a new view, so pages never share
				// views and each page starts its own image load.
				View page = images.getView(position, null, container);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {

				container.removeView((View) object);
			}
		});
		if (getArguments() != null) {

			// This call comes after setAdapter so the pager knows the page count. For example,
			// position 3 with four images opens the last page.
			pager.setCurrentItem(getArguments().getInt(AllConstants.IMAGE_POSITION, 0));
		}
		return pager;
	}
}
