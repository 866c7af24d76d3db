/*
 * Builds a TV home screen with a tab row of category titles above a ViewPager that holds one
 * fragment per category. Both are filled from a JSON category list and a guide map passed in the
 * launch intent. onCreate runs parseIntentData, then initViews, registerReceivers and
 * bindTitleAdapter in that order, because the later steps read typeList and guideMap. The tab,
 * page, focus, install and network helpers are each constructed with this activity and work on its
 * fields. Toggling a category either opens its second-level screen or first downloads that
 * screen's data through loadSecondInfo.
 */
package com.nornenix.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.viewpager.widget.ViewPager;

import cn.dolit.utils.common.FontDisplayUtil;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.moon.android.activity.HistoryActivity;
import com.moon.android.activity.OneKeyCruiseActivity;
import com.moon.android.activity.SearchActivity;
import com.moon.android.activity.ShipinsetActivity;
import com.moon.android.activity.WangluoceshiActivity;
import com.moon.android.activity.Search_OnlineSpeechActivity;
import com.moon.android.broadcast.MsgBroadcastReceiver;
import com.moon.android.iptv.arb.film.MyApplication;
import com.moon.android.model.Main_model;
import com.moon.android.activity.Search_OnlineActivity;
import com.moon.android.newhome.model.FirstTitleBean;
import com.moon.android.newhome.model.GridTypeBean;
import com.moon.android.player.BaseVideoViewActivity;
import com.widget.TabHorizontalGridView;
import com.widget.TitlePresenter;

import app.home.helper.TitleListTypeToken;
import app.home.helper.HomeGlobalFocusListener;
import app.home.helper.HomePageChangeListener;
import app.home.helper.HomeInstallReceiver;
import app.home.helper.SecondInfoCallback;
import app.home.helper.HomeHandler;
import app.home.helper.TabSelectedListener;
import app.home.ui.RecommendFragment;
import app.home.ui.SevenItemFragment;
import app.home.ui.KidsFragment;
import app.callback.OnToggleListener;
import app.callback.OnActionListener;
import app.adapter.FragmentListAdapter;
import app.util.StringUtils;
import app.tvbus.impl.Constants;
import app.common.util.AppLog;
import app.common.install.ApkInstaller;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import static com.lzy.okgo.cache.CacheMode.NO_CACHE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements AutoSize's CustomAdapt, so layouts on this screen are scaled against a 667 dp height
 * rather than the screen width (see getSizeInDp and isBaseOnWidth at the end).
 */
public class FtvHomeActivity extends FragmentActivity implements View.OnClickListener, View.OnFocusChangeListener, OnActionListener, OnToggleListener, CustomAdapt {

    public RelativeLayout mainLayout;
    public ImageView loadingView;
    public FrameLayout searchView,historyView;
    public TabHorizontalGridView tabGrid;
    public ArrayObjectAdapter titleAdapter;
    public TextView titleView;
    public ViewPager viewPager;
    /**
     * Index of the shown page, also used by onToggled to pick the typeList entry; in this class it
     * changes only in setCurrentPage.
     */
    public int currentIndex=0;
    public String apkUrl,currentTypeName;
    /**
     * focusFlag is kept for the helpers through isFocusFlag and setFocusFlag; kidsMode holds the
     * last value passed to onToggled.
     */
    public boolean focusFlag=true,kidsMode;
    public MsgBroadcastReceiver msgReceiver;
    public final int sectionCode8=8,sectionCode10=10,sectionCode11=11,sectionCode12=12,sectionCode13=13,sectionCode15=15,sectionCode16=16,sectionCode17=17,sectionCode18=18;
    /**
     * One entry per category, in intent order; tab i and page i both refer to typeList entry i.
     */
    public ArrayList<GridTypeBean> typeList = new ArrayList<>();
    /**
     * Keyed by category id and replaced by the intent extra in parseIntentData, so it can become
     * null; in that case typeList stays empty and initViews never looks up a key.
     */
    public Map<Integer,String> guideMap=new HashMap<>();
    /**
     * Registered for the install action in registerReceivers and unregistered in onDestroy.
     */
    public BroadcastReceiver tvReceiver = new HomeInstallReceiver(this);
    @SuppressLint({"HandlerLeak"})
    public Handler mHandler = new HomeHandler(this);
    /**
     * Added to the tab grid in initViews, so tab selection changes are reported to this activity's
     * helper.
     */
    public final OnChildViewHolderSelectedListener tabSelectListener = new TabSelectedListener(this);

