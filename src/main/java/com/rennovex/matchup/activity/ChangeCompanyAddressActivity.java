/*
 * Lets the user pick a company address on an AMap map, either from the saved address or from a
 * keyword POI search, and posts the choice. onCreate reads typeid (default 6), starts the MapView,
 * and initMap wires the location source and builds the views once. If the stored user has a
 * company address, it is marked on the map and listed below; otherwise a retry runnable is posted
 * after one second. Each non-blank edit starts a POI search in the current city, and matching
 * results go through the handler, which refills the full list. The first good location fix or the
 * city picker sets the city, and uploadAddress posts the chosen entry.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.CompanyAddressAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.CompanyAddressEntity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import mobile.framework.utils.common.StringUtils;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.widget.CustomTitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCompanyAddressActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener,
        AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener {

    protected CustomTitleBar titleBar;

    AMap aMap;
    private MapView mapView;
    AutoCompleteTextView keyWordEdit;


    private PoiResult poiResult; // poi返回的结果
    /**
     * Kept so onPoiSearched can tell whether a result belongs to the latest query.
     */
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;


    /**
     * Sent as "typeId" in the upload body.
     */
    private int typeId;
    /**
     * Stays null until the first successful location fix or a city returned by the picker, and is
     * used as the search region of each query.
     */
    private String city;
    private TextView cityText;
    ListView belowListView;
    CompanyAddressAdapter belowAdapter;
    private CompanyAddressAdapter fullAdapter;
    ListView fullListView;

    /**
     * Non-null only between activate and deactivate; onLocationChanged ignores fixes while it is
     * null.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String keyword = "";
    /**
     * Reset to 0 by every search, so only the first page of results is requested.
     */
    private int pageNum = 0;
    int type = 0;
    /**
     * companyAddresses holds the saved address at start, then the latest search results.
     * nearbyAddresses is the below list's data; the full list keeps its own.
     */
    ArrayList<CompanyAddressEntity> companyAddresses = new ArrayList<>();
    private ArrayList<CompanyAddressEntity> nearbyAddresses = new ArrayList<>();
    /**
     * Built at field init with this activity, and its pending messages are cleared in onDestroy.
     */
    CompanyAddressHandler handler = new CompanyAddressHandler(this);
    View.OnTouchListener touchListener = new ChangeCompanyAddressTouchListener(this);

    public static Intent createIntent(Context context, int typeId) {
        // No "type" extra is added here, so onCreate falls back to 0.
        Intent intent = new Intent(context, ChangeCompanyAddressActivity.class);
        intent.putExtra("typeid", typeId);
        return intent;
    }

    public static Intent createIntentWithType(Context context, int typeId, int type) {
        Intent intent = new Intent(context, ChangeCompanyAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeid", typeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_company_address);
        // Falls back to 6 when the caller passed no "typeid".
        typeId = getIntent().getIntExtra("typeid", 6);
        type = getIntent().getIntExtra("type", 0);

        mapView = (MapView) findViewById(R.id.change_map);
        // The MapView must get onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_company_address_city:
                // The request code 101 is what onActivityResult checks for, and the current city
                // is passed so the picker can start from it.
                startActivityForResult(ChangeHometownActivity.createIntent(mActivity, 101, city), 101);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // This also drops a pending LocateRetryRunnable, so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.common_back);
        titleBar.setLeftLayoutClickListener(new ChangeCompanyAddressBackClickListener(this));
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("保存");
        titleBar.setRightLayoutClickListener(new ChangeCompanyAddressConfirmListener(this));
    }

    private void initMap() {
        // The null check means the map and views are set up only once, even if initMap is called
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            // With this activity as the location source, turning on the location layer below leads
            // AMap to call activate(), which starts locating.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            // This later call is the one that takes effect, so the built-in my-location button
            // stays hidden.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            initViews();
        }
    }

    private void initViews() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        keyWordEdit = (AutoCompleteTextView) findViewById(R.id.change_keyWord);
        keyWordEdit.addTextChangedListener(this);
        cityText = (TextView) findViewById(R.id.change_company_address_city);
        cityText.setOnClickListener(this);
        fullListView = (ListView) findViewById(R.id.change_full_listview);
        // The full list shares one touch listener object held in touchListener.
        fullListView.setOnTouchListener(touchListener);
        fullListView.setOnItemClickListener(new ChangeCompanyAddressItemClickListener(this));

        belowListView = (ListView) findViewById(R.id.change_below_listview);
        belowAdapter = new CompanyAddressAdapter(this, R.layout.item_change_company_address_listview, nearbyAddresses);
        belowListView.setAdapter(belowAdapter);
        belowListView.setOnItemClickListener(new ChangeCompanyAddressNearbyClickListener(this));

        // The full list gets its own data, so refilling it leaves the below list untouched.
        fullAdapter = new CompanyAddressAdapter(this, R.layout.item_change_company_address_listview, new ArrayList<CompanyAddressEntity>());
        fullListView.setAdapter(fullAdapter);

        UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
        // The saved company address decides the start state: marker plus list row when present,
        // delayed retry when its text is empty.
        if (!TextUtils.isEmpty(userInfo.getCompanyAddress().getAddressStr())) {
            // A marker is drawn only when both coordinates are non-empty. For example, "31.2" and
            // "121.4" place it and zoom the camera there; a non-numeric string makes parseDouble
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(userInfo.getCompanyAddress().getLatitude()) && !TextUtils.isEmpty(userInfo.getCompanyAddress().getLongitude())) {
                addMarker(Double.parseDouble(userInfo.getCompanyAddress().getLatitude()),
                        Double.parseDouble(userInfo.getCompanyAddress().getLongitude()));
            }
            companyAddresses.add(userInfo.getCompanyAddress());
            belowAdapter.addAll(companyAddresses);
            // The saved address is the only row, so position 0 is marked as the current choice.
            belowListView.setItemChecked(0, true);
        } else {
            // The runnable is posted through handler, so onDestroy's removeCallbacksAndMessages
            // cancels it if the screen closes first.
            handler.postDelayed(new LocateRetryRunnable(this), 1000);
        }
    }

    /**
     * Sends one JSON object in an array: the address text, latitude and longitude as strings,
     * valueInt 0 and this screen's typeId. The entity goes to the success listener along with the
     * request.
     */
    final void uploadAddress(final CompanyAddressEntity entity) {
        String url = ApiConfig.BASE_URL + "v0/infos/";
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("valueStr", entity.getAddressStr());
            jsonObject.put("valueStr2", entity.getLatitude());
            jsonObject.put("valueStr3", entity.getLongitude());
            jsonObject.put("valueInt", 0);
            jsonObject.put("typeId", typeId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChangeCompanyAddressResponseListener successListener = new ChangeCompanyAddressResponseListener(this, entity);
        ChangeCompanyAddressErrorListener errorListener = new ChangeCompanyAddressErrorListener(this);
        JsonArrayPostRequest request = new JsonArrayPostRequest(this, Request.Method.POST, url,
                jsonArray.toString(), successListener, errorListener);
        requestQueue.add(request);
    }

    public void searchKeyword() {
        // A blank box gives "" here and no search starts.
        keyword = StringUtils.getText(keyWordEdit);
        if (!"".equals(keyword)) {
            startPoiSearch();
        }
    }


    protected void startPoiSearch() {
        pageNum = 0;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型(美食、酒店等) 第三个参数表示poi搜索区域（空字符串代表全国）
        poiQuery = new PoiSearch.Query(keyword, "", city);
        // At most 20 items come back per search, since only page 0 is fetched.
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum);// 设置查第一页
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // The search is asynchronous, and onPoiSearched receives the result.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        // Every non-blank edit starts a new search and replaces poiQuery, so results of earlier
        // keystrokes fail the equals check in onPoiSearched.
        if (!StringUtils.isEmpty(newText.toString().trim())) {
            searchKeyword();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for an older query is dropped without a toast.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    //获取poi的结果对象类检索数据并显示在界面上
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // Clearing here drops the saved address that was loaded at start, so
                        // companyAddresses now holds only these results.
                        companyAddresses.clear();
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = result.getPois().get(i);
                            CompanyAddressEntity companyAddress = new CompanyAddressEntity();
                            // City, district and business area are joined with no separator, so
                            // "X", "Y" and "Z" give "XYZ".
                            companyAddress.setAddressMark(poiItem.getCityName() + poiItem.getAdName() + poiItem.getBusinessArea());
                            companyAddress.setAddressStr(poiItem.getTitle());
                            // Concatenating with "" turns the double into its string form, for
                            // example 31.2 becomes "31.2".
                            companyAddress.setLatitude("" + poiItem.getLatLonPoint().getLatitude());
                            companyAddress.setLongitude("" + poiItem.getLatLonPoint().getLongitude());
                            companyAddresses.add(companyAddress);
                        }
                        // Message 1 is the only what value CompanyAddressHandler acts on; it
                        // copies companyAddresses into the full list.
                        handler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.show(this, R.string.no_result);
                    }
                }
            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else {
            // Any code other than 1000 is handed to showError.
            ToastUtils.showError(this, rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    /**
     * clear() removes every overlay, so only this marker remains.
     */
    void addMarker(double latitude, double longitude) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.change_address_marker_location_bg));
        LatLng latLng = new LatLng(latitude, longitude);
        markerOptions.position(latLng);
        aMap.clear();
        aMap.addMarker(markerOptions);
        // Zoom level 20 centres the camera closely on the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Only the first good fix sets the city, so later fixes do not overwrite a city
                // the user picked from the list.
                if (firstLocation) {
                    firstLocation = false;
                    city = amapLocation.getCity();
                    cityText.setText(city);
                }
            }
        }
    }

    // 只在首次定位成功时填入城市
    private boolean firstLocation = true;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // The client is created only once, so a second activate while it runs just swaps the
        // listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is stopped and released, and the field is nulled so the next activate
            // builds a new one.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as backing out of the picker, leaves the city unchanged.
        if (101 == requestCode && data != null) {
            city = data.getStringExtra("name");
            cityText.setText(city);
        }
    }

    /**
     * Handler:刷新搜索结果列表
     */
    class CompanyAddressHandler extends Handler {
        /**
         * handleMessage does nothing once this reference has been cleared.
         */
        private WeakReference<Context> contextRef;

        public CompanyAddressHandler(Context context) {
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangeCompanyAddressActivity changeCompanyAddressActivity = (ChangeCompanyAddressActivity) contextRef.get();
            if (changeCompanyAddressActivity != null) {
                switch (msg.what) {
                    case 1:
                        // Clearing before addAll replaces the rows instead of appending, and the
                        // full list is made visible to show them.
                        fullAdapter.clear();
                        fullListView.setVisibility(View.VISIBLE);
                        fullAdapter.addAll(companyAddresses);
                        break;
                }
            }
        }
    }
}
