/*
 * Drives one run of a text life simulation and the achievement and ad popups around it. onCreate
 * sends a first request through Suijipresenter with fixed attributes and talents. Each event
 * returns in showDataTalent, which updates the attribute labels and appends the event to
 * arrayList. It then rebuilds the SuijiAdapter and registers its click callbacks, which send the
 * next request built from the newest event. arrayList, answerPairs, xuanxiang and mainEidList are
 * shared by these callbacks, and counts and JSON kept in Sputils mirror them. Miaopresenter
 * supplies achievements. A finished full-screen video ad either reveals a locked achievement or
 * uses up one stored count and asks for the next event.
 */
package com.example.emulator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.example.Sputils;
import com.example.adapter.EndAdapter;
import com.example.adapter.HuiguAdapter;
import com.example.adapter.SuijiAdapter;
import com.example.adapter.SuijiEndAdapter;
import com.example.base.MyApplication;
import com.example.bean.Fbean;
import com.example.bean.MiaoAllbean;
import com.example.bean.Miaobean;
import com.example.bean.Talentbean;
import com.example.model.Utils;
import com.example.presenter.IMiaopresenter;
import com.example.presenter.ISuijipresenter;
import com.example.presenter.Miaopresenter;
import com.example.presenter.Suijipresenter;
import com.example.utils.Sudu;
import com.example.utils.TTAdManagerHolder;
import com.example.utils.TToast;
import com.example.view.Miaoview;
import com.example.view.Suiview;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Random;

/**
 * Receives results from two presenters: Suiview callbacks carry life events and Miaoview callbacks
 * carry achievements. Each popup is rebuilt from scratch by its showDialog method each time it
 * opens.
 */
public class SuijiActivity extends AppCompatActivity implements Suiview, Miaoview {
    private ImmersionBar immersionBar;
    private RecyclerView mFinishRecy;
    private TextView mFinishOne, mFinishTwo, mFinishThree, mFinishFour, mFinishFive, mFinishSix, mFinishSeven, mFinishEight, mFinishZong,mRecyYears;
    private LinearLayout mFinishLin;
    private RecyclerView mFinishRecy2;
    private TextView mRecyName, mRecyA, mRecyB;
    private ISuijipresenter suijipresenter;
    /**
     * Request state sent with every loadData call. attributes holds the eight attribute values
     * joined by commas, preEid is the id of the newest event, mainEids the joined main-line ids,
     * and answer the last option index as "0" or "1".
     */
    private String attributes = "", talents = "", preEid = "", mainEids = "", chapter = "", answer = "";
    /**
     * Ending popup. showDialog replaces it with a new instance, and the toggle in the click
     * handlers sets it to null after dismissing it.
     */
    private PopupWindow popupWindow11 = new PopupWindow();
    private TextView mFinish_zong;
    private TextView mLay_title, mLay_gao, mLay_hui, mLay_chong;
    private TextView mBiao_title, mBiao_hui, mBiao_biaoti, mBiao_title_one, mBiao_title_two, mBiao_jixu;
    private RelativeLayout mBiao_wai;
    //成就
    private RelativeLayout mUp_rela;
    private TextView mUp_title;
    private ImageView mBiao_image, mEnd_image;
    private LinearLayout mUp_wai;
    private RecyclerView mUp_recytwo;
    private SuijiAdapter recyAdapter;

    private IMiaopresenter miaopresenter;
    private TextView mEnd_gao, mEnd_jianjie, mEnd_title_two, mRecyJia, mRecyYan, mRecyZhi, mRecyQing, mRecyTi;
    private RelativeLayout mEnd_wai;
    private LinearLayout mEnd_lin;
    private TextView mOne_content, mOne_content1, mOne_title;
    private RelativeLayout mOne_wai;

    private static final String TAG = "SuijiActivity";
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * mIsExpress selects which AdSlot builder branch loadAd uses; it stays false here, so the
     * branch without an express view size runs.
     */
    private boolean mIsExpress = false;
    /**
     * Set to true when the ad SDK reports the video cached and back to false when a new ad object
     * arrives.
     */
    private boolean mIsLoaded = false;
    private int a = 0;
    /**
     * Root views of the most recently inflated popups; callers use a child of each as the anchor
     * for showAtLocation, so the matching showDialog method must run first.
     */
    private View view;
    private View view3;
    private View view0;
    /**
     * Every event received in this run, oldest first; the last entry is the current step and is
     * the one the request builders read.
     */
    private ArrayList<Talentbean.DataBean> arrayList = new ArrayList<>();
    private int chapterFinish;
    /**
     * Ids of events flagged as main-line, with no duplicates; joined into mainEids for the next
     * request.
     */
    private ArrayList<String> mainEidList = new ArrayList<>();
    /**
     * One "answer0-answer1" string per choice the player has made. Its size and its Gson JSON are
     * written to Sputils after each change.
     */
    private ArrayList<String> answerPairs = new ArrayList<>();
    /**
     * Rebuilt on each event from every event in arrayList that offers a choice, answered or not;
     * only its size is stored.
     */
    private ArrayList<String> questionPairs = new ArrayList<>();
    private ArrayList<String> arrayList_zhu = new ArrayList<>();
    /**
     * Lines recorded for events at age 90, each holding the age and all eight attributes.
     */
    private ArrayList<String> arrayList_record = new ArrayList<>();
    /**
     * Popup for an event whose isEnd is 2, showing that event's text.
     */
    private PopupWindow popupWindow0 = new PopupWindow();

