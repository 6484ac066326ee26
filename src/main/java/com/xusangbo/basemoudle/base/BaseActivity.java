/*
 * Runs the shared start-up of a screen: it registers with AppManager, sets the layout and creates
 * the presenter and model through TUtil before any subclass hook runs. The presenter gets this
 * screen as its context before initPresenter, so initPresenter and the later hooks can use it.
 * onDestroy undoes the start-up in turn: it dismisses the loading dialog, tells the presenter and
 * unregisters the screen.
 */
package com.xusangbo.basemoudle.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens: sets the layout, creates the presenter and model named by the type
 * arguments, then calls initPresenter, getBundleExtras (when the intent has extras) and initView.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // The layout is set before the hooks so that initView can find its views.
        setContentView(getLayoutId());
        // TUtil returns null when no concrete class is given as a type argument, hence the null
        // check below.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    protected void getBundleExtras(Bundle extras) {
    }

    public void showLoadingDialog() {
        // Created once and reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void readyGo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing as the activity goes would leak its window, so it is dismissed
        // here.
        cancelLoadingDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
