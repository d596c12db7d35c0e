/*
 * Reads an RSS feed in the background and turns each item into a map of strings for a caller.
 * onPreExecute shows a blocking progress dialog on the UI thread. doInBackground then fetches and
 * parses the feed at the first parameter. onPostExecute dismisses the dialog and hands the list to
 * the OnTaskComplete listener. The fields url, feed, MyArrList and map are written only inside
 * doInBackground.
 */
package com.lordeto.asyntask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.matshofman.saxrssreader.RssFeed;
import nl.matshofman.saxrssreader.RssItem;
import nl.matshofman.saxrssreader.RssReader;

import org.xml.sax.SAXException;

public class JobAsyncTask extends AsyncTask<String, Void, List<HashMap<String, String>>>
 {
	
	private Context _context;
	private URL url;
	private RssFeed feed;
    private List<HashMap<String, String>> MyArrList;
    private HashMap<String, String> map;
    private ProgressDialog pDialog;
    OnTaskComplete listener;

	public JobAsyncTask(Context _context, OnTaskComplete listener) {
		this._context = _context;
		this.listener=listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (pDialog == null) {
			pDialog = new ProgressDialog(_context);
			pDialog.setMessage("Loading data..");
			// setCancelable(false) stops the user from closing the dialog with Back while the feed
			// loads.
			pDialog.setCancelable(false);
			pDialog.show();
		}

	}

	@Override
	protected List<HashMap<String, String>> doInBackground(String... params) {

		try {
			url = new URL(params[0]);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		try {
			feed = RssReader.read(url);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A fresh list is made even when the fetch failed, so in that case the result is an empty
		// list rather than null.
		MyArrList = new ArrayList<HashMap<String, String>>();

		if (feed != null && feed.getRssItems() != null) {
			ArrayList<RssItem> rssItems = feed.getRssItems();

			for (RssItem rssItem : rssItems) {
				Log.i("Title", "------->>" + rssItem.getTitle());
				Log.i("content", "------->>" + rssItem.getContent());
				Log.i("Description", "------->>" + rssItem.getDescription());
				Log.i("link", "------->>" + rssItem.getLink());
				Log.i("PubDate", "------->>" + rssItem.getPubDate());

				map = new HashMap<String, String>();

				// The keys name and address are the same ones the Atms and Banks fragments put
				// into their row maps.
				map.put("name", rssItem.getTitle());
				// The description is HTML: fromHtml strips the tags and decodes entities, and trim
				// drops surrounding whitespace such as trailing newlines left by paragraph tags.
				String description = Html.fromHtml(rssItem.getDescription())
						.toString();
				description = description.trim();
				map.put("address", description);
				map.put("Link", rssItem.getLink());
				MyArrList.add(map);
			}

		}

		return MyArrList;
	}

	@Override
	protected void onPostExecute(List<HashMap<String, String>> result) {
		super.onPostExecute(result);
		// The listener is called only inside this check, so it fires only while the dialog from
		// onPreExecute is still showing.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			listener.onJobComplete(result);
		}
	}
}
