/*
 * Static helpers for matching: a user's role, a fuzzy in-order character match between strings,
 * media-picker presets, and listing groups or nearby members from match response data.
 * getNearestMembers sorts with the private DistanceComparator, which measures straight-line
 * distance from a given point to each member's company address.
 */
package com.rennovex.matchup.util;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.rennovex.matchup.analysis.MatchResponse.GroupInfo;
import com.rennovex.matchup.analysis.MatchResponse.MemberInfoList;
import com.rennovex.matchup.bean.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mobile.framework.utils.common.Logger;
import vn.tungdx.mediapicker.MediaOptions;

public class MatchHelper {
	
	
	public static int getUserRole(Context context,String userId)
	{
		int role ;
		// Role 1 when the id equals the logged-in user's stored id, 2 for anyone else.
		if(UserInfo.getUserId(context).equals(userId)){
			role = 1;
		}else
		{
			role = 2;
		}
		return role;
	}
	
	// Matches when at least 60% of the shorter string's characters are found, in order, in the longer one.
	public static boolean isSimilarMatch(String first , String second)
	{
		boolean result = false;
		
		// Keyed by the matched position in the longer string; positions strictly increase, so the
		// map size equals the count of matched characters.
		HashMap<Integer , String> hashCodes = new HashMap<Integer , String>();
		
		String longer;
		String shorter;
		int length1 = first.length();
		int length2 = second.length();
		// When the lengths are equal, second is treated as the longer string.
		if(length1 > length2)
		{
			longer = first;
			shorter = second;
			length1 = first.length();
			length2 = second.length();
		}
		else
		{
			longer = second;
			shorter = first;
			length1 = second.length();
			length2 = first.length();
		}
		
		int posi = -1;
		String indexValue2;
		boolean indexMatch = false;
		for(int m = 0; m < length2;m++)
		{
			indexValue2 = shorter.substring(m, m+1);
			
			Logger.log("share", "share-------1---index2Value: " + indexValue2);
			
			for(int n = 0; n < length1; n++)
			{
				
				
				// posi moves to the first later occurrence, so "ab" against "aba" matches 'a' then
				// 'b' and scores 2/2 = 100%. A character with no match leaves posi unchanged.
				if(indexValue2.equals(longer.substring(n, n+1)))
				{
					// Occurrences at or before the last matched position are skipped so that
					// matches keep their order.
					if(posi >= n)
					{
						continue;
					}
					
					Logger.log("share", "share-------1---lastMatchKey: " + posi);
					Logger.log("share", "share-------1---j: " + n);

					posi = n;
					indexMatch = true;
					break;
				}
			}
			
			Logger.log("share", "share-------1---indexMatch: " + indexMatch);
			
			if(indexMatch)
			{
				hashCodes.put(posi, indexValue2);
			
				indexMatch = false;
			}
		}
		
		Set<Map.Entry<Integer, String>> set = hashCodes.entrySet();
		for(Map.Entry<Integer, String> me : set)
		{
			Logger.log("share", "share----------key: " + me.getKey());
			Logger.log("share", "share----------value: " + me.getValue());
		}
		
		// Example: "abc" against "axbyz" matches a at 0 and b at 2 but finds no c after 2, so 2/3
		// gives 66.7 and the result is true. An empty shorter string gives 0/0 = NaN, which fails
		// the 60 test.
		float number = (float)set.size()/(float)length2*100;
		Logger.log("share", "share----------number: " + number);
		
		result = number >= 60;
		
		Logger.log("share", "share----------isMatch: " + result);
		return result;
	}
	
