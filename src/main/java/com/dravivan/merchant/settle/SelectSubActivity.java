/*
 * A single selection screen serves many pickers, and the "flag" Intent extra chooses which list it
 * shows and which result code it returns. Fixed choices (account types, certificate types,
 * merchant sources, protocol types, discount modes) are built in memory. Other lists (agents,
 * clerks, dockers, banks, branch banks, bank service providers, channels, organisation certificate
 * types) are fetched through MerBasePresenter with a signed parameter set. The presenter calls
 * back an onGet method, which hands the data to the matching set…RecyclerView method. That method
 * installs a fresh adapter whose selection listener puts the picked item into an Intent, calls
 * setResult with a flag-specific code and finishes. initView reads the Intent IDs into fields
 * first, and the later searches reuse those fields, so the searches depend on initView having run.
 */
package com.dravivan.merchant.settle;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.R;
import com.dravivan.merchant.adapter.CertAdapter;
import com.dravivan.merchant.adapter.ChannelAdapter;
import com.dravivan.merchant.adapter.SelectSourceAdapter;
import com.dravivan.merchant.bean.AccountTypeBean;
import com.dravivan.merchant.bean.BankBean;
import com.dravivan.merchant.bean.BankServerBean;
import com.dravivan.merchant.bean.BranchBankBean;
import com.dravivan.merchant.bean.CardTypeBean;
import com.dravivan.merchant.bean.CertBean;
import com.dravivan.merchant.bean.ChannelAndRateBean;
import com.dravivan.merchant.bean.ChannelBean;
import com.dravivan.merchant.bean.ClerkBean;
import com.dravivan.merchant.bean.DockerBean;
import com.dravivan.merchant.bean.SourceBean;
import com.dravivan.merchant.bean.SubMerListBean;
import com.dravivan.merchant.contract.MerBaseContract;
import com.dravivan.merchant.editmerchant.EditLicenseActivity;
import com.dravivan.merchant.login.LoginActivity;
import com.dravivan.merchant.model.MerBaseModel;
import com.dravivan.merchant.persenter.MerBasePresenter;
import com.dravivan.merchant.settle.baseinfo.AddBalanceAccountActivity;
import com.dravivan.merchant.settle.baseinfo.AddRateActivity;
import com.dravivan.merchant.settle.baseinfo.MerBaseInfoActivity;
import com.dravivan.merchant.settle.baseinfo.SelectClerkAdapter;
import com.dravivan.merchant.settle.baseinfo.adapter.BankAdapter;
import com.dravivan.merchant.settle.baseinfo.adapter.BranchBankAdapter;
import com.dravivan.merchant.settle.baseinfo.adapter.BranchBankServiceAdapter;
import com.dravivan.merchant.settle.baseinfo.adapter.SelectAccountTypeAdapter;
import com.dravivan.merchant.settle.baseinfo.adapter.SelectCardTypeAdapter;
import com.dravivan.merchant.settle.baseinfo.adapter.SelectDockerAdapter;
import com.dravivan.merchant.utils.AppUtils;
import com.dravivan.merchant.utils.SPHelper;
import com.dravivan.merchant.widget.SwipeRefreshLoadLayout;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements MerBaseContract.View so the presenter bound in initPresenter delivers its responses
 * to the onGet callbacks at the bottom. It also serves as the search button's click listener for
 * flags "1", "2", "3", "6" and "601".
 */
public class SelectSubActivity extends BaseActivity<MerBasePresenter,MerBaseModel> implements MerBaseContract.View, View.OnClickListener {
    private RelativeLayout rl_search_content,rl_search;
    private EditText et_key_words;
    private RecyclerView recyclerView;
    /**
     * Mode selector read from the Intent. Every dispatch compares it with String.equals, so a
     * caller must always supply the "flag" extra.
     */
    private String flag;
    private SelectSubAdapter adapter;
    private SelectClerkAdapter clerkAdapter;
    private SelectDockerAdapter dockerAdapter;
    /**
     * Set from the Intent for flags "2", "3" and "5", and reused as the AgentID request field by
     * the later getOperationer and searchDocker searches.
     */
    private String AgentID;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private BankAdapter bankAdapter;
    private BranchBankAdapter branchBankAdapter;
    /**
     * Only set for flags "31" and "331". The keyboard search refuses a branch search while it is
     * null.
     */
    private String BankID;
    /**
     * Set for flags "21", "2211", "31" and "331". When it is null, requests leave ChannelID out of
     * the signed map and use the presenter overload without a channel argument.
     */
    private  String ChannelID;
    private TextView tv_title;
    private SelectAccountTypeAdapter accountTypeAdapter;
    private SelectSourceAdapter selectSourceAdapter;
    private SelectCardTypeAdapter cardTypeAdapter;
    /**
     * Holds the whole response of the last onGetAgentChannel call, so the channel picker can
     * return it together with the chosen channel.
     */
    private ChannelAndRateBean channelAndRateBean;
    private ChannelAdapter channelAdapter;
    private BranchBankServiceAdapter bankServiceAdapter;
    /**
     * BankServiceID, ProvinceAreaID and CityAreaID are read from the Intent for flag "6" and
     * reused unchanged by searchSourceBank.
     */
    private String BankServiceID;
    private String ProvinceAreaID;
    private String CityAreaID;
    private CertAdapter certAdapter;
    /**
     * Shown when a list has no rows and hidden otherwise. Each set…RecyclerView method toggles it
     * on every response.
     */
    private ImageView ivEmpty;

