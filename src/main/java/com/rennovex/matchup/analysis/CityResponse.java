/*
 * Parses province and city lists from JSON arrays and gives each city an index letter for an
 * alphabetical list. parseCities produces City objects without a sort key. assignIndexLetters then
 * sets every key and sorts the list in place with CityComparator, which needs those keys to be
 * set.
 */
package com.rennovex.matchup.analysis;

import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityResponse extends BaseResponse {

	private Map<String, Integer> cityIndex = new HashMap<String, Integer>();

	public static class Province {
		public String proId;
		public String name;

		public String proSort;// 省份排序号
		public String proRemark;;// 省份的备注
	}

	public static class City {

		public String cityId;
		public String name;
		public String proId;
		public String citySort;
		private String sortKey;

		public String getSortKey() {
			return sortKey;
		}

		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}

		

	}

	public static ArrayList<Province> parseProvinces(String result) {

		ArrayList<Province> provinceList = new ArrayList<Province>();

		// Any exception ends parsing, so the returned list holds only the provinces before the bad
		// element; each element needs all four keys.
		try {
			JSONArray json = new JSONArray(result);

			for (int i = 0; i < json.length(); i++) {
				Province province = new Province();
				JSONObject jsonObject = json.getJSONObject(i);
				province.proId = jsonObject.getString("ProID");
				province.name = jsonObject.getString("name");
				province.proSort = jsonObject.getString("ProSort");
				province.proRemark = jsonObject.getString("ProRemark");
				provinceList.add(province);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return provinceList;
	}

	public static ArrayList<City> parseCities(String result) {

		ArrayList<City> cityList = new ArrayList<City>();;
		// As in parseProvinces, a bad element stops the loop, and the cities parsed before it are
		// returned.
		try {
			JSONArray json = new JSONArray(result);
			for (int i = 0; i < json.length(); i++) {
				City city = new City();
				JSONObject jsonObject = json.getJSONObject(i);
				city.cityId = jsonObject.getString("CityID");
				city.name = jsonObject.getString("name");
				city.proId = jsonObject.getString("ProID");
				city.citySort = jsonObject.getString("CitySort");
				cityList.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cityList;
	}
	
	public static void assignIndexLetters(ArrayList<City> filterList){
		for (int i = 0; i < filterList.size(); i++) {
			City city = filterList.get(i);
            // An empty or null name starts from "#" instead of a real first character.
            String letter = "#";
            if(!TextUtils.isEmpty(city.name)){
            	 letter = city.name;
            }
           
            // A name starting with a digit, such as "3", gets "#" directly without a pinyin
            // lookup.
            if(Character.isDigit(letter.charAt(0))){
            	 city.setSortKey("#");
            }else{
		        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().
		                get(letter.substring(0, 1));
		
		        HanziToPinyin.Token token = tokens.get(0);
		        // get the first letter
		        letter = token.target.substring(0, 1).toUpperCase();
		        city.setSortKey(letter);
		        char c = city.getSortKey().toLowerCase().charAt(0);
		        // Anything outside a to z after lowercasing, such as a symbol, falls back to "#".
		        if (c < 'a' || c > 'z') {
		        	city.setSortKey("#");
		        }
            }
        }
        sortCities(filterList);
	}
	
	
	public static void sortCities(ArrayList<City> list) {
		Collections.sort(list, new CityComparator());

	}
}
