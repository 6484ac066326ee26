/*
 * Replaces FragmentTabHost's own fragment switching. setup stores the manager and container, and
 * addTab records a TabInfo per tab while giving TabHost an empty placeholder view. onTabChanged
 * calls the stored listener, then showTab commits one transaction for the tab left current. The
 * attached flag holds back transactions until the view is in a window, where onAttachedToWindow
 * shows the current tab.
 */
package com.dravivan.merchant.enter;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 进件页面的 tabhost：切换时只隐藏/显示 fragment（不销毁，已填的资料保留，页面重新显示时
 * 收到 onHiddenChanged），并先让页面的监听决定能否切换：监听里切回允许的步骤时，
 * 不允许的页面不会被创建或显示。
 */
public class MyFragmentTableHost extends FragmentTabHost {

    /**
     * Searched by tag in insertion order; if tags repeat, showTab uses the first match.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * Not passed to super; onTabChanged invokes it itself before any fragment is shown.
     */
    private OnTabChangeListener onTabChangeListener;
    /**
     * False before attach and after detach; during that time tab changes only reach the listener.
     */
    private boolean attached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first shown, unless addTab found a restored fragment with the same
         * tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    static class EmptyTabFactory implements TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // TabHost needs content for each tab; this zero-size view stands in while the
            // fragments live in containerId.
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTableHost(Context context) {
        super(context);
    }

    public MyFragmentTableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Falls back to the view's own context when setup has not run yet.
        tabSpec.setContent(new EmptyTabFactory(context != null ? context : getContext()));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        if (fragmentManager != null) {
            // 页面重建后沿用已恢复的 fragment
            info.fragment = fragmentManager.findFragmentByTag(info.tag);
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
        // 监听里可能已切回别的 tab，只显示最终停留的那个
        if (attached && tabId != null && tabId.equals(getCurrentTabTag())) {
            showTab(tabId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Shows the tab that is current at attach, including one selected while detached.
        showTab(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void showTab(String tag) {
        if (tag == null || fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        TabInfo target = null;
        for (TabInfo info : tabs) {
            if (info.tag.equals(tag)) {
                target = info;
                break;
            }
        }
        if (target == null) {
            return;
        }
        // One transaction hides every other created fragment and adds or shows the target, so only
        // one tab's fragment stays visible.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (TabInfo info : tabs) {
            if (info != target && info.fragment != null) {
                ft.hide(info.fragment);
            }
        }
        if (target.fragment == null) {
            Context ctx = context != null ? context : getContext();
            // Built by class name through the FragmentFactory and added under its tag, the same
            // tag addTab looks up after recreation.
            target.fragment = fragmentManager.getFragmentFactory().instantiate(ctx.getClassLoader(), target.clss.getName());
            target.fragment.setArguments(target.args);
            ft.add(containerId, target.fragment, target.tag);
        } else {
            ft.show(target.fragment);
        }
        // A plain commit after state is saved throws IllegalStateException; this path accepts that
        // the change may be lost on restore.
        if (fragmentManager.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
}
