package com.nostra13.jaazmultimedia.sample.parser;

import android.content.Context;

import com.nostra13.jaazmultimedia.sample.holder.AllGalleryImage;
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
 * sTotalImages and the holder are static, so each call replaces what the previous call left.
 */
public class GalleryImageParser {
	
	
	/**
	 * For checking total image 
	 */
	public static int sTotalImages = 0 ;
	
	
	/**
	 * Connect with server and retrieve {@link ImageModelItem} from server
	 * @param context current context
	 * @param url server url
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
	public static boolean connect(final Context context,final String url) throws NumberFormatException, JSONException, URISyntaxException, ClientProtocolException, IOException, SocketException, ConnectTimeoutException, SocketTimeoutException, UnsupportedEncodingException, MalformedURLException{
		
		InputStream in = MyHttpRequestForInternetConnectionHandling.getInputStreamForGetRequest(url);
		String response =MyHttpRequestForInternetConnectionHandling.GetText(in);
		
		LogPrint.printDebug("ServerResponse", response );
		
		//Here creating JSONObject
		JSONObject myObject= new JSONObject(response);
		
		// The count comes from "image_count", not from the array length, and the two can differ.
		// It is set before the array is read, so a response without "gallery_images" updates the
		// count but keeps the old items.
		sTotalImages = myObject.getInt("image_count");
		
		JSONArray jArray=myObject.getJSONArray("gallery_images");
		
		//To clear existing elements in array
		AllGalleryImage.clearAllGalleryImage();
		
		
		for(int i=0; i<jArray.length(); i++){

			// A non-object element throws here after the holder was cleared, leaving only the
			// items before it.
			JSONObject finalObject = jArray.getJSONObject(i);

			ImageModelItem imageModelItem=new ImageModelItem();
			
			// Each field is read on its own. A missing or non-numeric field leaves that setter
			// uncalled, and the item is still added.
			try{
				imageModelItem.setImageItemLink(finalObject.getString("image_link"));
			}catch(Exception e){
				
			}
			try{
				imageModelItem.setImageItemHeight(finalObject.getInt("height"));
			}catch(Exception e){
				
			}
			try{
				imageModelItem.setImageItemWidth(finalObject.getInt("width"));
			}catch(Exception e){
				
			}
		
			//here set gallery images items in gallery module
			AllGalleryImage.setSpecificGalleryImage(imageModelItem);
		}
		
		// Never false; every failure leaves as an exception.
		return true;
	}
}
