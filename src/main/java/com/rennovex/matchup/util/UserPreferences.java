/*
 * Persists per-user settings in SharedPreferences: the whole UserInfoDataEntity as a
 * Java-serialized, Base64 string, plus voice and vibration switches. Each value lives in its own
 * preferences file, so each save and load pair must use the same file name and key. Writes go
 * through commit, which stores synchronously before returning.
 */
package com.rennovex.matchup.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.rennovex.matchup.bean.UserInfoDataEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class UserPreferences 
{
	public static void saveUserInfo(Context mContext, UserInfoDataEntity mUserInfoDataEntity)
	{

		SharedPreferences sp = mContext.getSharedPreferences("USERINFO",Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos =null;
		try 
		{
			oos = new ObjectOutputStream(baos);
			// If the entity can't be serialized, writeObject throws NotSerializableException,
			// which is swallowed, and nothing is stored.
			oos.writeObject(mUserInfoDataEntity);
			String userInfo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			SharedPreferences.Editor editor = sp.edit();  
			editor.putString("userinfo", userInfo);
			editor.commit();

			oos.flush();
			oos.close();
			baos.close();
		}
		catch (IOException e)
		{
		} 
		finally 
		{
			if (oos != null) 
			{
				try 
				{
					// Closing again after the close in the try is harmless and covers the path
					// where an exception skipped that close.
					oos.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}

		Log.i("ok","存储成功");
	}

	public static UserInfoDataEntity loadUserInfo(Context mContext)
	{
		ObjectInputStream ois = null;
		UserInfoDataEntity userInfo = null;
		SharedPreferences sp = mContext.getSharedPreferences("USERINFO",Context.MODE_PRIVATE);
		String userInfo_base64 = sp.getString("userinfo", "");
		// With nothing saved, the default empty string decodes to zero bytes, the
		// ObjectInputStream constructor hits end of stream, and null is returned.
		byte[] userInfo_byte = Base64.decode(userInfo_base64.getBytes(),Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(userInfo_byte);
		try
		{
			ois = new ObjectInputStream(bais);
			try 
			{
				// Bytes that no longer match the class, giving ClassNotFoundException or an
				// IOException such as InvalidClassException, also yield null.
				userInfo = (UserInfoDataEntity) ois.readObject();
				ois.close();
				bais.close();
			}
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
		}
		catch (StreamCorruptedException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			if (ois != null) 
			{
				try 
				{
					ois.close();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return userInfo;
	}
	public static void setVoiceEnabled(Context mContext,Boolean isVoice)
	{
			SharedPreferences sp = mContext.getSharedPreferences("VOICE",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("voice", isVoice);
			editor.commit();
			Log.i("ok","存储成功");
	}
	public static Boolean getVoiceEnabled(Context mContext)
	{
			SharedPreferences sp = mContext.getSharedPreferences("VOICE",Context.MODE_PRIVATE);
			// Voice defaults to on when it was never set.
			Boolean isVoice = sp.getBoolean("voice", true);
			return isVoice;
	}
	
	public static void setVibrationEnabled(Context mContext,Boolean isVibration)
	{
			SharedPreferences sp = mContext.getSharedPreferences("VIBRATION",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("vibration", isVibration);
			editor.commit();
			Log.i("ok", "存储成功");
	}
	public static Boolean getVibrationEnabled(Context mContext)
	{
		SharedPreferences sp = mContext.getSharedPreferences("VIBRATION",Context.MODE_PRIVATE);
		// Vibration defaults to off when it was never set.
		Boolean isVibration = sp.getBoolean("vibration", false);
		return isVibration;
	}
	
	
}
