package com.obravia.android.core.helper2.network;

import static com.obravia.android.core.helper2.LogcatHelper.Logcat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.obravia.android.core.helper2.AbstractHelper;
import com.obravia.android.core.helper2.LogcatHelper;
import com.obravia.android.core.util.StringUtil;
import com.obravia.android.network.ConnectivityUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * Utility class that provides a pre-configurated HttpClient.
 * This class may also provide some network connectivity related functions
 */
public class NetworkHelper extends AbstractHelper
{
	/**
	 * Set to true or false for using the default user-agent or the newly created one
	 */
	public static String PARAM_USEDEFAULTUSERAGENT = "usedefaultuseragent";
	
	/**
	 * Used to construct a new user agent for the newly created Http client, useful
	 * for identifying the code library.
	 * @param String
	 */
	public static String PARAM_USERAGENT = "useragent";

	private static final String TAG = "NetworkHelper";

	private static NetworkHelper instance = null;
	private static final int mTimeOutMS = 15000; // default 15s

	private DefaultHttpClient mHttpClient = null;
	private String mObraviaUserAgent;
	private String mOverrideUserAgent = null;

	private NetworkHelper()
	{
		String sInfo = "Unknown";
		try
		{
			PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
			sInfo = pi.packageName + "|" + pi.versionCode;
		} catch (Exception ex) { }

		// Gives e.g. "ObraviaNetworkHelper/2.1 (Android <release>/<sdk>; <brand>
		// <model>)[<package>|<versionCode>]". The bracket holds "Unknown" when the package lookup
		// throws.
		mObraviaUserAgent  = "ObraviaNetworkHelper/2.1 (Android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + "; " + Build.BRAND + " " + Build.MODEL + ")["+ sInfo +"]";
	}

	public static synchronized NetworkHelper get()
	{
		if(instance == null)
		{
			instance = new NetworkHelper();
		}

		return instance;
	}

	/**
	 * A separate helper with its own shared client and override, independent of get().
	 */
	public static NetworkHelper getNewInstance()
	{
		return new NetworkHelper();
	}

	/**
	 * True when PARAM_USEDEFAULTUSERAGENT is absent or false. A present value must be a Boolean,
	 * or the cast throws ClassCastException.
	 */
	private boolean hasToSetUserAgent()
	{
		// If we have to override the default user agent with the App's one
		if(!hasParam(PARAM_USEDEFAULTUSERAGENT) || ((Boolean)getParam(PARAM_USEDEFAULTUSERAGENT) == false) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private String getUserAgent()
	{
		if(hasParam(PARAM_USERAGENT))
		{
			return (String) getParam(PARAM_USERAGENT);
		}
		else
		{
			return mObraviaUserAgent;
		}
	}

	/**
	 * The shared client is built once. Later changes to params or the timeout do not reach it.
	 */
	public synchronized DefaultHttpClient getHttpClient()
	{
		if(mHttpClient == null)
		{
			mHttpClient = getNewHttpClient();
		}

		return mHttpClient;
	}

	public DefaultHttpClient getNewHttpClient()
	{
		return getNewHttpClient(mTimeOutMS);
	}

	public DefaultHttpClient getNewHttpClient(int timeOutMS)
	{
		HttpParams params = new BasicHttpParams();
		// Allows up to 100 pooled connections in total and per route.
		ConnManagerParams.setMaxTotalConnections(params, 100);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(100));
		ConnManagerParams.setTimeout(params, timeOutMS);

		// set the new user either from the override one or the default one, if needed
		// if no parameter was set the default user agent will be used by the library
		if(mOverrideUserAgent != null)
		{
			HttpProtocolParams.setUserAgent(params, mOverrideUserAgent);
		}
		else if(hasToSetUserAgent())
		{
			HttpProtocolParams.setUserAgent(params, getUserAgent());
		}

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// Connect and socket timeouts are always 15 s. timeOutMS only limits the wait for a pooled
		// connection.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 15000);

		// Create and initialize scheme registry
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", new ObraviaSSLSocketFactory(), 443));

		// Create an HttpClient with the ThreadSafeClientConnManager.
		// This connection manager must be used if more than one thread will
		// be using the HttpClient.
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

		DefaultHttpClient newHttpClient = new DefaultHttpClient(cm, params);
		return newHttpClient;
	}

	public static class NetworkResponse
	{
		private Header[] headers;
		private StatusLine statusline;
		private boolean hasContent = false;
		private long contentLength;
		private InputStream content;
		private HttpUriRequest request;

		public Header[] getHeaders()
		{
			return headers;
		}

		public StatusLine getStatusLine()
		{
			return statusline;
		}

		public boolean isOk()
		{
			// Only 2xx status codes count as OK.
			return statusline.getStatusCode() >= 200 && statusline.getStatusCode() < 300;
		}

		public boolean hasContent()
		{
			return hasContent;
		}

		public long getContentLength()
		{
			return contentLength;
		}

		public InputStream getContentStream()
		{
			return getContentStream(false);
		}

		/**
		 * Debug mode reads the whole stream, logs it and returns a UTF-8 copy. The original stream
		 * is closed, so this works only once per response. Line breaks become the platform
		 * separator, with one after the last line. If reading fails, the original stream comes
		 * back, possibly partly consumed.
		 */
		public InputStream getContentStream(boolean usedForDebug)
		{
			InputStream ret = this.content;

			if(usedForDebug)
			{
				try
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(this.content));
					String line;
					final StringBuffer sb = new StringBuffer("");
					String NL = System.getProperty("line.separator");
					while((line = in.readLine()) != null)
					{
						sb.append(line + NL);
					}
					in.close();
					String s = sb.toString();

					Logcat.d(TAG, "---");
					Logcat.d(TAG, request.getMethod() + " " + request.getURI());
					Logcat.d(TAG, s != null ? s : "null");
					Logcat.d(TAG, "---");
					Logcat.d(TAG, " ");

					InputStream bais = new ByteArrayInputStream(s.getBytes("UTF-8"));
					return (bais);
				} catch (Exception ex)
				{

				}
			}

			return ret;
		}

		public String getContentString() throws IOException
		{
			return readAll(content);
		}

		private String readAll(final InputStream input) throws IOException
		{
			BufferedReader in = null;
			try
			{
				in = new BufferedReader(new InputStreamReader(input));
				String line;
				final StringBuffer sb = new StringBuffer("");
				String NL = System.getProperty("line.separator");
				// Joins lines with no separator after the last one, so "a\r\nb\n" becomes "a\nb"
				// where the separator is "\n".
				boolean appendNL = false;
				while((line = in.readLine()) != null)
				{
					if(appendNL)
					{
						sb.append(NL);
					}
					else
					{
						appendNL = true;
					}
					sb.append(line);
				}

				return sb.toString();
			}
			finally
			{
				if(in != null)
				{
					in.close();
				}
			}
		}
	}

	public NetworkResponse getNetworkResponse(HttpUriRequest request) throws ClientProtocolException, IOException
	{
		return getNetworkResponse(request, null);
	}

	public NetworkResponse getNetworkResponse(HttpUriRequest request, HttpContext localContext) throws IOException
	{
		return getNetworkResponse(request, localContext, null);
	}

	public NetworkResponse getNetworkResponse(HttpUriRequest request, HttpContext localContext, HttpClient httpClient) throws IOException
	{
		Logcat.d(TAG, request.getMethod() + " " + request.getURI());

		// If we have to override the default user agent with the App's one
		if(mOverrideUserAgent != null)
		{
			request.addHeader("User-Agent", mOverrideUserAgent);
		}
		else if(hasToSetUserAgent())
		{
			request.addHeader("User-Agent", getUserAgent());
		}

		// get existing instance or create new
		if(httpClient == null)
		{
			httpClient = getHttpClient();
		}

		HttpResponse response = httpClient.execute(request, localContext);

		NetworkResponse resp = new NetworkResponse();
		resp.request = request;
		resp.headers = response.getAllHeaders();
		resp.statusline = response.getStatusLine();

		HttpEntity entity = response.getEntity();
		// With no entity, hasContent stays false and content stays null. getContentString then
		// throws a NullPointerException, so check hasContent first.
		if(entity != null)
		{
			resp.hasContent = true;
			resp.contentLength = entity.getContentLength();

			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			// Gzip bodies are unwrapped here, so the content stream and getContentString yield
			// decoded text. contentLength stays the entity's reported length, which is the
			// compressed size and is negative when unknown.
			if(contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
			{
				resp.content = new GZIPInputStream(entity.getContent());
			}
			else
			{
				resp.content = entity.getContent();
			}
		}

		return resp;
	}

	/**
	 * Checks for active data connections.
	 * @return true if connected.
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public boolean hasDataConnection()
	{
		return ConnectivityUtils.hasNetworkConnection(getContext());
	}

	public boolean isOnMobileDataConnection()
	{
		boolean retVal = false;
		ConnectivityManager connManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mAll = connManager.getActiveNetworkInfo();

		// Any connected active network while Wi-Fi is not connected counts as mobile. It is false
		// if either info is null.
		if(mWifi != null && mAll != null)
		{
			if( !mWifi.isConnected() && mAll.isConnected() )
			{
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * User Agent con info extra
	 */
	public static String getUserAgentString(Context pContext, String pConnectorName)
	{
		String name = pConnectorName + "/";
		try
		{
			PackageInfo pi = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
			name += pi.versionCode;

		} catch (PackageManager.NameNotFoundException e)
		{
		}

		name += "|Android/" + Build.VERSION.SDK_INT;
		name += "|" + Build.BRAND + " - " + Build.MODEL;

		DisplayMetrics dm = pContext.getResources().getDisplayMetrics();
		name += "|" + dm.density;

		// Puts the short side first so the size does not depend on orientation. A result looks
		// like "Conn/12|Android/19|brand - model|2.0|1080x1920". The version is empty when the
		// package lookup fails.
		int short_side = Math.min(dm.widthPixels, dm.heightPixels);
		int long_side = Math.max(dm.widthPixels, dm.heightPixels);
		name += "|" + short_side + "x" + long_side;

		return name;
	}

	/**
	 *
	 * Device's MAC address or null -- requires android.permission.ACCESS_WIFI_STATE in the
	 * manifest
	 */
	public String getMacAddress()
	{
		// Returns "" when the lookup throws, and null when the Wi-Fi info reports no address.
		String rv = "";
		try
		{
			WifiManager wifi_manager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifi_info = wifi_manager.getConnectionInfo();
			rv = wifi_info.getMacAddress(); // may be null if no wifi adapter
											// is active
		}
		catch(Exception ex)
		{

		}

		return rv;
	}

	public Boolean isRoaming()
	{
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// With no active network, this reports not roaming.
		Boolean bIsRoaming = false;

		if(netInfo != null)
		{
			bIsRoaming = netInfo.isRoaming();
		}

		return bIsRoaming;
	}

	public Boolean isRoamingEnabled()
	{
		Boolean ret = false;
		try
		{
			// Settings.Global exists from API 17, so older releases read Settings.Secure. A
			// missing setting counts as disabled.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 )
			{
				ret = Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.DATA_ROAMING) == 1;
			}
			else
			{
				ret = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Global.DATA_ROAMING) == 1;
			}
		}
		catch(Settings.SettingNotFoundException ex)
		{
			ret = false;
		}

		return ret;
	}

	/**
	 * Resolves a host (domain) name and packs its address bytes into an integer
	 * 
	 * @param hostname the host to resolve
	 * @return the inetaddress as an integer, or -1 if the lookup failed
	 */
	public int lookupHost(String hostname)
	{
		InetAddress inetAddress;
		try
		{
			inetAddress = InetAddress.getByName(hostname);
		}
		catch(UnknownHostException e)
		{
			// A failed lookup returns -1, and forceMobileConnectionForAddress treats -1 as
			// failure.
			return -1;
		}
		byte[] addrBytes;
		int addr;
		addrBytes = inetAddress.getAddress();
		addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16) | ((addrBytes[1] & 0xff) << 8) | (addrBytes[0] & 0xff);
		return addr;
	}

	/**
	 * Null clears the override. It affects clients created later and every request through
	 * getNetworkResponse.
	 */
	public void setUserAgent(String newUserAgent)
	{
		mOverrideUserAgent = newUserAgent;
	}

	/**
	 * Used to force a mobile class connection to use for the given address
	 * @param context Context of the application
	 * @param strAddress The address to connect
	 * @param mobileType The type of mobile connection, such as TYPE_MOBILE_MMS
	 * @return The result of the calls, if it's positive then a valid connection will be available,
	 * if it's false then you won't be able to use the new settings for the given request.
	 */
	public boolean forceMobileConnectionForAddress(Context context, String strAddress, int mobileType)
	{
		boolean bResult = false;

		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if(connectivityManager == null)
		{
			Logcat.d(TAG, "ConnectivityManager is null, cannot try to force a mobile connection");
			return false;
		}
		
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo( mobileType );
		if (networkInfo == null)
		{
			return false;
		}
		
		// Nothing to do if the network is already connected or connecting
		State state = connectivityManager.getNetworkInfo(mobileType).getState();
		Logcat.d(TAG, "Mobile network type " + mobileType + " state: " + state);

		// A network already connected or connecting counts as success with no further work.
		if (state.compareTo(State.CONNECTED) == 0 || state.compareTo(State.CONNECTING) == 0)
		{
			return true;
		}

		// network not already connected, need to initiate connection, etc
		int result = -1;
		// The feature of the default mobile network that brings up the given mobile type
		String feature;
		switch (mobileType)
		{
			case ConnectivityManager.TYPE_MOBILE_MMS: feature = "enableMMS"; break;
			case ConnectivityManager.TYPE_MOBILE_SUPL: feature = "enableSUPL"; break;
			case ConnectivityManager.TYPE_MOBILE_DUN: feature = "enableDUN"; break;
			default: feature = "enableHIPRI"; break;
		}
		try
		{
			// Now we need to make sure the mobile data connection is active
			Method m = connectivityManager.getClass().getMethod("startUsingNetworkFeature", int.class, String.class);
			// Start the requested feature on the given network type
			result = (Integer)m.invoke(connectivityManager, ConnectivityManager.TYPE_MOBILE, feature);
		}
		catch (Exception e)
		{
		}

		Logcat.d(TAG, "startUsingNetworkFeature for " + feature + " result: " + result);
		if (-1 == result)
		{
			// Wrong result of this method is APP level information that should be accessible via Logcat
			LogcatHelper.get().d(TAG, "Wrong result of startUsingNetworkFeature, maybe problems");
			return false;
		}
		// A result of 0 returns true without requesting a route.
		if (result == 0)
		{
			Logcat.d(TAG, "No need to perform additional network settings");
			return true;
		}
		
		String hostAddress = StringUtil.extractAddressFromUrl(strAddress);
		
		Logcat.d(TAG, "Source address: " + strAddress);
		Logcat.d(TAG, "Destination host address to route: " + hostAddress);

		// When no host can be extracted, the whole input is resolved as a host name.
		if (TextUtils.isEmpty(hostAddress))
		{
			hostAddress = strAddress;
		}
		
		int hostAddressInt = lookupHost(hostAddress);
		if (-1 == hostAddressInt)
		{
			Logcat.d(TAG, "Wrong host address transformation, result was -1");
			return false;
		}

		// Wait for connection for maximum 10 seconds
		for(int i = 0; i < 10; i++)
		{
			try
			{
				final NetworkInfo.State waitState = connectivityManager.getNetworkInfo(mobileType).getState();
				if(waitState.compareTo(State.CONNECTED) == 0)
				{
					break;
				}
				
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}

		// Specify that host address should be resolved via "mobile" network (another option is to have "wifi" or "default")
		try
		{
			Method m = connectivityManager.getClass().getMethod("requestRouteToHost", int.class, int.class);
			bResult = (Boolean)m.invoke(connectivityManager, mobileType, hostAddressInt);
		}
		catch (Exception e)
		{
			bResult = false;
		}
		
		Logcat.d(TAG, "requestRouteToHost result: " + bResult);
		if (!bResult)
		{
			// Wrong result of this method is APP level information that should be accessible via Logcat
			Logcat.d(TAG, "Wrong requestRouteToHost result: expected true, but was false");
		}
		
		return bResult;
	}
}
