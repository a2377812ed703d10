package com.rennovex.matchup.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.e.a.b.d_2;
import com.rennovex.matchup.R;
import com.rennovex.matchup.view.LoadingDialog;

import mobile.framework.utils.volley.RequestQueue;

public class BaseFragment extends Fragment {

    public RequestQueue requestQueue;
    public d_2 imageLoader;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the fragment attached to an activity whose application is MyApplication, and
        // MyApplication.onCreate must already have set the queue.
        requestQueue = ((MyApplication) getActivity().getApplication()).getRequestQueue();
        imageLoader = d_2.a();
    }

    /**
     * 显示对话框(loading)
     */
    public void showLoadingDialog() {
        // Replaces the stored dialog, so removeLoadingDialog closes only the latest one.
        progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
        progressDialog.show();
    }

    /**
     * 移除对话框
     */
    public void removeLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.close();
        }
    }
}
