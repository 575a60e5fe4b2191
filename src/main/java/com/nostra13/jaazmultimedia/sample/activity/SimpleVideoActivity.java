/*
 * Shows the titles of upcoming or in-theater movie videos, chosen by the UPCOMING_VIDEOS extra,
 * which is true when absent. onCreate checks the network first. Offline with nothing cached, it
 * shows a message dialog that finishes the activity. Offline with a cached list, it shows that
 * list at once. In every case but the first, it then runs the getVideos task. doInBackground lets
 * the matching parser fill its holder, and onPostExecute shows a retry dialog, a no-result message
 * or the refreshed list. isUpcoming is set first because every later step reads it.
 */
package com.nostra13.jaazmultimedia.sample.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.dialog.DialogMessage;
import com.nostra13.jaazmultimedia.sample.dialog.DialogRetryServerRequest;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesVideo;
import com.nostra13.jaazmultimedia.sample.holder.AllUpcomingMoviesVideo;
import com.nostra13.jaazmultimedia.sample.model.VideoModelItem;
import com.nostra13.jaazmultimedia.sample.parser.IntheaterMoviesVideoParser;
import com.nostra13.jaazmultimedia.sample.parser.UpcomingMoviesVideoParser;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;
import com.nostra13.jaazmultimedia.sample.utility.AllURLs;
import com.nostra13.jaazmultimedia.sample.utility.CheckInternetConnectivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * Lists the titles of the upcoming or the in-theater movie videos, as the UPCOMING_VIDEOS extra
 * says, after fetching them in a background task.
 */
public class SimpleVideoActivity extends AppCompatActivity
{
	/**
	 * Created in onPreExecute of each task and dismissed when the task ends or the user cancels
	 * it.
	 */
	ProgressDialog			mLoadingDialog;
	String					TAG		= "SimpleVideoActivity";

	boolean					isUpcoming;

	/**
	 * Holds the task last started. A failed run replaces it with a fresh instance, since an
	 * AsyncTask can execute only once.
	 */
	getVideos				myAsync;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		isUpcoming = getIntent().getBooleanExtra(AllConstants.UPCOMING_VIDEOS, true);
		setTitle(isUpcoming ? R.string.upcoming_movies : R.string.intheater_movies);

		// Run Background Thread
		if (CheckInternetConnectivity.networkEnable(getApplicationContext(),
				CheckInternetConnectivity.NetworkSet.NETWORK_ALL) == false)
		{
			// getVideoList reads the holder for the current mode, so whether a cache exists
			// depends on isUpcoming.
			if (getVideoList().size() <= 0)
			{
				DialogMessage message = new DialogMessage(this, getResources().getString(R.string.network_error),
						getResources().getString(R.string.please_connect_to_the_internet), true);
				message.show();
				// Returning here skips the task, so nothing is fetched while the dialog is up; its
				// OK button or the back key finishes the activity.
				return;
			}
			else
			{
				// With a cached list the code still falls through and runs the task, so the list
				// shown here is replaced if the fetch succeeds.
				loadList();
				Toast.makeText(this, "Please Connect to internet for updated data.", Toast.LENGTH_LONG).show();
			}
		}

		myAsync = new getVideos();
		myAsync.execute();

	}

	private ArrayList<VideoModelItem> getVideoList()
	{
		return isUpcoming ? AllUpcomingMoviesVideo.getAllUpcomingMoviesVideo() : AllIntheaterMoviesVideo
				.getAllIntheaterMoviesVideo();
	}

	/**
	 * Builds a new ListView with one plain text row per title, in holder order, and makes it the
	 * whole content view; each call replaces the previous list.
	 */
	private void loadList()
	{
		ArrayList<String> titles = new ArrayList<String>();
		for (VideoModelItem video : getVideoList())
		{
			titles.add(video.getVideoItemTitle());
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		setContentView(list);
	}

	/**
	 * Each instance runs once, and its fields start fresh: myServerResponse is false and
	 * myDialogIndex is 0 until doInBackground sets them.
	 */
	class getVideos extends AsyncTask<String, String, String>
	{
		int		myDialogIndex;
		boolean	myServerResponse	= false;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			Log.d(TAG, "mLoadingDialog");
			mLoadingDialog = new ProgressDialog(SimpleVideoActivity.this);
			mLoadingDialog.setMessage(SimpleVideoActivity.this.getResources().getString(R.string.dialog_please_wait));
			mLoadingDialog.setIndeterminate(false);
			// Being cancelable lets the back key reach the cancel listener below; a touch outside
			// the dialog does nothing.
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
					// cancel(true) may interrupt the request. A cancelled AsyncTask skips
					// onPostExecute, so no retry dialog appears once the activity has finished.
					cancel(true);
					finish();
					overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				}
			});
		}

		protected String doInBackground(String... args)
		{

			String videosURL = isUpcoming ? AllURLs.getUpcomingURL() : AllURLs.getIntheaterURL();
			Log.d(TAG, videosURL);

			try
			{
				// Only the parser's boolean result sets success. A false return without an
				// exception leaves myServerResponse false, and the retry dialog is shown.
				if (isUpcoming ? UpcomingMoviesVideoParser.connect(SimpleVideoActivity.this, videosURL)
						: IntheaterMoviesVideoParser.connect(SimpleVideoActivity.this, videosURL))
					myServerResponse = true;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (ConnectTimeoutException e)
			{
				// Only the catches that set myDialogIndex choose a specific retry message. The
				// catches that just print the trace leave myServerResponse false and myDialogIndex
				// at 0.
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
				// This catch must come after the IOException subclasses caught above, because Java
				// rejects a subclass catch placed after its superclass.
				e.printStackTrace();
			}
			catch (URISyntaxException e)
			{
				myServerResponse = false;
				myDialogIndex = AllConstants.CONST_DIALOG_URI_SYNTAX_EXCEPTION;
				e.printStackTrace();
			}
			// The return value is unused; the outcome reaches onPostExecute through the task's own
			// fields.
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
				// A new task is stored in myAsync and handed to the retry dialog, because this
				// finished task cannot be executed again.
				myAsync = new getVideos();
				DialogRetryServerRequest retry = new DialogRetryServerRequest(SimpleVideoActivity.this, myDialogIndex,
						myAsync);
				retry.show();
			}
			else if ((isUpcoming ? UpcomingMoviesVideoParser.sTotalVideos : IntheaterMoviesVideoParser.sTotalVideos) == 0)
			{
				// The request worked but the parser counted zero videos; dismissing this message
				// finishes the activity.
				DialogMessage dialog = new DialogMessage(SimpleVideoActivity.this, SimpleVideoActivity.this
						.getResources().getString(R.string.search_result), SimpleVideoActivity.this.getResources()
						.getString(R.string.again_no_result_found), true);
				dialog.show();
			}
			else
			{
				// The request worked and at least one video came back, so the titles now in the
				// holder are shown.
				loadList();
			}
		}
	}
}
