package com.nostra13.jaazmultimedia.sample.parser;

import android.content.Context;

import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesVideo;
import com.nostra13.jaazmultimedia.sample.httprequest.MyHttpRequestForInternetConnectionHandling;
import com.nostra13.jaazmultimedia.sample.model.VideoModelItem;
import com.nostra13.jaazmultimedia.sample.utility.LogPrint;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser class for In-Theater no of videos at homepage
 * 
 */
public class IntheaterMoviesVideoParser {


	/**
	 * For checking total video in in theater movies video
	 */
	public static int sTotalVideos = 0;

	/**
	 * Connect with server and retrieve {@link VideoModelItem} from server
	 * 
	 * @param context
	 *            current context
	 * @param url
	 *            server url
	 * @return true when the response was parsed
	 * @throws NumberFormatException
	 * @throws JSONException
	 * @throws URISyntaxException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws SocketException
	 * @throws ConnectTimeoutException
	 * @throws SocketTimeoutException
	 * @throws UnsupportedEncodingException
	 * @throws MalformedURLException
	 */
	public static boolean connect(final Context context, final String url)
			throws NumberFormatException, JSONException, URISyntaxException,
			ClientProtocolException, IOException, SocketException,
			ConnectTimeoutException, SocketTimeoutException,
			UnsupportedEncodingException, MalformedURLException {

		InputStream in = MyHttpRequestForInternetConnectionHandling
				.getInputStreamForGetRequest(url);
		String response = MyHttpRequestForInternetConnectionHandling
				.GetText(in);

		LogPrint.printDebug("ServerResponse", response);

		// Here creating JSONObject
		JSONObject myObject = new JSONObject(response);

		// Comes from "video_count", not from the array length, so the two can disagree. It is set
		// before "in_theater_movies" is read, so if that key is missing the count changes but the
		// holder keeps its old items.
		sTotalVideos = myObject.getInt("video_count");

		JSONArray jArray = myObject.getJSONArray("in_theater_movies");

		// To clear existing elements in array
		AllIntheaterMoviesVideo.clearAllIntheaterMoviesVideo();

		for (int i = 0; i < jArray.length(); i++) {

			// A non-object element throws here after the holder was cleared, leaving it partly
			// refilled.
			JSONObject finalObject = jArray.getJSONObject(i);

			VideoModelItem videoModelItem = new VideoModelItem();

			// Title and code are caught separately. An entry missing either one is still added,
			// with that field unset.
			try {
				videoModelItem.setVideoItemTitle(finalObject
						.getString("video_title"));
			} catch (Exception e) {

			}
			try {
				videoModelItem.setVideoItemCode(finalObject
						.getString("video_code"));
			} catch (Exception e) {

			}

			// here set in theater movies video items in their holder
			AllIntheaterMoviesVideo.setSpecificIntheaterMoviesVideo(videoModelItem);
		}

		// Never false; failures are thrown.
		return true;
	}
}
