/*
 * Shows the user's matching profile: the hometown, the schools joined with '/', and six tag lists
 * (demands, focus domains, hobbies, business keywords, resources, associations). Each tag list
 * appears as a FlowLinearLayout of tag views, or as a fallback text when empty. The first display
 * uses the UserInfoDataEntity given to newInstance, and tapping a field starts an editor from the
 * host activity with a fixed request code. On return, onActivityResult acts only when the result
 * Intent is null: it reloads the profile from UserPreferences and redraws the one section the code
 * names.
 */
package com.rennovex.matchup.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.ChangeHometownActivity;
import com.rennovex.matchup.activity.ChangeSchoolActivity;
import com.rennovex.matchup.activity.ChangeStyleActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.view.FlowLinearLayout;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MatchInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MatchInfoFragment extends Fragment implements View.OnClickListener{


    /**
     * Starts as the argument read in onCreate. The school and hometown taps overwrite it with the
     * copy loaded from UserPreferences, which may be null.
     */
    private UserInfoDataEntity userInfo = new UserInfoDataEntity();

    private FlowLinearLayout demandLayout;
    private TextView demandText;
    private FlowLinearLayout focusFieldLayout;
    private TextView focusFieldText;
    private FlowLinearLayout resourceLayout;
    private TextView resourceText;
    private FlowLinearLayout businessKeyLayout;
    private TextView businessKeyText;
    private FlowLinearLayout organizationLayout;
    private TextView organizationText;
    private FlowLinearLayout hobbyLayout;
    private TextView hobbyText;
    private TextView hometownView;
    private TextView schoolView;

    public MatchInfoFragment() {
        // Required empty public constructor
    }

    public static MatchInfoFragment newInstance(UserInfoDataEntity userInfo) {
        MatchInfoFragment fragment = new MatchInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("userid", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo=(UserInfoDataEntity)getArguments().getSerializable("userid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_info, container, false);
        initViews(view);
        return view;
    }
    /**
     * Each tag section has three views: a clickable wrapper ('..._layout') that opens the editor,
     * the flow layout that holds the tags, and a text shown in their place when there are none.
     */
    private void initViews(View mView) {
        demandLayout = (FlowLinearLayout) mView.findViewById(R.id.change_demand);
        demandText = (TextView) mView.findViewById(R.id.change_demand_text);
        mView.findViewById(R.id.change_demand_layout).setOnClickListener(this);
        focusFieldLayout = (FlowLinearLayout) mView.findViewById(R.id.change_focus_field);
        focusFieldText = (TextView) mView.findViewById(R.id.change_focus_field_text);
        mView.findViewById(R.id.change_focus_field_layout).setOnClickListener(this);
        schoolView=(TextView)mView.findViewById(R.id.change_school);
        schoolView.setOnClickListener(this);
        hometownView=(TextView)mView.findViewById(R.id.change_hometown);
        hometownView.setOnClickListener(this);
        hobbyLayout = (FlowLinearLayout) mView.findViewById(R.id.change_personal_hobby);
        hobbyText = (TextView) mView.findViewById(R.id.change_personal_hobby_text);
        mView.findViewById(R.id.change_personal_hobby_layout).setOnClickListener(this);
        businessKeyLayout = (FlowLinearLayout) mView.findViewById(R.id.change_business_key);
        businessKeyText = (TextView) mView.findViewById(R.id.change_business_key_text);
        mView.findViewById(R.id.change_business_key_layout).setOnClickListener(this);
        resourceLayout = (FlowLinearLayout) mView.findViewById(R.id.change_resource);
        resourceText = (TextView) mView.findViewById(R.id.change_resource_text);
        mView.findViewById(R.id.change_resource_layout).setOnClickListener(this);
        organizationLayout = (FlowLinearLayout) mView.findViewById(R.id.change_organization);
        organizationText = (TextView) mView.findViewById(R.id.change_organization_text);
        mView.findViewById(R.id.change_organization_layout).setOnClickListener(this);
        // With a null userInfo nothing is filled, and every view keeps its state from the layout.
        if(userInfo!=null){
            // The home city is shown as stored, with no fallback text.
            hometownView.setText(userInfo.getHomeCity());
            // The school list is never null.
            schoolView.setText(joinWithSlash(userInfo.getSchool()));
            // Only the empty case sets visibility here. With items, the flow layout keeps the
            // visibility it was inflated with.
            if(hasItems(userInfo.getDemands())){
                fillTags(demandLayout,userInfo.getDemands());
            }else  {
                demandLayout.setVisibility(View.GONE);
                demandText.setVisibility(View.VISIBLE);
            }
            if(hasItems(userInfo.getFocusDomain())){
                fillTags(focusFieldLayout,userInfo.getFocusDomain());
            }else{
                focusFieldLayout.setVisibility(View.GONE);
                focusFieldText.setVisibility(View.VISIBLE);
            }
            if(hasItems(userInfo.getHobbyList())){
                fillTags(hobbyLayout,userInfo.getHobbyList());
            }else{
                hobbyLayout.setVisibility(View.GONE);
                hobbyText.setVisibility(View.VISIBLE);
            }
            if(hasItems(userInfo.getDomainKeywords())){
                fillTags(businessKeyLayout,userInfo.getDomainKeywords());
            }else{
                businessKeyLayout.setVisibility(View.GONE);
                businessKeyText.setVisibility(View.VISIBLE);
            }
            if(hasItems(userInfo.getPeopleResources())){
                fillTags(resourceLayout,userInfo.getPeopleResources());
            }else{
                resourceLayout.setVisibility(View.GONE);
                resourceText.setVisibility(View.VISIBLE);
            }
            if(hasItems(userInfo.getAssociations())){
                fillTags(organizationLayout,userInfo.getAssociations());
            }else{
                organizationLayout.setVisibility(View.GONE);
                organizationText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only for a non-null list with at least one element: null and [] both give false, and
     * ['a'] gives true.
     */
    private boolean hasItems(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            return true;
        } else return false;
    }

    /**
     * Puts '/' between items but not after the last one. ["A","B","C"] gives "A/B/C", a single
     * item comes back unchanged, and an empty list gives "".
     */
    private String joinWithSlash(ArrayList<String> strings) {
        // The list must be non-null, since strings.size() is read without a check.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            if (i == strings.size() - 1) {
                builder.append(strings.get(i));
            } else builder.append(strings.get(i)).append("/");
        }
        return builder.toString();
    }
    /**
     * Adds one tag view per string in list order, so ['a','b'] gives two children. A null list
     * leaves the layout untouched.
     */
    private void fillTags(FlowLinearLayout layout, ArrayList<String> stringList) {
        if (stringList != null) {
            // Clears the old tags first, so a refresh after an edit replaces the set instead of
            // adding to it.
            layout.removeAllViews();
            for (int i = 0; i < stringList.size(); i++) {
                // Each tag is a fresh view inflated from item_change_info_textview, and its inner
                // TextView gets the string.
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_change_info_textview, null);
                TextView textView = (TextView) childView.findViewById(R.id.item_change_info_textview);
                textView.setText(stringList.get(i));
                layout.addView(childView);
            }
        }
    }


    /**
     * Each of the six tag sections opens ChangeStyleActivity with its request code (18 demands, 21
     * focus, 20 hobbies, 17 keywords, 19 resources, 11 associations) and a heading text. School
     * (15) and hometown (14) open their own editors.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_demand_layout:
                // The heading differs per section. onActivityResult uses only the request code to
                // pick the section to redraw.
                getActivity().startActivityForResult(ChangeStyleActivity.createIntent(getActivity(),18, "当前需求"), 18);
                break;
            case R.id.change_focus_field_layout:
                getActivity().startActivityForResult(ChangeStyleActivity.createIntent(getActivity(),21, "关注领域"), 21);
                break;
            case R.id.change_school:
                // Reloads the stored profile so the editor starts from saved values rather than
                // the argument. The result replaces the field even when it is null.
                userInfo=UserPreferences.loadUserInfo(getActivity());
                // A null profile opens the school editor with a new empty list.
                if(userInfo!=null){
                    getActivity().startActivityForResult(ChangeSchoolActivity.createIntent(getActivity(),15, userInfo.getSchool()), 15);
                }else getActivity().startActivityForResult(ChangeSchoolActivity.createIntent(getActivity(),15, new ArrayList<String >()), 15);
                break;
            case R.id.change_hometown:
                userInfo=UserPreferences.loadUserInfo(getActivity());
                // Without a stored profile, the hometown editor gets a fixed text in place of a
                // city.
                if(userInfo!=null){
                    // Passes 14 both as the second argument and as the type argument of
                    // createIntentWithType.
                    getActivity().startActivityForResult(ChangeHometownActivity.createIntentWithType(getActivity(),14, userInfo.getHomeCity(), 14), 14);
                }else getActivity().startActivityForResult(ChangeHometownActivity.createIntentWithType(getActivity(),14,"未填写", 14), 14);

                break;
            case R.id.change_personal_hobby_layout:
                getActivity().startActivityForResult(ChangeStyleActivity.createIntent(getActivity(),20, "个人爱好"), 20);
                break;
            case R.id.change_business_key_layout:
                getActivity().startActivityForResult(ChangeStyleActivity.createIntent(getActivity(),17, "业务关键词"), 17);
                break;
            case R.id.change_resource_layout:
                getActivity().startActivityForResult(ChangeStyleActivity.createIntent(getActivity(),19, "优势资源"), 19);
                break;
            case R.id.change_organization_layout:
                getActivity().startActivityForResult(ChangeStyleActivity.createIntent(getActivity(),11, "团体/组织"), 11);
                break;
        }
    }

    /**
     * Refreshes only when the returned Intent is null. It then reads the stored profile and
     * redraws just the section for requestCode. A result carrying an Intent, an unknown code or a
     * missing stored profile changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A local that hides the field, so the field keeps its earlier value after a refresh.
        UserInfoDataEntity userInfo;
        if (data == null) {
            // Reloading here, rather than reading the Intent, means the redraw shows whatever
            // profile is stored at that moment.
            userInfo = UserPreferences.loadUserInfo(getActivity());
            if (userInfo != null) {
                switch (requestCode) {
                    case 11://团体组织
                        // Unlike initViews, each tag case sets both views' visibility in both
                        // directions, because a section hidden at start must reappear once it has
                        // items. For example, with no associations at start the flow layout is
                        // GONE and the text VISIBLE. After one association is added, this branch
                        // shows the layout, hides the text and fills one tag.
                        if(hasItems(userInfo.getAssociations())){
                            organizationLayout.setVisibility(View.VISIBLE);
                            organizationText.setVisibility(View.GONE);
                            fillTags(organizationLayout,userInfo.getAssociations());
                        }else {
                            organizationLayout.setVisibility(View.GONE);
                            organizationText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 15://毕业院校
                        // The stored school list is never null here either.
                        schoolView.setText(joinWithSlash(userInfo.getSchool()));
                        break;
                    case 14://家乡
                        hometownView.setText(userInfo.getHomeCity());
                        break;
                    case 18://当前需求
                        if(hasItems(userInfo.getDemands())){
                            demandLayout.setVisibility(View.VISIBLE);
                            demandText.setVisibility(View.GONE);
                            fillTags(demandLayout,userInfo.getDemands());
                        }else {
                            demandLayout.setVisibility(View.GONE);
                            demandText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 17://业务关键词
                        if(hasItems(userInfo.getDomainKeywords())){
                            businessKeyLayout.setVisibility(View.VISIBLE);
                            businessKeyText.setVisibility(View.GONE);
                            fillTags(businessKeyLayout,userInfo.getDomainKeywords());
                        }else {
                            businessKeyLayout.setVisibility(View.GONE);
                            businessKeyText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 19://优势资源
                        if(hasItems(userInfo.getPeopleResources())){
                            resourceLayout.setVisibility(View.VISIBLE);
                            resourceText.setVisibility(View.GONE);
                            fillTags(resourceLayout,userInfo.getPeopleResources());
                        }else {
                            resourceLayout.setVisibility(View.GONE);
                            resourceText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 20://个人兴趣
                        if(hasItems(userInfo.getHobbyList())){
                            hobbyLayout.setVisibility(View.VISIBLE);
                            hobbyText.setVisibility(View.GONE);
                            fillTags(hobbyLayout,userInfo.getHobbyList());
                        }else {
                            hobbyLayout.setVisibility(View.GONE);
                            hobbyText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 21://关注领域
                        if(hasItems(userInfo.getFocusDomain())){
                            focusFieldLayout.setVisibility(View.VISIBLE);
                            focusFieldText.setVisibility(View.GONE);
                            fillTags(focusFieldLayout,userInfo.getFocusDomain());
                        }else {
                            focusFieldLayout.setVisibility(View.GONE);
                            focusFieldText.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }

    }

}
