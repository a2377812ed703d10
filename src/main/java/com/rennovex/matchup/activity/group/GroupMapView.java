/*
 * Shows a group's members as avatar markers on an AMap map, along with the viewer's own position,
 * and fits the camera around them. setMembers replaces the markers. The camera is fitted once an
 * own position is known: from the location cached in MyApplication, from the first location fix,
 * or, if locating fails, from the viewer's own member record. Tapping a marker opens a
 * MarkerDialog showing the member and the distance, and choosing in that dialog opens the member's
 * profile. The hosting activity must forward its resume, pause, destroy and save-state callbacks
 * to the matching methods here.
 */
package com.rennovex.matchup.activity.group;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.activity.main.MatchFragment;
import com.rennovex.matchup.analysis.GroupMapResponse;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.view.MarkerDialog;
import com.rennovex.matchup.view.MarkerOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mobile.framework.utils.common.StringUtils;
import com.android.volley.RequestQueue;

public class GroupMapView implements View.OnClickListener, AMapLocationListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, LocationSource, MarkerOverlay.MarkerBindListener, MarkerDialog.SelectListener {
    private MapView mapView;
    private AMap map;
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private AMapLocation lastLocation;
    private Activity activity;
    /**
     * Members of the current group. setMembers replaces the list, and fitMembers reads it to build
     * the camera bounds.
     */
    private ArrayList<MatchResponse.MemberInfoList> members = new ArrayList<>();
    /**
     * Members by userId, used to find the member behind a tapped marker. A later member with the
     * same id replaces an earlier one, and entries are kept across setMembers calls.
     */
    private HashMap<String, MatchResponse.MemberInfoList> memberMap = new HashMap<>();
    private int pageIndex = 1;
    private ImageLoader imageLoader;

    /**
     * Markers reported back by MarkerOverlay through onBind, keyed by userId, so clearMarkers can
     * remove them.
     */
    private HashMap<String, Marker> markers = new HashMap<>();
    AMap.CancelableCallback animationCallback = new MapAnimationCallback(this);
    private RequestQueue requestQueue;
    /**
     * True until the first successful fix. Only that fix adds the own-position marker and caches
     * the location in MyApplication.
     */
    private boolean firstLocation = true;
    private GroupMapResponse groupMap;
    /**
     * Own position, used for nearest-member bounds and marker distances. It stays null until a
     * cached location, a fix or the fallback sets it.
     */
    private LatLng myLatLng;
    /**
     * True until the first failed fix has shown the failure toast and tried the fallback.
     */
    private boolean locationFailed = true;
    private Marker selectedMarker;
    /**
     * The member whose userId equals the logged-in user's id; onLocationChanged uses its stored
     * coordinates as the fallback position.
     */
    private MatchResponse.MemberInfoList currentMember;
    private String groupId;

    public GroupMapView(Activity paramActivity, RequestQueue paramRequestQueue, ImageLoader paramImageLoader,
                        Bundle paramBundle, View paramView) {
        this.activity = paramActivity;
        this.imageLoader = paramImageLoader;
        this.requestQueue = paramRequestQueue;
        // A location cached in MyApplication lets the map skip locating, because initMap registers
        // the location source only when this is null.
        this.lastLocation = ((MyApplication) paramActivity.getApplicationContext()).getLocation();
        initMap(paramBundle, paramView);
    }

    private void initMap(Bundle paramBundle, View paramView) {
        this.mapView = ((MapView) paramView.findViewById(R.id.map_group_map));
        // MapView needs onCreate with the saved state before getMap returns a usable map.
        this.mapView.onCreate(paramBundle);
        if (this.map == null) {
            this.map = this.mapView.getMap();
            if (this.lastLocation == null) {
                // Setting this view as the location source and enabling my-location makes the map
                // call activate, which starts the location client.
                this.map.setLocationSource(this);
                this.map.getUiSettings().setMyLocationButtonEnabled(true);
                this.map.setMyLocationEnabled(true);
                this.map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            }
        }
        this.map.setOnMapClickListener(this);
        this.map.setOnMarkerClickListener(this);
        this.map.getUiSettings().setScaleControlsEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setLogoPosition(0);
        // This runs after the block above, so the location button ends up hidden in both cases.
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        // Fixed starting view at zoom 8, kept until fitMembers animates to the members.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.261247D, 121.39971D), 8.0F));
    }

    public void setMembers(ArrayList<MatchResponse.MemberInfoList> paramArrayList, String paramString) {
        // clearMap removes every marker from the map and empties the previous list before it is
        // replaced.
        clearMap();
        this.groupId = paramString;
        this.members = paramArrayList;
        addMemberMarkers();
    }

