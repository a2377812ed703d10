/*
 * Static helpers that read device facts such as IP addresses, hardware identifiers and screen
 * metrics, and that handle cache directories and dp conversion. None keep state; each call reads
 * Android or java.net APIs afresh. Most string getters return an empty string instead of throwing
 * when the lookup fails.
 */
package com.rennovex.matchup.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceInfo {

	/**
	 * Returns the first non-loopback address found over all interfaces, which may be IPv4 or IPv6,
	 * or an empty string when there is none or the enumeration throws.
	 */
	public static String getLocalIpAddress() 
	{     
		String  ip=""; 
		try {     
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) 
			{   
				NetworkInterface intf = en.nextElement();     
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr   
						.hasMoreElements();) 
				{     
					InetAddress inetAddress = enumIpAddr.nextElement();     
					if (!inetAddress.isLoopbackAddress()) {  
						return inetAddress.getHostAddress().toString();     

					}     

				}     

			}   
		}     
		catch (Exception ex) 
		{     

		}    
		return ip;     
	}

	private static String formatIpAddress(int ipAddress) {

		// The int holds the first octet in its lowest byte: 0x0101A8C0 gives 192.168.1.1.
		return (ipAddress & 0xFF) + "." +
				((ipAddress >> 8) & 0xFF) + "." +
				((ipAddress >> 16) & 0xFF) + "." +
				(ipAddress >> 24 & 0xFF);
	}

    public static String getWifiIpAddress(Context context)
    {
		String  ip="";
         WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi on, the address comes from the connection info, so an enabled but unconnected
        // adapter yields 0.0.0.0. With it off, the code falls back to the same interface scan as
        // getLocalIpAddress.
        if(wifiManager.isWifiEnabled())
        {
	        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ip =  formatIpAddress(wifiInfo.getIpAddress());
        }
        else
        {
           try {
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();)
				{
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
							.hasMoreElements();)
					{
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			} catch (Exception ex) {

			}
        }
        return ip;
    }
	
    public static void measureView(View view) {
        if (view != null) {
            // Both specs have size 0 and mode 0 (UNSPECIFIED), so the view measures to the size it
            // wants; read getMeasuredWidth and getMeasuredHeight afterwards.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        }
    }
    
    public static String getDeviceId(Context context) {
    	String deviceId = "";
    	try {
    		if (context != null) {
            	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
               	// The TelephonyManager result is returned as is and can be null; an exception,
               	// such as a missing permission, leaves the empty string.
               	deviceId = tm.getDeviceId();
            }
		} 
    	catch (Exception e)
    	{ }
    	return deviceId;
    }
    
    public static String getBrand() 
    {
    	String brand = "";
    	try {
			brand = android.os.Build.BRAND;
		} 
    	catch (Exception e) 
    	{ }
    	return brand;
	}
    
    public static String getModel() 
    {
    	String model = "";
    	try {
			model = android.os.Build.MODEL;
		} 
    	catch (Exception e) 
    	{ }
    	return model;
	}
    
    public static String getSystemVersion() 
    {
    	String systemVersion = "";
    	try {
    		systemVersion = android.os.Build.VERSION.RELEASE;
		} 
    	catch (Exception e) 
    	{ }
    	return systemVersion;
	}
    
    public static String getScreenSize(Context context)
    {
    	String resolution = "";
    	if (context == null)
    		return resolution;
    	
    	if (!(context instanceof Activity)) { 
			return resolution;
		}
		Activity activity = (Activity) context;
		if (activity.getWindowManager() == null || activity.getWindowManager().getDefaultDisplay() == null)
			return resolution;
		
		DisplayMetrics dm=new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Formatted as width*height in pixels, for example 1080*1920; a non-Activity context or a
		// missing display gives an empty string.
		resolution = dm.widthPixels + "*" + dm.heightPixels;
    	
    	return resolution;
	}
	
	public static File getDiskCacheDir(Activity activity) 
	{
		// The external cache is used only when external storage is mounted; otherwise the internal
		// cache is returned.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
            return activity.getExternalCacheDir();
        }
		else
		{
            return activity.getCacheDir();
        }
    }
	
	public static void deleteDirectory(File dir)
	{
		// Empties the directory tree but leaves dir itself in place.
		if(dir == null || !dir.exists() || !dir.isDirectory())
			return;

		for (File file : dir.listFiles()) {

			if (file.isDirectory())
				deleteDirectory(file);
			// an emptied subdirectory goes too
			file.delete();
		}
	}
	
	/**
	 * Sums file lengths recursively. A failure, such as listFiles returning null, is caught and
	 * printed, and the size counted so far at that level is returned, so no Exception escapes this
	 * body.
	 */
	public static long getDirSize(File f) throws Exception
	{
		long size = 0;
		try {
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getDirSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return size;
   }
	
	public static int getScreenWidth(Context context) 
	{
		
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight(Context context) 
	{
		
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static int dpToPx(float dp, Context context)
	{
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	public static int getVisibleDisplayTop(Activity activity)
	{
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// Top edge, in pixels, of the frame that getWindowVisibleDisplayFrame reports for the
		// window.
		return rect.top;
	}
	
	public static int getStatusBarHeight(Activity context)
	{
		int result = 0;
		// Looks up the platform's status_bar_height dimension by name; 0 is returned when that
		// resource is absent.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");  
		if (resourceId > 0) 
		{  
			result = context.getResources().getDimensionPixelSize(resourceId);  
		} 
		return result;
	}
}
