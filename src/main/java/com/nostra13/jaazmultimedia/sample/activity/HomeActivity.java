/*
 * Builds the home screen from data already held in memory. It fills the home_images row with one
 * view per image in AllIntheaterMoviesImage, then wires six buttons, each to one fixed intent.
 * Four buttons open SimpleImageActivity with a FRAGMENT_INDEX that picks the list, grid, pager or
 * gallery fragment. Two open SimpleVideoActivity with UPCOMING_VIDEOS set to true or false. The
 * image list is not fetched here; only each image's bitmap loads, inside the adapter.
 */
package com.nostra13.jaazmultimedia.sample.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.adapter.ImageAdapter;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;

/**
 * Shows the in-theater movie images that the splash screen loaded, and opens the gallery and the
 * video lists.
 */
public class HomeActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		LinearLayout images = (LinearLayout) findViewById(R.id.home_images);
		ImageAdapter adapter = new ImageAdapter(this, AllIntheaterMoviesImage.getAllIntheaterMoviesImage());
		// The adapter serves only as a view factory. Each view is added once with a null
		// convertView, so nothing is recycled and every image starts its own load; a list of n
		// items gives n children.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			images.addView(adapter.getView(i, null, images));
		}

		setButton(R.id.btn_image_list, new Intent(this, SimpleImageActivity.class).putExtra(
				AllConstants.FRAGMENT_INDEX, AllConstants.ImageListFragmentINDEX));
		setButton(R.id.btn_image_grid, new Intent(this, SimpleImageActivity.class).putExtra(
				AllConstants.FRAGMENT_INDEX, AllConstants.ImageGridFragmentINDEX));
		setButton(R.id.btn_image_pager, new Intent(this, SimpleImageActivity.class).putExtra(
				AllConstants.FRAGMENT_INDEX, AllConstants.ImagePagerFragmentINDEX));
		setButton(R.id.btn_image_gallery, new Intent(this, SimpleImageActivity.class).putExtra(
				AllConstants.FRAGMENT_INDEX, AllConstants.ImageGalleryFragmentINDEX));
		setButton(R.id.btn_upcoming_movies,
				new Intent(this, SimpleVideoActivity.class).putExtra(AllConstants.UPCOMING_VIDEOS, true));
		setButton(R.id.btn_intheater_movies,
				new Intent(this, SimpleVideoActivity.class).putExtra(AllConstants.UPCOMING_VIDEOS, false));
	}

	/**
	 * Each intent is built once in onCreate and captured by the listener, so every click starts
	 * the same intent with the same extras.
	 */
	private void setButton(int id, final Intent intent)
	{
		findViewById(id).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startActivity(intent);
			}
		});
	}
}
