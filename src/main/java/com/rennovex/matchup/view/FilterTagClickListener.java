/*
 * Toggles a clicked group tag in the owning FilterDialog's selectedIds and restyles it. It does
 * nothing while the group checkbox is unchecked.
 */
package com.rennovex.matchup.view;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.rennovex.matchup.R;

class FilterTagClickListener implements View.OnClickListener{
	
	final FilterDialog filter;

	FilterTagClickListener(FilterDialog filter){
		this.filter = filter;
	}
	
	@Override
	public void onClick(View v) {
		if(filter.groupChecked){			
			TextView t = (TextView)v;
			String tag = (String)v.getTag();
			String text = filter.selectedIds.get(tag);
			// The endsWith test is true only for non-empty text. A present id is removed and turns
			// green, and an absent one is added and turns grey; adding 7 to {3} gives "3-7-" or
			// "7-3-".
			if(text != null && !"".endsWith(text)){
				t.setBackgroundResource(R.drawable.filter_group_green);
				t.setTextColor(ContextCompat.getColor(filter.activity, R.color.white));
				
				filter.selectedIds.remove(tag);				
			}else{
				t.setBackgroundResource(R.drawable.fitler_group_grey);
				t.setTextColor(ContextCompat.getColor(filter.activity, R.color.grey_444444));
				
				filter.selectedIds.put(tag, tag);				
			}
			
			filter.refreshSelectedText();
		}
	}
	
}
