/*
 * Runs one playthrough of a text life-simulation screen. A random set of eight attribute values
 * starts the run, and each response from talentpresenter adds one entry (a DataBean) to arrayList,
 * which backs the RecyclerView. Taps on the list or the bottom bar ask for the next entry, answer
 * a two-choice question, or open a popup when the newest entry ends a chapter, a life or a branch.
 * Answers, revive charges, main-line ids and the player name go to the shared Sputils store.
 * Popups are rebuilt on every show and kept in fields, so the click handlers in each popup act on
 * the most recent one.
 */
package com.example.emulator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.adapter.HuiguAdapter;
import com.example.adapter.RecyAdapter;
import com.example.base.MyApplication;
import com.example.bean.Fbean;
import com.example.bean.MiaoAllbean;
import com.example.bean.Miaobean;
import com.example.bean.Talentbean;
import com.example.model.Utils;
import com.example.presenter.IMiaopresenter;
import com.example.presenter.ITalentpresenter;
import com.example.presenter.Miaopresenter;
import com.example.presenter.Talentpresenter;
import com.example.utils.AutoDismissDialog;
import com.example.utils.Sudu;
import com.example.view.Miaoview;
import com.example.view.Talentview;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

/**
 * 人生页面
 */
public class RecyActivity extends AppCompatActivity implements Talentview, Miaoview {
    /**
     * Comma-joined list of the eight attribute values sent with every loadData call. onCreate
     * builds it without a trailing comma, while the click handlers rebuild it from the newest
     * entry with one.
     */
    private String attributes = "";
    private String talents = "";
    /**
     * Id of the newest entry, sent as the previous-event id so the next response follows on from
     * it. The undo handler resets it when the last entry is removed.
     */
    private String preEid = "";
    /**
     * Comma-joined ids of every entry whose isMain is 1, rebuilt from arrayList before each
     * request.
     */
    private String mainEids = "";
    private String chapter = "";
    /**
     * Last chosen option, "0" or "1". It starts empty and keeps its value, so plain "next"
     * requests resend the previous choice.
     */
    private String answer = "";
    private ImmersionBar immersionBar;
    private TextView mRecyYears, mRecyName, mRecyQing, mRecyA, mRecyTi, mRecyB, mRecyZhi, mRecyYan, mRecyJia;
    private RecyclerView mFinishRecy, mFinishRecy2;
    private IMiaopresenter miaopresenter;
    private ITalentpresenter talentpresenter;
    /**
     * Timeline of entries in arrival order; the last element is always the current one, and every
     * handler reads position size()-1 from it.
     */
    private ArrayList<Talentbean.DataBean> arrayList = new ArrayList<>();

    private RecyAdapter recyAdapter;
    private LinearLayout mFinishLin;
    private TextView mFinish_zong;
    /**
     * Scratch list used only to build mainEids; it is cleared before each rebuild.
     */
    private ArrayList<String> mainEidList = new ArrayList<>();
    /**
     * One "answer0-answer1" pair per answered question, in order. After each change its size goes
     * to setgender and its JSON to setarray.
     */
    private ArrayList<String> answerPairs = new ArrayList<>();
    /**
     * Rebuilt on each response from every entry that carries a question; only its size is stored,
     * through setyes.
     */
    private ArrayList<String> questionPairs = new ArrayList<>();
    private ArrayList<String> arrayList_zhu = new ArrayList<>();//内在记录(主线)