    /**
     * Builds a program that carries only the sid, with empty logo and name, and sets
     * MyApplication.playFromHome before the player starts; the player receives the program under
     * the "intent_param1" extra.
     */
    public final void playVodBySid(String sid) {
        VodProgram vodProgram = new VodProgram();
        vodProgram.setSid(sid);
        vodProgram.setLogo("");
        vodProgram.setName("");
        MyApplication.playFromHome = true;
        startActivity(new Intent(this, BaseVideoViewActivity.class).putExtra("intent_param1", vodProgram));
    }

    /**
     * Also reached from helpers through applyMainBackground when kids mode changes.
     */
    public final void setMainBackground(boolean isKids){
        if(isKids){
            mainLayout.setBackground(getResources().getDrawable(R.drawable.bg_kids));
        }else {
            mainLayout.setBackground(getResources().getDrawable(R.drawable.bg));
        }
    }

    /**
     * Must run after parseIntentData, since the fragment list is built from typeList and guideMap.
     * Names choose the fragment: "RECOMMEND" or "4K" gives RecommendFragment, "KIDS" gives
     * KidsFragment, and anything else gives SevenItemFragment. For example, categories RECOMMEND,
     * Movies, KIDS give pages 0, 1 and 2 as Recommend, SevenItem and Kids fragments.
     */
    public final void initViews(){
        mainLayout=findViewById(R.id.main_page);
        setMainBackground(false);
        tabGrid=findViewById(R.id.hg_title);
        tabGrid.setHorizontalSpacing(FontDisplayUtil.dip2px(this,40f));
        titleAdapter=new ArrayObjectAdapter(new TitlePresenter(this,this));
        ItemBridgeAdapter tabBridgeAdapter=new ItemBridgeAdapter(titleAdapter);
        tabGrid.setAdapter(tabBridgeAdapter);
        // Zoom index 2 is leanback's medium zoom factor; false turns off dimming of unfocused
        // tabs.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(tabBridgeAdapter, 2, false);
        tabGrid.addOnChildViewHolderSelectedListener(tabSelectListener);
        tabGrid.getViewTreeObserver().addOnGlobalFocusChangeListener(new HomeGlobalFocusListener(this));

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getName().equals("RECOMMEND") || typeList.get(i).getName().equals("4K")) {
                fragmentList.add(new RecommendFragment(typeList.get(i).getId(), guideMap.get(typeList.get(i).getId())));
            } else if (typeList.get(i).getName().equals("KIDS")) {
                fragmentList.add(new KidsFragment(typeList.get(i).getId(), guideMap.get(typeList.get(i).getId())));
            } else {
                fragmentList.add(new SevenItemFragment(typeList.get(i).getId(), guideMap.get(typeList.get(i).getId())));
            }
        }

        viewPager=findViewById(R.id.view_pager);
        FragmentListAdapter fragmentAdapter=new FragmentListAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Page 0 matches the initial currentIndex, so setCurrentPage(0) stays a no-op until
        // another tab is chosen.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        loadingView=findViewById(R.id.loading_anim);
        ((AnimationDrawable) loadingView.getBackground()).start();

        searchView=findViewById(R.id.fr_search);
        searchView.setOnFocusChangeListener(this);
        searchView.setOnClickListener(this);
        historyView=findViewById(R.id.fr_history);
        historyView.setOnFocusChangeListener(this);
        historyView.setOnClickListener(this);
        // These four tiles only take clicks; onFocusChange swaps backgrounds for search and
        // history only.
        findViewById(R.id.fr_speed).setOnClickListener(this);
        findViewById(R.id.fr_network).setOnClickListener(this);
        findViewById(R.id.fr_decode).setOnClickListener(this);
        findViewById(R.id.fr_keyboard_search).setOnClickListener(this);
    }

    @Override
    public void onAction(){
        // Called when the tab row signals an action; it moves focus from the tabs down into the
        // current page.
        AppLog.log("index="+currentIndex);
        viewPager.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the install only when the install-permission request returns, the permission is
        // now granted and setApkUrl has stored a non-empty URL.
        if (requestCode == ApkInstaller.REQUEST_CODE_INSTALL && getPackageManager().canRequestPackageInstalls() && !TextUtils.isEmpty(this.apkUrl)) {
            new ApkInstaller(this, this.apkUrl).install();
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not step through pages; it finishes the home screen at once.
        exitActivity();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any exception while starting a target screen is printed and swallowed, so a failed
        // launch leaves the home screen running.
        try {
            if (id == R.id.fr_search) {
                Search_OnlineActivity.start(this);
            } else if (id == R.id.fr_history) {
                startActivity(new Intent(this, HistoryActivity.class));
            } else if (id == R.id.fr_speed) {
                startActivity(new Intent(this, OneKeyCruiseActivity.class));
            } else if (id == R.id.fr_network) {
                startActivity(new Intent(this, WangluoceshiActivity.class));
            } else if (id == R.id.fr_decode) {
                startActivity(new Intent(this, ShipinsetActivity.class));
            } else if (id == R.id.fr_keyboard_search) {
                startActivity(new Intent(this, SearchActivity.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bx_home);
        // Registers this activity with the application's activity list.
        MyApplication.getInstance().addActivity(this);
        parseIntentData();
        initViews();
        registerReceivers();
        bindTitleAdapter();

        // Launch values come from MyApplication statics rather than the intent; fKey and fSortId
        // are only logged here.
        String fKey = MyApplication.launchKey;
        String fSortId = MyApplication.launchSortId;
        String fSid = MyApplication.launchSid;
        MyApplication.isRun = true;

        // A pending voice keyword opens speech search on top of the just-built home screen.
        if (!TextUtils.isEmpty(MyApplication.voiceKeyword))
        {
            Intent intent = new Intent(this, Search_OnlineSpeechActivity.class);
            intent.putExtra("keyword", MyApplication.voiceKeyword);
            startActivity(intent);
        }

        AppLog.log("step6:首页初始化...SID="+fKey+",id="+fSortId+",语音搜索="+MyApplication.voiceKeyword);
        // A non-empty launch sid starts playback right after the home screen is set up.
        if((fSid!=null) && (!fSid.equals(""))){playVodBySid(fSid);}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(this.msgReceiver);
            unregisterReceiver(this.tvReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the history and search tiles change background on focus; focus events from other
        // views are ignored.
        int id = view.getId();
        if (id != R.id.fr_history) {
            if (id == R.id.fr_search) {
                searchView.setBackgroundResource(hasFocus ? R.drawable.search_sel : R.drawable.search_nor);
            }
        } else {
            historyView.setBackgroundResource(hasFocus ? R.drawable.history_sel : R.drawable.history_nor);
        }
    }

    @Override
    public void onResume() {
        System.gc();
        super.onResume();
    }

    @Override
    public void onToggled(boolean mode) {
        this.kidsMode = mode;
        currentTypeName = typeList.get(currentIndex).getName();
        if (typeList.get(currentIndex).getType() == 1) {
            if (Main_model.Second_Info.get(typeList.get(currentIndex).getId()) == null) {
                loadingView.setVisibility(View.VISIBLE);
                loadSecondInfo(typeList.get(currentIndex).getId());
            } else {
                if (kidsMode) {
                    FtvChildSecondActivity.start(this, typeList.get(currentIndex).getId(), currentTypeName);
                } else {
                    FtvSecondActivity.start(getBaseContext(), typeList.get(currentIndex).getId(), currentTypeName);
                }
            }
        }
    }

    /**
     * Returns early, leaving typeList empty, when the JSON extra is empty or the guide map is null
     * or empty. A parse error is printed and swallowed, keeping any entries added before it. A
     * data entry with id 5, name "KIDS" and type 1 becomes GridTypeBean(5, "KIDS", 1, 0, 0).
     */
    public final void parseIntentData() {
        try {
            String listJson = getIntent().getStringExtra("list_guide");
            guideMap=(Map<Integer,String>) getIntent().getSerializableExtra("map_guide");

            if(StringUtils.isEmpty(listJson) || guideMap==null || guideMap.size()<=0){return;}
            Gson gson = new Gson();
            FirstTitleBean titleBean = gson.fromJson(listJson, new TitleListTypeToken(this).getType());
            List<FirstTitleBean.DataBean> beanList = titleBean.getData();
            for (int i = 0; i < beanList.size(); i++) {
                int id = beanList.get(i).getId();
                String name = beanList.get(i).getName();
                int type = beanList.get(i).getType();
                typeList.add(new GridTypeBean(id, name, type, 0, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips silently when the built URL is not an HTTP URL. NO_CACHE makes every call hit the
     * network, and SecondInfoCallback receives the id so the response can be matched to its
     * category.
     */
    public final void loadSecondInfo(final int id) {
        // For id 42 this requests AppLog.second followed by "/42.txt".
        String url = AppLog.second + "/" + id + ".txt";
        AppLog.log("step:second url "+url);
        if (!AppLog.isHttpUrl(url)) {return;}
        GetRequest request = OkGo.get(url);
        request.cacheMode(NO_CACHE);
        request.execute(new SecondInfoCallback(this, id));
    }

    /**
     * Inserts all categories at position 0. The grid may not have laid out child 2 yet, so
     * titleView can stay null and the null check is required. Focus then goes to the tab row.
     */
    public final void bindTitleAdapter(){
        titleAdapter.addAll(0, typeList);
        View tabItemView=tabGrid.getChildAt(2);
        if(tabItemView != null){
            titleView=tabItemView.findViewById(R.id.tv_main_title);
        }
        tabGrid.requestFocus();
    }

    /**
     * Does nothing before initViews sets viewPager, or when the index is unchanged, so repeated
     * selection events for the same tab do not reset the page.
     */
    public final void setCurrentPage(int idx) {
        if((viewPager != null) && (idx!=currentIndex)){
            currentIndex=idx;
            viewPager.setCurrentItem(idx);
        }
    }

    /**
     * Registers two receivers: msgReceiver for the update action and tvReceiver for the install
     * action. onDestroy unregisters both.
     */
    public final void registerReceivers() {
        IntentFilter msgFilter = new IntentFilter();
        msgFilter.addAction(Constants.Actions.UPDATE_ACTION);
        msgReceiver = new MsgBroadcastReceiver(this);
        registerReceiver(msgReceiver, msgFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.Actions.INSTALL_ACTION);
        registerReceiver(tvReceiver,filter);
    }


    public void exitActivity() {
        finish();
    }

    // Static accessors used by the helper classes of this screen.
    public static boolean isKidsMode(FtvHomeActivity activity){return activity.kidsMode;}

    public static ViewPager getViewPager(FtvHomeActivity activity){return activity.viewPager;}

    public static boolean isFocusFlag(FtvHomeActivity activity){return activity.focusFlag;}

    public static int getCurrentIndex(FtvHomeActivity activity){return activity.currentIndex;}

    /**
     * Returns the value passed in so callers can assign and use it in one expression.
     */
    public static TextView setTitleView(FtvHomeActivity activity, TextView var){
        activity.titleView=var;
        return var;
    }

    public static TextView getTitleView(FtvHomeActivity activity){
        return activity.titleView;
    }

    public static TabHorizontalGridView getTabGrid(FtvHomeActivity activity){return activity.tabGrid;}

    public static String getCurrentName(FtvHomeActivity activity){return activity.currentTypeName;}

    /**
     * Stores the URL that onActivityResult later installs from; returns the value passed in.
     */
    public static String setApkUrl(FtvHomeActivity activity, String var){
        activity.apkUrl=var;
        return var;
    }
    public static String getApkUrl(FtvHomeActivity activity){return activity.apkUrl;}

    public static ArrayList<GridTypeBean> getTypeList(FtvHomeActivity activity){return activity.typeList;}

    public static ImageView getLoadingView(FtvHomeActivity activity) {
        return activity.loadingView;
    }

    public static Handler getHandler(FtvHomeActivity activity) {
        return activity.mHandler;
    }

    public static void setCurrentPageOf(FtvHomeActivity activity, int index) {
        activity.setCurrentPage(index);
    }

    public static void setTitleBackgroundOf(FtvHomeActivity activity, TextView tv) {
        activity.setTitleBackground(tv);
    }

    public static void setTitleStyle(FtvHomeActivity activity, TextView tv,boolean hasFocus) {
        activity.updateTitleStyle(tv,hasFocus);
    }

    public static void applyMainBackground(FtvHomeActivity activity, boolean mode){activity.setMainBackground(mode);}

    public static boolean setFocusFlag(FtvHomeActivity activity, boolean flag){
        activity.focusFlag=flag;
        return flag;
    }

    /**
     * 根据文字个数来设置背景图片
     */
    public final void setTitleBackground(TextView title){
        // Length is counted in characters. "Movies" (6) and any title up to 12 use griant_w_250;
        // 14 characters use griant_w_280; anything over 15 uses griant_w_350.
        String titleName=title.getText().toString();
        int length=titleName.length();
        if(length<=7){
            title.setBackgroundResource(R.drawable.griant_w_250);
        }else if(length<=12){
            title.setBackgroundResource(R.drawable.griant_w_250);
        }else if(length<=15){
            title.setBackgroundResource(R.drawable.griant_w_280);
        }else if(length<=20){
            title.setBackgroundResource(R.drawable.griant_w_350);
        }else {
            title.setBackgroundResource(R.drawable.griant_w_350);
        }
    }

    /**
     * 设置字体样式
     */
    public final void updateTitleStyle(TextView title, boolean hasFocus){
        // Tags "recommend", "4k" and "kids" only toggle the selected state, so their look comes
        // from the view's selector. A null tag, or the literal string "null", gets manual styling:
        // sans-serif when focused and sans-serif-light when not, the same grey colour, and the
        // gradient switched on or off. Any other tag leaves the view unchanged.
        if(hasFocus){
            if (title.getTag() != null && !title.getTag().equals("null")) {
                switch (title.getTag().toString()){
                    case "recommend":
                    case "4k":
                    case "kids":
                        title.setSelected(true);
                        break;
                }
            }else {
                Typeface face = Typeface.create("sans-serif", Typeface.NORMAL);
                title.setTextColor(Color.parseColor("#B3B3B3"));
                title.setTypeface(face);
                applyGradient(title,true);
            }
        }else {
            if (title.getTag() != null && !title.getTag().equals("null")) {
                switch (title.getTag().toString()){
                    case "recommend":
                    case "4k":
                    case "kids":
                        title.setSelected(false);
                        break;
                }
            }
            else {
                Typeface face = Typeface.create("sans-serif-light", Typeface.NORMAL);
                title.setTextColor(Color.parseColor("#B3B3B3"));
                title.setTypeface(face);
                applyGradient(title,false);
            }
        }
    }

    /**
     * 字体渐变色
     */
    public final void applyGradient(TextView title,boolean hasFocus){
        // Focused text fades from green to cyan across width = text size × character count; with a
        // 40 px size and 5 characters the gradient spans 200 px. Unfocused text uses the same grey
        // at both stops, which draws flat grey. CLAMP repeats the end colour past the computed
        // width.
        int[] colors=new int[]{Color.parseColor("#30E307"), Color.parseColor("#00F7FF")};
        float[] positions=new float[]{0f,1f};
        if(!hasFocus){
            colors=new int[]{Color.parseColor("#B3B3B3"), Color.parseColor("#B3B3B3")};
            positions=new float[]{0f,0f};
        }
        float width=title.getPaint().getTextSize()*title.getText().length();
        Shader shader = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP);
        title.getPaint().setShader(shader);
        title.invalidate();
    }

    @Override
    public float getSizeInDp() {
        // Used with isBaseOnWidth returning false, so AutoSize treats the screen height as 667 dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