    /**
     * Left empty because initView and selectChannel read their extras straight from getIntent().
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sub;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the presenter to this view and the model; without this, no onGet callback would reach
     * this screen.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * On API 21 and above, it clears the translucent status and navigation flags and sets
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs before it has any effect.
     * The grey colour then applies to a layout drawn under the system bars.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.md_grey_500));

        }
    }

    /**
     * Gives a white status bar with dark icons. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from
     * API 23 (M), so older devices keep the default bar. setSystemUiVisibility replaces the whole
     * flag set rather than adding to it.
     */
    private void initColor() {
        Window window =getWindow();

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    /**
     * Finds the views, wires the refresh, load-more and keyboard-search listeners, and then runs
     * exactly one flag branch. That branch sets the title and hint and either builds a local list
     * or fires the first request.
     */
    @Override
    public void initView() {
        initColor();
        rl_search=(RelativeLayout)findViewById(R.id.rl_search);
        et_key_words=(EditText)findViewById(R.id.et_key_words);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        // The mode must be known before any listener fires, since both the keyboard handler and
        // onClick branch on it.
        flag=getIntent().getStringExtra("flag");
        tv_title=(TextView)findViewById(R.id.tv_title);
        rl_search=(RelativeLayout)findViewById(R.id.rl_search);

        ivEmpty = (ImageView)findViewById(R.id.ivEmpty);
        rl_search_content=(RelativeLayout)findViewById(R.id.rl_search_content);
        swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recyclerSwipe);

        // A pull to refresh only dismisses the spinner; nothing is reloaded, so the list changes
        // only through searches.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Load-more is handled the same way: no paging request is made, and the spinner is just
        // cleared if showing.
        swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                if(swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);

            }
        });

        // Only the IME search action triggers a query. Every path returns true, so the editor
        // action is always consumed.
        et_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i== EditorInfo.IME_ACTION_SEARCH){
                    String keywords = et_key_words.getText().toString().trim();
                    // An empty or whitespace-only keyword shows a toast and puts focus and the
                    // cursor back in the field instead of searching.
                    if (TextUtils.isEmpty(keywords)) {
                        ToastUtils.showShortToast(SelectSubActivity.this,"关键字不能为空!");
                        et_key_words.setFocusable(true);
                        et_key_words.setFocusableInTouchMode(true);
                        et_key_words.requestFocus();
                        et_key_words.setCursorVisible(true);
                        return true;
                    }else {
                        //隐藏软键盘；
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS closes the soft keyboard only if the user did not force
                        // it open explicitly.
                        imm.hideSoftInputFromWindow(et_key_words.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // Flags "1", "2", "3" and "6" reuse the same search methods as the search
                    // button, and each re-checks the keyword itself. Flags "21", "2211", "31",
                    // "331" and "601" build their requests inline here.
                    if (flag.equals("1")) {
                        searchSubAgent();
                    }
                    else if (flag.equals("2")) {
                        getOperationer();
                    }
                    else if (flag.equals("3")) {
                        searchDocker();
                    }
                    else if (flag.equals("6")) {
                        searchSourceBank();
                    }
                    else if (flag.equals("21")||flag.equals("2211")){
                        // The signed map must hold exactly the values passed to the presenter; a
                        // TreeMap iterates its keys in sorted order whatever order they were put
                        // in. Bank requests use the key "KeyWord" with a capital W.
                        TreeMap<String,String> params = new TreeMap<>();
                        params.put("UserCode","10000001");
                        String TimeSpan = AppUtils.getTimeSpan();
                        params.put("Timespan",TimeSpan);
                        params.put("BodyID",SPHelper.getBodyId());
                        params.put("KeyWord",keywords);
                        // When no channel came with the Intent, the map is signed without
                        // ChannelID and the five-argument getBankList is used. Otherwise ChannelID
                        // is added before signing and passed too. For example, ChannelID "7" signs
                        // BodyID, ChannelID, KeyWord, Timespan and UserCode.
                        if (ChannelID==null) {
                            String beforeSign = AppUtils.getBeforeSignData(params);
                            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                            mPresenter.getBankList(SPHelper.getBodyId(), "10000001", TimeSpan, keywords, Sign);
                        }else {
                            params.put("ChannelID",ChannelID);
                            String beforeSign = AppUtils.getBeforeSignData(params);
                            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                            mPresenter.getBankList(SPHelper.getBodyId(), "10000001", TimeSpan, keywords,ChannelID, Sign);
                        }
                    }
                    else if (flag.equals("31")||flag.equals("331")) {
                        // A branch search needs the parent bank, so without a BankID only a toast
                        // is shown and no request is sent.
                        if (BankID==null) {
                            ToastUtils.showShortToast(SelectSubActivity.this,"请先选择银行!!");
                            return true;
                        }else {
                            TreeMap<String,String> params = new TreeMap<>();
                            params.put("UserCode","10000001");
                            String TimeSpan = AppUtils.getTimeSpan();
                            params.put("Timespan",TimeSpan);
                            params.put("BodyID",SPHelper.getBodyId());
                            params.put("BankID",BankID);
                            params.put("KeyWord",et_key_words.getText().toString().trim());
                            if (ChannelID==null) {
                                String beforeSign = AppUtils.getBeforeSignData(params);
                                String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                                mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, et_key_words.getText().toString().trim(), Sign);
                            }else {
                                params.put("ChannelID",ChannelID);
                                String beforeSign = AppUtils.getBeforeSignData(params);
                                String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                                mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, et_key_words.getText().toString().trim(), ChannelID,Sign);
                            }
                        }
                    }
                    else if (flag.equals("601")) {
                        // The direct-agent search signs "Keyword" (lower-case w), with no
                        // AgentTreeID or ChannelID.
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("UserCode", "10000001");
                        String TimeSpan = AppUtils.getTimeSpan();
                        params.put("Keyword", keywords);
                        params.put("Timespan", TimeSpan);
                        params.put("BodyID", SPHelper.getBodyId());
                        String beforeSign = AppUtils.getBeforeSignData(params);
                        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                        mPresenter.getDirectAgent("10000001", SPHelper.getBodyId(), TimeSpan, keywords, Sign);
                    }
                }
                return true;
            }
        });

        // Flag "1" loads agents at once with an empty keyword, scoped by the AgentTreeID held in
        // SPHelper. The same empty keyword and AgentTreeID are in the signed map.
        if (flag.equals("1")) {
            tv_title.setText("选择所属服务商");
            et_key_words.setHint("输入服务商信息");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan", TimeSpan);
            params.put("Keyword", "");
            params.put("BodyID", SPHelper.getBodyId());
            params.put("AgentTreeID",SPHelper.getAgentTreeID());
            String beforeSign=AppUtils.getBeforeSignData(params);
            String Sign=AppUtils.encoderByMd5("YOUR_SIGN_KEY",beforeSign);
            // getAgent takes Sign before the keyword, unlike getBankList; the signed values and
            // the arguments must still match one for one.
            mPresenter.getAgent(SPHelper.getBodyId(), "10000001",TimeSpan, Sign, "",SPHelper.getAgentTreeID());
            rl_search.setOnClickListener(this);
        }

        else if (flag.equals("2")){
            // Flag "2" lists clerks belonging to the AgentID passed in. An empty Keyword returns
            // the initial list before any search.
            tv_title.setText("选择业务员");
            AgentID=getIntent().getStringExtra("AgentID");
            TreeMap<String,String> params = new TreeMap<>();
            params.put("UserCode","10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan",TimeSpan);
            params.put("BodyID",SPHelper.getBodyId());
            params.put("AgentID",AgentID);
            params.put("Keyword","");
            String beforeSign = AppUtils.getBeforeSignData(params);
            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
            mPresenter.getOperationer(SPHelper.getBodyId(), "10000001", TimeSpan, Sign, "", AgentID);
            rl_search.setOnClickListener(this);
        }
        else if (flag.equals("3")) {
            // Flag "3" makes the search bar visible and loads the dockers of the given AgentID
            // with an empty keyword.
            tv_title.setText("选择对接人");
            et_key_words.setHint("请输入搜索内容");
            AgentID = getIntent().getStringExtra("AgentID");
            rl_search_content.setVisibility(View.VISIBLE);

            TreeMap<String, String> params = new TreeMap<>();
            params.put("UserCode", "10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan", TimeSpan);
            params.put("BodyID", SPHelper.getBodyId());
            params.put("Keyword", "");
            params.put("AgentID", AgentID);
            String beforeSign = AppUtils.getBeforeSignData(params);
            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
            mPresenter.getDocker(SPHelper.getBodyId(), "10000001", TimeSpan, "", Sign, AgentID);
            rl_search.setOnClickListener(this);
        }

        else if(flag.equals("6")){
            // Flag "6" stores the three IDs in fields so that later searches by BankName send the
            // same service and area. The first request sends an empty BankName.
            tv_title.setText("请选择所属银行服务商");
            et_key_words.setHint("请输入支行关键字如:杭州市");
            BankServiceID=getIntent().getStringExtra("BankServiceID");
            ProvinceAreaID=getIntent().getStringExtra("ProvinceAreaID");
            CityAreaID=getIntent().getStringExtra("CityAreaID");

            TreeMap<String,String> params = new TreeMap<>();
            params.put("UserCode","10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan",TimeSpan);
            params.put("BodyID",SPHelper.getBodyId());
            params.put("BankServiceID",BankServiceID);
            params.put("ProvinceAreaID",ProvinceAreaID);
            params.put("CityAreaID",CityAreaID);
            params.put("BankName","");
            String beforeSign = AppUtils.getBeforeSignData(params);
            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
            mPresenter.getBankService4Branch(SPHelper.getBodyId(),"10000001",TimeSpan,BankServiceID,ProvinceAreaID,CityAreaID,"",Sign);
            rl_search.setOnClickListener(this);
        }
        else if (flag.equals("11")||flag.equals("2210")) {
            // Flags "11" and "2210" need no server call: three account types with ids "0", "1" and
            // "2" are built here, and the search bar is hidden because the list is fixed.
            tv_title.setText("选择入账类型");
            et_key_words.setHint("搜索");
            rl_search_content.setVisibility(View.GONE);
            List<AccountTypeBean> accountTypeBeen = new ArrayList<AccountTypeBean>();
            AccountTypeBean accountTypeBean1 = new AccountTypeBean();
            accountTypeBean1.setAccId("0");
            accountTypeBean1.setAccName("对公");
            accountTypeBeen.add(accountTypeBean1);
            AccountTypeBean accountTypeBean2 = new AccountTypeBean();
            accountTypeBean2.setAccId("1");
            accountTypeBean2.setAccName("对法人");
            accountTypeBeen.add(accountTypeBean2);
            AccountTypeBean accountTypeBean3 = new AccountTypeBean();
            accountTypeBean3.setAccId("2");
            accountTypeBean3.setAccName("对股东");
            accountTypeBeen.add(accountTypeBean3);
            setAccountTypeRecyclerView(recyclerView, accountTypeBeen);
        }
        else if (flag.equals("21")||flag.equals("2211")){
            // Flags "21" and "2211" preload banks with the keyword "中国". The signed KeyWord and
            // the argument carry the same literal, so the signature matches.
            ChannelID=getIntent().getStringExtra("ChannelID");
            tv_title.setText("选择开户行");
            et_key_words.setHint("请输入银行关键字 如:招商银行");

            TreeMap<String,String> params = new TreeMap<>();
            params.put("UserCode","10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan",TimeSpan);
            params.put("BodyID",SPHelper.getBodyId());
            params.put("KeyWord","中国");

            if (ChannelID==null){
                String beforeSign = AppUtils.getBeforeSignData(params);
                String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                mPresenter.getBankList(SPHelper.getBodyId(), "10000001", TimeSpan, "中国", Sign);
            }else {
                params.put("ChannelID",ChannelID);
                String beforeSign = AppUtils.getBeforeSignData(params);
                String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                mPresenter.getBankList(SPHelper.getBodyId(), "10000001", TimeSpan, "中国",ChannelID, Sign);
            }
            // An anonymous listener replaces the default, so onClick never handles these flags. It
            // repeats the signed bank search with the typed keyword, adding ChannelID only when
            // present.
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(et_key_words.getText().toString().trim())) {
                        ToastUtils.showShortToast(mContext,"请输入搜索关键字");
                        return;
                    }
                    TreeMap<String,String> params = new TreeMap<>();
                    params.put("UserCode","10000001");
                    String TimeSpan = AppUtils.getTimeSpan();
                    params.put("Timespan",TimeSpan);
                    params.put("BodyID",SPHelper.getBodyId());
                    params.put("KeyWord",et_key_words.getText().toString().trim());

                    if (ChannelID==null){
                        String beforeSign = AppUtils.getBeforeSignData(params);
                        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                        mPresenter.getBankList(SPHelper.getBodyId(), "10000001", TimeSpan, et_key_words.getText().toString().trim(), Sign);
                    }else {
                        params.put("ChannelID",ChannelID);
                        String beforeSign = AppUtils.getBeforeSignData(params);
                        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                        mPresenter.getBankList(SPHelper.getBodyId(), "10000001", TimeSpan, et_key_words.getText().toString().trim(),ChannelID, Sign);
                    }
                }
            });
        }
       else if (flag.equals("31")||flag.equals("331")) {
            // Flags "31" and "331" preload branches of the given BankID with the keyword "杭州". As
            // with banks, ChannelID is signed and sent only when the Intent carried one.
            tv_title.setText("选择支行");
            et_key_words.setHint("请输入开户网点关键字 如:杭州市");
            BankID=getIntent().getStringExtra("BankID");
            ChannelID=getIntent().getStringExtra("ChannelID");

            TreeMap<String,String> params = new TreeMap<>();
            params.put("UserCode","10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Timespan",TimeSpan);
            params.put("BodyID",SPHelper.getBodyId());
            params.put("BankID",BankID);
            params.put("KeyWord","杭州");

            if (ChannelID==null) {
                String beforeSign = AppUtils.getBeforeSignData(params);
                String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, "杭州", Sign);
            }else {
                params.put("ChannelID",ChannelID);
                String beforeSign = AppUtils.getBeforeSignData(params);
                String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
                mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, "杭州",ChannelID, Sign);
            }

            // Its own listener rejects an empty keyword and delegates to selectSubBank, which
            // reuses the BankID and ChannelID stored above.
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(et_key_words.getText().toString().trim())) {
                        ToastUtils.showShortToast(mContext,"请输入搜索关键字");
                        return;
                    }
                    selectSubBank();
                }
            });
        }
       else if (flag.equals("41")) {
            // Flag "41" builds seven certificate types with codes "1" to "7" locally and hides the
            // search bar.
            tv_title.setText("选择证件类型");
            rl_search_content.setVisibility(View.GONE);
            List<CardTypeBean> accountTypeBeen = new ArrayList<CardTypeBean>();
            CardTypeBean cardTypeBean = new CardTypeBean("身份证","1");
            accountTypeBeen.add(cardTypeBean);
            CardTypeBean cardTypeBean2 = new CardTypeBean("军官证","2");
            accountTypeBeen.add(cardTypeBean2);
            CardTypeBean cardTypeBean3 = new CardTypeBean("护照","3");
            accountTypeBeen.add(cardTypeBean3);
            CardTypeBean cardTypeBean4 = new CardTypeBean("士兵证","4");
            accountTypeBeen.add(cardTypeBean4);
            CardTypeBean cardTypeBean5 = new CardTypeBean("香港居民来往内地通行证","5");
            accountTypeBeen.add(cardTypeBean5);
            CardTypeBean cardTypeBean6 = new CardTypeBean("台湾同胞来往内地通行证","6");
            accountTypeBeen.add(cardTypeBean6);
            CardTypeBean cardTypeBean7 = new CardTypeBean("澳门来往内地通行证","7");
            accountTypeBeen.add(cardTypeBean7);
            setCardTypeRecyclerView(recyclerView,accountTypeBeen);
        }