    private ArrayList<String> log1 = new ArrayList<>();
    /**
     * Starts as an empty PopupWindow, so it is non-null until a chapter-end click dismisses it and
     * sets it to null; showDialog replaces it with the real ending popup.
     */
    private PopupWindow popupWindow11 = new PopupWindow();
    private PopupWindow popupWindow1 = new PopupWindow();
    private PopupWindow popupWindow2 = new PopupWindow();
    private PopupWindow popupWindow3 = new PopupWindow();
    private PopupWindow popupWindow0 = new PopupWindow();
    private TextView mFinishOne, mFinishTwo, mFinishThree, mFinishFour, mFinishFive, mFinishSix, mFinishSeven, mFinishEight, mFinishZong;
   /**
    * Holds the stored zhu text split on commas while entries for the current chapter (getzhang)
    * are stripped out.
    */
   private  ArrayList<String> result_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initview and initView, because both look up views in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recy2);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Publishes this activity as the application-wide context in MyApplication.
        MyApplication.context = this;
        // Resets the stored answered-question count for a fresh run; onDestroy resets it again.
        Sputils.getInstance().setgender("0");
        initview();
        miaopresenter = new Miaopresenter(this);
        talentpresenter = new Talentpresenter(this);
        // Eight random positive attributes that always total 20; see randomSplit for the split.
        ArrayList<Integer> list = randomSplit(20, 8);
        // Joins the eight values as "a,b,c,d,e,f,g,h" with no trailing comma.
        attributes ="" + list.get(0) + "," + list.get(1) + "," + list.get(2) + "," + list.get(3) + "," + list.get(4) + "," + list.get(5) + "," + list.get(6) + "," + list.get(7);
        // Fixed talent ids sent unchanged with every request in this run.
        talents = "1,2,3";
        ConnectivityManager con = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = con.getActiveNetworkInfo();
        // The first request is skipped when there is no active network or background data is
        // switched off; the two toasts are the only feedback, and the list stays empty.
        if (activeNetworkInfo == null || !con.getBackgroundDataSetting()) {
            Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "请连接后重试", Toast.LENGTH_SHORT).show();
        } else {
            // First request with empty previous-event id, main ids and answer; later calls fill
            // these from the newest entry.
            talentpresenter.loadData(attributes, talents, "", "", "",Sputils.getInstance().getzhang(),Sputils.getInstance().getzhu()+"");
        }
        // initView assigns mFinishLin and mRecyYears, which showDataTalent uses, so it has to have
        // run before the first response is handled.
        initView();
    }

    /**
     * Splits sum into n random positive integers that add up to sum. rest starts at 7, which
     * equals n-1 for the call in onCreate (n=8), so each draw leaves at least one unit for every
     * slot still to fill. Example with sum 20: draws 5,3,2,1,4,1,1 leave 3 for the last slot,
     * giving 20 in total.
     */
    public static ArrayList<Integer> randomSplit(int sum, int n) {
        ArrayList<Integer> list = new ArrayList<>();
        Random random = new Random();
        int temp = 0;
        int rest = 7;
        for (int i = 0; i < n - 1; i++) {
            // nextInt(sum - rest) + 1 falls in 1..sum-rest, so after the subtraction at least rest
            // units remain. First pass with sum 20 and rest 7: temp is between 1 and 13.
            temp = random.nextInt(sum - rest) + 1;
            list.add(temp);
            sum -= temp;
            rest--;
        }
        // The last slot takes whatever is left, which the bound above keeps at 1 or more.
        list.add(sum);
        return list;
    }


    private void initview() {
        mFinishOne = findViewById(R.id.mFinish_one);
        mFinishTwo = findViewById(R.id.mFinish_two);
        mFinishThree = findViewById(R.id.mFinish_three);
        mFinishFour = findViewById(R.id.mFinish_four);
        mFinishFive = findViewById(R.id.mFinish_five);
        mFinishSix = findViewById(R.id.mFinish_six);
        mFinishSeven = findViewById(R.id.mFinish_seven);
        mFinishEight = findViewById(R.id.mFinish_eight);
        mRecyName = findViewById(R.id.mRecy_name);
        // Shows the stored nickname, or a default label when none has been saved.
        if (Sputils.getInstance().getname().length() > 0) {
            mRecyName.setText(Sputils.getInstance().getname());
        } else {
            mRecyName.setText("奔跑的大侠");
        }
        mRecyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog2 inflates view2 and creates popupWindow2, so it must run before the
                // popup is shown here.
                showDialog2(RecyActivity.this);
                popupWindow2.showAtLocation((View) view2.findViewById(R.id.mUpdate_wai), Gravity.CENTER, 0, 0);
            }
        });
        mFinishRecy = findViewById(R.id.mFinish_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mFinishRecy.setLayoutManager(linearLayoutManager);
        mFinishRecy2 = findViewById(R.id.mFinish_recy2);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        mFinishRecy2.setLayoutManager(linearLayoutManager1);
        mFinish_zong = findViewById(R.id.mFinish_zong);
        // Undo button. It drops the newest entry, makes the one before it answerable again, and
        // rolls back the last recorded answer.
        mFinish_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one entry is always kept. With three entries, the third is removed and
                // the second is unchecked and becomes preEid.
                if (arrayList.size() > 1) {
                    arrayList.remove(arrayList.size() - 1);
                    arrayList.get(arrayList.size() - 1).setCheck(false);
                    preEid = "" + arrayList.get(arrayList.size() - 1).getId();
                    recyAdapter.notifyDataSetChanged();
                    mRecyYears.setText(arrayList.get(arrayList.size() - 1).getAge() + "");
                }
                // An answer pair and its picked option are removed only when the entry that is now
                // last has a question. The count and JSON in the store are then rewritten so they
                // match answerPairs.
                if (answerPairs.size() > 0) {
                    if (arrayList.get(arrayList.size() - 1).getAnswer0().length() > 0) {
                        answerPairs.remove(answerPairs.size() - 1);
                        xuanxiang.remove(xuanxiang.size() - 1);
                        Gson gson = new Gson();
                        String json = gson.toJson(answerPairs);
                        Sputils.getInstance().setgender(answerPairs.size() + "");
                        Sputils.getInstance().setarray(json + "");
                    }
                }
                if (recyAdapter != null) {
                    recyAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Chapter number reported as finished by the latest response; showDialog reads it to choose
     * which buttons the ending popup shows.
     */
    private int chapterFinish;//达成成就章节

    //天赋
    @Override
    public void showDataTalent(Talentbean talentbean) {
        // A nonzero achievement code triggers a second request; MiaoshowData is the callback in
        // this class that shows achievement data.
        if (talentbean.getData().getAchievementCode() != 0) {
            miaopresenter.loadData(talentbean.getData().getAchievementCode(), 1);
        }
        chapterFinish = talentbean.getData().getChapterFinish();
        mRecyYears.setText(talentbean.getData().getAge() + "");
        // The stored chapter count only grows. If it holds 3 and this entry finishes chapter 2, it
        // stays 3.
        if (talentbean.getData().getChapterFinish() != 0) {
            if (Sputils.getInstance().getcounts() < talentbean.getData().getChapterFinish()) {
                Sputils.getInstance().setcounts(talentbean.getData().getChapterFinish());
            }
        }
        mFinishOne.setText("智力:" + talentbean.getData().getAttribute().getAttribute1());
        mFinishTwo.setText("体魄:" + talentbean.getData().getAttribute().getAttribute2());
        mFinishThree.setText("形貌:" + talentbean.getData().getAttribute().getAttribute3());
        mFinishFour.setText("财富:" + talentbean.getData().getAttribute().getAttribute4());
        mFinishFive.setText("斗气:" + talentbean.getData().getAttribute().getAttribute5());
        mFinishSix.setText("人缘:" + talentbean.getData().getAttribute().getAttribute6());
        mFinishSeven.setText("气运:" + talentbean.getData().getAttribute().getAttribute7());
        mFinishEight.setText("炼丹术:" + talentbean.getData().getAttribute().getAttribute8());
        arrayList.add(talentbean.getData());
        // Once more than five entries exist, the bottom bar stops taking clicks, and only the list
        // item click can advance.
        if (arrayList.size() > 5) {
            mFinishLin.setEnabled(false);
        }
        // Recounts the answerable entries from scratch so that undo and revive never leave a stale
        // count.
        questionPairs.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getAnswer0().length() > 0) {
                questionPairs.add(arrayList.get(i).getAnswer0() + "-" + arrayList.get(i).getAnswer1());
            }
        }
        Sputils.getInstance().setyes("" + questionPairs.size());
        // A new adapter is made per response instead of notifying the old one, which also resets
        // the listeners set below.
        recyAdapter = new RecyAdapter(arrayList, this);
        mFinishRecy.setAdapter(recyAdapter);
        preEid = "" + arrayList.get(arrayList.size() - 1).getId();
        mFinishRecy.scrollToPosition(arrayList.size() - 1);
        recyAdapter.setOnClickitem(new RecyAdapter.OnClickitem() {
            @Override
            public void OnClickitem(int i) {
                // Utils.isFastClick guards against handling double taps twice.
                if (Utils.isFastClick()) {
                    int position = arrayList.size() - 1;
                    // The newest entry closes a chapter, so its main-line ids are merged into the
                    // stored zhu string before the ending popup is shown.
                    if (arrayList.get(position).getChapterFinish() > 0) {
                        //主线
                        arrayList_zhu.clear();
                        for (int j = 0; j < arrayList.size(); j++) {
                            if (arrayList.get(j).getIsMain() == 1) {
                                // Each main entry is stored as "chapter_id". An id is skipped if
                                // its prefixed form is already in the list, which keeps
                                // duplicates out.
                                if (!arrayList_zhu.contains(Sputils.getInstance().getzhang() + "_"+arrayList.get(j).getId())) {
                                    arrayList_zhu.add(Sputils.getInstance().getzhang() + "_"+arrayList.get(j).getId());
                                }

                            }
                        }
                        // Removes every stored "chapter_id" for the current chapter, so that
                        // replaying a chapter replaces its ids instead of piling new ones on.
                        if (Sputils.getInstance().getzhu().length() > 0) {
                             result_list = new ArrayList<>(Arrays.asList(Sputils.getInstance().getzhu().split(",")));
                            Iterator<String> iterator = result_list.iterator();
                            while (iterator.hasNext()) {
                                String data = iterator.next();
                                if (data.contains(Sputils.getInstance().getzhang()+"_")) {
                                    iterator.remove();
                                }
                            }
                            // An empty result clears zhu; otherwise the remaining entries are
                            // joined back with commas.
                            if (result_list.size() == 0) {
                                Sputils.getInstance().setzhu("");
                            }else {
                                Sputils.getInstance().setzhu(String.join(",", result_list));
                            }
                        }
                        String chapterZhu = String.join(",", arrayList_zhu);
                        Log.e("RecyActivity",""+chapterZhu);
                        // Both merge checks use a length of 5, not emptiness. Example: chapter
                        // "2", stored "1_101,2_205", new main ids 301 and 302. Stripping leaves
                        // "1_101", and the result is "1_101,2_301,2_302".
                        if (Sputils.getInstance().getzhu().length() < 5) {
                            Sputils.getInstance().setzhu(chapterZhu + "");
                        } else {
                            if (chapterZhu.length() < 5) {
                                Sputils.getInstance().setzhu(Sputils.getInstance().getzhu() + "");
                            } else {
                                Sputils.getInstance().setzhu(Sputils.getInstance().getzhu() + "," + chapterZhu);
                            }
                        }
                        // A showing ending popup is dismissed and the field cleared; otherwise
                        // the ending popup is built and shown.
                        if (popupWindow11 != null && popupWindow11.isShowing()) {
                            popupWindow11.dismiss();
                            popupWindow11 = null;
                        } else {
                            showDialog(RecyActivity.this, arrayList.get(position).getContent() + "");
                            popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_fou), Gravity.CENTER, 0, 0);
                        }
                    } else {
                        // isEnd 0 means the life continues. A new entry is requested only when the
                        // newest one has no question; question entries advance through the two
                        // answer buttons.
                        if (arrayList.get(position).getIsEnd() == 0) {
                            attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                            preEid = arrayList.get(position).getId() + "";
                            mainEidList.clear();
                            for (int p = 0; p < arrayList.size(); p++) {
                                if (arrayList.get(p).getIsMain() == 1) {
                                    mainEidList.add(arrayList.get(p).getId());
                                }
                            }
                            mainEids = String.join(",", mainEidList);
                            if (arrayList.get(position).getAnswer0().length() <= 0) {
                                talentpresenter.loadData(attributes, talents, preEid, mainEids, answer, Sputils.getInstance().getzhang(),Sputils.getInstance().getzhu()+"");
                            }
                        } else if (arrayList.get(position).getIsEnd() == 1) {
                            if (Sputils.getInstance().getmian() > 0) {
                                //有免死金牌
                                showDialog1(RecyActivity.this, arrayList.get(position).getContent() + "", position_last);
                                popupWindow1.showAtLocation((View) view1.findViewById(R.id.mMian_title), Gravity.CENTER, 0, 0);
                            } else {
                                showDialog(RecyActivity.this, arrayList.get(position).getContent() + "");
                                popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_fou), Gravity.CENTER, 0, 0);
                            }
                        } else if (arrayList.get(position).getIsEnd() == 2) {
                            showDialog0(RecyActivity.this, arrayList.get(position).getContent() + "");
                            popupWindow0.showAtLocation((View) view0.findViewById(R.id.mOne_wai), Gravity.CENTER, 0, 0);
                        }
                    }
                }

            }
        });
        // First answer button. It records option 0, stores the answered pair, and requests the
        // next entry with answer "0".
        recyAdapter.setOnZanclick(new RecyAdapter.OnZanclick() {
            @Override
            public void OnZanclick(LinearLayout zan, LinearLayout xia, int i, RelativeLayout mRecyiten_zheng) {
                if (Sudu.isFastClick()) {
                    // Remembered so the revive popup knows which entry to cut back to.
                    position_last = i;
                    xuanxiang.add(arrayList.get(i).getAnswer0() + "");
                    int position = arrayList.size() - 1;
                    arrayList.get(i).setCheck(true);
                    // The pair is read from the newest entry, while the check mark goes on entry
                    // i, the row that was tapped.
                    answerPairs.add(arrayList.get(position).getAnswer0() + "-" + arrayList.get(position).getAnswer1());
                    Gson gson = new Gson();
                    String json = gson.toJson(answerPairs);
                    Sputils.getInstance().setgender(answerPairs.size() + "");
                    Sputils.getInstance().setarray(json + "");
                    attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                    preEid = arrayList.get(position).getId() + "";
                    mainEidList.clear();
                    for (int j = 0; j < arrayList.size(); j++) {
                        if (arrayList.get(j).getIsMain() == 1) {
                            mainEidList.add(arrayList.get(j).getId());
                        }
                    }
                    mainEids = String.join(",", mainEidList);
                    answer = "0";
                    talentpresenter.loadData(attributes, talents, preEid, mainEids, answer, Sputils.getInstance().getzhang(),Sputils.getInstance().getzhu()+"");
                    // The two answer buttons are hidden at once so the same question cannot be
                    // answered twice from this row.
                    zan.setVisibility(View.GONE);
                    xia.setVisibility(View.GONE);
                    // biao ends up true only when rightAnswer names option 1 and not 0. For
                    // example, "1" gives true, "0" gives false, and an empty value gives false.
                    if (arrayList.get(position).getRightAnswer().contains("0")) {
                        arrayList.get(position).setBiao(false);
                    } else if (arrayList.get(position).getRightAnswer().contains("1")) {
                        arrayList.get(position).setBiao(true);
                    } else {
                        arrayList.get(position).setBiao(false);
                    }
                }
            }
        });
        // Second answer button. It mirrors the first but records answer1 and sends answer "1".
        recyAdapter.setOnXiaclick(new RecyAdapter.OnXiaclick() {
            @Override
            public void OnXiaclick(LinearLayout zan, LinearLayout xia, int i, RelativeLayout mRecyiten_zheng) {
                if (Sudu.isFastClick()) {
                    position_last = i;
                    xuanxiang.add(arrayList.get(i).getAnswer1() + "");
                    arrayList.get(i).setCheck(true);
                    int position = arrayList.size() - 1;
                    answerPairs.add(arrayList.get(position).getAnswer0() + "-" + arrayList.get(position).getAnswer1());
                    Gson gson = new Gson();
                    String json = gson.toJson(answerPairs);
                    Sputils.getInstance().setgender(answerPairs.size() + "");
                    Sputils.getInstance().setarray(json + "");
                    attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                    preEid = arrayList.get(position).getId() + "";
                    mainEidList.clear();
                    for (int j = 0; j < arrayList.size(); j++) {
                        if (arrayList.get(j).getIsMain() == 1) {
                            mainEidList.add(arrayList.get(j).getId());
                        }
                    }
                    mainEids = String.join(",", mainEidList);
                    answer = "1";
                    talentpresenter.loadData(attributes, talents, preEid, mainEids, answer, Sputils.getInstance().getzhang(),Sputils.getInstance().getzhu()+"");
                    zan.setVisibility(View.GONE);
                    xia.setVisibility(View.GONE);
                    // Mirror of the first button's check: biao is true only when rightAnswer names
                    // option 0 and not 1.
                    if (arrayList.get(position).getRightAnswer().contains("1")) {
                        arrayList.get(position).setBiao(false);
                    } else if (arrayList.get(position).getRightAnswer().contains("0")) {
                        arrayList.get(position).setBiao(true);
                    } else {
                        arrayList.get(position).setBiao(false);
                    }
                }
            }
        });
    }

    @Override
    public void showDataTalentff(Fbean fbean) {
        if (arrayList.size() > 0) {
            arrayList.get(arrayList.size() - 1).setCheck(false);
            recyAdapter.notifyDataSetChanged();
            mFinishRecy.scrollToPosition(arrayList.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the in-memory run and resets the stored answer count, pair JSON and question
        // count, so the next run starts empty.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        arrayList.clear();
        answerPairs.clear();
        mainEidList.clear();
        xuanxiang.clear();
        Sputils.getInstance().setyes("0");
        Sputils.getInstance().setgender("0");
        Sputils.getInstance().setarray("");
    }

    private void initView() {
        mFinishLin = findViewById(R.id.mFinish_lin);
        // Bottom-bar "continue" handler. It follows the same branches as the list item click, with
        // small differences in how the main-line ids are merged.
        mFinishLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick() && arrayList.size() > 0) {
                    int position = arrayList.size() - 1;
                    if (arrayList.get(position).getChapterFinish() > 0) {
                        //主线
                        arrayList_zhu.clear();
                        for (int j = 0; j < arrayList.size(); j++) {
                            if (arrayList.get(j).getIsMain() == 1) {
                                if (!arrayList_zhu.contains(Sputils.getInstance().getzhang() + "_"+arrayList.get(j).getId())) {
                                    arrayList_zhu.add(Sputils.getInstance().getzhang() + "_"+arrayList.get(j).getId());

                                }
                            }
                        }
                        if (Sputils.getInstance().getzhu().length() > 0) {
                            result_list = new ArrayList<>(Arrays.asList(Sputils.getInstance().getzhu().split(",")));
                            // Index-based removal: j-- re-checks the slot the next element moved
                            // into. With ["2_1","2_2","1_3"] and chapter "2", both "2_" items are
                            // removed and "1_3" is kept.
                            for (int j = 0; j < result_list.size(); j++) {
                                if (result_list.get(j).contains(Sputils.getInstance().getzhang()+"_")) {
                                    result_list.remove(j);
                                    j--;
                                }
                            }
                            // When every stored item belonged to this chapter, zhu is cleared.
                            Sputils.getInstance().setzhu(String.join(",", result_list));

                        }
                        String chapterZhu = String.join(",", arrayList_zhu);
                        // Unlike the list-item path, this path tests plain emptiness. Example:
                        // stored "1_101" and new "2_301" give "1_101,2_301".
                        if (Sputils.getInstance().getzhu().length() > 0) {
                            if (chapterZhu.length() > 0) {
                                Sputils.getInstance().setzhu(Sputils.getInstance().getzhu() + "," + chapterZhu);
                                Log.e("RecyActivity", Sputils.getInstance().getzhu());
                            } else {
                                Sputils.getInstance().setzhu(Sputils.getInstance().getzhu() + "");
                                Log.e("RecyActivity", Sputils.getInstance().getzhu());
                            }

                        } else {
                            Sputils.getInstance().setzhu(chapterZhu + "");
                        }
                        // Same toggle as in the list click.
                        if (popupWindow11 != null && popupWindow11.isShowing()) {
                            popupWindow11.dismiss();
                            popupWindow11 = null;
                        } else {
                            showDialog(RecyActivity.this, arrayList.get(position).getContent() + "");
                            popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_fou), Gravity.CENTER, 0, 0);
                        }
                    } else {
                        if (arrayList.get(position).getIsEnd() == 0) {
                            attributes = arrayList.get(position).getAttribute().getAttribute1() + "," + arrayList.get(position).getAttribute().getAttribute2() + "," + arrayList.get(position).getAttribute().getAttribute3() + "," + arrayList.get(position).getAttribute().getAttribute4() + "," + arrayList.get(position).getAttribute().getAttribute5() + "," + arrayList.get(position).getAttribute().getAttribute6() + "," + arrayList.get(position).getAttribute().getAttribute7() + "," + arrayList.get(position).getAttribute().getAttribute8() + ",";
                            preEid = arrayList.get(position).getId() + "";
                            mainEidList.clear();
                            for (int p = 0; p < arrayList.size(); p++) {
                                if (arrayList.get(p).getIsMain() == 1) {
                                    mainEidList.add(arrayList.get(p).getId());
                                }
                            }
                            mainEids = String.join(",", mainEidList);
                            if (arrayList.get(position).getAnswer0().length() <= 0) {
                                talentpresenter.loadData(attributes, talents, preEid, mainEids, answer, Sputils.getInstance().getzhang(),Sputils.getInstance().getzhu()+"");
                            }
                        } else if (arrayList.get(position).getIsEnd() == 1) {
                            if (Sputils.getInstance().getmian() > 0) {
                                //有免死金牌
                                showDialog1(RecyActivity.this, arrayList.get(position).getContent() + "", position_last);
                                popupWindow1.showAtLocation((View) view1.findViewById(R.id.mMian_title), Gravity.CENTER, 0, 0);
                            } else {
                                showDialog(RecyActivity.this, arrayList.get(position).getContent() + "");
                                popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_fou), Gravity.CENTER, 0, 0);
                            }
                        } else if (arrayList.get(position).getIsEnd() == 2) {
                            showDialog0(RecyActivity.this, arrayList.get(position).getContent() + "");
                            popupWindow0.showAtLocation((View) view0.findViewById(R.id.mOne_wai), Gravity.CENTER, 0, 0);
                        }
                    }
                }
            }
        });
        // mFinishZong is looked up here; the undo listener is attached to mFinish_zong in
        // initview, which uses the same view id.
        mFinishZong = findViewById(R.id.mFinish_zong);
        mRecyYears = findViewById(R.id.mRecy_years);
        mRecyName = findViewById(R.id.mRecy_name);
        mRecyA = findViewById(R.id.mRecy_a);
        mRecyB = findViewById(R.id.mRecy_b);
    }

    /**
     * Root views of the most recently inflated popups. The showAtLocation calls pass a child of
     * these views as the anchor, so each field must be set before its popup is shown.
     */
    private View view, view1, view2, view3, view0;
    private TextView mTan_fou, mTan_foutwo, mTan_next, mTan_title, mMian_title, mMain_fourstart, mMain_foutwo, mMian_sure, mMian_counts, sure, mTan_wanjie, mTan_title_zero;
    private TextView mTan_fourstart;
    private EditText editText;
    private RelativeLayout mUpData_wai;
    private LinearLayout mTan_zhan, mTan_zhantwo;
    /**
     * Index of the row most recently answered; the revive popup cuts arrayList back to this row.
     */
    private int position_last;//最后选项记录
    /**
     * Text of every option picked, in order. It is saved as JSON through setxuanxiang when the
     * review list is opened.
     */
    private ArrayList<String> xuanxiang = new ArrayList<>();

    /**
     * Builds the full-screen chapter or life ending popup into view and popupWindow11; the caller
     * shows it. The buttons shown depend on chapterFinish.
     */
    private void showDialog(Context context, String title) {
        view = LayoutInflater.from(context).inflate(R.layout.high_opinion_dialog_layout, null);
        mTan_title = view.findViewById(R.id.mTan_title);
        mTan_wanjie = view.findViewById(R.id.mTan_wanjie);
        mTan_title.setText(title + "");
        mTan_fou = view.findViewById(R.id.mTan_fou);
        mTan_foutwo = view.findViewById(R.id.mTan_foutwo);
        mTan_next = view.findViewById(R.id.mTan_next);
        mTan_zhan = view.findViewById(R.id.mTan_zhan);
        mTan_zhantwo = view.findViewById(R.id.mTan_zhantwo);
        mTan_title_zero = view.findViewById(R.id.mTan_title_zero);
        mTan_fourstart = view.findViewById(R.id.mTan_fourstart);
        // A transparent background drawable together with focusable true lets the popup take key
        // and touch focus, while outside touches do not close it.
        popupWindow11 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow11.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow11.setOutsideTouchable(false);
        popupWindow11.setTouchable(true);
        popupWindow11.setClippingEnabled(false);
        popupWindow11.setFocusable(true);
        // Chapters 1 to 5 show the "next chapter" group. Chapter 6 shows the final-ending label.
        // 0, or anything else, means a death ending, with the second button group and the zero
        // title.
        if (chapterFinish > 0 && chapterFinish < 6) {
            mTan_title_zero.setVisibility(View.GONE);
            mTan_zhan.setVisibility(View.VISIBLE);
            mTan_zhantwo.setVisibility(View.GONE);
        } else if (chapterFinish == 6) {
            mTan_zhan.setVisibility(View.GONE);
            mTan_zhantwo.setVisibility(View.GONE);
            mTan_wanjie.setVisibility(View.VISIBLE);
            mTan_title_zero.setVisibility(View.GONE);
        } else {
            mTan_title_zero.setVisibility(View.VISIBLE);
            mTan_zhan.setVisibility(View.GONE);
            mTan_zhantwo.setVisibility(View.VISIBLE);
        }
        mTan_fou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow11.dismiss();
            }
        });
        // Review button. It saves the picked options, hides the live list and shows mFinishRecy2
        // with a HuiguAdapter over the same arrayList.
        mTan_foutwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String json = gson.toJson(xuanxiang);
                Sputils.getInstance().setxuanxiang(json + "");
                mFinishRecy.setVisibility(View.GONE);
                mFinishRecy2.setVisibility(View.VISIBLE);
                HuiguAdapter huiguAdapter = new HuiguAdapter(arrayList, RecyActivity.this);
                mFinishRecy2.setAdapter(huiguAdapter);
                popupWindow11.dismiss();
            }
        });
        // Both "next" and "start over" leave for ChapActivity and finish this screen, so onDestroy
        // resets the stored run state.
        mTan_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecyActivity.this, ChapActivity.class);
                startActivity(intent);
                finish();
                popupWindow11.dismiss();
            }
        });
        mTan_fourstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecyActivity.this, ChapActivity.class);
                startActivity(intent);
                finish();
                popupWindow11.dismiss();
            }
        });
    }

    private TextView mBiao_title;
    private LinearLayout mBiao_lin;
    private ImageView mBiao_image;
    private TextView mBiao_title_one, mBiao_title_two, mBiao_jixu, mBiao_biaoti;
    private TextView mBiao_hui;
    private RelativeLayout mBiao_wai;

    /**
     * Builds the achievement popup into view3 and popupWindow3. Only the title, the heading
     * (title2) and the close button are left visible.
     */
    private void showDialog1(Context context, String title, String title2) {
        view3 = LayoutInflater.from(context).inflate(R.layout.end_recy, null);
        mBiao_title = view3.findViewById(R.id.mBiao_title);
        mBiao_lin = view3.findViewById(R.id.mBiao_lin);
        mBiao_lin.setVisibility(View.VISIBLE);
        mBiao_image = view3.findViewById(R.id.mBiao_image);
        mBiao_image.setVisibility(View.GONE);
        mBiao_title_one = view3.findViewById(R.id.mBiao_title_one);
        mBiao_title_one.setVisibility(View.GONE);
        mBiao_title_two = view3.findViewById(R.id.mBiao_title_two);
        mBiao_title_two.setVisibility(View.GONE);
        mBiao_jixu = view3.findViewById(R.id.mBiao_jixu);
        mBiao_jixu.setVisibility(View.GONE);
        mBiao_biaoti = view3.findViewById(R.id.mBiao_biaoti);
        mBiao_biaoti.setText(title2);
        mBiao_wai = view3.findViewById(R.id.mBiao_wai);
        mBiao_hui = view3.findViewById(R.id.mBiao_hui);
        mBiao_title.setText(title);
        // Half-transparent black backdrop behind the achievement card.
        mBiao_wai.setBackgroundColor(Color.parseColor("#80000000"));
        popupWindow3 = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow3.setOutsideTouchable(false);
        popupWindow3.setTouchable(true);
        popupWindow3.setClippingEnabled(false);
        popupWindow3.setFocusable(true);
        mBiao_hui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();
            }
        });
    }

    /**
     * Builds the revive popup into view1 and popupWindow1. j is the index of the row to go back
     * to, normally position_last.
     */
    private void showDialog1(Context context, String title, int j) {
        view1 = LayoutInflater.from(context).inflate(R.layout.high_opinion, null);
        mMian_title = view1.findViewById(R.id.mMian_title);
        mMain_fourstart = view1.findViewById(R.id.mMain_fourstart);
        mMain_foutwo = view1.findViewById(R.id.mMain_foutwo);
        mMian_title.setText(title + "");
        mMian_sure = view1.findViewById(R.id.mMian_sure);
        mMian_counts = view1.findViewById(R.id.mMian_counts);
        // Shows the remaining revive count; the confirm button and count are hidden when none are
        // left.
        mMian_counts.setText("剩余" + Sputils.getInstance().getmian() + "次");
        if (Sputils.getInstance().getmian() > 0) {
            mMian_sure.setVisibility(View.VISIBLE);
            mMian_counts.setVisibility(View.VISIBLE);
        } else {
            mMian_sure.setVisibility(View.GONE);
            mMian_counts.setVisibility(View.GONE);
        }
        popupWindow1 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow1.setOutsideTouchable(false);
        popupWindow1.setTouchable(true);
        popupWindow1.setClippingEnabled(false);
        popupWindow1.setFocusable(true);
        mMian_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses one revive: one charge is taken off, and row j is unchecked so its question
                // can be answered again.
                Sputils.getInstance().setmian(Sputils.getInstance().getmian() - 1);
                arrayList.get(j).setCheck(false);
                // Removes every entry after j. With 10 entries and j = 6, indices 7 to 9 are
                // removed and the list ends on the question at 6.
                arrayList.subList(j + 1, arrayList.size()).clear();
                // Row j's answer is the last one stored; it is taken back, so answering again
                // stores it once.
                if (answerPairs.size() > 0) {
                    answerPairs.remove(answerPairs.size() - 1);
                    xuanxiang.remove(xuanxiang.size() - 1);
                    Sputils.getInstance().setgender(answerPairs.size() + "");
                    Sputils.getInstance().setarray(new Gson().toJson(answerPairs) + "");
                }
                recyAdapter.notifyDataSetChanged();
                mFinishRecy.scrollToPosition(arrayList.size() - 1);
                mRecyYears.setText("" + arrayList.get(arrayList.size() - 1).getAge());
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                }
            }
        });
        // Declining to revive zeroes the charges and opens the review list, as the ending popup's
        // review button does.
        mMain_foutwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sputils.getInstance().setmian(0);
                Gson gson = new Gson();
                String json = gson.toJson(xuanxiang);
                Sputils.getInstance().setxuanxiang(json + "");

                mFinishRecy.setVisibility(View.GONE);
                mFinishRecy2.setVisibility(View.VISIBLE);
                HuiguAdapter huiguAdapter = new HuiguAdapter(arrayList, RecyActivity.this);
                mFinishRecy2.setAdapter(huiguAdapter);
                popupWindow1.dismiss();

            }
        });
        // Restarting also zeroes the charges before returning to ChapActivity.
        mMain_fourstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sputils.getInstance().setmian(0);
                Intent intent = new Intent(RecyActivity.this, ChapActivity.class);
                startActivity(intent);
                finish();
                popupWindow1.dismiss();
            }
        });
    }


    /**
     * Builds the rename popup. An empty entry only shows a toast and keeps the popup open; a
     * non-empty one is stored and shown.
     */
    private void showDialog2(Context context) {
        view2 = LayoutInflater.from(context).inflate(R.layout.update_name, null);
        editText = view2.findViewById(R.id.mUpdate_name);
        sure = view2.findViewById(R.id.mUpdate_sure);
        mUpData_wai = view2.findViewById(R.id.mUpdate_wai);
        popupWindow2 = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setTouchable(true);
        popupWindow2.setClippingEnabled(false);
        popupWindow2.setFocusable(true);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().length() > 0) {
                    Sputils.getInstance().setname(editText.getText().toString() + "");
                    mRecyName.setText(editText.getText().toString() + "");
                    popupWindow2.dismiss();
                } else {
                    Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the outer layout closes the popup without saving.
        mUpData_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
    }

    /**
     * Shows a dialog announcing a revive chance. Touches outside do not cancel it.
     */
    private void integral() {
        View view = getLayoutInflater().inflate(R.layout.popupwindow_message, null);
        TextView tv = view.findViewById(R.id.popupwindow_messgae_text);
        tv.setText("恭喜您获得一次免死机会");
        AutoDismissDialog ad = new AutoDismissDialog(this, R.style.DialogStyle);
        ad.setContentView(view);
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns to ChapActivity and finishes this screen before the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(RecyActivity.this, ChapActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private TextView mOne_title, mOne_content, mOne_content1;
    private RelativeLayout mOne_wai;

    /**
     * Builds the plain message popup for isEnd 2 entries; only the main content text is shown.
     */
    private void showDialog0(Context context, String content) {
        view0 = LayoutInflater.from(context).inflate(R.layout.end_one, null);
        mOne_content = view0.findViewById(R.id.mOne_content);
        mOne_content1 = view0.findViewById(R.id.mOne_content1);
        mOne_title = view0.findViewById(R.id.mOne_title);
        mOne_wai = view0.findViewById(R.id.mOne_wai);
        mOne_content.setText(content);
        mOne_content1.setVisibility(View.GONE);
        mOne_content.setVisibility(View.VISIBLE);
        mOne_title.setVisibility(View.GONE);
        popupWindow0 = new PopupWindow(view0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow0.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the other popups, this one can also be closed by touching outside it.
        popupWindow0.setOutsideTouchable(true);
        popupWindow0.setTouchable(true);
        popupWindow0.setClippingEnabled(false);
        popupWindow0.setFocusable(true);
        mOne_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow0 != null) {
                    popupWindow0.dismiss();
                }
            }
        });
    }

    @Override
    public void MiaoshowData(MiaoAllbean miaoAllbean) {
        String biao = Sputils.getInstance().getbiao();
        if (!biao.contains(miaoAllbean.getData().get(0).getDescription())) {
            Sputils.getInstance().setbiao(biao + miaoAllbean.getData().get(0).getDescription());
        }
        // The two-string showDialog1 overload is the achievement popup; the second argument
        // becomes the heading "结局:<title>已达成".
        showDialog1(RecyActivity.this, miaoAllbean.getData().get(0).getDescription() + "", "结局:" + miaoAllbean.getData().get(0).getTitle() + "" + "已达成");
        popupWindow3.showAtLocation((View) view3.findViewById(R.id.mBiao_hui), Gravity.CENTER, 0, 0);
    }

    /**
     * The remaining Miaoview callbacks are not used on this screen and have empty bodies.
     */
    @Override
    public void MiaoshowData1(Miaobean miaobean) {

    }

    @Override
    public void Miaofbean(Fbean fbean) {

    }

    @Override
    public void Miaofbean1(Fbean fbean) {

    }
}
