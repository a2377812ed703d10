/*
 * Handles a tap on a searched address: it closes the search view, puts a marker at the tapped
 * address on the map, and moves that address to the top of the address list, checked.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.bean.CompanyAddressEntity;

import mobile.framework.utils.common.KeyboardUtils;

class ChangeCompanyAddressItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeCompanyAddressActivity activity;

	ChangeCompanyAddressItemClickListener(ChangeCompanyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 1.搜索框恢复未聚焦状态
		activity.fullListView.setVisibility(View.GONE);
		activity.keyWordEdit.setText("");
		activity.belowAdapter.clear();
		
		// 2.点选地址跳到地图所在位置
		CompanyAddressEntity entity = activity.companyAddresses.get(position);
		activity.aMap.clear(); // clear之后, 预设的位置marker就消失了
		activity.addMarker(Double.parseDouble(entity.getLatitude()), Double.parseDouble(entity.getLongitude()));
		
		// 3.保证选中的地址位于第一个位置
		activity.companyAddresses.remove(position);
		activity.companyAddresses.add(0, entity);
		activity.belowAdapter.addAll(activity.companyAddresses);
		activity.belowListView.setItemChecked(0, true);
		
		KeyboardUtils.hideSoftInput(activity, activity.belowListView);
	}

}
