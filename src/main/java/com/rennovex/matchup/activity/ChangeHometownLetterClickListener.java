/*
 * Jumps the hometown list to the section of the letter tapped on the side index bar.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.rennovex.matchup.widget.BladeView;

class ChangeHometownLetterClickListener implements BladeView.OnItemClickListener {
    final ChangeHometownActivity activity;

    ChangeHometownLetterClickListener(ChangeHometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String s) {
        if (s != null) {
            // '#' is section 0 and 'A' is section 1, so "C" gives 3; a string not in the alphabet
            // gives -1.
            int section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(s);
            int position = activity.sectionIndexer.getPositionForSection(section);
            Log.i("ChangeHometown", "s:" + s + ",section:" + section + ",position:" + position);
            // Section 0 scrolls to the very top, where the header is; other positions are shifted
            // by the header count, because list positions include header rows.
            if (position != -1)
                activity.cityListView.setSelection(section == 0 ? 0 : position + activity.cityListView.getHeaderViewsCount());
        }
    }
}
