/*
 * Runs the terminal list screen. Two tab labels pick the type ("1" or "0"), and the search box
 * sets the static keyWords; either change makes the single ActTerminalFragment reload through
 * initDataFromType. initView clears keyWords, wires the tabs and search box, and marks the current
 * tab. It then reuses a fragment already in the container or adds a new one for the current type.
 */
package com.dravivan.merchant.act.terminal;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivan.merchant.R;
import com.xusangbo.basemoudle.base.BaseActivity;

/**
 * Activity terminals: one list page with two tabs, bound ("1") and unbound ("0"), and a search
 * word the page sends as KeyWord with every request.
 */
public class ActTerminalActivity extends BaseActivity {

    /**
     * Search word read by ActTerminalFragment; "" lists everything.
     */
    public static String keyWords = "";

    private static final String TYPE_BIND = "1";
    private static final String TYPE_UNBIND = "0";

    private ActTerminalFragment fragment;
    private String type = TYPE_BIND;
    private TextView tvBind;
    private TextView tvUnbind;
    private EditText etKeyWords;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_terminal;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        initStatusBar();
        // keyWords is static, so it outlives an earlier visit to this screen. Clearing it here
        // makes every new screen start unfiltered.
        keyWords = "";
        tvBind = findViewById(R.id.tv_bind);
        tvUnbind = findViewById(R.id.tv_unbind);
        etKeyWords = findViewById(R.id.et_key_words);

        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(TYPE_BIND);
            }
        });
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType(TYPE_UNBIND);
            }
        });
        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for any other
                // action lets the default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        updateTabs();
        // After recreation, the fragment manager restores the old fragment. Reusing it here avoids
        // stacking a second fragment in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ActTerminalFragment) {
            fragment = (ActTerminalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }
        // A freshly added page starts on the bind tab, because type still holds TYPE_BIND at this
        // point.
        fragment = ActTerminalFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private void initStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void switchType(String newType) {
        // Tapping the tab that is already selected returns early, so no second request is sent.
        if (newType.equals(type)) {
            return;
        }
        type = newType;
        updateTabs();
        reload();
    }

    private void search() {
        // Spaces around the word are trimmed before the word is stored.
        keyWords = etKeyWords.getText().toString().trim();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etKeyWords.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        reload();
    }

    /**
     * The page loads itself once it is created; later switches and searches reload it in place.
     */
    private void reload() {
        // getView is null before the fragment has built its view and after it is torn down; calls
        // in either state are dropped.
        if (fragment != null && fragment.getView() != null) {
            fragment.initDataFromType(type);
        }
    }

    private void updateTabs() {
        tvBind.setSelected(TYPE_BIND.equals(type));
        tvUnbind.setSelected(TYPE_UNBIND.equals(type));
        // Colours are ARGB ints: the selected tab is red (0xFFE53432) and the other grey
        // (0xFF999999), where the leading FF means fully opaque.
        tvBind.setTextColor(TYPE_BIND.equals(type) ? 0xFFE53432 : 0xFF999999);
        tvUnbind.setTextColor(TYPE_UNBIND.equals(type) ? 0xFFE53432 : 0xFF999999);
    }

    public void back(View view) {
        onBackPressed();
    }
}
