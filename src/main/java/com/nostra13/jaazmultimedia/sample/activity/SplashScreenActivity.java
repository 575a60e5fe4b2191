/*
 * Splash screen that fetches the in-theater movie images in the background and then opens
 * HomeActivity. onCreate first hands the application context to AllURLs, before any URL is
 * requested, and then checks connectivity. Offline with no cached images, it shows an error dialog
 * and stops. Offline with cached images, it goes straight to home without a request. Otherwise the
 * nested task shows a cancelable progress dialog, calls IntheaterMoviesImageParser.connect, and in
 * onPostExecute offers a retry with a new task, reports an empty result, or starts home.
 */
package com.nostra13.jaazmultimedia.sample.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.dialog.DialogMessage;
import com.nostra13.jaazmultimedia.sample.dialog.DialogRetryServerRequest;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.parser.IntheaterMoviesImageParser;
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

public class SplashScreenActivity extends AppCompatActivity
{

	String					TAG		= "SplashScreenActivity";
	ProgressDialog			mLoadingDialog;

	/**
	 * Replaced by a new instance in onPostExecute when a retry is offered, because a task can
	 * execute only once.
	 */
	getIntheaterImages		myAsync;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		// AllURL Class Init
		AllURLs.setContext(getApplicationContext());

		// Run Background Thread
		if (CheckInternetConnectivity.networkEnable(getApplicationContext(),
				CheckInternetConnectivity.NetworkSet.NETWORK_ALL) == false)
		{
			// An empty cache means nothing to show offline; returning leaves the splash on screen
			// with the message and no task started.
			if (AllIntheaterMoviesImage.getAllIntheaterMoviesImage().size() <= 0)
			{
				DialogMessage message = new DialogMessage(this, getResources().getString(R.string.network_error),
						getResources().getString(R.string.please_connect_to_the_internet), true);
				message.show();
				return;
			}
			else
			{
				// Offline with cached images: open home at once and start no request.
				loadHomeActivity();
				Toast.makeText(this, "Please Connect to internet for updated data.", Toast.LENGTH_LONG).show();
				return;
			}
		}

		// Reached only when a network is available.
		myAsync = new getIntheaterImages();
		myAsync.execute();

	}

	/**
	 * finish() removes the splash from the back stack, so pressing Back in HomeActivity does not
	 * return here.
	 */
	private void loadHomeActivity()
	{
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	/**
	 * Follows the same request and retry pattern as the gallery loader, against the home URL; its
	 * fields pass the outcome from the worker thread to onPostExecute.
	 */
	class getIntheaterImages extends AsyncTask<String, String, String>
	{
		/**
		 * Stays at 0 unless a mapped exception below sets it.
		 */
		int		myDialogIndex;
		boolean	myServerResponse	= false;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			Log.d(TAG, "mLoadingDialog");
			mLoadingDialog = new ProgressDialog(SplashScreenActivity.this);
			mLoadingDialog.setMessage(SplashScreenActivity.this.getResources().getString(R.string.dialog_please_wait));
			mLoadingDialog.setIndeterminate(false);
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
					// Cancelling keeps onPostExecute from running, and the splash finishes without
					// HomeActivity ever being started.
					cancel(true);
					finish();
					overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				}
			});
		}

		protected String doInBackground(String... args)
		{

			String homeImagesURL = AllURLs.getHomeURL();
			Log.d(TAG, homeImagesURL);

			try
			{
				// A false return, like the catches that only print, leaves myServerResponse false
				// and myDialogIndex at 0, which still leads to the retry dialog.
				if (IntheaterMoviesImageParser.connect(SplashScreenActivity.this, homeImagesURL))
					myServerResponse = true;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (ConnectTimeoutException e)
			{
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
			// The return value is ignored; the outcome travels in the fields.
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
				// A fresh instance is needed because an executed AsyncTask cannot run again.
				myAsync = new getIntheaterImages();
				DialogRetryServerRequest retry = new DialogRetryServerRequest(SplashScreenActivity.this, myDialogIndex,
						myAsync);
				retry.show();
			}
			else if (IntheaterMoviesImageParser.sTotalImages == 0)
			{
				// The request succeeded but the parser's static count is zero, so home is not
				// opened.
				DialogMessage dialog = new DialogMessage(SplashScreenActivity.this, SplashScreenActivity.this
						.getResources().getString(R.string.search_result), SplashScreenActivity.this.getResources()
						.getString(R.string.again_no_result_found), true);
				dialog.show();
			}
			else
			{
				// Only a successful response with a nonzero image count moves on to home.
				loadHomeActivity();
			}
		}
	}
}
