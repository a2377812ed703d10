/*
 * Shows the user's phone number and WeChat id from the UserInfoDataEntity given to newInstance,
 * and lets each be edited in ChangeEditTextActivity with request code 22 for the phone and 5 for
 * WeChat. onActivityResult writes the returned 'title' text to the view and into userInfo, so the
 * next tap starts from the edited value. Because the host activity starts the editors, the results
 * reach this fragment only if that activity forwards them.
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
import com.rennovex.matchup.activity.ChangeEditTextActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class ContactInfoFragment extends Fragment implements View.OnClickListener {


    /**
     * Replaced in onCreate by the argument stored under 'userid', the same key the other profile
     * fragments use. It can end up null.
     */
    private UserInfoDataEntity userInfo = new UserInfoDataEntity();

    private TextView phoneView;
    private TextView wechatView;

    public ContactInfoFragment() {
        // Required empty public constructor
    }

    public static ContactInfoFragment newInstance(UserInfoDataEntity userInfo) {
        ContactInfoFragment fragment = new ContactInfoFragment();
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
        View view = inflater.inflate(R.layout.fragment_contact_info, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View mainView) {
        phoneView = (TextView) mainView.findViewById(R.id.change_phone_number);
        phoneView.setOnClickListener(this);
        wechatView = (TextView) mainView.findViewById(R.id.change_weichat_number);
        wechatView.setOnClickListener(this);
        // Without userInfo both views keep the text from the layout.
        if(userInfo!=null){
            phoneView.setText(userInfo.getPhoneNumber());
            wechatView.setText(userInfo.getWechat());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_phone_number:
                // Pre-fills from userInfo, which onActivityResult keeps up to date with the last edit.
                if(userInfo!=null){
                    getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 22, userInfo.getPhoneNumber()), 22);
                }else getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 22,""), 22);
                break;
            case R.id.change_weichat_number:
                // With a null userInfo both editors open with '' as their starting text.
                if(userInfo!=null){
                    getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 5, userInfo.getWechat()), 5);
                }else getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 5,""), 5);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent is applied; the result code is not examined.
        if (data != null) {
            String result = data.getStringExtra("title");
            switch (requestCode) {
                case 5:
                    wechatView.setText(result);
                    if (userInfo != null) userInfo.setWechat(result);
                    break;
                // If userInfo is null, the new number is shown but not kept, so the next tap opens
                // the editor with '' again.
                case 22:
                    phoneView.setText(result);
                    if (userInfo != null) userInfo.setPhoneNumber(result);
                    break;
            }
        }

    }

}
