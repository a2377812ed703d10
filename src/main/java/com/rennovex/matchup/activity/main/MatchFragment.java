/*
 * Shows the user's matched friends and group members as avatar markers on an AMap map and as a
 * list, switchable with a flip animation. On first view creation it requests match data over
 * Volley; MatchResponseListener stores the parsed reply in response, then refreshMembers builds
 * displayedMembers, the friendMembers and groupMembers maps and their markers, and
 * loadOtherMembers fills the search data. Filter choices saved in preferences decide which groups
 * are hidden and whether friends or group members appear. Device location, or once a stored
 * company address after a failed fix, feeds list distances and the camera fit.
 */
package com.rennovex.matchup.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.MatchSearchActivity;
import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.adapter.MatchListAdapter;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.base.BaseFragment;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.MatchHelper;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.view.FilterDialog;
import com.rennovex.matchup.view.FlipAnimator;
import com.rennovex.matchup.view.GuideDialog;
import com.rennovex.matchup.view.MarkerDialog;
import com.rennovex.matchup.view.MarkerOverlay;
import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/* 匹配成员的地图与列表界面 */
public class MatchFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMapClickListener,AMap.OnMarkerClickListener,LocationSource,MarkerOverlay.MarkerBindListener,MarkerDialog.SelectListener,FilterDialog.FilterConfirmListener {

	private View rootView;
	private TextView selectView;
	private ImageView searchView;
	private ImageView switchView;
	/* 列表显示 */
	private RelativeLayout listLayout;
	/* 标牌 */
	private RelativeLayout mapLayout;
	private MapView mapView;
	/* 地图操作 */
	private AMap aMap;
	/* 定位服务 */
	private LocationSource.OnLocationChangedListener locationListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	private AMapLocation lastLocation;
	/* 当前自己的经纬度坐标 */
	private LatLng myLatLng;

	/* 列表数据 */
	private ListView listView;
	private MatchListAdapter listAdapter;
	/* 标识当前列表显示模式 true地图， false列表 */
	private boolean isMapMode = true;

	/**
	 * Replaced by MatchResponseListener with each parsed reply; until then it is an empty
	 * MatchResponse, and the filter dialog, refreshMembers and the location fallback all read it.
	 */
	MatchResponse response = new MatchResponse();

	/* 信息类型 */
	public static final String INFO_TYPE_FRIEND = "10001";
	/**
	 * Used both as a member's label and as the marker type that onMarkerClick compares against the
	 * marker snippet.
	 */
	public static final String INFO_TYPE_GROUP = "10002";

	/* 是否选中要显示的两大组数据 */
	boolean isGroupChecked;
	/**
	 * Both flags come from preferences in loadFilterSettings, defaulting to true, and gate the
	 * friend and group passes of refreshMembers.
	 */
	boolean isFriendChecked;

	/* 上次请求成功后，分离出的两个数据集合 */
	private HashMap<String, MatchResponse.MemberInfoList> groupMembers = new HashMap<String, MatchResponse.MemberInfoList>();
	/**
	 * Both maps are keyed by userId, the same key onMarkerClick looks up from the marker title;
	 * the group pass skips ids already in friendMembers when friends are shown.
	 */
	private HashMap<String, MatchResponse.MemberInfoList> friendMembers = new HashMap<String, MatchResponse.MemberInfoList>();
	/* 非好友也非个人所在分组数据 */
	private ArrayList<MatchResponse.MemberInfoList> otherMembers = new ArrayList<MatchResponse.MemberInfoList>();
	/* 用于搜索界面筛选的数据集合 */
	private ArrayList<MatchResponse.MemberInfoList> friendList = new ArrayList<MatchResponse.MemberInfoList>();

	/* 当前列表或地图要显示出的成员数据集合 */
	ArrayList<MatchResponse.MemberInfoList> displayedMembers = new ArrayList<MatchResponse.MemberInfoList>();

	/* 过滤筛选要屏蔽状态 */
	private HashMap<String,String> groupIdFilter = new HashMap<String,String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("share", "share-----match----onCreateView-------->");

