/*
 * Switches fragments in one container as the tabs of a MyRadioGroup are checked. tabIds and
 * fragments are parallel lists: the tab id at index i selects the fragment at index i. The first
 * fragment is added at construction, and the others are added the first time their tab is picked.
 * After that, switching shows one fragment and hides the rest. selectedIndex starts at 0 and
 * tracks the current fragment.
 */
package com.rennovex.matchup.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rennovex.matchup.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabSwitcher implements MyRadioGroup.RadioCheckListener {
	private List<Fragment> fragments;
	private MyRadioGroup radioGroup;
	private FragmentManager fragmentManager;
	private int containerId;

	/**
	 * Subclass this and override onTabChanged; the base method does nothing.
	 */
	public static class OnTabChangedListener {
		public void onTabChanged(MyRadioGroup tabHost, int tabId, int index) {

		}
	}
	
	private OnTabChangedListener listener;
	private int selectedIndex;
	private ArrayList<Integer> tabIds;
	
	public FragmentTabSwitcher(FragmentManager fragmentManager, List<Fragment> fragments, int containerId, MyRadioGroup radioGroup, ArrayList<Integer> tabIds) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
		this.tabIds = tabIds;
		
		if (!fragments.get(0).isAdded()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(containerId, fragments.get(0));
			transaction.commit();
		}
		
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		
			for (int i = 0; i < tabIds.size(); i++) {
				// tabIds holds Integer, so == unboxes it and compares values; a checkedId that is
				// not in tabIds changes nothing.
				if(tabIds.get(i) == checkedId){
					
					Fragment fragment = fragments.get(i);
					
					FragmentTransaction transaction = newTransaction(i); 
					
					// This must run before selectTab, because getCurrentFragment reads
					// selectedIndex and selectTab overwrites it.
					getCurrentFragment().onStop(); // 暂停当前tab
					
					if (fragment.isAdded()) {
						fragment.onStart(); // 启动目标tab的onStart()
					} else {
						transaction.add(containerId, fragment);
						transaction.commit();
					}
					
					selectTab(i);
					if (listener != null) {
						listener.onTabChanged(group, checkedId, i);
					}
				}

		}
	}

	/**
	 * Commits a separate show or hide transaction for each fragment, then records index, which
	 * must lie within fragments.
	 */
	public void selectTab(int index) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction transaction = newTransaction(index);

			if (index == i) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}

			transaction.commit();
		}

		this.selectedIndex = index;
	}

	private FragmentTransaction newTransaction(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		return transaction;

	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(selectedIndex);
	}

	public OnTabChangedListener getOnTabChangedListener() {
		return listener;
	}

	public void setOnTabChangedListener(final OnTabChangedListener listener) {
		this.listener = listener;
	}
}
