// Stand-in for the AMap search SDK's PoiSearch (a web service): searches the shipped file /amap-pois.txt
// (city,district,business area,title,lat,lng per line) by keyword in the title and city, answering on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum;

        /**
         * The category is ignored here, while AMap narrows the search by it.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> found;
                try {
                    found = search();
                } catch (IOException e) {
                    listener.onPoiSearched(null, 1900);
                    return;
                }
                int from = Math.min(query.pageNum * query.pageSize, found.size());
                int to = Math.min(from + query.pageSize, found.size());
                listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, to))), 1000);
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        ArrayList<PoiItem> found = new ArrayList<PoiItem>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/amap-pois.txt"), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(",");
                // 城市为空表示全国；"北京" 也匹配 "北京市"
                if (f.length == 6 && f[3].contains(query.keyword)
                        && (query.city == null || f[0].startsWith(query.city))) {
                    found.add(new PoiItem(f[0], f[1], f[2], f[3],
                            new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                }
            }
        } finally {
            reader.close();
        }
        return found;
    }
}