//        选择直属代理商,走搜索接口
        else if (flag.equals("601")) {
            tv_title.setText("选择直属代理商");
            // This branch registers the search button and loads all direct agents with an empty
            // Keyword. Results arrive in onGetDirectAgent.
            rl_search.setOnClickListener(this);
            TreeMap<String,String> params = new TreeMap<>();
            params.put("UserCode","10000001");
            String TimeSpan = AppUtils.getTimeSpan();
            params.put("Keyword","");
            params.put("Timespan",TimeSpan);
            params.put("BodyID",SPHelper.getBodyId());
            String beforeSign = AppUtils.getBeforeSignData(params);
            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
            mPresenter.getDirectAgent("10000001", SPHelper.getBodyId(), TimeSpan, "", Sign);
        }
        else if (flag.equals("81")) {
            // Flag "81" offers two discount modes with ids "1" and "2". Unlike the other fixed
            // lists, it leaves the search bar's visibility as the layout sets it.
            tv_title.setText("选择贴息方式");
              et_key_words.setHint("搜索");

              List<AccountTypeBean> accountTypeBeen = new ArrayList<AccountTypeBean>();
              AccountTypeBean accountTypeBean1 = new AccountTypeBean();
              accountTypeBean1.setAccId("1");
              accountTypeBean1.setAccName("商户");
              accountTypeBeen.add(accountTypeBean1);
              AccountTypeBean accountTypeBean2 = new AccountTypeBean();
              accountTypeBean2.setAccId("2");
              accountTypeBean2.setAccName("消费者");
              accountTypeBeen.add(accountTypeBean2);
              setAccountTypeRecyclerView(recyclerView, accountTypeBeen);
        }
       else if (flag.equals("4")) {
              // Flag "4" lists merchant sources with codes "0", "2" and "5". The gaps are the
              // codes as given here, not positions.
              tv_title.setText("选择商户来源");
              et_key_words.setHint("搜索");
              rl_search_content.setVisibility(View.GONE);
              List<SourceBean> sourceBeans = new ArrayList<SourceBean>();
              SourceBean sourceBean1 = new SourceBean();
              sourceBean1.setCode("0");
              sourceBean1.setName("主动发展");
              sourceBeans.add(sourceBean1);
              SourceBean sourceBean2 = new SourceBean();
              sourceBean2.setCode("2");
              sourceBean2.setName("银行推荐");
              sourceBeans.add(sourceBean2);
              SourceBean sourceBean3 = new SourceBean();
              sourceBean3.setCode("5");
              sourceBean3.setName("推荐给银行");
              sourceBeans.add(sourceBean3);
              setSourceRecyclerView(recyclerView, sourceBeans);
        }
       else if (flag.equals("5")){
           // Flag "5" is handled in selectChannel, which sets its own title and hides the search
           // bar.
           selectChannel();
        }
       else if (flag.equals("500")) {
            // Flag "500" lists two protocol types with codes "0" and "1", and reuses the source
            // adapter, so its result comes back under code 210 with the "sourceBean" extra.
            tv_title.setText("选择协议类型");
            et_key_words.setHint("搜索");
            rl_search_content.setVisibility(View.GONE);
            List<SourceBean> sourceBeans = new ArrayList<SourceBean>();
            SourceBean sourceBean1 = new SourceBean();
            sourceBean1.setCode("0");
            sourceBean1.setName("纸质协议");
            sourceBeans.add(sourceBean1);
            SourceBean sourceBean2 = new SourceBean();
            sourceBean2.setCode("1");
            sourceBean2.setName("电子协议");
            sourceBeans.add(sourceBean2);
            setSourceRecyclerView(recyclerView, sourceBeans);
        }
       else if (flag.equals("600")) {
            // Flag "600" hides the search bar and loads organisation certificate types from the
            // server; onGetCertType fills the list.
            tv_title.setText("选择机构类型");
            et_key_words.setHint("搜索");
            rl_search_content.setVisibility(View.GONE);
            getCertType();
        }
    }

    /**
     * Requests the report channels of the AgentID passed in. Flag is "1" when a MerchantID extra
     * is present and non-empty, and "0" otherwise. For example, a missing MerchantID signs and
     * sends Flag "0".
     */
    private void selectChannel() {
        tv_title.setText("选择报备产品");
        et_key_words.setHint("搜索");
        rl_search_content.setVisibility(View.GONE);
        AgentID=getIntent().getStringExtra("AgentID");
        String MerchantID=getIntent().getStringExtra("MerchantID");
        TreeMap<String,String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan",TimeSpan);
        params.put("BodyID",SPHelper.getBodyId());
        params.put("AgentID", AgentID);
        String Flag = "0";
        if (!TextUtils.isEmpty(MerchantID)) Flag = "1";
        params.put("Flag", Flag);
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getAgentChannel(SPHelper.getBodyId(), "10000001", TimeSpan, AgentID, Flag, Sign);
    }

    /**
     * Signs and sends a branch-bank query with the current BankID and typed keyword, adding
     * ChannelID only when set. Unlike the keyboard path, it does not check BankID for null itself.
     */
    private void selectSubBank() {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan",TimeSpan);
        params.put("BodyID",SPHelper.getBodyId());
        params.put("BankID",BankID);
        params.put("KeyWord",et_key_words.getText().toString().trim());

        if (ChannelID==null) {
            String beforeSign = AppUtils.getBeforeSignData(params);
            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
            mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", TimeSpan, BankID,et_key_words.getText().toString().trim(), Sign);
        }else {
            params.put("ChannelID",ChannelID);
            String beforeSign = AppUtils.getBeforeSignData(params);
            String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
            mPresenter.getBranchBankList(SPHelper.getBodyId(), "10000001", TimeSpan, BankID, et_key_words.getText().toString().trim(), ChannelID,Sign);
        }

    }

    /**
     * Each response builds a new BranchBankAdapter, so a search replaces the list rather than
     * appending to it. The chosen branch returns as "branchBankBean" with code 212 for flag "31"
     * and 2212 for flag "331".
     */
    private void setBranchBankRecyclerView(RecyclerView recyclerView, List<BranchBankBean.DataBean> branchBankBeen) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (branchBankBeen.size()>0) {
        ivEmpty.setVisibility(View.GONE);
        }else ivEmpty.setVisibility(View.VISIBLE);

        branchBankAdapter = new BranchBankAdapter(this, branchBankBeen);
        recyclerView.setAdapter(branchBankAdapter);
        branchBankAdapter.setListener(new BranchBankAdapter.OnBranchBankSelectedListener() {
            @Override
            public void onBranchBankSelected(BranchBankBean.DataBean item) {
                if (flag.equals("31")) {
                    Intent intent = new Intent(SelectSubActivity.this,AddBalanceAccountActivity.class);
                    intent.putExtra("branchBankBean",item);
                    setResult(212,intent);
                    finish();
                }else if (flag.equals("331")) {
                    Intent intent = new Intent(SelectSubActivity.this,AddBalanceAccountActivity.class);
                    intent.putExtra("branchBankBean",item);
                    setResult(2212,intent);
                    finish();
                }
            }
        });

    }

    /**
     * Flag "21" returns the chosen bank as "bankBean" with code 211, and flag "2211" with code
     * 2211. For any other flag, a tap does nothing.
     */
    private void setBankRecyclerView(RecyclerView recyclerView, List<BankBean.DataBean> bankBeen) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bankAdapter = new BankAdapter(this, bankBeen);

        if (bankBeen.size()>0) {
            ivEmpty.setVisibility(View.GONE);
        }else ivEmpty.setVisibility(View.VISIBLE);

        recyclerView.setAdapter(bankAdapter);
        bankAdapter.setListener(new BankAdapter.OnBankSelectedListener() {
            @Override
            public void onBankSelected(BankBean.DataBean item) {
                if (flag.equals("21")) {
                    Intent intent = new Intent(SelectSubActivity.this,AddBalanceAccountActivity.class);
                    intent.putExtra("bankBean",item);
                    setResult(211,intent);
                    finish();
                }else if (flag.equals("2211")) {
                    Intent intent = new Intent(SelectSubActivity.this,AddBalanceAccountActivity.class);
                    intent.putExtra("bankBean",item);
                    setResult(2211,intent);
                    finish();
                }
            }
        });
    }

    /**
     * Result codes depend on the flag: "11" gives 210, "81" gives 118 and "2210" gives 2210, each
     * with the "accountTypeBean" extra. Any other flag ignores the tap.
     */
    private void setAccountTypeRecyclerView(RecyclerView recyclerView, List<AccountTypeBean> accountTypeBeen) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (accountTypeBeen.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        accountTypeAdapter = new SelectAccountTypeAdapter(accountTypeBeen, this);
        recyclerView.setAdapter(accountTypeAdapter);
        accountTypeAdapter.setListener(new SelectAccountTypeAdapter.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(AccountTypeBean item) {
                if (flag.equals("11")) {
                    Intent intent = new Intent(SelectSubActivity.this,AddBalanceAccountActivity.class);
                    intent.putExtra("accountTypeBean",item);
                    setResult(210,intent);
                    finish();
                }else if (flag.equals("81")) {
                    Intent intent = new Intent(SelectSubActivity.this,AddRateActivity.class);
                    intent.putExtra("accountTypeBean",item);
                    setResult(118,intent);
                    finish();
                }else if (flag.equals("2210")) {
                    Intent intent = new Intent(SelectSubActivity.this, AddRateActivity.class);
                    intent.putExtra("accountTypeBean",item);
                    setResult(2210,intent);
                    finish();
                }
            }
        });
    }

    /**
     * The result is 210 whatever the flag, so flags "4" and "500" both answer with code 210 and
     * differ from flag "11" only in the extra key "sourceBean".
     */
    private void setSourceRecyclerView(RecyclerView recyclerView, List<SourceBean> sourceBeen) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (sourceBeen.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        selectSourceAdapter = new SelectSourceAdapter(sourceBeen, this);
        recyclerView.setAdapter(selectSourceAdapter);
        selectSourceAdapter.setListener(new SelectSourceAdapter.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(SourceBean item) {
                Intent intent = new Intent(SelectSubActivity.this, AddBalanceAccountActivity.class);
                intent.putExtra("sourceBean",item);
                setResult(210,intent);
                finish();
            }
        });
    }

    /**
     * Only flag "41" answers a tap, returning the chosen card type as "cardTypeBean" with code
     * 400.
     */
    private void setCardTypeRecyclerView(RecyclerView recyclerView, List<CardTypeBean> cardTypeBeen) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (cardTypeBeen.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        cardTypeAdapter = new SelectCardTypeAdapter(cardTypeBeen, this);
        recyclerView.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setListener(new SelectCardTypeAdapter.OnCardSelectedListener() {
            @Override
            public void onCardSelected(CardTypeBean item) {
                if (flag.equals("41")) {
                    Intent intent = new Intent(SelectSubActivity.this, EditLicenseActivity.class);
                    intent.putExtra("cardTypeBean",item);
                    setResult(400,intent);
                    finish();
                }
            }
        });
    }

    /**
     * Shared by the agent list (flag "1") and the direct-agent list (flag "601"). Both return the
     * chosen entry as "subMerBean" with code 100.
     */
    private void setSubMerRecyclerView(RecyclerView recyclerView, List<SubMerListBean.DataBean> subMers) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectSubAdapter(mContext, subMers);
        if (subMers.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        adapter.setOnSubMerSelectedListener(new SelectSubAdapter.OnSubMerSelectedListener() {
            @Override
            public void onSubMerSelected(SubMerListBean.DataBean item) {
                Intent intent = new Intent(SelectSubActivity.this,MerBaseInfoActivity.class);
                intent.putExtra("subMerBean",item);
                setResult(100,intent);
                finish();
            }
        });
    }

    /**
     * The chosen clerk returns as "clerkBean" with result code 101.
     */
    private void setClerkRecyclerView(RecyclerView recyclerView, List<ClerkBean.DataBean> datas) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (datas.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        clerkAdapter = new SelectClerkAdapter(mContext, datas);
        recyclerView.setAdapter(clerkAdapter);
        clerkAdapter.setOnClerkSelectedListener(new SelectClerkAdapter.OnClerkSelectedListener() {
            @Override
            public void onClerkSelected(ClerkBean.DataBean item) {
                Intent intent = new Intent(SelectSubActivity.this,MerBaseInfoActivity.class);
                intent.putExtra("clerkBean",item);
                setResult(101,intent);
                finish();
            }
        });
    }

    /**
     * The chosen docker returns as "dockerBean" with result code 102.
     */
    private void setDockerRecyclerView(RecyclerView recyclerView, List<DockerBean.DataBean> datas) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (datas.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        dockerAdapter = new SelectDockerAdapter(mContext, datas);
        recyclerView.setAdapter(dockerAdapter);
        dockerAdapter.setDockerSelectedListener(new SelectDockerAdapter.OnDockerSelectedListener() {
            @Override
            public void onDockerSelected(DockerBean.DataBean item) {
                Intent intent = new Intent(SelectSubActivity.this,MerBaseInfoActivity.class);
                intent.putExtra("dockerBean",item);
                setResult(102,intent);
                finish();
            }
        });
    }

    /**
     * Besides the chosen channel, it returns the full channelAndRateBean from the last response
     * under code 105, so the caller gets the rate data without another request.
     */
    private void setChannelRecyclerView(RecyclerView recyclerView, List<ChannelBean.DataBean> datas) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (datas.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);

        channelAdapter = new ChannelAdapter(mContext, datas);
        recyclerView.setAdapter(channelAdapter);
        channelAdapter.setOnChannelSelectedListener(new ChannelAdapter.OnChannelSelectedListener() {
            @Override
            public void onChannel(ChannelBean.DataBean item) {
                Intent intent = new Intent(SelectSubActivity.this, MerBaseInfoActivity.class);
                intent.putExtra("channelBean", item);
                intent.putExtra("channelAndRateBean", channelAndRateBean);
                setResult(105,intent);
                finish();
            }
        });
    }

    /**
     * The chosen service provider returns as "branchBank" with code 400, the same code the
     * certificate-type picker uses. Only the extra key tells them apart.
     */
    private void setBankServiceRecyclerView(RecyclerView recyclerView, List<BankServerBean.DataBean> dataBeen) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (dataBeen.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);
        bankServiceAdapter = new BranchBankServiceAdapter(mContext, dataBeen);
        recyclerView.setAdapter(bankServiceAdapter);
        bankServiceAdapter.setListener(new BranchBankServiceAdapter.OnBranchBankServiceSelectedListener() {
            @Override
            public void onBranchBankSelected(BankServerBean.DataBean item) {
                Intent intent = new Intent(SelectSubActivity.this, MerBaseInfoActivity.class);
                intent.putExtra("branchBank", item);
                setResult(400,intent);
                finish();
            }
        });
    }
    /**
     * The chosen organisation certificate type returns as "certType" with result code 600.
     */
    private void setCertRecyclerView(RecyclerView recyclerView, List<CertBean.DataBean> dataBeans) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (dataBeans.size()>0) ivEmpty.setVisibility(View.GONE);
        else ivEmpty.setVisibility(View.VISIBLE);

        certAdapter = new CertAdapter(mContext, dataBeans);
        recyclerView.setAdapter(certAdapter);
        certAdapter.setListener(new CertAdapter.OnCertSelectedListener() {
            @Override
            public void onCertSelected(CertBean.DataBean item) {
                Intent intent = new Intent(SelectSubActivity.this, MerBaseInfoActivity.class);
                intent.putExtra("certType", item);
                setResult(600,intent);
                finish();
            }
        });
    }

    /**
     * Takes a View so it can be bound as a click handler, and simply delegates to onBackPressed,
     * which returns no result.
     */
    public void back(View view){
        onBackPressed();
    }

    /**
     * Loading indicators and error tips are no-ops here. A failed or empty response is reported
     * only by the null checks in the onGet callbacks.
     */
    @Override
    public void showLoading(String loadingText) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Only the search button is handled, and only for flags "1", "2", "6", "3" and "601"; the bank
     * and branch flags install their own listeners on the same view.
     */
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.rl_search) {
            if (flag.equals("1")) {
                searchSubAgent();
            }else if (flag.equals("2")) {
                getOperationer();
            }
            else if (flag.equals("6")){
                searchSourceBank();
            }
            else if (flag.equals("3")) {
                searchDocker();
            }
            else if (flag.equals("601")) {
                searchAgent();
            }
        }
    }

    /**
     * Rejects an empty keyword, then signs and sends a docker query for the stored AgentID. Note
     * that getDocker takes the keyword before Sign.
     */
    private void searchDocker() {
        final String keywords = et_key_words.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showShortToast(SelectSubActivity.this,"请输入关键字");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", TimeSpan);
        params.put("BodyID", SPHelper.getBodyId());

        params.put("Keyword", keywords);
        params.put("AgentID", AgentID);
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getDocker(SPHelper.getBodyId(), "10000001", TimeSpan, keywords, Sign, AgentID);
    }

    /**
     * Sends the typed text as BankName together with the service and area IDs stored for flag "6".
     */
    private void searchSourceBank() {
        if (TextUtils.isEmpty(et_key_words.getText().toString().trim())) {
            ToastUtils.showShortToast(SelectSubActivity.this,"请输入关键字");
            return;
        }
        TreeMap<String,String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan",TimeSpan);
        params.put("BodyID",SPHelper.getBodyId());
        params.put("BankServiceID",BankServiceID);
        params.put("ProvinceAreaID",ProvinceAreaID);
        params.put("CityAreaID",CityAreaID);
        params.put("BankName",et_key_words.getText().toString().trim());
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getBankService4Branch(SPHelper.getBodyId(),"10000001",TimeSpan,BankServiceID,ProvinceAreaID,CityAreaID,et_key_words.getText().toString().trim(),Sign);
    }

    /**
     * Needs only the three common fields (UserCode, Timespan, BodyID). The response goes to
     * onGetCertType.
     */
    private void getCertType() {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan",TimeSpan);
        params.put("BodyID",SPHelper.getBodyId());
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getCertType(SPHelper.getBodyId(),"10000001",TimeSpan,Sign);
    }

    /**
     * Repeats the flag "1" load with the typed keyword in place of the empty one, keeping the same
     * AgentTreeID scope.
     */
    private void searchSubAgent() {
        if (TextUtils.isEmpty(et_key_words.getText().toString().trim())) {
            ToastUtils.showShortToast(SelectSubActivity.this,"请输入关键字");
            return;
        }
        TreeMap<String,String> params = new TreeMap<>();
        params.put("UserCode","10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan",TimeSpan);
        params.put("BodyID",SPHelper.getBodyId());
        params.put("Keyword",et_key_words.getText().toString().trim());
        params.put("AgentTreeID",SPHelper.getAgentTreeID());
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getAgent(SPHelper.getBodyId(), "10000001", TimeSpan, Sign, et_key_words.getText().toString().trim(), SPHelper.getAgentTreeID());
    }

    /**
     * Searches direct agents by the typed keyword, using the same signed fields as the initial
     * flag "601" load.
     */
    private void searchAgent() {
        final String keywords = et_key_words.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showShortToast(SelectSubActivity.this, "请输入关键字");
            return;
        }

        rl_search.setOnClickListener(this);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Keyword", keywords);
        params.put("Timespan", TimeSpan);
        params.put("BodyID", SPHelper.getBodyId());
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getDirectAgent("10000001", SPHelper.getBodyId(), TimeSpan, keywords, Sign);
    }

    /**
     * Searches clerks of the stored AgentID by the typed keyword. The keyword is read from the
     * field twice, once for the signed map and once for the call.
     */
    private void getOperationer() {
        if (TextUtils.isEmpty(et_key_words.getText().toString().trim())) {
            ToastUtils.showShortToast(SelectSubActivity.this, "请输入关键字");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("UserCode", "10000001");
        String TimeSpan = AppUtils.getTimeSpan();
        params.put("Timespan", TimeSpan);

        params.put("Keyword", et_key_words.getText().toString().trim());
        params.put("BodyID", SPHelper.getBodyId());
        params.put("AgentID", AgentID);
        String beforeSign = AppUtils.getBeforeSignData(params);
        String Sign = AppUtils.encoderByMd5("YOUR_SIGN_KEY", beforeSign);
        mPresenter.getOperationer(SPHelper.getBodyId(), "10000001", TimeSpan, Sign, et_key_words.getText().toString().trim(), AgentID);
    }

    /**
     * Opens the login screen without finishing this activity.
     */
    private void reLogin() {
        startActivity(new Intent(this,LoginActivity.class));
    }
    /////////////////////presenter
    @Override
    public void onGetAgentList(SubMerListBean subMerListBean) {
        // A null response or null data shows a toast and leaves the current list as it is. An
        // empty list replaces the rows and shows ivEmpty.
        if (subMerListBean!=null&&subMerListBean.getData()!=null) {
            setSubMerRecyclerView(recyclerView, subMerListBean.getData());
        }else{
            ToastUtils.showShortToast(this,"获取服务商列表失败!");
        }
    }

    @Override
    public void onGetDirectAgent(SubMerListBean subMerListBean) {
        // Direct-agent results use the same adapter and result code 100 as the agent list.
        if (subMerListBean!=null&&subMerListBean.getData()!=null) {
            setSubMerRecyclerView(recyclerView, subMerListBean.getData());
        }else{
            ToastUtils.showShortToast(this,"获取服务商列表失败!");
        }
    }

    @Override
    public void onGetOperationerList(ClerkBean clerkBean) {
        // Fills the clerk list, or shows a toast and keeps the current rows when the response or
        // its data is null.
        if (clerkBean!=null&&clerkBean.getData()!=null) {
            setClerkRecyclerView(recyclerView, clerkBean.getData());
        }else{
            ToastUtils.showShortToast(this,"获取业务员列表失败!");
        }
    }

    @Override
    public void onGetDockerList(DockerBean dockerBean) {
        // Fills the docker list, or shows a toast and keeps the current rows when the response or
        // its data is null.
        if (dockerBean!=null&&dockerBean.getData()!=null) {
            setDockerRecyclerView(recyclerView, dockerBean.getData());
        }else{
            ToastUtils.showShortToast(this,"获取对接人列表失败!");
        }
    }

    @Override
    public void onGetBankList(BankBean bankBeans) {
        // Each bank search response replaces the whole list; a null response only shows a toast.
        if (bankBeans!=null&&bankBeans.getData()!=null) {
            setBankRecyclerView(recyclerView, bankBeans.getData());
        }else{
            ToastUtils.showShortToast(this,"没有查询到银行信息!");
        }
    }

    @Override
    public void onGetBranchBankList(BranchBankBean branchBankBeans) {
        // Each branch search response replaces the whole list; a null response only shows a toast.
        if (branchBankBeans!=null&&branchBankBeans.getData()!=null) {
            setBranchBankRecyclerView(recyclerView, branchBankBeans.getData());
        }else{
            ToastUtils.showShortToast(this,"没有查询到支行信息!");
        }
    }

    @Override
    public void onGetAgentChannel(ChannelAndRateBean channelAndRateBean) {
        // The response is stored before the null check, so a later tap returns whatever arrived
        // last, even if it was null.
        this.channelAndRateBean = channelAndRateBean;
        if (channelAndRateBean!=null&&channelAndRateBean.getDataBean()!=null) {
            // The rows come from getIntoChannels of the nested data object, while the whole
            // response is kept for the result Intent.
            setChannelRecyclerView(recyclerView, channelAndRateBean.getDataBean().getIntoChannels());
        }else{
            ToastUtils.showShortToast(this,"获取服务商列表失败!");
        }
    }

    @Override
    public void onGetBankService4Branch(BankServerBean bankServerBean) {
        // Fills the flag "6" service provider list, or shows a toast and keeps the current rows on
        // a null response.
        if (bankServerBean!=null&&bankServerBean.getData()!=null) {
            setBankServiceRecyclerView(recyclerView, bankServerBean.getData());
        }else{
            ToastUtils.showShortToast(this,"获取服务商列表失败!");
        }
    }

    @Override
    public void onGetCertType(CertBean certBean) {
        // Fills the flag "600" list, or shows a toast and keeps the current rows on a null
        // response.
        if (certBean!=null&&certBean.getData()!=null) {
            setCertRecyclerView(recyclerView, certBean.getData());
        }else{
            ToastUtils.showShortToast(this,"获取其他组织资质列表失败!");
        }
    }
}
