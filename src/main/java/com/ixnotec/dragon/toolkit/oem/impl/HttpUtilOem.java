/*
 * Sends HTTP GET or POST requests through a Volley request queue and reports each outcome to a
 * ResponseCallback. The constructor builds the SSL settings, an SSL socket factory and, when all
 * certificates are accepted, a hostname verifier that passes every host. A HurlStack subclass
 * applies these as each connection is created. send wraps the body, content type and extra headers
 * in a VolleyRequest. That request decodes the response body to a String and hands it to the
 * success listener, while the error listener maps Volley failures to a status, a code and a
 * message.
 */
package com.ixnotec.dragon.toolkit.oem.impl;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.ixnotec.dragon.toolkit.oem.api.HttpUtil;
import com.ixnotec.dragon.toolkit.oem.api.Logger;
import com.ixnotec.dragon.toolkit.oem.api.NMTContext;
import com.ixnotec.nmsp.client2.sdk.oem.socket.ssl.NmspSSLSocketFactory;
import com.ixnotec.nmsp.client2.sdk.oem.socket.ssl.SSLSettings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtilOem implements HttpUtil {

	private SSLSettings sslSettings;
	private RequestQueue requestQueue;
	private HostnameVerifier hostnameVerifier;

	/**
	 * Request is used raw, so deliverResponse receives an Object. The cast to String holds because
	 * parseNetworkResponse produces only Response<String> results.
	 */
	private static class VolleyRequest extends Request {
		private final Response.Listener<String> listener;
		private final String body;
		private final String contentType;
		private final Map<String, String> headers;


		@Override
		protected void deliverResponse(Object o) {
			deliver((String) o);
		}

		public VolleyRequest(int method, String url, String contentType, String body, final Map<String, String> headers,
							  Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super(method, url, errorListener);
			this.listener = listener;
			this.body = body;
			this.contentType = contentType;
			this.headers = headers;
		}

		protected void deliver(String response) {
			listener.onResponse(response);
		}

		@Override
		public String getBodyContentType() {
			return this.contentType;
		}

		@Override
		public byte[] getBody() {
			byte[] result = null;
			try {
				result = (body == null ? null : body.getBytes("utf-8"));
			} catch (UnsupportedEncodingException uee) {
				Logger.error(this, "Unsupported Encoding while trying to get the bytes of " + body + " using utf-8");
			}
			return result;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			Response<String> ret;
			try {
				// Decodes the bytes with the charset named in the response headers and attaches
				// cache data parsed from those same headers.
				String entity = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				ret = Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				ret = Response.error(new ParseError(e));
			}
			return ret;
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			Map<String, String> ret;
			if (headers == null) {
				ret = super.getHeaders();
			} else {
				Map<String, String> defHeaders = super.getHeaders();
				Map<String, String> combined = new HashMap<>();
				combined.putAll(defHeaders);
				combined.putAll(headers);
				ret = combined;
			}
			return ret;
		}
	}

	public HttpUtilOem(boolean acceptAllCertificates, String keyStoreName, String keyStorePassword, NMTContext NMTContext) {
		Context context;
		context = (Context) NMTContext.getContext();
		sslSettings = new SSLSettings();
		sslSettings.acceptAllCertificates = acceptAllCertificates;
		sslSettings.keyStoreName = keyStoreName;
		sslSettings.keyStorePassword = keyStorePassword;
		if(sslSettings.acceptAllCertificates) {
			// Only this utility's connections skip the host check; the process-wide default stays.
			hostnameVerifier = new HostnameVerifier(){
				public boolean verify(String hostname, SSLSession sslSession) {
					return true;
				}
			};
		}
		// HurlStack uses this factory for HTTPS connections; the null first argument means no URL
		// rewriting.
		SSLSocketFactory sslSocketFactory = NmspSSLSocketFactory.createSocketFactory(sslSettings);
		requestQueue = Volley.newRequestQueue(context, new HurlStack(null, sslSocketFactory) {
			@Override
			protected HttpURLConnection createConnection(URL url) throws IOException {
				HttpURLConnection connection = super.createConnection(url);
				// hostnameVerifier stays null unless acceptAllCertificates was set, so otherwise
				// connections keep their default verifier. Plain HTTP connections are never
				// changed.
				if (hostnameVerifier != null && connection instanceof HttpsURLConnection) {
					((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
				}
				return connection;
			}
		});
	}

	@Override
	public void send(int method, String url, String contentType, String body, final ResponseCallback callback, final Map<String, String> headers)
	{
		Response.Listener<String> listener = new Response.Listener<String>(){
			@Override
			public void onResponse(String s) {
				callback.onSuccess(s);
			}
		};

		Response.ErrorListener responseErrorListener = new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				try{
					HttpConnectionStatus httpConnectionStatus = HttpConnectionStatus.ERROR;
					// A timeout or a failure to connect is reported as TIMEOUT, and every other
					// Volley error as ERROR.
					if((volleyError instanceof TimeoutError)||(volleyError instanceof NoConnectionError)) {
						httpConnectionStatus = HttpConnectionStatus.TIMEOUT;
					}

					// The status code is 0 when no HTTP response arrived. The message is the
					// response body decoded as UTF-8 if a body exists, and otherwise the error's
					// own message. If decoding fails, only a log line is written and the callback
					// is not called.
					callback.onFailure(
							httpConnectionStatus,
							volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : 0,
							(volleyError.networkResponse != null && volleyError.networkResponse.data != null) ? new String(volleyError.networkResponse.data, "utf-8") : volleyError.getMessage()
					);
				}catch(UnsupportedEncodingException uee){
					Logger.error(HttpUtilOem.this, "Unsupported Encoding while trying to get the String of " + volleyError.networkResponse.data + " using utf-8");
				}
			}
		};

		// Method 0 maps to GET; any other value sends a POST.
		int reqType = method == 0 ? com.android.volley.Request.Method.GET : com.android.volley.Request.Method.POST;
		VolleyRequest vRequest = new VolleyRequest(reqType, url, contentType, body, headers, listener, responseErrorListener);
		requestQueue.add(vRequest);
	}

	@Override
	public void cancel() {
		requestQueue.b();
	}
}