    //选项
    private ArrayList<String> xuanxiang = new ArrayList<>();
    /**
     * Says which button opened the video ad: "1" from the ending popup and "2" from a locked
     * achievement. onVideoComplete only tests for "2", so any other value takes the
     * continue-the-run branch.
     */
    private String gao_biaoshi = "";
    private LinearLayout mBiao_lin;
    /**
     * Description and image of the locked achievement tapped last, kept so onVideoComplete can
     * show them once the video ends.
     */
    private String gao_content, gao_image;

    /**
     * popupWindow3 announces a newly reached achievement and popupWindow4 shows the grid of all
     * achievements.
     */
    private PopupWindow popupWindow3 = new PopupWindow();
    private PopupWindow popupWindow4 = new PopupWindow();
    private View view4, view1;
    private SuijiEndAdapter endAdapter;
    /**
     * Backing list for the achievement grid; it is cleared and refilled each time the grid opens,
     * so item click indexes point into the latest data.
     */
    private ArrayList<Miaobean.DataDTO> end_array = new ArrayList<>();
    /**
     * Detail popup for one achievement tapped in the grid.
     */
    private PopupWindow popupWindow1 = new PopupWindow();
    private boolean mHasShowDownloadActive = false;
    private ImageView mSuijiIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suiji);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Stores this activity as the shared application context; the Glide call in
        // onVideoComplete loads through that value.
        MyApplication.context = this;
        miaopresenter = new Miaopresenter(this);
        // The answered-choice count stored by Sputils starts at zero for every new run. The undo
        // button and the choice handlers keep it equal to answerPairs.size().
        Sputils.getInstance().setgender1("0");
        suijipresenter = new Suijipresenter(SuijiActivity.this);
        SuijiActivity.randomSplit(20, 8); //属性总数为20，总共8个属性。

        // The first request always uses 10 for the first four attributes and 0 for the last four,
        // with talents 1, 2 and 3, an empty previous event, no main-line ids, no answer and age 0.
        attributes = "10,10,10,10,0,0,0,0";
        talents = "1,2,3";
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The run starts only when an active network exists and background data is allowed.
        // Otherwise two toasts show, no request is sent, and arrayList stays empty until something
        // else loads data.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getBackgroundDataSetting()) {
            suijipresenter.loadData(attributes, talents, "", "", "", 0, "");
        } else {
            Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "请连接后重试", Toast.LENGTH_SHORT).show();
        }

        initview();
        initView();
        // 获取TTAdManager对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd("YOUR_AD_CODE_ID", 1);

    }

    //将num随机拆分为n个正整数
    public static ArrayList<Integer> randomSplit(int num, int n) {
        ArrayList<Integer> array = new ArrayList<>();
        Random random = new Random();
        int max1 = 7;
        for (int i = 0; i < n - 1; i++) {
            // nextInt(k)+1 gives 1 to k. With num 20 and max1 7 the first part falls in 1..13.
            int a = random.nextInt(num - max1) + 1;
            array.add(a);
            num = num - a;
            max1 = max1 - 1;
        }
        array.add(num);
        return array;
    }

    //recy
    private void initview() {
        mFinishRecy = this.findViewById(R.id.mFinish_recy);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mFinishRecy.setLayoutManager(layoutManager1);
        //回顾
        mFinishRecy2 = this.findViewById(R.id.mFinish_recy2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mFinishRecy2.setLayoutManager(layoutManager2);
        mFinish_zong = this.findViewById(R.id.mFinish_zong);
        mFinish_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo drops the newest event only while at least two remain, so the first event
                // cannot be removed. The event that becomes last has its check flag cleared,
                // preEid moves back to its id so the next request continues from it, and the years
                // label shows its age.
                if (arrayList.size() > 1) {
                    arrayList.remove(arrayList.size() - 1);
                    arrayList.get(arrayList.size() - 1).setCheck(false);
                    preEid = arrayList.get(arrayList.size() - 1).getId() + "";
                    recyAdapter.notifyDataSetChanged();
                    mRecyYears.setText(arrayList.get(arrayList.size() - 1).getAge() + "");
                }
                // A stored answer and its picked option are popped only when the event that is now
                // last carries a choice. The count and the JSON list in Sputils are rewritten so they
                // keep matching answerPairs.
                if (answerPairs.size()>0&&arrayList.get(arrayList.size() - 1).getAnswer0().length() > 0) {
                    answerPairs.remove(answerPairs.size() - 1);
                    xuanxiang.remove(xuanxiang.size() - 1);
                    String json = new Gson().toJson(answerPairs);
                    Sputils.getInstance().setgender1(answerPairs.size() + "");
                    Sputils.getInstance().setarray1(json + "");
                }
                // The adapter is null until the first event arrives, so undo before any result
                // only changes the lists.
                if (recyAdapter != null) {
                    recyAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void showDataTalent(Talentbean result) {
        // A non-zero achievement code asks Miaopresenter for that achievement with type 2; the
        // answer arrives in MiaoshowData, which shows the achievement popup.
        if (result.getData().getAchievementCode() != 0) {//成就弹窗
            miaopresenter.loadData(result.getData().getAchievementCode(), 2);
        }
        // Reaching age 90 saves one line of age and all eight attributes. A stored value shorter
        // than 5 characters counts as empty and is overwritten. Otherwise the new line is
        // appended after a comma.
        if (result.getData().getAge() == 90) {//记录产生结局数
            arrayList_record.add(result.getData().getAge() + "岁:   " + result.getData().getAttribute().getAttribute1() + "     " + result.getData().getAttribute().getAttribute2() + "      " + result.getData().getAttribute().getAttribute3() + "      " + result.getData().getAttribute().getAttribute4() + "      " + result.getData().getAttribute().getAttribute5() + "      " + result.getData().getAttribute().getAttribute6() + "      " + result.getData().getAttribute().getAttribute7() + "      " + result.getData().getAttribute().getAttribute8());
            String join = arrayList_record.get(arrayList_record.size() - 1);
            if (Sputils.getInstance().getcouns().length() < 5) {
                Sputils.getInstance().setcouns(join);
            } else {
                Sputils.getInstance().setcouns(Sputils.getInstance().getcouns() + "," + join);
            }
        }
        // An event with isEnd 1 adds one to the counter stored through setwan, so each ending
        // result raises it once.
        if (result.getData().getIsEnd() == 1) {
            Sputils.getInstance().setwan(Sputils.getInstance().getwan()+1);
        }
        mRecyYears.setText(result.getData().getAge() + "");
        mFinishOne.setText("智力:" + result.getData().getAttribute().getAttribute1());
        mFinishTwo.setText("体质:" + result.getData().getAttribute().getAttribute2());
        mFinishThree.setText("相貌:" + result.getData().getAttribute().getAttribute3());
        mFinishFour.setText("财富:" + result.getData().getAttribute().getAttribute4());
        mFinishFive.setText("斗气:" + result.getData().getAttribute().getAttribute5());
        // A two-digit value shows the highest rank; otherwise the rank is chosen by the single
        // digit. For example, 12 shows 斗帝, and 0 shows the plain rank.
        String mengdong = result.getData().getAttribute().getAttribute6() + "";
        if (mengdong.length() >= 2) {
            mFinishSix.setText("品阶:斗帝");
        } else if (mengdong.contains("0") && mengdong.length() == 1) {
            mFinishSix.setText("品阶:常人");
        } else if (mengdong.contains("1") && mengdong.length() == 1) {
            mFinishSix.setText("品阶:斗者");
        } else if (mengdong.contains("2")) {
            mFinishSix.setText("品阶:斗师");
        } else if (mengdong.contains("3")) {
            mFinishSix.setText("品阶:大斗师");
        } else if (mengdong.contains("4")) {
            mFinishSix.setText("品阶:斗灵");
        } else if (mengdong.contains("5")) {
            mFinishSix.setText("品阶:斗王");
        } else if (mengdong.contains("6")) {
            mFinishSix.setText("品阶:斗皇");
        } else if (mengdong.contains("7")) {
            mFinishSix.setText("品阶:斗宗");
        } else if (mengdong.contains("8")) {
            mFinishSix.setText("品阶:斗尊");
        }  else if (mengdong.contains("9")) {
            mFinishSix.setText("品阶:斗圣");
        }
        mFinishSeven.setText("灵魂:" + result.getData().getAttribute().getAttribute7());
        String yaodan = result.getData().getAttribute().getAttribute8() + "";
        // The rule here is the same as for attribute 6. Both a two-digit value and 9 show the
        // highest grade.
        if (yaodan.length() >= 2) {
            mFinishEight.setText("炼药:九品");
        } else if (yaodan.contains("0") && yaodan.length() == 1) {
            mFinishEight.setText("炼药:常人");
        } else if (yaodan.contains("1") && yaodan.length() == 1) {
            mFinishEight.setText("炼药:一品");
        } else if (yaodan.contains("2")) {
            mFinishEight.setText("炼药:二品");
        } else if (yaodan.contains("3")) {
            mFinishEight.setText("炼药:三品");
        } else if (yaodan.contains("4")) {
            mFinishEight.setText("炼药:四品");
        } else if (yaodan.contains("5")) {
            mFinishEight.setText("炼药:五品");
        } else if (yaodan.contains("6")) {
            mFinishEight.setText("炼药:六品");
        } else if (yaodan.contains("7")) {
            mFinishEight.setText("炼药:七品");
        } else if (yaodan.contains("8")) {
            mFinishEight.setText("炼药:八品");
        }  else if (yaodan.contains("9")) {
            mFinishEight.setText("炼药:九品");
        }
        // The event is appended before the list is rebuilt. From the fifth event on, size above 4,
        // the mFinishLin row stops taking clicks.
        arrayList.add(result.getData());
        if (arrayList.size() > 4) {
            mFinishLin.setEnabled(false);
        }
        // Cleared and rebuilt instead of appended to, so an undo followed by a new event cannot
        // leave stale pairs. For example, three events of which two offer choices give a stored
        // count of 2.
        questionPairs.clear();
        for (int l = 0; l < arrayList.size(); l++) {
            if (arrayList.get(l).getAnswer0().length() > 0) {
                questionPairs.add(arrayList.get(l).getAnswer0() + "-" + arrayList.get(l).getAnswer1());
            }
        }
        // A main-line event id is added once.
        if (result.getData().getIsMain() == 1 && !mainEidList.contains(result.getData().getId() + "")) {
            mainEidList.add(result.getData().getId() + "");
        }
        // Joins the ids in insertion order; for example, ids 3 and 7 give "3,7".
        mainEids = String.join(",", mainEidList);
        preEid = arrayList.get(arrayList.size() - 1).getId() + "";
        Sputils.getInstance().setyes1(questionPairs.size() + "");
        // A new adapter is built over the same arrayList for each event and scrolled to the end.
        // That is why every listener below is registered again on each call.
        recyAdapter = new SuijiAdapter(arrayList, this);
        mFinishRecy.setAdapter(recyAdapter);
        recyAdapter.notifyDataSetChanged();
        mFinishRecy.scrollToPosition(arrayList.size() - 1);
        recyAdapter.setOnClickitem(new SuijiAdapter.OnClickitem() {
            @Override
            public void OnClickitem(int i) {
                // The tap is handled only when Utils.isFastClick() returns true; position is
                // always the newest event, whichever row was tapped.
                if (Utils.isFastClick()) {
                    int position = arrayList.size() - 1;
                    // isEnd 1 toggles the ending popup and isEnd 2 opens the text popup. Any other
                    // value asks for the next event, but only when the newest event offers no
                    // choice, because events with a choice advance through the two option
                    // callbacks instead.
                    if (arrayList.get(arrayList.size() - 1).getIsEnd() == 1) {
                        if (popupWindow11 != null && popupWindow11.isShowing()) {
                            popupWindow11.dismiss();
                            popupWindow11 = null;
                        } else {
                            showDialog(SuijiActivity.this, arrayList.get(position).getContent() + "", arrayList.get(arrayList.size() - 1).getAge());
                            popupWindow11.showAtLocation((View) view.findViewById(R.id.mLay_huigu), Gravity.CENTER, 0, 0);
                        }
                    } else if (arrayList.get(arrayList.size() - 1).getIsEnd() == 2) {
                        showDialog0(SuijiActivity.this, arrayList.get(position).getContent() + "");
                        popupWindow0.showAtLocation((View) view0.findViewById(R.id.mOne_wai), Gravity.CENTER, 0, 0);
                    } else {
                        // Builds the attribute string from the newest event with a trailing comma.
                        // For example, 10,10,10,10,0,0,0,0 becomes "10,10,10,10,0,0,0,0,".
                        attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                        if (arrayList.get(position).getAnswer0().length() <= 0) {
                            // Passes the answer value from the last choice, or "" if none was made
                            // yet, together with the newest event's age.
                            suijipresenter.loadData(attributes, talents, preEid, mainEids, answer, arrayList.get(position).getAge(), "");
                        }
                    }
                }

            }
        });
        recyAdapter.setOnZanclick(new SuijiAdapter.OnZanclick() {
            @Override
            public void OnZanclick(LinearLayout linearLayout, LinearLayout linearLayout1, int i) {
                if (Sudu.isFastClick()) {
                    xuanxiang.add(arrayList.get(i).getAnswer0() + "");
                    int position = arrayList.size() - 1;
                    arrayList.get(i).setCheck(true);
                    answerPairs.add(arrayList.get(position).getAnswer0() + "-" + arrayList.get(position).getAnswer1());
                    String json = new Gson().toJson(answerPairs);
                    Sputils.getInstance().setgender1(answerPairs.size() + "");
                    Sputils.getInstance().setarray1(json + "");
                    attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                    answer = 0 + "";
                    suijipresenter.loadData(attributes, talents, preEid, mainEids, answer, arrayList.get(position).getAge(), "");
                    linearLayout.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.GONE);
                }

            }
        });
        // Second option: the same steps as the first, except that answer1 is recorded as the
        // picked text and the request carries answer "1".
        recyAdapter.setOnXiaclick(new SuijiAdapter.OnXiaclick() {
            @Override
            public void OnXiaclick(LinearLayout linearLayout, LinearLayout linearLayout1, int i) {
                if (Sudu.isFastClick()) {
                    xuanxiang.add(arrayList.get(i).getAnswer1() + "");
                    arrayList.get(i).setCheck(true);
                    int position = arrayList.size() - 1;
                    answerPairs.add(arrayList.get(position).getAnswer0() + "-" + arrayList.get(position).getAnswer1());
                    String json = new Gson().toJson(answerPairs);
                    Sputils.getInstance().setgender1(answerPairs.size() + "");
                    Sputils.getInstance().setarray1(json + "");
                    attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                    answer = 1 + "";
                    suijipresenter.loadData(attributes, talents, preEid, mainEids, answer, arrayList.get(position).getAge(), "");
                    linearLayout.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void showDataTalentff(Fbean result) {
        if (arrayList.size() > 0) {
            arrayList.get(arrayList.size() - 1).setCheck(false);
            recyAdapter.notifyDataSetChanged();
            mFinishRecy.scrollToPosition(arrayList.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        arrayList.clear();
        answerPairs.clear();
        mainEidList.clear();
        xuanxiang.clear();
        Sputils.getInstance().setyes1("0");
        Sputils.getInstance().setgender1("0");
        Sputils.getInstance().setarray1("");
    }

    //初始化
    private void initView() {
        mFinishOne = this.findViewById(R.id.mFinish_one);
        mFinishTwo = this.findViewById(R.id.mFinish_two);
        mFinishThree = this.findViewById(R.id.mFinish_three);
        mFinishFour = this.findViewById(R.id.mFinish_four);
        mFinishFive = this.findViewById(R.id.mFinish_five);
        mFinishSix = this.findViewById(R.id.mFinish_six);
        mFinishSeven = this.findViewById(R.id.mFinish_seven);
        mFinishEight = this.findViewById(R.id.mFinish_eight);
        mFinishLin = this.findViewById(R.id.mFinish_lin);
        mFinishLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastClick() && arrayList.size() > 0) {
                    int position = arrayList.size() - 1;
                    // The main-line list is cleared and rebuilt from the whole history, which
                    // drops ids of events removed by undo. The contains check keeps each id once.
                    mainEidList.clear();
                    // At an ending this toggles the ending popup. A showing popup is dismissed
                    // and the field cleared, and otherwise the popup is built and shown.
                    if (arrayList.get(arrayList.size() - 1).getIsEnd() == 1) {
                        if (popupWindow11 != null && popupWindow11.isShowing()) {
                            popupWindow11.dismiss();
                            popupWindow11 = null;
                        } else {
                            showDialog(SuijiActivity.this, arrayList.get(position).getContent() + "", arrayList.get(position).getAge());
                            popupWindow11.showAtLocation((View) SuijiActivity.this.view.findViewById(R.id.mLay_huigu), Gravity.CENTER, 0, 0);
                        }
                    } else {
                        attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                        for (int a = 0; a < arrayList.size(); a++) {
                            if (arrayList.get(a).getIsMain() == 1 && !mainEidList.contains(arrayList.get(a).getId() + "")) {
                                mainEidList.add(arrayList.get(a).getId());
                            }
                        }
                        mainEids = String.join(",", mainEidList);
                        // Unlike the item tap, this request sends an empty answer and does not
                        // skip events that offer a choice.
                        suijipresenter.loadData(attributes, talents, preEid, mainEids, "", arrayList.get(position).getAge(), "");
                    }
                }
            }
        });
        mFinishZong=this.findViewById(R.id.mFinish_zong);
        mRecyYears=this.findViewById(R.id.mRecy_years);
        mRecyName = this.findViewById(R.id.mRecy_name);
        // Loads the achievement list with type 2; the result arrives in MiaoshowData1, which opens
        // the grid.
        mRecyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                miaopresenter.loadData1(2);

            }
        });
        mRecyA = this.findViewById(R.id.mRecy_a);
        mRecyB = this.findViewById(R.id.mRecy_b);
    }

    /**
     * Builds the ending popup with the event text. The video button shows only while the count
     * read by getmian_a is above zero; onVideoComplete lowers that count.
     */
    private void showDialog(Context context, String content, int age) {
        view = LayoutInflater.from(context).inflate(R.layout.high_layout, null);
        mLay_title = view.findViewById(R.id.mLay_title);
        mLay_title.setText(content + "");
        mLay_gao = view.findViewById(R.id.mLay_gao);
        if (Sputils.getInstance().getmian_a() > 0) {
            mLay_gao.setVisibility(View.VISIBLE);
        } else {
            mLay_gao.setVisibility(View.GONE);
        }
        mLay_hui = view.findViewById(R.id.mLay_huigu);
        mLay_chong = view.findViewById(R.id.mLay_chong);
        // Full-screen and focusable with a transparent background. Outside touches do not close
        // it, so one of its three buttons must be used.
        popupWindow11 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow11.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow11.setOutsideTouchable(false);
        popupWindow11.setTouchable(true);
        popupWindow11.setClippingEnabled(false);
        popupWindow11.setFocusable(true);
        // Review: saves the picked option texts as JSON under setxuanxiang, hides the live list
        // and shows the same arrayList through HuiguAdapter.
        mLay_hui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String json = new Gson().toJson(xuanxiang);
                Sputils.getInstance().setxuanxiang(json + "");
                mFinishRecy.setVisibility(View.GONE);
                mFinishRecy2.setVisibility(View.VISIBLE);
                HuiguAdapter huiguadapter = new HuiguAdapter(arrayList, SuijiActivity.this);
                mFinishRecy2.setAdapter(huiguadapter);
                popupWindow11.dismiss();
            }
        });
        // Restart: opens TalentActivity and finishes this one; onDestroy then resets the per-run
        // counters.
        mLay_chong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SuijiActivity.this, TalentActivity.class);
                startActivity(intent);
                finish();
                popupWindow11.dismiss();
            }
        });
        // Sets the marker to "1" so a completed video takes the continue branch in
        // onVideoComplete. Each ad object is shown once and then dropped; loadAd, which onResume
        // calls, provides the next one. Without a loaded ad only a toast appears, and the popup
        // closes either way.
        mLay_gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gao_biaoshi = "1";
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(SuijiActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    TToast.show(SuijiActivity.this, "请先加载广告");
                }
                popupWindow11.dismiss();
            }
        });
    }

    @Override
    public void MiaoshowData(MiaoAllbean result) {
        String yes = Sputils.getInstance().getbiao1();
        if (!yes.contains(result.getData().get(0).getDescription())) {
            Sputils.getInstance().setbiao1(yes + result.getData().get(0).getDescription());
        }
        Log.e(TAG, Sputils.getInstance().getbiao1() + "");
        showDialog1(SuijiActivity.this, result.getData().get(0).getDescription() + "", "成就:" + result.getData().get(0).getTitle() + "已达成", result.getData().get(0).getImage());
        popupWindow3.showAtLocation((View) view3.findViewById(R.id.mBiao_hui), Gravity.CENTER, 0, 0);

    }

    @Override
    public void MiaoshowData1(Miaobean result) {
        showDialog3(SuijiActivity.this, result);
        popupWindow4.showAtLocation((View) view4.findViewById(R.id.mUp_wai), Gravity.CENTER, 0, 0);

    }

    @Override
    public void Miaofbean(Fbean result) {

    }

    @Override
    public void Miaofbean1(Fbean result) {

    }
    //成就recy
    private void showDialog1(Context context, String title, String des, String image) {
        view3 = LayoutInflater.from(context).inflate(R.layout.end_recy, null);
        mBiao_title = view3.findViewById(R.id.mBiao_title);
        mBiao_biaoti = view3.findViewById(R.id.mBiao_biaoti);
        mBiao_biaoti.setText(des + "");
        mBiao_wai = view3.findViewById(R.id.mBiao_wai);
        mBiao_hui = view3.findViewById(R.id.mBiao_hui);
        mBiao_image = view3.findViewById(R.id.mBiao_image);
        mBiao_title_two = view3.findViewById(R.id.mBiao_title_two);
        mBiao_title_one = view3.findViewById(R.id.mBiao_title_one);
        mBiao_title_one.setText(des + "");
        mBiao_lin = view3.findViewById(R.id.mBiao_lin);
        mBiao_jixu = view3.findViewById(R.id.mBiao_jixu);
        mBiao_title_two.setText(title + "");
        if (image.length() > 0) {
            mBiao_jixu.setVisibility(View.VISIBLE);
            mBiao_lin.setVisibility(View.GONE);
            mBiao_title_one.setVisibility(View.VISIBLE);
            mBiao_title_two.setVisibility(View.VISIBLE);
            mBiao_image.setVisibility(View.VISIBLE);
            RoundedCorners roundedCorners = new RoundedCorners(20);
            // Center-crops and rounds the corners by 20 pixels, and bypasses both Glide's disk and
            // memory caches, so the image is fetched again each time.
            RequestOptions options2 = new RequestOptions()
                    .transforms(new CenterCrop(), roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不进行磁盘缓存
                    .skipMemoryCache(true);
            Glide.with(context)
                    .asBitmap()
                    .apply(options2)
                    .load(image)
                    .into(mBiao_image);
        } else {
            mBiao_title_one.setVisibility(View.GONE);
            mBiao_title_two.setVisibility(View.GONE);
            mBiao_jixu.setVisibility(View.GONE);
            mBiao_lin.setVisibility(View.VISIBLE);
            mBiao_wai.setBackgroundColor(Color.parseColor("#80000000"));
            mBiao_image.setVisibility(View.GONE);
        }
        mBiao_title.setText(title + "");
        popupWindow3 = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow3.setOutsideTouchable(false);
        popupWindow3.setTouchable(true);
        popupWindow3.setClippingEnabled(false);
        popupWindow3.setFocusable(true);
        mBiao_hui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow3.dismiss();
            }
        });
        mBiao_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow3.dismiss();
            }
        });
    }
    //成就库
    private void showDialog3(Context context, Miaobean value) {
        view4 = LayoutInflater.from(context).inflate(R.layout.up_pop, null);
        mUp_recytwo = view4.findViewById(R.id.mUp_recytwo);
        mUp_wai = view4.findViewById(R.id.mUp_wai);
        mUp_rela = view4.findViewById(R.id.mUp_rela);
        mUp_title = view4.findViewById(R.id.mUp_title);
        mUp_title.setText("成就");
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mUp_recytwo.setLayoutManager(layoutManager);
        end_array.clear();
        end_array.addAll(value.getData());
        endAdapter = new SuijiEndAdapter(end_array, this);
        endAdapter.notifyDataSetChanged();
        mUp_recytwo.setAdapter(endAdapter);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        endAdapter.setItemEndclick(new EndAdapter.ItemEndclick() {
            @Override
            public void ItemEndclick(int i) {
                if (Utils.isFastClick()) {
                    Log.e(TAG, Sputils.getInstance().getbiao1());
                    // An achievement counts as unlocked when its description appears in the stored
                    // string. Otherwise the detail popup shows a locked notice, and the
                    // description and image are saved for after a completed video.
                    if (Sputils.getInstance().getbiao1().contains(end_array.get(i).getDescription())) {
                        showDialog111(SuijiActivity.this, end_array.get(i).getDescription() + "", end_array.get(i).getImage());
                        popupWindow1.showAtLocation((View) view1.findViewById(R.id.mEnd_jianjie), Gravity.CENTER, 0, 0);
                    } else {
                        gao_content = end_array.get(i).getDescription() + "";
                        gao_image = end_array.get(i).getImage() + "";
                        // This title holds "未解锁", which is what showDialog111 tests to choose the
                        // locked layout with the video button.
                        showDialog111(SuijiActivity.this, "未解锁此成就", end_array.get(i).getImage());
                        popupWindow1.showAtLocation((View) view1.findViewById(R.id.mEnd_jianjie), Gravity.CENTER, 0, 0);
                    }

                }
            }
        });
        popupWindow4 = new PopupWindow(view4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow4.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow4.setAnimationStyle(R.style.popupAnimation);
        popupWindow4.setOutsideTouchable(true);
        popupWindow4.setTouchable(true);
        popupWindow4.setClippingEnabled(false);
        popupWindow4.setFocusable(true);
        mUp_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow4 != null) {
                    popupWindow4.dismiss();
                }
            }
        });

        popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Detail popup for one achievement. A locked title shows the video button with no image. An
     * unlocked one shows the image when there is one, and the text layout otherwise.
     */
    private void showDialog111(Context context, String title, String image) {
        view1 = LayoutInflater.from(context).inflate(R.layout.end_pop, null);
        mEnd_jianjie = view1.findViewById(R.id.mEnd_jianjie);
        mEnd_wai = view1.findViewById(R.id.mEnd_wai);
        mEnd_gao = view1.findViewById(R.id.mEnd_gao);
        mEnd_image = view1.findViewById(R.id.mEnd_image);
        mEnd_lin = view1.findViewById(R.id.mEnd_lin);
        mEnd_title_two = view1.findViewById(R.id.mEnd_title_two);
        mEnd_jianjie.setText(title + "");
        mEnd_title_two.setText(title + "");
        if (title.contains("未解锁")) {
            mEnd_gao.setVisibility(View.VISIBLE);
            mEnd_wai.setBackgroundColor(Color.parseColor("#80000000"));
            mEnd_title_two.setVisibility(View.GONE);
            mEnd_lin.setVisibility(View.VISIBLE);
            mEnd_image.setVisibility(View.GONE);
        } else {
            if (image.length() > 0) {
                mEnd_title_two.setVisibility(View.VISIBLE);
                mEnd_lin.setVisibility(View.GONE);
                mEnd_image.setVisibility(View.VISIBLE);
                RoundedCorners roundedCorners = new RoundedCorners(20);
                RequestOptions options2 = new RequestOptions()
                        .transforms(new CenterCrop(), roundedCorners)
                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 不进行磁盘缓存
                        .skipMemoryCache(true);
                Glide.with(context)
                        .asBitmap()
                        .apply(options2)
                        .load(image)
                        .into(mEnd_image);
            } else {
                mEnd_gao.setVisibility(View.GONE);
                mEnd_wai.setBackgroundColor(Color.parseColor("#80000000"));
                mEnd_title_two.setVisibility(View.GONE);
                mEnd_lin.setVisibility(View.VISIBLE);
                mEnd_image.setVisibility(View.GONE);
            }
        }

        popupWindow1 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setTouchable(true);
        popupWindow1.setClippingEnabled(false);
        popupWindow1.setFocusable(true);
        popupWindow1.setAnimationStyle(R.style.popupAnimation);
        mEnd_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                }
            }
        });
        // Sets the marker to "2" so that onVideoComplete fills this same popup with the saved
        // description and image. That works because the mEnd fields still point into view1 while
        // it is open.
        mEnd_gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gao_biaoshi = "2";
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(SuijiActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    TToast.show(SuijiActivity.this, "请先加载广告");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd("YOUR_AD_CODE_ID", 1);
    }

    //屏加载广告
    private void loadAd(String codeId, int orientation) {
        AdSlot adSlot;
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setCodeId(codeId)
                    .build();
        }
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged; mttFullVideoAd keeps its previous value.
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                mIsLoaded = false;
                //设置广告互动监听回调
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        if (gao_biaoshi.contains("2")) {
                            if (gao_image.length() > 0) {
                                mEnd_title_two.setVisibility(View.VISIBLE);
                                mEnd_title_two.setText(gao_content);
                                mEnd_lin.setVisibility(View.GONE);
                                mEnd_image.setVisibility(View.VISIBLE);
                                RoundedCorners roundedCorners = new RoundedCorners(20);
                                RequestOptions options2 = new RequestOptions()
                                        .transforms(new CenterCrop(), roundedCorners)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 不进行磁盘缓存
                                        .skipMemoryCache(true);
                                mEnd_wai.setBackgroundResource(R.mipmap.bgtwo);
                                Glide.with(MyApplication.context)
                                        .asBitmap()
                                        .apply(options2)
                                        .load(gao_image)
                                        .into(mEnd_image);
                                mEnd_gao.setVisibility(View.GONE);
                            } else {
                                mEnd_wai.setBackgroundColor(Color.parseColor("#80000000"));
                                mEnd_title_two.setVisibility(View.GONE);
                                mEnd_image.setVisibility(View.GONE);
                                mEnd_jianjie.setText(gao_content);
                                mEnd_lin.setVisibility(View.VISIBLE);
                                mEnd_gao.setVisibility(View.GONE);
                            }
                        } else {
                            // Lowers the stored count by one and asks for the next event from the
                            // newest event's age. It reuses the attributes, preEid and mainEids
                            // from the last request and sets the final argument to "1".
                            Sputils.getInstance().setmian_a(Sputils.getInstance().getmian_a() - 1);
                            suijipresenter.loadData(attributes, talents, preEid, mainEids, "", arrayList.get(arrayList.size() - 1).getAge(), "1");
                        }

                    }


                    @Override
                    public void onSkippedVideo() {
                        if (gao_biaoshi.contains("2")) {
                            TToast.show(SuijiActivity.this, "观看完整视频才可查看此成就");
                        } else {
                            TToast.show(SuijiActivity.this, "观看完整视频才可复活继续游戏");
                        }
                    }

                });
                // Download callbacks only log progress; mHasShowDownloadActive is set by the first
                // active report and cleared when the download goes idle.
                mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }
        });
    }

    /**
     * Text popup for isEnd 2 events. Text containing "大千世界" shows the title and a fixed
     * acknowledgement text in place of the event text; any other text is shown as it is.
     */
    private void showDialog0(Context context, String content) {
        view0 = LayoutInflater.from(context).inflate(R.layout.end_one, null);
        mOne_content = view0.findViewById(R.id.mOne_content);
        mOne_content1 = view0.findViewById(R.id.mOne_content1);
        mOne_title = view0.findViewById(R.id.mOne_title);
        mOne_content1.setText("鸣谢\nTaptap评论区里各位玩家的建议\n林一凡大佬在游戏初上线的对方向的建议\n交流群各位玩家对事件测试的付出\n玄幻板块事件每天都会跟新，或多或少都会加\n下一个世界正在构想中，预计22号上线\n");
        mOne_wai = view0.findViewById(R.id.mOne_wai);
        if (content.contains("大千世界")) {
            mOne_title.setVisibility(View.VISIBLE);
            mOne_content.setVisibility(View.GONE);
            mOne_content1.setVisibility(View.VISIBLE);
        } else {
            mOne_title.setVisibility(View.GONE);
            mOne_content.setVisibility(View.VISIBLE);
            mOne_content1.setVisibility(View.GONE);
        }
        mOne_content.setText(content + "");
        popupWindow0 = new PopupWindow(view0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow0.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the ending popup, this one closes on an outside touch as well as a tap on
        // mOne_wai.
        popupWindow0.setOutsideTouchable(true);
        popupWindow0.setTouchable(true);
        popupWindow0.setClippingEnabled(false);
        popupWindow0.setFocusable(true);
        popupWindow0.setAnimationStyle(R.style.popupAnimation);
        mOne_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow0 != null) {
                    popupWindow0.dismiss();
                }
            }
        });
    }
}
