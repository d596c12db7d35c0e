/*
 * Runs one HTTP request off the UI thread. onPreExecute shows a progress dialog that can't be
 * cancelled. doInBackground opens the URL passed as the first execute argument with the method
 * given to the constructor, writes the parameters as a form body only when the method is "POST",
 * and reads the reply as UTF-8 text. onPostExecute closes the dialog and passes that text, or ""
 * after an IOException, to the listener on the UI thread.
 */
package com.lordeto.asyntask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends a GET or a form-encoded POST to the URL given to execute() and hands the reply body to
 * the listener. A failed request hands on "".
 */
public class AsyncRequest extends AsyncTask<String, Void, String> {

	/**
	 * Called on the UI thread with the reply body.
	 */
	public interface OnAsyncRequestComplete {
		public void asyncResponse(String response);
	}

	private Context _context;
	private String method;
	private List<NameValuePair> parameters;
	private OnAsyncRequestComplete listener;
	private ProgressDialog pDialog;

	public AsyncRequest(Context _context, String method,
			List<NameValuePair> parameters, OnAsyncRequestComplete listener) {
		this._context = _context;
		this.method = method;
		this.parameters = parameters;
		this.listener = listener;
	}

	public AsyncRequest(Context _context, String method,
			OnAsyncRequestComplete listener) {
		// An empty parameter list suits GET; if the method is "POST" anyway, encode returns "" and
		// an empty body is sent.
		this(_context, method, new ArrayList<NameValuePair>(), listener);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(_context);
		pDialog.setMessage("Loading data..");
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(params[0])
					.openConnection();
			connection.setRequestMethod(method);
			if (method.equals("POST")) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(encode(parameters).getBytes("UTF-8"));
				out.close();
			}
			// HttpURLConnection throws an IOException here for a status of 400 or above, so such
			// replies end in the catch and the listener gets "" rather than the error body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Reads in 4096-byte chunks until read returns -1, so a reply of any length is
			// collected whole before it is decoded.
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("AsyncRequest", "------" + e);
			return "";
		}
	}

	/**
	 * Joins the pairs as name=value&name=value, each part URL-encoded.
	 */
	private String encode(List<NameValuePair> pairs) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : pairs) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
			// A null value still writes the name and "=", e.g. pairs (a,"1") and (b,null) give
			// "a=1&b=".
			if (pair.getValue() != null) {
				form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		listener.asyncResponse(result);
	}
}