    private void addMemberMarkers() {
        Iterator<MatchResponse.MemberInfoList> localIterator = this.members.iterator();
        for (; ; ) {
            if (!localIterator.hasNext()) {
                // With a cached location, the own marker is added now, which also fits the camera.
                // Without one, fitting waits for onLocationChanged.
                if (this.lastLocation != null) {
                    addMyLocationMarker();
                }
                return;
            }
            MatchResponse.MemberInfoList localMemberInfoList = localIterator.next();
            // Matching the logged-in user's id finds the viewer's own record for the location
            // fallback.
            if (localMemberInfoList.userInfo.userId.equals(UserInfo.getUserId(this.activity))) {
                this.currentMember = localMemberInfoList;
            }
            this.memberMap.put(localMemberInfoList.userInfo.userId, localMemberInfoList);
            // Each member gets its own overlay. Because this view is the binder, each created
            // marker comes back through onBind.
            MarkerOverlay localMarkerOverlay = new MarkerOverlay(this.activity, this.map, this.imageLoader, MatchFragment.INFO_TYPE_GROUP);
            localMarkerOverlay.setMarkerBinder(this);
            MarkerOverlay.MarkerInfo localMarkerInfo = new MarkerOverlay.MarkerInfo();
            localMarkerInfo.userId = localMemberInfoList.userInfo.userId;
            localMarkerInfo.avatarUrl = localMemberInfoList.userInfo.avatar;
            localMarkerInfo.name = localMemberInfoList.userInfo.realName;
            // Coordinates stay strings here. buildBounds later skips members whose strings are
            // empty.
            localMarkerInfo.longitude = localMemberInfoList.userInfo.companyAddress.longitude;
            localMarkerInfo.latitude = localMemberInfoList.userInfo.companyAddress.latitude;
            localMarkerInfo.bpci = localMemberInfoList.score;
            localMarkerOverlay.addMarker(localMarkerInfo);
        }
    }

    private void clearMarkers() {
        Iterator<String> localIterator = this.markers.keySet().iterator();
        for (; ; ) {
            if (!localIterator.hasNext()) {
                this.markers.clear();
                return;
            }
            // Each marker is removed from the map before the map of references is emptied.
            this.markers.get(localIterator.next()).remove();
        }
    }

    private void clearMap() {
        this.map.clear();
        this.members.clear();
    }

