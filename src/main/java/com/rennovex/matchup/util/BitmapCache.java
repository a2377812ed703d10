/*
 * Gives Volley's ImageLoader a memory cache of bitmaps keyed by string, which evicts the least
 * recently used entries once their summed size passes the limit.
 */
package com.rennovex.matchup.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache
{
	final LruCache<String, Bitmap> cache;

	public BitmapCache()
	{
		// Each bitmap counts its size in KB, so the limit is 5 MB.
		cache = new LruCache<String, Bitmap>(5*1024) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Size in whole KB, rounded down: a 100×100 bitmap at 4 bytes per pixel has
				// 400-byte rows, 40000 bytes in all, so it counts as 39.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}
	
	@Override
	public Bitmap getBitmap(String key)
	{
		if(key == null || key.equals("") )
			return null;
		return cache.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap)
	{
		// The first bitmap stored for a key is kept, and a later one for the same key is dropped.
		if(key == null || bitmap == null || getBitmap(key) != null )
			return;
		
		cache.put(key, bitmap);
	}
}
