package com.nostra13.jaazmultimedia.sample.parser;

import android.content.Context;

import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.httprequest.MyHttpRequestForInternetConnectionHandling;
import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;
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
 * Parser class for In-Theater no of images at homepage
 * 
 */
public class IntheaterMoviesImageParser {


	/**
	 * For checking total image in in theater movies image
	 */
	public static int sTotalImages = 0;

	/**
	 * Connect with server and retrieve {@link ImageModelItem} from server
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

		// The whole response body goes to the debug log.
		LogPrint.printDebug("ServerResponse", response);

		// Here creating JSONObject
		JSONObject myObject = new JSONObject(response);

		// Taken from "image_count", not from the array length, so it can differ from the items
		// stored. It is set before "home_images" is read, so if that key is missing the count
		// changes while the old items stay.
		sTotalImages = myObject.getInt("image_count");

		JSONArray jArray = myObject.getJSONArray("home_images");

		// To clear existing elements in array
		AllIntheaterMoviesImage.clearAllIntheaterMoviesImage();

		for (int i = 0; i < jArray.length(); i++) {

			// A non-object element throws here after the holder was cleared, so the holder keeps
			// only the items before it.
			JSONObject finalObject = jArray.getJSONObject(i);

			ImageModelItem imageModelItem = new ImageModelItem();

			// Each field is caught separately. A missing or non-numeric value leaves that field
			// unset, and the item is still stored.
			try {
				imageModelItem.setImageItemLink(finalObject
						.getString("image_link"));
			} catch (Exception e) {

			}
			try {
				imageModelItem.setImageItemHeight(finalObject
						.getInt("height"));
			} catch (Exception e) {

			}
			try {
				imageModelItem
						.setImageItemWidth(finalObject.getInt("width"));
			} catch (Exception e) {

			}

			// here set in theater movies image items in their holder
			AllIntheaterMoviesImage.setSpecificIntheaterMoviesImage(imageModelItem);
		}

		// Never false; every failure is thrown instead.
		return true;
	}
}
