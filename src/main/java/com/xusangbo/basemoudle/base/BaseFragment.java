package com.xusangbo.basemoudle.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: inflates getLayoutResource into rootView, creates the presenter and
 * model named by the type arguments, then calls initPresenter, getBundleExtras (the arguments,
 * when there are some) and initView.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLazyInitView(savedInstanceState);
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    protected void getBundleExtras(Bundle extras) {
    }

    /** Called once the page's activity is created. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** A search typed in the page's host; pages that search override it. */
    public void onSearch(String key) {
    }

    public void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
