package org.tormeza.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP helpers over HttpURLConnection (UTF-8, 10 s timeouts), and drawing a view into a bitmap.
 */
public class HttpUtil {
	private static final int TIMEOUT = 10000;

	/**
	 * Fetches url and parses the body as a JSON object; a network failure or a non-200 answer is
	 * thrown as a JSONException.
	 */
	public static JSONObject getJson(String url) throws JSONException {
		return new JSONObject(get(url));
	}

	/**
	 * Fetches url and parses the body as a JSON array; failures are thrown as in getJson.
	 */
	public static JSONArray getJsonArray(String url) throws JSONException {
		return new JSONArray(get(url));
	}

	private static String get(String url) throws JSONException {
		try {
			return request(url, null);
		} catch (IOException e) {
			throw new JSONException("request failed: " + url, e);
		}
	}

	/**
	 * Posts params form-encoded in UTF-8 and returns the answer body, or null on any failure.
	 */
	public static String post(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
			return request(url, form.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	/** GET when body is null, else a form POST; returns the body of a 200 answer. */
	private static String request(String url, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) > 0;)
				buf.write(chunk, 0, n);
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Draws view into a new bitmap, measuring and laying it out first if it has no size yet.
	 */
	public static Bitmap getViewBitmap(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(unspecified, unspecified);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
