/*
 * Orders cities by their index letter. Cities that share a letter are ordered by name, and the "#"
 * letter comes after all others; for example, keys B, #, A sort as A, B, #.
 */
package com.rennovex.matchup.analysis;

import java.util.Comparator;

final class CityComparator implements Comparator {
	// 特殊字符，比其他大
	private static final String sLast = "#";

	public int compareCities(CityResponse.City data1, CityResponse.City data2) {
		if (data1.getSortKey().equals(data2.getSortKey())) {
			return data1.name.compareTo(data2.name);
		}
		// #键排在最后
		if (sLast.equals(data1.getSortKey())) {
			return 1;
		} else if (sLast.equals(data2.getSortKey())) {
			return -1;
		}
		return data1.getSortKey().compareTo(data2.getSortKey());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCities((CityResponse.City) lhs, (CityResponse.City) rhs);
	}
}
