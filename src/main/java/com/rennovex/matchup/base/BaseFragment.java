/*
 * Fragment counterpart of BaseActivity: onCreate picks up the application's shared Volley queue
 * and the image loader, and showLoadingDialog and removeLoadingDialog keep at most one loading
 * dialog open at a time.
 */
package com.rennovex.matchup.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.view.LoadingDialog;

import com.android.volley.RequestQueue;

public class BaseFragment extends Fragment {

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses getActivity(), so the fragment must be attached when onCreate runs, and the
        // Application must be MyApplication.
        requestQueue = ((MyApplication) getActivity().getApplication()).getRequestQueue();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 显示对话框(loading)
     */
    public void showLoadingDialog() {
        // Closes the stored dialog before replacing it, so at most one is showing.
        removeLoadingDialog();
        progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
        progressDialog.show();
    }

    /**
     * 移除对话框
     */
    public void removeLoadingDialog() {
        // Nothing happens before the first show; the field keeps the closed dialog until the next
        // show replaces it.
        if (progressDialog != null) {
            progressDialog.close();
        }
    }
}
