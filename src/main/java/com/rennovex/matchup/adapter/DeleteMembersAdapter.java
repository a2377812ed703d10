/*
 * A group-member list in which the user ticks members and removes them from a group. Rows come
 * from items, while memberCopy keeps the full list that MemberFilter searches by name. A tick is
 * recorded by CheckChangeListener in checkedMembers and in member.score. deleteSelectedMembers
 * then sends one POST per ticked member through the shared Volley queue. DeleteSuccessListener and
 * DeleteErrorListener handle each response. The filtering flag keeps a filter's own notify from
 * overwriting memberCopy with the filtered rows.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.util.EMLog;
import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.MatchResponse.MemberInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.config.ApiConfig;

public class DeleteMembersAdapter extends BaseListAdapter<MemberInfoList> {
    private static final String TAG = "DeleteGroupFriendsAdapter";
    private com.android.volley.RequestQueue requestQueue;
    private String groupId;
    /**
     * The full unfiltered list. It is seeded from the constructor's members and refreshed from
     * items on each notify made outside a filter pass.
     */
    private ArrayList<MemberInfoList> memberCopy = new ArrayList<MemberInfoList>();
    private MemberFilter memberFilter;
    /**
     * Set to true only around the notify in publishResults, so the override of
     * notifyDataSetChanged leaves memberCopy alone while the shown rows are a filtered subset.
     */
    private boolean filtering;

    public DeleteMembersAdapter(Context context, ArrayList<MemberInfoList> members, com.android.volley.RequestQueue requestQueue, String groupId) {
        super(context, members);
        this.requestQueue = requestQueue;
        this.groupId = groupId;
        this.memberCopy.addAll(members);
    }

    /**
     * checkedMembers is keyed by the member's user id. selectedMembers is filled from it anew each
     * time deleteSelectedMembers runs; a removed member leaves checkedMembers.
     */
    ArrayList<MemberInfoList> selectedMembers = new ArrayList<MemberInfoList>();
    HashMap<String, MemberInfoList> checkedMembers = new HashMap<String, MemberInfoList>();

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // items holds the rows currently shown, so position indexes the filtered list, not
        // memberCopy.
        MemberInfoList member = items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_delete_groupuser_listview, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.companyText.setText(member.userInfo.company);
        holder.nameText.setText(member.userInfo.realName);
        holder.jobTitleText.setText(member.userInfo.jobTitle);
        ImageLoader.getInstance().displayImage(member.userInfo.avatar, holder.avatarImage, ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));

        // A new listener is set on every bind so that it holds this row's member, not that of the
        // recycled view.
        holder.deleteCheckBox.setOnClickListener(new CheckChangeListener(this, member));

        // score serves as the tick flag and must not be null. Only "true" ticks the box, and any
        // other value clears it. Both branches set the state because a recycled view keeps the
        // last row's tick.
        if (member.score.equals("true")) {
            holder.deleteCheckBox.setChecked(true);
        } else {
            holder.deleteCheckBox.setChecked(false);
        }

        return convertView;
    }

    public Filter getFilter() {

        // Built once and reused. It holds a reference to memberCopy, so it sees later refreshes of
        // that list.
        if (memberFilter == null) {
            // The filter searches the full list, memberCopy.
            memberFilter = new MemberFilter(memberCopy);
        }
        return memberFilter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Outside a filter pass, for example after a successful delete, memberCopy becomes a copy
        // of the rows now shown.
        if (!filtering) {
            memberCopy.clear();
            memberCopy.addAll(items);
        }
    }

    public void deleteSelectedMembers() {
        selectedMembers.clear();
        for (Map.Entry<String, MemberInfoList> entry : checkedMembers.entrySet()) {
            // Entries with a null key or value are skipped. All others are sent for removal.
            if (entry.getKey() != null && entry.getValue() != null) {
                selectedMembers.add(entry.getValue());
            }
        }

        // One request per member. Each response arrives on its own and is handled by its own
        // success or error listener.
        if (selectedMembers.size() > 0) {
            for (int i = 0; i < selectedMembers.size(); i++) {
                removeMember(selectedMembers.get(i).userInfo.userId);
            }
        }
    }

    private void removeMember(String userId) {
        // For example, groupId "g1" and userId "u7" give BASE_URL followed by
        // "v0/group/g1/remove/u7/".
        String url = ApiConfig.BASE_URL + "v0/group/" + groupId + "/remove/" + userId + "/";

        mobile.framework.utils.volley.request.ArchiveRequest request = new mobile.framework.utils.volley.request.ArchiveRequest(context, Request.Method.POST, url, new DeleteSuccessListener(this), new DeleteErrorListener(this));

        requestQueue.add(request);
    }

    /**
     * Holds a row's child views, found once when the row is inflated and reused each time the view
     * is recycled.
     */
    private static class ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView jobTitleText;
        TextView companyText;
        CheckBox deleteCheckBox;

        public ViewHolder(View container) {
            avatarImage = (ImageView) container.findViewById(R.id.img_vavatar);
            nameText = (TextView) container.findViewById(R.id.name_text);
            companyText = (TextView) container.findViewById(R.id.company_text);
            jobTitleText = (TextView) container.findViewById(R.id.jobtitle_text);
            deleteCheckBox = (CheckBox) container.findViewById(R.id.delete_checkbox);
        }
    }

    /**
     * Under Android's Filter, performFiltering runs on a worker thread and publishResults on the
     * UI thread. The constructor here always receives memberCopy.
     */
    protected class MemberFilter extends Filter {

        List<MemberInfoList> items = null;

        public MemberFilter(List<MemberInfoList> items) {
            this.items = items;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null list is replaced by an empty one, so size() below is safe and the loop
            // matches nothing.
            if (items == null) {
                items = new ArrayList<MemberInfoList>();
            }

            EMLog.d(TAG, "contacts original size: " + items.size());
            EMLog.d(TAG, "contacts copy size: " + memberCopy.size());

            // A null or empty text restores the full list.
            if (constraint == null || constraint.length() == 0) {
                results.values = memberCopy;
                results.count = memberCopy.size();
            } else {

                String filterString = constraint.toString();
                String filterableString;

                // This searches the full list, so a shorter text finds the rows an earlier one hid.
                int length = items.size();
                int i = 0;
                ArrayList<MemberInfoList> filteredList = new ArrayList<MemberInfoList>();
                MemberInfoList member;
                while (i < length) {
                    member = items.get(i);
                    filterableString = member.userInfo.realName;
                    // A null name becomes "", which a non-empty text never matches.
                    if (filterableString == null) {
                        filterableString = "";
                    }

                    // The match is case-sensitive and works on prefixes: the text must start the
                    // whole name or start one of its space-separated words. For example, "Wei"
                    // finds "Li Wei" through the second word, and "ei" finds nothing.
                    if (filterableString.startsWith(filterString)) {
                        filteredList.add(member);
                    } else {
                        String[] words = filterableString.split(" ");
                        for (String word : words) {
                            if (word.startsWith(filterString)) {
                                filteredList.add(member);
                                break;
                            }
                        }
                    }
                    ++i;
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }

            EMLog.d(TAG, "contacts filter results size: " + results.count);
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {

            EMLog.d(TAG, "publish contacts filter results size: " + results.count);

            // The shown list is emptied and refilled in place with the results.
            DeleteMembersAdapter.this.items.clear();
            DeleteMembersAdapter.this.items.addAll((List<MemberInfoList>) results.values);

            // Results are redrawn with filtering set, so memberCopy survives. An empty result
            // invalidates instead, which does not pass through the override and also leaves
            // memberCopy untouched.
            if (results.count > 0) {
                filtering = true;
                notifyDataSetChanged();
                filtering = false;
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
