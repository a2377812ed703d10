/*
 * Shows a user's business card (real name, company, company address, job title and profession)
 * from a UserInfoDataEntity passed in through newInstance, and opens an editor screen when a field
 * is tapped. Each editor is started from the host activity with a request code: 1 name, 2 company,
 * 3 job, 4 profession, 6 address. onActivityResult maps the returned 'title' text onto the
 * matching view. Because the activity, not the fragment, starts the editors, this fragment's
 * onActivityResult sees those results only if the host activity passes them on.
 */
package com.rennovex.matchup.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.ChangeCompanyAddressActivity;
import com.rennovex.matchup.activity.ChangeEditTextActivity;
import com.rennovex.matchup.activity.ChangeJobActivity;
import com.rennovex.matchup.activity.ChangeSelectDomainActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;

public class BusinessCardFragment extends Fragment implements View.OnClickListener {


    /**
     * Starts as an empty entity and is replaced in onCreate by the argument, which can be null, so
     * initViews checks for null.
     */
    private UserInfoDataEntity userInfo = new UserInfoDataEntity();

    private TextView realnameView;
    private TextView companyNameView;
    private TextView companyAddressView;
    private TextView jobView;
    private TextView professionView;
    /**
     * Current name, company and job title, kept so the next tap pre-fills the editor. Profession
     * and address have no such field and are not tracked after an edit.
     */
    private String realname;
    private String company;
    private String jobTitle;

    public BusinessCardFragment() {
        // Required empty public constructor
    }

    public static BusinessCardFragment newInstance(UserInfoDataEntity userInfo) {
        BusinessCardFragment fragment = new BusinessCardFragment();
        Bundle args = new Bundle();
        // Stores the whole entity under the key 'userid'. onCreate reads the same key, so the two
        // must change together.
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
        View view = inflater.inflate(R.layout.fragment_business_card, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View mainView) {
        realnameView = (TextView) mainView.findViewById(R.id.change_realname);
        realnameView.setOnClickListener(this);
        companyNameView = (TextView) mainView.findViewById(R.id.change_company_name);
        companyNameView.setOnClickListener(this);
        companyAddressView = (TextView) mainView.findViewById(R.id.change_company_address);
        companyAddressView.setOnClickListener(this);
        jobView = (TextView) mainView.findViewById(R.id.change_job);
        jobView.setOnClickListener(this);
        professionView = (TextView) mainView.findViewById(R.id.change_profession);
        professionView.setOnClickListener(this);
        if(userInfo!=null){
            realname=userInfo.getRealname();
            realnameView.setText(realname);
            company=userInfo.getCompany();
            companyNameView.setText(company);
            // Requires getCompanyAddress() to be non-null. The address string goes through
            // Html.fromHtml, so any markup in it is rendered rather than shown literally.
            companyAddressView.setText(Html.fromHtml(userInfo.getCompanyAddress().getAddressStr()));
            jobTitle=userInfo.getJobTitle();
            jobView.setText(jobTitle);
            professionView.setText(userInfo.getSecDomain());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_realname:
                // TextUtils.isEmpty is true for both null and '', so either case opens the editor
                // with '' as its starting text.
                if (!TextUtils.isEmpty(realname)) {
                    getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 1, realname), 1);
                }else getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 1, ""), 1);
                break;
            case R.id.change_company_name:
                if (!TextUtils.isEmpty(company)) {
                    getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 2, company), 2);
                }else getActivity().startActivityForResult(ChangeEditTextActivity.createIntent(getActivity(), 2, ""), 2);
                break;
            case R.id.change_company_address:
                // The address editor gets only its code, no current value.
                getActivity().startActivityForResult(ChangeCompanyAddressActivity.createIntent(getActivity(),6), 6);
                break;
            case R.id.change_job:
                // An empty job title opens the job editor with a fixed text instead of '', unlike
                // the name and company branches.
                if (!TextUtils.isEmpty(jobTitle)) {
                    getActivity().startActivityForResult(ChangeJobActivity.createIntent(getActivity(), 3, jobTitle), 3);
                }else getActivity().startActivityForResult(ChangeJobActivity.createIntent(getActivity(), 3,"未填写"), 3);
                break;
            case R.id.change_profession:
                getActivity().startActivityForResult(ChangeSelectDomainActivity.createIntent(getActivity(),4), 4);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the editor finishes without setting a result, leaves every view
        // unchanged. resultCode is not checked, so any result that carries an Intent is applied.
        if (data != null) {
            // A missing 'title' extra gives null, which goes to the view and, for codes 1 to 3,
            // into the field.
            String result = data.getStringExtra("title");
            switch (requestCode) {
                case 1:
                    realname=result;
                    realnameView.setText(result);
                    break;
                case 2:
                    company=result;
                    companyNameView.setText(result);
                    break;
                case 3:
                    jobTitle=result;
                    jobView.setText(result);
                    break;
                case 4:
                    professionView.setText(result);
                    break;
                case 6:
                    companyAddressView.setText(result);
                    break;
            }
        }

    }


}