		// The view is built and data requested only the first time; later calls return the kept
		// rootView with its map, markers and lists intact.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_match, null);
			initViews(rootView);
			initMap(savedInstanceState, rootView);
			// Runs after initMap so aMap exists when the reply adds markers.
			requestMapData();
		}

		return rootView;
	}

	private void initViews(View rootView) {
		selectView = (TextView) rootView.findViewById(R.id.match_title_select);
		selectView.setOnClickListener(this);
		searchView = (ImageView) rootView.findViewById(R.id.match_title_search);
		searchView.setOnClickListener(this);
		switchView = (ImageView) rootView.findViewById(R.id.match_title_switch);
		switchView.setOnClickListener(this);

		listLayout = (RelativeLayout) rootView.findViewById(R.id.common_map_list_layout);
		// 列表
		listAdapter = new MatchListAdapter(getActivity(), imageLoader);
		listView = (ListView) rootView.findViewById(R.id.match_list);
		listView.setAdapter(listAdapter);
		// itemClickListener is a field initializer, so it already exists when this runs inside
		// onCreateView.
		listView.setOnItemClickListener(itemClickListener);
		//读取过滤筛选设置
		loadFilterSettings();
	}

	private void initMap(Bundle savedInstanceState, View rootView) {
		mapLayout = (RelativeLayout) rootView.findViewById(R.id.match_map_layout);
		mapView = (MapView) rootView.findViewById(R.id.match_map);
		// Must run before getMap below; the fragment also forwards onResume, onPause,
		// onSaveInstanceState and onDestroy to the MapView.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		if (aMap == null) {
			// aMap is fetched only once; registering this fragment as LocationSource with the
			// location layer enabled makes AMap call activate to start positioning.
			aMap = mapView.getMap();
			// 设置定位监听
			aMap.setLocationSource(this);
			// 设置默认定位按钮是否显示，非必需设置。
			aMap.getUiSettings().setMyLocationButtonEnabled(true);
			// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
			aMap.setMyLocationEnabled(true);
			// 可选，定位方式
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		}
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);

		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setLogoPosition(0);
		// Turns the location button, enabled during first setup above, off again, so no location
		// button appears.
		aMap.getUiSettings().setMyLocationButtonEnabled(false);

		// Starts at a fixed point at zoom level 5 until member data or a position triggers
		// zoomToFitMarkers.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.261247, 121.399710), 5));
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		MyApplication mApplication = (MyApplication) getActivity().getApplication();
		// The application flag asks for a full reload and is reset afterwards, so it runs once per
		// request. otherMembers and friendList are cleared here because clearData leaves them and
		// loadOtherMembers appends.
		if (mApplication.isReady()) {
			Logger.info("share", "share----match------onResume----is---refresh-------->");
			// 刷新onResume数据
			otherMembers.clear();
			friendList.clear();
			clearData();
			loadFilterSettings();
			requestMapData();

			mApplication.setReady(false);
		}
		// The guide shows on every resume while the matchFirst preference is 1, its default;
		// nothing in this class changes that value.
		if (PrefsUtils.getInt(getActivity(), "matchFirst", 1) == 1) {
			showGuideDialog();
		}
	}

	private void showGuideDialog() {
		GuideDialog guideDialog = new GuideDialog(getActivity(), R.style.Dialog_Fullscreen, 0);
		guideDialog.showGuide();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops positioning while paused; deactivate nulls the client, so the next activate builds
		// a fresh one.
		deactivate();
		Logger.debug("share", "share-----match----onPause-------->");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		Logger.debug("share", "share-----match----onDestroy-------->");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.debug("share", "share-----match----hidden-------->" + hidden);
	}

	private void requestMapData() {
		String url = ApiConfig.BASE_URL + "v0/home/matchupmappage/";
		// Both listeners hold this fragment: on success the reply is parsed and members rebuilt,
		// on failure only a log line is written.
		ArchiveRequest request = new ArchiveRequest(getActivity(), Request.Method.GET, url, new MatchResponseListener(this), new MatchErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * 加载搜索界面需要显示的人员数据
	 */
	final void loadOtherMembers() {
		// Appends, so friendList must be cleared before a reload to avoid duplicates, as onResume
		// does.
		friendList.addAll(response.friendList);

		// 将好友数据移入Map中，方便查找
		HashMap<String, MatchResponse.MemberInfoList> friendsById = new HashMap<String, MatchResponse.MemberInfoList>();
		for (MatchResponse.MemberInfoList friend : response.friendList) {
			friendsById.put(friend.userInfo.userId, friend);
		}

		/* 防重复用临时Map保存成员数据 */
		HashMap<String, MatchResponse.MemberInfoList> addedMembers = new HashMap<String, MatchResponse.MemberInfoList>();
		// Collects group members who are not friends, once each, for the search screen; unlike
		// refreshMembers it ignores the group filter and missing coordinates. A user in groups A
		// and B is added when A is reached and skipped at B via addedMembers.
		for (MatchResponse.GroupInfo group : response.groupList) {
			for (MatchResponse.MemberInfoList member : group.memberScoreList) {
				MatchResponse.MemberInfoList cacheItem = addedMembers.get(member.userInfo.userId);
					MatchResponse.MemberInfoList friend = friendsById.get(member.userInfo.userId);

					if (cacheItem == null && friend == null) {
						String matchedGroupNames = MatchHelper.collectMatchedNames(response.groupList, member.userInfo.userId);
						member.userInfo.extraInfo = matchedGroupNames;
						otherMembers.add(member);
						addedMembers.put(member.userInfo.userId, member);
					}
			}// for-end
		}
	}

	/* 刷新要显示的数据集合 */
	final void refreshMembers() {
		// Skipping friends without both coordinates keeps every displayed friend placeable on the
		// map and in bounds.
		if (isFriendChecked) {
			// 排除经纬度为空的无效数据
			for (MatchResponse.MemberInfoList friend : response.friendList) {
				if (StringUtils.isEmpty(friend.userInfo.companyAddress.latitude)
						|| StringUtils.isEmpty(friend.userInfo.companyAddress.longitude))
					continue;
				// Friends are labelled INFO_TYPE_FRIEND and group members INFO_TYPE_GROUP.
				// addAllMarkers and onMarkerClick use this same pairing to choose between
				// friendMembers and groupMembers, so change all three together.
				friend.label = INFO_TYPE_FRIEND;
				friendMembers.put(friend.userInfo.userId, friend);
				displayedMembers.add(friend);
			}
		}
		// groupMembers
		if (isGroupChecked) {
			for (MatchResponse.GroupInfo group : response.groupList) {
				// loadFilterSettings stores each hidden group id as both key and value, so a
				// non-empty value marks this group as hidden.
				String gFilter = groupIdFilter.get(group.id);
				if (gFilter != null && !"".equals(gFilter)) {
					continue;
				}
				for (MatchResponse.MemberInfoList member : group.memberScoreList) {
					/* 检测防重复 */
					MatchResponse.MemberInfoList memberCache = groupMembers.get(member.userInfo.userId);

					// When friends are shown, a friend who is also in a group keeps the friend
					// label and marker; a member of several groups is added once because
					// groupMembers is checked first.
					if (isFriendChecked) {
						MatchResponse.MemberInfoList friend = friendMembers.get(member.userInfo.userId);
						if (memberCache == null && friend == null) {
							addMemberIfValid(member);
						}
					} else {
						if (memberCache == null) {
							addMemberIfValid(member);
						}
					}// if-else-end
				}// for-end
			}
		}
		// 添加标记
		addAllMarkers();
		// 更新列表数据
		if (myLatLng != null) {
			// 计算与自己的经纬距离
			listAdapter.setData(displayedMembers, myLatLng);
			// Without a position the list is left for onLocationChanged, which fills the adapter
			// and, through addMyLocationMarker, fits the camera once the first fix or fallback
			// address sets myLatLng.
			listAdapter.notifyDataSetChanged();
			// 匹配好友缩放地图展示到界面上
			zoomToFitMarkers();
		}

		// The user's own marker is added on every refresh, even when both friends and groups are
		// filtered out.
		addOwnerMarkerFromResponse();
	}

	/* 添加通过筛选的显示数据 */
	private void addMemberIfValid(MatchResponse.MemberInfoList member) {
		// Members lacking either coordinate never enter groupMembers, so they get no marker and no
		// list row.
		if(StringUtils.isEmpty(member.userInfo.companyAddress.latitude)||StringUtils.isEmpty(member.userInfo.companyAddress.longitude)){
			return;
		}
		String matchedGroups = MatchHelper.collectMatchedNames(response.groupList, member.userInfo.userId);
		member.userInfo.extraInfo = matchedGroups;
		// The label and the INFO_TYPE_GROUP marker type together let onMarkerClick find this
		// member in groupMembers.
		member.label = INFO_TYPE_GROUP;
		groupMembers.put(member.userInfo.userId, member);
		displayedMembers.add(member);
	}

	private void addAllMarkers() {
		// Each member gets its own MarkerOverlay; iteration follows HashMap key order, not the
		// order of displayedMembers.
		Iterator<String> friendIter = friendMembers.keySet().iterator();
		while (friendIter.hasNext()) {
			String userId = friendIter.next();
			addMemberMarker(friendMembers.get(userId), INFO_TYPE_FRIEND);
		}

		Iterator<String> grpIter = groupMembers.keySet().iterator();
		while (grpIter.hasNext()) {
			String userId = grpIter.next();
			addMemberMarker(groupMembers.get(userId), INFO_TYPE_GROUP);
		}
	}

	/* 添加匹配好友标记 */
	private void addMemberMarker(MatchResponse.MemberInfoList member, String infoType) {
		MarkerOverlay markerOverlay = new MarkerOverlay(getActivity(), aMap, imageLoader, infoType);
		// Registering this fragment as binder lets onBind record the created marker so
		// clearMarkers can remove it later.
		markerOverlay.setMarkerBinder(this);
		MarkerOverlay.MarkerInfo markerInfo = new MarkerOverlay.MarkerInfo();
		markerInfo.avatarUrl = member.userInfo.avatar;
		markerInfo.userId = member.userInfo.userId;
		markerInfo.longitude = member.userInfo.companyAddress.longitude;
		markerInfo.latitude = member.userInfo.companyAddress.latitude;
		markerInfo.name = member.userInfo.realName;
		markerInfo.bpci = member.score;// 匹配指数值
		markerOverlay.addMarker(markerInfo);
	}

	private void addOwnerMarker(MatchResponse.UserInfo member) {
		// owner
		MarkerOverlay markerOverlay = new MarkerOverlay(getActivity(), aMap, imageLoader, "");
		markerOverlay.setMarkerBinder(this);
		MarkerOverlay.MarkerInfo markerInfo = new MarkerOverlay.MarkerInfo();
		markerInfo.avatarUrl = member.avatar;
		markerInfo.userId = member.userId;
		markerInfo.longitude = member.companyAddress.longitude;
		markerInfo.latitude = member.companyAddress.latitude;
		markerInfo.name = member.realName;
		markerInfo.bpci = "0";// 匹配指数值
		markerOverlay.addMarker(markerInfo);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.match_title_select: {
				if (response != null) {
					// Confirming the dialog calls onConfirm, which rebuilds from the cached
					// response without a new request.
					FilterDialog filterDialog = new FilterDialog(getActivity(), response.groupList);
					filterDialog.setListener(this);
					filterDialog.show();
				}
			}
			break;
			case R.id.match_title_search: {
				// Passes the lists built by loadOtherMembers; they stay empty until the first
				// reply has been handled.
				MatchSearchActivity.start(getActivity(), otherMembers, friendList);
			}
			break;
			case R.id.match_title_switch: {
				// All three views are made visible so FlipAnimator can animate between them; it
				// receives the mode as it was before the toggle below.
				mapLayout.setVisibility(View.VISIBLE);
				mapView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				new FlipAnimator(listLayout, mapView, mapLayout, listView, isMapMode);
				if (isMapMode) {
					isMapMode = false;
					switchView.setImageResource(R.drawable.match_title_location_ico);
				} else {
					isMapMode = true;
					switchView.setImageResource(R.drawable.match_title_list_ico);
				}
			}
			break;
			default:
				break;
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// AMap supplies this listener when the location layer is enabled; onLocationChanged
		// ignores fixes while it is null.
		locationListener = listener;
		// The client is created once per activate/deactivate cycle and keeps locating until
		// deactivate stops it.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(getActivity());
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 此方法为每隔固定时间会发起一次定位请求，注意在合适时间调用stopLocation()方法来取消定位请求
			// 在定位结束后，在合适的生命周期调用onDestroy()方法
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	/**
	 * isFirstLocation limits marker, list and camera setup to the first successful fix;
	 * allowFallback limits the failure toast and fallback position to one use, and a success turns
	 * it off too.
	 */
	private boolean isFirstLocation = true;
	private boolean allowFallback = true;

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (locationListener != null) {
			// An error code of 0 marks a usable fix; a null location or any other code takes the
			// fallback branch.
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				lastLocation = amapLocation;
				if (isFirstLocation) {
					myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
					addMyLocationMarker(myLatLng);
					// If the reply arrived before the position, refreshMembers skipped the list,
					// so it is filled here with distances from the new position.
					if (displayedMembers.size() > 0) {
						listAdapter.setData(displayedMembers, myLatLng);
						listAdapter.notifyDataSetChanged();
					}
					isFirstLocation = false;
					// 取消降级兼容
					allowFallback = false;
				}
				// Every successful fix, not only the first, is handed to the application along
				// with the stored user id.
				MyApplication mApplication = (MyApplication) getActivity().getApplicationContext();
				mApplication.setUserId(UserInfo.getUserId(getActivity()));
				mApplication.setLocation(amapLocation);
			} else {
				// Acts only on the first failure before any success. isFirstLocation stays true,
				// so a later successful fix still sets myLatLng and adds another location marker.
				if (allowFallback) {
					// 定位失败后采用降级兼容
					ToastUtils.show(getContext(), R.string.match_location_fail);
					// 采用默认地址为前提，否则不予等位展示。
					if (response != null && !"".equals(response.selfInfo.companyAddress.latitude) && !"".equals(response.selfInfo.companyAddress.longitude)) {
						double latitude = Double.valueOf(response.selfInfo.companyAddress.latitude);
						double longitude = Double.valueOf(response.selfInfo.companyAddress.longitude);
						myLatLng = new LatLng(latitude, longitude);
						addMyLocationMarker(myLatLng);
						if (displayedMembers.size() > 0) {
							listAdapter.setData(displayedMembers, myLatLng);
							listAdapter.notifyDataSetChanged();
						}
					}
					allowFallback = false;
				}
			}
		}
	}

	/**
	 * 添加自己定位坐标标记点
	 */
	private void addMyLocationMarker(LatLng currentLatLng) {
		// 自定义系统定位小蓝点
		MarkerOptions markerOptions = new MarkerOptions();
		// This marker goes straight to aMap, not through onBind, so clearMarkers does not remove
		// it.
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.common_my_location));
		markerOptions.position(currentLatLng);
		aMap.addMarker(markerOptions);

		zoomToFitMarkers();
	}

	/* 添加自己的标记 */
	private void addOwnerMarkerFromResponse() {
		addOwnerMarker(response.selfInfo);
	}

	@Override
	public void onMapClick(LatLng point) {
	}

	// 存储匹配标记Map
	private HashMap<String, Marker> markers = new HashMap<String, Marker>();

	@Override
	public void onBind(Marker marker, String markerId) {
		// Records each overlay marker for clearMarkers; a repeated id overwrites the earlier
		// entry.
		markers.put(markerId, marker);
	}

	private void clearMarkers() {
		Iterator<String> iter = markers.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			Marker value = markers.get(key);
			value.remove();
		}
		markers.clear();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes every click, so AMap's default marker handling does not run; the
		// title carries the user id and the snippet the member type.
		marker.hideInfoWindow();
		String markerId = marker.getTitle();
		if (markerId == null || StringUtils.isEmpty(markerId))
			return true;

		String type = marker.getSnippet();
		MatchResponse.MemberInfoList member;
		if (INFO_TYPE_FRIEND.equals(type)) {
			member = friendMembers.get(markerId);
		} else if (INFO_TYPE_GROUP.equals(type)) {
			member = groupMembers.get(markerId);
		} else {// 自己的标记
			ToastUtils.show(getContext(), R.string.match_marker_notice_my);
			return true;
		}

		MarkerDialog dialog = new MarkerDialog(getActivity(), imageLoader, type);
		dialog.setSelectListener(this);
		dialog.show();
		// 展示详情
		LatLng location = marker.getPosition();
		// calculateLineDistance gives the straight-line distance in meters, formatted by
		// StringUtils; "0" is shown while no position is known.
		String distance = myLatLng != null ? StringUtils.formatDistance(AMapUtils.calculateLineDistance(myLatLng, location)) : "0";
		dialog.bind(member, distance, member.userInfo.extraInfo);
		moveCameraTo(location);
		return true;
	}

	private void moveCameraTo(LatLng location) {
		// changeLatLng recenters the camera without changing zoom.
		CameraUpdate newLatLng = CameraUpdateFactory.changeLatLng(location);
		aMap.animateCamera(newLatLng);
	}

	// 监听获取缩放完成后的回调
	AMap.CancelableCallback cameraCallback = new CameraAnimationCallback(this);

	/* 缩放自适应界面 */
	public void zoomToFitMarkers() {
		// Nothing to fit without displayed members or a map.
		if (displayedMembers == null || displayedMembers.size() <= 0 || aMap==null)
			return;

		LatLngBounds bounds;
		if (myLatLng != null) {
			// With a known position only the members returned by MatchHelper.getNearestMembers are
			// fitted; otherwise all displayed members are.
			List<MatchResponse.MemberInfoList> nearest = MatchHelper.getNearestMembers(myLatLng, displayedMembers);
			bounds = buildBounds(nearest);
		} else {
			bounds = buildBounds(displayedMembers);
		}

		// 200 is the padding around the bounds and 3000 the animation length in milliseconds; an
		// exception from the animation call is logged and the camera stays put.
		try {
			// 视觉动画缩放
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), 3000, cameraCallback);// 设置边界和加载动画效果
		} catch (Exception e) {
			Logger.error("share", "share-------animationCamera--zoom--is error---->");
		}
	}

	/**
	 * Skips members with an empty coordinate string; each included point widens the box, e.g.
	 * points (31, 121) and (30, 122) give south-west (30, 121) and north-east (31, 122).
	 */
	private LatLngBounds buildBounds(List<MatchResponse.MemberInfoList> members) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (int i = 0; i < members.size(); i++) {
			String latitudeText = members.get(i).userInfo.companyAddress.latitude;
			String longitudeText = members.get(i).userInfo.companyAddress.longitude;
			if ("".equals(latitudeText) || "".equals(longitudeText)) {
				continue;
			}
			double latitude = Double.valueOf(latitudeText);
			double longitude = Double.valueOf(longitudeText);

			builder.include(new LatLng(latitude, longitude));
		}
		return builder.build();
	}

	/***************** 过滤筛选 ********************/
	@Override
	public void onConfirm() {
		reloadAll();
	}

	/**
	 * Rebuilds from the cached response with the newly saved filters; no request is sent and the
	 * search lists stay as they were.
	 */
	private void reloadAll() {
		clearData();
		loadFilterSettings();
		refreshMembers();
	}

	/**
	 * Resets everything refreshMembers fills plus overlay markers; the filter map is emptied so
	 * loadFilterSettings does not keep ids that are no longer hidden.
	 */
	private void clearData() {
		friendMembers.clear();
		groupMembers.clear();
		displayedMembers.clear();
		groupIdFilter.clear();
		clearMarkers();
	}

	private void loadFilterSettings() {
		// Hidden ids are stored dash-joined: "12-34" yields entries 12→12 and 34→34, and both
		// groups are then skipped in refreshMembers. Entries are only added, so clearData must run
		// first.
		String groupIds = PrefsUtils.getString(getActivity(), "filter_Group_Id");
		String[] ids = groupIds.split("-");
		for (int i = 0; i < ids.length; i++) {
			groupIdFilter.put(ids[i], ids[i]);
		}
		// Both friends and groups are shown when nothing has been saved.
		isGroupChecked = PrefsUtils.getBoolean(getActivity(), "filter_Group_check", true);
		isFriendChecked = PrefsUtils.getBoolean(getActivity(), "filter_Friend_check", true);
	}

	@Override
	public void onSelect(String userId) {
		// 弹框点击
		ProfileActivity.launch(getContext(), userId);
	}

	AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
}
