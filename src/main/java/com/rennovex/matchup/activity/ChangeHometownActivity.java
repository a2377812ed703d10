/*
 * City picker showing a sectioned, pinned-header list with a letter bar and a row of hot cities.
 * onCreate reads type, typeid (default 14) and the current city from "name". It then starts
 * CityDataLoader on a background thread and wires the list, letter bar and header view.
 * addHotCityViews adds one clickable view per entry in hotCities. uploadHometown posts the
 * province name found by regionId, plus the city, with typeId, and saveHometown stores the city in
 * the saved user info.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.HometownAdapter;
import com.rennovex.matchup.analysis.CityResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.view.FlowLinearLayout;
import com.rennovex.matchup.widget.BladeView;
import com.rennovex.matchup.widget.CustomTitleBar;
import com.rennovex.matchup.widget.MySectionIndexer;
import com.rennovex.matchup.widget.PinnedHeaderListView;

import java.util.ArrayList;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeHometownActivity extends BaseActivity {

    protected static final int DEFAULT_TYPE_ID = 1;
    int typeId;
    private CustomTitleBar titleBar;
    FlowLinearLayout hotCityLayout;
    View headerView;
    int type;
    TextView currentCityText;
    MySectionIndexer sectionIndexer;
    HometownAdapter cityAdapter;
    int[] sectionIndices;
    PinnedHeaderListView cityListView;
    String city = null;
    /**
     * There are 27 labels for the letter bar: index 0 is the hot-city section, followed by A to Z.
     */
    String[] letters = new String[]{"热门城市", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Starts at "1"; getSelectedRegionName matches it against each province's proId.
     */
    String regionId = "1";
    CityResponse cityDataParser = new CityResponse();
    ArrayList<CityResponse.Province> provinces = new ArrayList<>();
    ArrayList<CityResponse.City> cities = new ArrayList<>();
    ArrayList<CityResponse.City> hotCities = new ArrayList<>();
    /**
     * Its pending messages are removed in onDestroy.
     */
    Handler handler = new ChangeHometownHandler(this);

    public static Intent createIntent(Context context, int typeId, String city) {
        Intent intent = new Intent(context, ChangeHometownActivity.class);
        intent.putExtra("typeid", typeId);
        intent.putExtra("name", city);
        return intent;
    }

    public static Intent createIntentWithType(Context context, int typeId, String city, int type) {
        Intent intent = new Intent(context, ChangeHometownActivity.class);
        intent.putExtra("name", city);
        intent.putExtra("type", type);
        intent.putExtra("typeid", typeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_hometown);
        type = getIntent().getIntExtra("type", 0);
        typeId = getIntent().getIntExtra("typeid", 14);
        city = getIntent().getStringExtra("name");
        initTitleBar();
        // The loader runs on its own thread alongside initViews, which reads no city data itself.
        loadCityData();
        initViews();
    }

    private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new ChangeHometownBackClickListener(this));
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("保存");
        titleBar.setRightLayoutClickListener(new ChangeHometownConfirmClickListener(this));
    }

    private void loadCityData() {
        CityDataLoader cityDataLoader = new CityDataLoader(this);
        // Each call starts a new thread.
        new Thread(cityDataLoader).start();
    }

    private void initViews() {
        currentCityText = (TextView) findViewById(R.id.change_hometown_text);
        // A null or empty city leaves the layout's own text in place.
        if (city != null && !city.isEmpty()) {
            currentCityText.setText(city);
        }
        cityListView = (PinnedHeaderListView) findViewById(R.id.mListView);
        BladeView letterListView = (BladeView) findViewById(R.id.mLetterListView);
        letterListView.setOnItemClickListener(new ChangeHometownLetterClickListener(this));
        // The header is inflated with no parent, and hotCityLayout is looked up inside it rather
        // than in the activity layout.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_change_hometown_listview_layout, null);
        hotCityLayout = (FlowLinearLayout) headerView.findViewById(R.id.change_hometown_layout);
        cityListView.setOnItemClickListener(new ChangeHometownItemClickListener(this));
    }

    /**
     * Each click listener keeps its index into hotCities, so the list must not be reordered after
     * the views are built. Calling this again adds duplicate views.
     */
    final void addHotCityViews() {
        for (int i = 0; i < hotCities.size(); i++) {
            View hometownView = LayoutInflater.from(this).inflate(R.layout.item_change_hot_school_textview, null);
            TextView cityText = (TextView) hometownView.findViewById(R.id.item_change_school_textview);
            cityText.setText(hotCities.get(i).name);
            cityText.setOnClickListener(new ChangeHometownOptionClickListener(this, i));
            hotCityLayout.addView(hometownView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Linear search over provinces; it returns null when no proId matches, for example while
     * provinces is still empty.
     */
    private String getSelectedRegionName() {
        for (int i = 0; i < provinces.size(); i++) {
            if (regionId.equals(provinces.get(i).proId)) {
                return provinces.get(i).name;
            }
        }
        return null;
    }

    final void uploadHometown() {
        String url = ApiConfig.BASE_URL + "v0/infos/";
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            // If the lookup returns null, or city is null, org.json's put removes that key, so the
            // body goes without it.
            jsonObject.put("valueStr", getSelectedRegionName());
            jsonObject.put("valueStr2", city);
            jsonObject.put("typeId", typeId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChangeHometownUploadListener successListener = new ChangeHometownUploadListener(this);
        ChangeHometownErrorListener errorListener = new ChangeHometownErrorListener(this);
        JsonArrayPostRequest request = new JsonArrayPostRequest(this, Request.Method.POST, url,
                jsonArray.toString(), successListener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Only the city is saved locally; the region name goes only into the upload.
     */
    final void saveHometown() {
        UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
        userInfo.setHomeCity(city);
        UserPreferences.saveUserInfo(getApplicationContext(), userInfo);
    }
}