    private void addMyLocationMarker() {
        if (this.lastLocation != null) {
            // Stored so fitMembers can choose nearest members and onMarkerClick can measure
            // distances.
            this.myLatLng = new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
            MarkerOptions localMarkerOptions = new MarkerOptions();
            // This marker gets no title, so onMarkerClick ignores taps on it.
            localMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.common_my_location));
            localMarkerOptions.position(this.myLatLng);
            this.map.addMarker(localMarkerOptions);
            fitMembers();
        }
    }

    public void fitMembers() {
        LatLngBounds bounds = null;
        // With no members or no map, nothing happens and the camera stays where it is.
        if ((this.members != null) && (this.members.size() > 0) && (this.map != null)) {
            try {
                if (this.myLatLng != null) {
                    // With an own position, only the members MatchHelper.getNearestMembers returns
                    // for it are framed. Without one, every member with coordinates is framed.
                    List<MatchResponse.MemberInfoList> nearestMembers = MatchHelper.getNearestMembers(myLatLng, members);
                    bounds = this.buildBounds(nearestMembers);
                } else {
                    bounds = this.buildBounds(members);
                }
                // Uses 200 pixels of padding and a 3-second animation. A non-numeric coordinate
                // string makes Double.valueOf throw; the exception is printed here, and the camera
                // stays as it was.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), 3000L, animationCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private LatLngBounds buildBounds(List<MatchResponse.MemberInfoList> members) {
        LatLngBounds.Builder localBuilder = LatLngBounds.builder();
        int j = members.size();
        for (int i = 0; ; i++) {
            if (i >= j) return localBuilder.build();
            String longitudeString = members.get(i).userInfo.companyAddress.longitude;
            String latitudeString = members.get(i).userInfo.companyAddress.latitude;
            // Members with an empty longitude or latitude are left out of the bounds.
            if (("".equals(longitudeString)) || ("".equals(latitudeString))) {
                continue;
            }
            double longitude = Double.valueOf(longitudeString).doubleValue();
            double latitude = Double.valueOf(latitudeString).doubleValue();
            // LatLng takes latitude first, so longitude "120.0" and latitude "30.0" become
            // LatLng(30.0, 120.0).
            localBuilder.include(new LatLng(latitude, longitude));
        }
    }

    public void onClick(View paramView) {
        paramView.getId();
    }

    public void onMapClick(LatLng paramLatLng) {
        // Tapping empty map hides the info window of selectedMarker when one is set.
        if (this.selectedMarker != null) {
            this.selectedMarker.hideInfoWindow();
        }
    }

    public boolean onMarkerClick(Marker paramMarker) {
        // The built-in info window is hidden because the details appear in a MarkerDialog instead.
        paramMarker.hideInfoWindow();
        String userId = paramMarker.getTitle();
        // The title carries the member's userId. Markers without one, such as the own-position
        // marker, are consumed with no dialog.
        if ((userId == null) || (StringUtils.isEmpty(userId))) {
            return true;
        }
        String snippet = paramMarker.getSnippet();
        // This is null when addMemberMarkers recorded no member with this id.
        MatchResponse.MemberInfoList localMemberInfoList = this.memberMap.get(userId);
        MarkerDialog localMarkerDialog = new MarkerDialog(this.activity, this.imageLoader, snippet);
        localMarkerDialog.setSelectListener(this);
        localMarkerDialog.show();
        LatLng latLng = paramMarker.getPosition();
        // Without an own position the dialog shows a distance of "0". Otherwise
        // calculateLineDistance gives the meters between the two points, which StringUtils
        // formats.
        String distance = "0";
        if (myLatLng != null) {
            distance = StringUtils.formatDistance(AMapUtils.calculateLineDistance(myLatLng, latLng));
        }
        localMarkerDialog.bind(localMemberInfoList, distance);
        // Centers the tapped marker without changing the zoom.
        moveCamera(latLng);
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true;
    }

    private void moveCamera(LatLng position) {
        this.map.moveCamera(CameraUpdateFactory.changeLatLng(position));
    }

    public void onLocationChanged(AMapLocation paramAMapLocation) {
        // Fixes are ignored once deactivate has cleared the listener.
        if ((this.locationListener != null) && (paramAMapLocation != null)) {
            if ((paramAMapLocation != null) && (paramAMapLocation.getErrorCode() == 0)) {
                this.lastLocation = paramAMapLocation;
                // Only the first fix adds the own marker and fits the camera. Later fixes just
                // update lastLocation.
                if (this.firstLocation) {
                    addMyLocationMarker();
                    this.firstLocation = false;
                    MyApplication localMyApplication = (MyApplication) this.activity.getApplicationContext();
                    localMyApplication.setUserId(UserInfo.getUserId(this.activity));
                    // Caching the fix in MyApplication lets later GroupMapView instances start
                    // from it and skip locating.
                    localMyApplication.setLocation(paramAMapLocation);
                }
            } else if (this.locationFailed) {
                // fall back to the current member's stored position, only once
                ToastUtils.show(this.activity, R.string.match_location_fail);
                // The fallback needs a current member whose coordinate strings are both non-empty.
                // Otherwise only the toast is shown.
                if ((this.currentMember != null) && (!"".equals(this.currentMember.userInfo.companyAddress.longitude)) && (!"".equals(this.currentMember.userInfo.companyAddress.latitude))) {
                    double longitude = Double.valueOf(this.currentMember.userInfo.companyAddress.longitude).doubleValue();
                    double latitude = Double.valueOf(this.currentMember.userInfo.companyAddress.latitude).doubleValue();
                    this.myLatLng = new LatLng(latitude, longitude);
                    fitMembers();
                }
                this.locationFailed = false;
            }
        }
    }

    /**
     * This and the three methods below forward the hosting activity's lifecycle to the MapView,
     * which needs these calls to render the map and release it.
     */
    public void onResume() {
        this.mapView.onResume();
    }

    public void onPause() {
        this.mapView.onPause();
    }

    public void onDestroy() {
        this.mapView.onDestroy();
    }

    public void saveState(Bundle paramBundle) {
        this.mapView.onSaveInstanceState(paramBundle);
    }

    /**
     * The map calls this after setLocationSource and setMyLocationEnabled. A client is created
     * only when none exists, so repeated calls keep the running one.
     */
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationListener = listener;
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this.activity);
            this.locationOption = new AMapLocationClientOption();
            this.locationClient.setLocationListener(this);
            // High-accuracy mode. Both fixes and failures arrive in onLocationChanged.
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.locationClient.setLocationOption(this.locationOption);
            this.locationClient.startLocation();
        }
    }

    public void deactivate() {
        // Clearing the listener first makes onLocationChanged drop any late fix.
        this.locationListener = null;
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
        }
        // Set to null so the next activate builds a fresh client.
        this.locationClient = null;
    }

    public void onBind(Marker marker, String userId) {
        // Each MarkerOverlay calls this as it creates a marker. A repeated userId replaces the
        // stored marker.
        this.markers.put(userId, marker);
    }

    public void onSelect(String userId) {
        // MarkerDialog calls this. It opens the chosen member's profile within the group set by
        // setMembers.
        ProfileActivity.launchForGroup(activity, userId, groupId, true);
    }
}
