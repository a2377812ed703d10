/*
 * Lists cities grouped by section. The section indexer tells which rows start a section, and those
 * rows show a group title. The adapter also feeds PinnedHeaderListView: on each scroll, onScroll
 * asks the list to reconfigure its header for the first visible row. The list then uses
 * getPinnedHeaderState and configurePinnedHeader to decide the header's state and text.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.CityResponse.City;
import com.rennovex.matchup.widget.MySectionIndexer;
import com.rennovex.matchup.widget.PinnedHeaderListView;

import java.util.List;

/**
 * 講述：修改家乡的list适配器。
 *
 */
public class HometownAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {

    private int pinnedPosition = -1;
    private LayoutInflater inflater;
    private MySectionIndexer sectionIndexer;
    private List<City> cities;
    private Context context;

    public HometownAdapter(List<City> cities, MySectionIndexer indexer, Context context) {
        this.cities = cities;
        this.sectionIndexer = indexer;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {

        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent.
            convertView = inflater.inflate(R.layout.item_change_hometown_listview, null);

            holder = new ViewHolder();
            holder.groupTitle = (TextView) convertView.findViewById(R.id.group_title);
            holder.cityName = (TextView) convertView.findViewById(R.id.city_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        City city = cities.get(position);

        int section = sectionIndexer.getSectionForPosition(position);

        // Only the first row of a section shows the title, taken from the city's sort key. For
        // example, with sections starting at rows 0 and 5, rows 0 and 5 show titles and rows 1 to
        // 4 hide them.
        if (sectionIndexer.getPositionForSection(section) == position) {
            holder.groupTitle.setVisibility(View.VISIBLE);
            holder.groupTitle.setText(city.getSortKey());
        } else {
            holder.groupTitle.setVisibility(View.GONE);
        }

        holder.cityName.setText(city.name);

        return convertView;
    }

    /**
     * Returns 0 for a negative position, 2 for the last row before the next section starts, and 1
     * otherwise. For example, with sections starting at 0 and 5, row 4 gives 2 and row 3 gives 1.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }

        if (pinnedPosition != -1 && pinnedPosition == position) {
            return 0;
        }

        pinnedPosition = -1;

        int section = sectionIndexer.getSectionForPosition(position);

        int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);

        // A next-section position of -1 means there is no later section, so rows in the last
        // section give 1.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = sectionIndexer.getSectionForPosition(position);

        // The pinned header's text is the section entry from getSections for the row's section.
        String title = (String) sectionIndexer.getSections()[section];
        ((TextView) header.findViewById(R.id.group_title)).setText(title);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The header is refreshed only when the list is a PinnedHeaderListView.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    public static class ViewHolder {

        public TextView groupTitle;
        public TextView cityName;

    }
}