	public static MediaOptions getMediaOptions(int chooseType)
	{
		MediaOptions options = null;
		MediaOptions.Builder builder = new MediaOptions.Builder();
        
        // Codes other than 0, 1 and 3 to 9, including 2, leave options null. Cases 1, 3 and 4
        // crop: 3 fixes a 3:1 ratio and 4 crops freely. Cases 5 to 8 pick video, and 9 picks
        // photos and videos together.
        switch (chooseType) 
        {
        	case 0:
        		options = MediaOptions.createDefault();
				break;
        		
    		case 1:
    			options = builder.setIsCropped(true)
    				.setFixAspectRatio(true)
    				.build();
            	break;
    		case 3:
    			options = builder.setIsCropped(true)
    				.setFixAspectRatio(true)
    				.setAspectX(3)
    				.setAspectY(1)
    				.build();
    			break;
    		case 4:
    			options = builder.setIsCropped(true)
    				.setFixAspectRatio(false)
    				.build();
    			break;
    		case 5:
    			options = builder.selectVideo()
        				.canSelectMultiVideo(true)
        				.build();
    			break;
    		case 6:
	    			options = builder.selectVideo()
	    					.setMaxVideoDuration(3000)
	    					.build();
				break;
    		case 7:
	    			options = builder.selectVideo()
	    					.setMinVideoDuration(2000)
	    					.build();
				break;
    		case 8:
	    			options = builder.selectVideo()
	    					.setMaxVideoDuration(3000)
	    					.setShowWarningBeforeRecordVideo(true)
	    					.build();
				break;
    		case 9:
	    			options = builder.canSelectBothPhotoVideo()
	    					.canSelectMultiPhoto(true)
	    					.canSelectMultiVideo(true)
	    					.build();
				break;
    		}
		return options;
	}
	
	
	public static String collectMatchedNames(ArrayList<GroupInfo> groups,String myUserId){
		String matchedNames = "";
			for(GroupInfo group : groups){
				for (MemberInfoList member : group.memberScoreList) {
					if(member.userInfo.userId.equals(myUserId))
					{
						matchedNames += group.name+",";
					}
				}
			}
		// Example: matches in groups A and B give "A,B," and this drops the last comma. A group is
		// listed again for each matching member entry, and with no match the string is empty and
		// substring(0, -1) throws.
		return matchedNames.substring(0, matchedNames.length()-1);
	}
	
	public static List<MemberInfoList> getNearestMembers(LatLng  myLatLng ,List<MemberInfoList> allMembers){
		List<MemberInfoList> nearestMembers = new ArrayList<MemberInfoList>();
		// Sorts the caller's list in place, nearest first, then copies at most the first 10.
		Collections.sort(allMembers,new DistanceComparator(myLatLng));
		if(allMembers.size()>=10)
		{
			for(int i=0;i<10;i++)
			{
				nearestMembers.add(allMembers.get(i));
			}
		}else
		{
			for(int i=0;i<allMembers.size();i++)
			{
				nearestMembers.add(allMembers.get(i));
			}
		}
		
		return nearestMembers;
	}
	
	private static class DistanceComparator implements Comparator{
		LatLng origin;
		public DistanceComparator(LatLng  myLatLng) {
			origin = myLatLng;
		}

		@Override
		public int compare(Object lhs, Object rhs) {
			MemberInfoList lhsPerson = (MemberInfoList) lhs;
			
			String lhsStringLantitude = lhsPerson.userInfo.companyAddress.latitude;
			String lhsStringLongitude = lhsPerson.userInfo.companyAddress.longitude;
			float  lhsDistance = Float.MAX_VALUE;
			// A member with an empty latitude or longitude sorts after everyone with a location.
			// A non-numeric value makes Double.valueOf throw.
			if(!"".equals(lhsStringLantitude)&&! "".equals(lhsStringLongitude)){
				double lantitude =Double.valueOf(lhsStringLantitude);
				double longititude =Double.valueOf(lhsStringLongitude);
				LatLng lhsLatLng =new LatLng(lantitude,longititude);
				lhsDistance = AMapUtils.calculateLineDistance(origin,lhsLatLng);
			}
			
			MemberInfoList rhsPerson = (MemberInfoList) rhs; 
			String rhsStringLantitude = rhsPerson.userInfo.companyAddress.latitude;
			String rhsStringLongitude = rhsPerson.userInfo.companyAddress.longitude;
			float  rhsDistance = Float.MAX_VALUE;
			if(!"".equals(rhsStringLantitude)&&! "".equals(rhsStringLongitude)){
				double lantitude =Double.valueOf(rhsStringLantitude);
				double longititude =Double.valueOf(rhsStringLongitude);
				LatLng rhsLatLng =new LatLng(lantitude,longititude);
				rhsDistance = AMapUtils.calculateLineDistance(origin,rhsLatLng);
			}
			
			// Equal distances, including two members without a location, fall back to comparing
			// real names.
			int flag = lhsDistance >rhsDistance?1 : ( lhsDistance == rhsDistance ? 0 : -1);
			if(flag ==0){
				flag = lhsPerson.userInfo.realName.compareTo(rhsPerson.userInfo.realName);
			}
			return flag;
		}
		
	}
	
}
