/*
 * Turns a list of ImageModelItem into item_image views, each an image with a progress bar, and
 * loads each bitmap off the UI thread. getView shows the bar, blanks the image, tags the ImageView
 * with the link and starts a LoadImage. When the bitmap arrives, LoadImage shows it only if the
 * tag still holds its own link, so a recycled view never takes an older row's picture. The list is
 * kept by reference, so getCount follows later changes to it.
 */
package com.nostra13.jaazmultimedia.sample.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.httprequest.MyHttpRequestForInternetConnectionHandling;
import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

/**
 * One view per {@link ImageModelItem}: its image loads from the link in the background while the
 * progress bar shows.
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private List<ImageModelItem> images;

	public ImageAdapter(Context context, List<ImageModelItem> images) {

		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {

		return images.size();
	}

	@Override
	public Object getItem(int position) {

		return images.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView inflates a new view and stores its holder in the tag; otherwise the
		// stored holder is reused without further lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		String link = images.get(position).getImageItemLink();
		// A recycled view keeps only the image of the link it shows last.
		holder.imageView.setTag(link);
		// Clearing the old image and showing the bar first keeps a recycled view from showing the
		// previous row's bitmap while the new one loads.
		holder.imageView.setImageDrawable(null);
		holder.progressBar.setVisibility(View.VISIBLE);
		// Every call starts a new task, even when the same position is bound again. execute uses
		// AsyncTask's serial executor, so the loads run one at a time.
		new LoadImage(holder, link).execute();
		return convertView;
	}

	/**
	 * The class is static, so a pending load keeps only its holder and link, not the adapter.
	 */
	static class LoadImage extends AsyncTask<String, String, Bitmap> {

		private ViewHolder holder;
		private String link;

		LoadImage(ViewHolder holder, String link) {

			this.holder = holder;
			this.link = link;
		}

		@Override
		protected Bitmap doInBackground(String... args) {

			try {
				return BitmapFactory.decodeStream(MyHttpRequestForInternetConnectionHandling
						.getInputStreamForGetRequest(link));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// A failed request gives null, as decodeStream also does for a body that is not an
			// image. onPostExecute then hides the bar and leaves the image empty.
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			// Compares the link with the tag set in getView. If the view has since been bound to
			// another link, this result is dropped and the bar stays up for the newer load.
			if (link.equals(holder.imageView.getTag())) {

				holder.progressBar.setVisibility(View.GONE);
				holder.imageView.setImageBitmap(bitmap);
			}
		}
	}
}
