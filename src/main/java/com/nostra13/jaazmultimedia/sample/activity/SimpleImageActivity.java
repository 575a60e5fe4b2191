/*
 * Shows a gallery of images in one of four fragment views, choosing the view from an intent extra
 * and filling it after a background request. onCreate styles the action bar, then checks
 * connectivity. Offline with no cached gallery images, it shows an error dialog and stops. Offline
 * with cached images, it loads the fragment at once and still goes on to start the request. The
 * nested task shows a cancelable progress dialog, calls GalleryImageParser.connect off the main
 * thread, and in onPostExecute either offers a retry with a fresh task, reports no results, or
 * calls loadFragment; the task and activity share mLoadingDialog, myAsync and frIndex.
 */
package com.nostra13.jaazmultimedia.sample.activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.dialog.DialogMessage;
import com.nostra13.jaazmultimedia.sample.dialog.DialogRetryServerRequest;
import com.nostra13.jaazmultimedia.sample.fragment.ImageGalleryFragment;
import com.nostra13.jaazmultimedia.sample.fragment.ImageGridFragment;
import com.nostra13.jaazmultimedia.sample.fragment.ImageListFragment;
import com.nostra13.jaazmultimedia.sample.fragment.ImagePagerFragment;
import com.nostra13.jaazmultimedia.sample.holder.AllGalleryImage;
import com.nostra13.jaazmultimedia.sample.parser.GalleryImageParser;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;
import com.nostra13.jaazmultimedia.sample.utility.AllURLs;
import com.nostra13.jaazmultimedia.sample.utility.CheckInternetConnectivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class SimpleImageActivity extends FragmentActivity
{
	/**
	 * Created in each task's onPreExecute and dismissed either when the task finishes or by its
	 * own cancel listener; null until the first task starts.
	 */
	ProgressDialog			mLoadingDialog;
	String					TAG		= "SimpleImageActivity";

	/**
	 * Picks the fragment loadFragment shows; read once in onCreate, falling back to the list index
	 * when the intent has no such extra.
	 */
	int						frIndex;

	/**
	 * The task created most recently; onPostExecute replaces it with a new instance before handing
	 * it to the retry dialog.
	 */
	getGalleryImages		myAsync;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		frIndex = getIntent().getIntExtra(AllConstants.FRAGMENT_INDEX, AllConstants.ImageListFragmentINDEX);

		// Design
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));

		// A custom TextView stands in for the default action bar title.
		TextView tv = new TextView(getApplicationContext());
		DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.WRAP_CONTENT,
				DrawerLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);
		tv.setText("  Gallery");
		tv.setTextColor(Color.parseColor("#FFF5EE"));
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		tv.setShadowLayer(1, 2, 2, Color.parseColor("#FF8C00"));

		// Replaces all display options with only DISPLAY_SHOW_CUSTOM, so the TextView set next is
		// what the bar shows as its title.
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setCustomView(tv);

		// Run Background Thread
		if (CheckInternetConnectivity.networkEnable(getApplicationContext(),
				CheckInternetConnectivity.NetworkSet.NETWORK_ALL) == false)
		{
			// An empty holder means there is nothing to show offline, so the method returns before
			// any task is created.
			if (AllGalleryImage.getAllGalleryImage().size() <= 0)
			{
				DialogMessage message = new DialogMessage(this, getResources().getString(R.string.network_error),
						getResources().getString(R.string.please_connect_to_the_internet), true);
				message.show();
				return;
			}
			else
			{
				// Cached images let the chosen fragment appear now; execution then falls through
				// to start the request as well.
				loadFragment();
				Toast.makeText(this, "Please Connect to internet for updated data.", Toast.LENGTH_LONG).show();
			}
		}

		// Reached both when online and when offline with cached images.
		myAsync = new getGalleryImages();
		myAsync.execute();

	}

	/**
	 * Looks up an existing fragment by its class's simple name so an attached one is reused rather
	 * than duplicated, then sets the matching activity title.
	 */
	private void loadFragment()
	{

		Fragment fr;
		String tag;
		int titleRes;
		switch (frIndex)
		{
			// Listed first, but it still matches only when frIndex equals none of the three case
			// constants, so any other index shows the list view.
			default:
				tag = ImageListFragment.class.getSimpleName();
				fr = getSupportFragmentManager().findFragmentByTag(tag);
				if (fr == null)
				{
					fr = new ImageListFragment();
				}
				titleRes = R.string.ac_name_image_list;
				break;
			case AllConstants.ImageGridFragmentINDEX:
				tag = ImageGridFragment.class.getSimpleName();
				fr = getSupportFragmentManager().findFragmentByTag(tag);
				if (fr == null)
				{
					fr = new ImageGridFragment();
				}
				titleRes = R.string.ac_name_image_grid;
				break;
			case AllConstants.ImagePagerFragmentINDEX:
				tag = ImagePagerFragment.class.getSimpleName();
				fr = getSupportFragmentManager().findFragmentByTag(tag);
				if (fr == null)
				{
					fr = new ImagePagerFragment();
					// Only the pager receives the intent extras as arguments, and only when newly
					// created; a reused pager keeps the arguments it already has.
					fr.setArguments(getIntent().getExtras());
				}
				titleRes = R.string.ac_name_image_pager;
				break;
			case AllConstants.ImageGalleryFragmentINDEX:
				tag = ImageGalleryFragment.class.getSimpleName();
				fr = getSupportFragmentManager().findFragmentByTag(tag);
				if (fr == null)
				{
					fr = new ImageGalleryFragment();
				}
				titleRes = R.string.ac_name_image_gallery;
				break;

		}

		setTitle(titleRes);
		// The tag set here is what findFragmentByTag looks up on the next call. The request may end
		// after the activity has saved its state; a recreated activity loads the fragment again.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fr, tag).commitAllowingStateLoss();
	}

	/**
	 * Runs one gallery request; its two fields carry the outcome from doInBackground to
	 * onPostExecute, which run on different threads.
	 */
	class getGalleryImages extends AsyncTask<String, String, String>
	{
		/**
		 * Stays at its default of 0 unless one of the mapped exceptions below sets it.
		 */
		int		myDialogIndex;
		boolean	myServerResponse	= false;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			Log.d(TAG, "mLoadingDialog");
			mLoadingDialog = new ProgressDialog(SimpleImageActivity.this);
			mLoadingDialog.setMessage(SimpleImageActivity.this.getResources().getString(R.string.dialog_please_wait));
			mLoadingDialog.setIndeterminate(false);
			// A Back press cancels the dialog and triggers the listener below; taps outside the
			// dialog are ignored.
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.show();

			mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				
				@Override
				public void onCancel(DialogInterface dialog)
				{
					if (mLoadingDialog != null && mLoadingDialog.isShowing())
					{
						mLoadingDialog.dismiss();
					}
					// cancel(true) interrupts the worker thread and keeps onPostExecute from
					// running, so no retry dialog or fragment follows a user cancel.
					cancel(true);
					finish();
					overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				}
			});
		}

		protected String doInBackground(String... args)
		{

			String galleryImagesURL = AllURLs.getGalleryURL();
			Log.d(TAG, galleryImagesURL);

			try
			{
				// A false return, like the catches that only print, leaves myServerResponse false
				// and myDialogIndex at 0, which still leads to the retry dialog.
				if (GalleryImageParser.connect(SimpleImageActivity.this, galleryImagesURL))
					myServerResponse = true;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (ConnectTimeoutException e)
			{
				// Each mapped exception records a dialog code that onPostExecute passes to the
				// retry dialog.
				myServerResponse = false;
				myDialogIndex = AllConstants.CONST_DIALOG_CONNECTION_TIMEOUT_EXCEPTION;
				e.printStackTrace();
			}
			catch (SocketTimeoutException e)
			{
				myServerResponse = false;
				myDialogIndex = AllConstants.CONST_DIALOG_SOCKET_TIMEOUT_EXCEPTION;
				e.printStackTrace();
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (SocketException e)
			{
				myServerResponse = false;
				myDialogIndex = AllConstants.CONST_DIALOG_SOCKET_EXCEPTION;
				e.printStackTrace();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				myServerResponse = false;
				myDialogIndex = AllConstants.CONST_DIALOG_JSON_EXCEPTION;
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (URISyntaxException e)
			{
				myServerResponse = false;
				myDialogIndex = AllConstants.CONST_DIALOG_URI_SYNTAX_EXCEPTION;
				e.printStackTrace();
			}
			// The returned string is unused; onPostExecute reads the fields instead.
			return null;
		}

		protected void onPostExecute(String result)
		{
			// dismiss the dialog once the request has finished
			if (mLoadingDialog != null && mLoadingDialog.isShowing())
			{
				mLoadingDialog.dismiss();
			}

			if (!myServerResponse)
			{
				// An AsyncTask instance can execute only once, so a new one is built for the retry
				// dialog and stored in myAsync.
				myAsync = new getGalleryImages();
				DialogRetryServerRequest retry = new DialogRetryServerRequest(SimpleImageActivity.this, myDialogIndex,
						myAsync);
				retry.show();
			}
			else if (GalleryImageParser.sTotalImages == 0)
			{
				// The request succeeded but the parser's static total is zero, so no fragment is
				// loaded.
				DialogMessage dialog = new DialogMessage(SimpleImageActivity.this, SimpleImageActivity.this
						.getResources().getString(R.string.search_result), SimpleImageActivity.this.getResources()
						.getString(R.string.again_no_result_found), true);
				dialog.show();
			}
			else
			{
				// Loads the fragment, a second time if the offline-with-cache path already did;
				// the tag lets the existing instance be found and reused.
				loadFragment();
			}
		}
	}
}
