/*
 * Shows the chapter-selection screen and sends the player either straight into play or through a
 * recap popup of the previous chapter. On creation it registers itself as MyApplication's static
 * activity, creates a Jiepresenter with itself as the view and asks it to load data. The presenter
 * answers through showData(Jiebean), which rebuilds six chapter rows gated by the
 * available-chapter count and the stored progress count. The chosen chapter lives in Sputils as
 * zhang: a row tap writes it, every onResume resets it to 0, and the next button reads it.
 */
package com.example.emulator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.example.Sputils;
import com.example.adapter.ChapAdapter;
import com.example.base.MyApplication;
import com.example.bean.Fbean;
import com.example.bean.Jiebean;
import com.example.model.Utils;
import com.example.presenter.IJiepresenter;
import com.example.presenter.Jiepresenter;
import com.example.utils.PrinterTextView;
import com.example.view.Jieview;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ChapActivity extends AppCompatActivity implements View.OnClickListener, Jieview {

    private RecyclerView mChapRecy;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ChapAdapter chapAdapter;
    private ImageButton mChapBack;
    private TextView mChapTitle;
    private PrinterTextView mChap_title;
    private RelativeLayout mChap_two_wai;
    private TextView mChap_two_next;
    private TextView mChap_two_txt;
    private TextView mTan_title;
    private RelativeLayout mTan_two_wai;
    private View view;
    private View view1;
    private TextView mChap_guanggao;
    private TTFullScreenVideoAd mttFullVideoAd;
    private String attributes = "";
    private String talents = "";
    private String preEid = "";
    private String mainEids = "";
    private String chapter = "";
    private TextView mChapNext;
    private IJiepresenter jiepresenter;
    private ImmersionBar immersionBar;
    private int aa = 1;
    private PopupWindow popupWindow11 = new PopupWindow();
    private PopupWindow popupWindow1 = new PopupWindow();


    /**
     * Chinese digits indexed by their value, 0 to 9, used by sectionTrans.
     */
    private static String nums[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Place units indexed by digit position: ones, tens, hundreds, thousands.
     */
    private static String pos_units[] = {"", "十", "百", "千"};
    private static String weight_units[] = {"", "万", "亿"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chap);
        // Code that reads MyApplication.getContext() or context() now gets this activity.
        MyApplication.context = this;
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        jiepresenter = new Jiepresenter(this);
        initView();
        jiepresenter.loadData();
    }

    private void initView() {
        mChapBack = findViewById(R.id.mChap_back);
        mChapBack.setOnClickListener(this);
        mChapTitle = findViewById(R.id.mChap_title);
        mChapNext = findViewById(R.id.mChap_next);
        mChapNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "";
                String content = "";

                // The button text becomes "进入游戏" only after a row tap is accepted, so while it
                // still contains "点击选择" no chapter has been picked in this screen.
                if (!mChapNext.getText().toString().contains("点击选择")) {
                    // zhang holds the 1-based chapter number. Chapter one has no recap and opens
                    // ConuntsActivity directly.
                    if (Sputils.getInstance().getzhang() == 1) {
                        Intent intent = new Intent(ChapActivity.this, ConuntsActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (Sputils.getInstance().getzhang() == 0) {
                        Toast.makeText(ChapActivity.this, "请选择章节", Toast.LENGTH_SHORT).show();
                    } else {
                        // Values 2 to 6 show the recap of the chapter before the selected one. For
                        // example, tapping the third row stores 3 and shows "第二章节回顾".
                        if (Sputils.getInstance().getzhang() == 2) {
                            title = "第一章节回顾";
                            content = "你出生在修炼斗气的大陆，天赋异禀。因捡到一枚戒指导致修为停滞不前，遭人上门退婚。而后你拜戒中灵魂为师，从而重拾天赋。在三年之约比武中大获全胜，奈何触及他们宗门颜面。退敌之后发现父亲遭人绑架而去，你杀上宗门无果，远遁而去。";
                        } else if (Sputils.getInstance().getzhang() == 3) {
                            title = "第二章节回顾";
                            content = "你败退逃离之后。进入学院修行，结交好友无数。帮助学院击退来犯之敌，镇压爆发的异火。机缘巧合收服异火，还占了蛇人女王的身子。整合势力杀回帝国，覆灭敌宗。奈何一时大意，师傅灵魂遇绑。安顿好女王，解决和邻国势力的纷争，你打算前往大陆中部寻找破解毒瘴和抑制毒体之法。";
                        } else if (Sputils.getInstance().getzhang() == 4) {
                            title = "第三章节回顾";
                            content = "在前往大陆中部之前，你来到学院询问副院长之时，敌人再次来袭，你施展绝技斩杀敌人。你套出老师下落，和小医仙前往中州。在传送之时发生意外，你们失散。在中州你获得不少机缘，而后邂逅老师挚友，获其庇护。";
                        } else if (Sputils.getInstance().getzhang() == 5) {
                            title = "第四章节回顾";
                            content = "你终于寻得失散的小医仙，帮助她脱困，斩杀追兵。邂逅熟人，在中州炼药师大比中斩获第一，机缘巧合之下再次收服异火。灵魂层次再上一层楼。而后你集结力量，等待时机，打算营救师傅";

                        } else if (Sputils.getInstance().getzhang() == 6) {
                            title = "第五章节回顾";
                            content = "经过重重危机，你在敌人的埋伏之下救出了师傅，而后在远古遗迹中得到帮助师傅修复灵魂的药材和斗圣的遗骸。帮助师傅重塑肉身。重塑肉身的师傅击退黑影势力来犯。而后再次邂逅小女孩，得知其龙族身份。前往小妮子家族击败一众好手。成功获得血脉传承。得到小妮子族内认可。";
                        }

                        Dialog_chap(ChapActivity.this, content, title);
                        // Dialog_chap has just inflated view1 and replaced popupWindow1, so the
                        // popup shown here is the new one holding this recap.
                        popupWindow1.showAtLocation((View) view1.findViewById(R.id.mChap_title), Gravity.CENTER, 0, 0);
                    }

                } else {
                    Toast.makeText(ChapActivity.this, "请选择章节", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * maxChapter is not used here; only availableChapter decides which chapters can be opened.
     */
    private void showData(int maxChapter, int availableChapter) {
        // Clearing first keeps the list at six rows, even though both onCreate and onResume
        // trigger a load. Each label comes from sectionTrans; for example, i = 0 gives "第一章".
        arrayList.clear();
        for (int i = 0; i < 6; i++) {
            arrayList.add("第" + sectionTrans(i + 1) + "章");
        }
        mChapRecy = findViewById(R.id.mChap_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mChapRecy.setLayoutManager(linearLayoutManager);
        // A new adapter is built on every load so that it gets the latest availableChapter value.
        chapAdapter = new ChapAdapter(arrayList, this, availableChapter);
        mChapRecy.setAdapter(chapAdapter);
        chapAdapter.setOnClickChap(new ChapAdapter.OnClickChap() {
            @Override
            public void OnClickChap(int pos, TextView chap) {


                Log.e("ChapActivity", availableChapter + "====" + (pos + 1));
                if (Utils.isFastClick()) {
                    // Chapters with a number above availableChapter count as unreleased. The
                    // fast-click check drops repeated taps, so a double tap cannot stack popups.
                    if (availableChapter < (pos + 1)) {
                        showDialog(ChapActivity.this, "暂未开放,敬请期待");
                        // showDialog has just replaced view and popupWindow11, so the message
                        // popup is shown centred using the new view.
                        popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_two_title), Gravity.CENTER, 0, 0);
                    } else {
                        // A row at index pos opens only when getcounts() is at least pos. For
                        // example, with counts 1, rows 0 and 1 can be picked, while row 2 shows
                        // "请先通过上一章节".
                        if (Sputils.getInstance().getcounts() < pos) {
                            showDialog(ChapActivity.this, "请先通过上一章节");
                            popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_two_title), Gravity.CENTER, 0, 0);
                        } else {
                            mChapNext.setText("进入游戏");
                            chapAdapter.setDefSelect(pos);
                            // Stores the 1-based chapter number that the next button reads; pos 0
                            // stores 1.
                            Sputils.getInstance().setzhang((pos + 1));
                        }

                    }
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mChap_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen forgets any earlier pick, so the player has to tap a row
        // again before the next button will go on.
        Sputils.getInstance().setzhang(0);
        jiepresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }


    @Override
    public void showData(Jiebean jiebean) {
        // Unwraps the presenter's response into the two counts that drive row gating.
        showData(jiebean.getData().getMaxChapter(), jiebean.getData().getAvailableChapter());
    }

    @Override
    public void showDataf(Fbean fbean) {

    }


    /**
     * 数字转汉字，仅支持一万以内的正整数，其余返回空串
     */
    public static String sectionTrans(int section) {
        // pre_ling starts true, so trailing zeros add nothing, and only the first zero in a run
        // between non-zero digits inserts one "零". Digits are read from the lowest, and each
        // non-zero digit is put in front together with its place unit. Trace for 105: 5 gives "五";
        // 0 gives "零五"; 1 gives "一百零五". Trace for 10: the 0 is skipped, then 1 gives "一十". Input 0
        // never enters the loop and returns "".
        boolean pre_ling = true;
        int unit_pos = 0;
        String str = "";
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!pre_ling) {
                    pre_ling = true;
                    //插入零
                    str = nums[0] + str;
                }
            } else {
                pre_ling = false;
                //插入权位
                str = pos_units[unit_pos] + str;
                //插入数字
                str = nums[v] + str;
            }
            section /= 10;
            unit_pos++;
        }
        return str;
    }


    /**
     * 弹出提示信息框
     */
    private void showDialog(final Context context, String msg) {
        // Each call inflates a fresh layout and builds a new PopupWindow, overwriting view,
        // mTan_title and popupWindow11. The caller shows it afterwards with showAtLocation.
        view = LayoutInflater.from(context).inflate(R.layout.high_opinion_dialog, null);
        mTan_title = view.findViewById(R.id.mTan_two_title);
        mTan_two_wai = view.findViewById(R.id.mTan_two_wai);

        mTan_title.setText(msg + "");

        popupWindow11 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // The background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow11.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow11.setOutsideTouchable(true);
        popupWindow11.setTouchable(true);
        popupWindow11.setClippingEnabled(false);
        popupWindow11.setFocusable(true);
        // A tap on the outer wrapper closes the message popup.
        mTan_two_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow11 != null) {
                    popupWindow11.dismiss();
                }
            }
        });
    }

    /**
     * Builds the recap popup in the same way as showDialog, overwriting view1 and popupWindow1. It
     * adds a continue button that leaves this screen.
     */
    private void Dialog_chap(final Context context, String msg, String title) {
        view1 = LayoutInflater.from(context).inflate(R.layout.high_opinion_chap, null);
        mChap_title = view1.findViewById(R.id.mChap_title);
        mChap_two_wai = view1.findViewById(R.id.mChap_two_wai);
        mChap_two_next = view1.findViewById(R.id.mChap_two_next);

        mChap_two_txt = view1.findViewById(R.id.mChap_two_txt);
        mChap_two_txt.setText(title + "");
        // The recap text goes to PrinterTextView and printing starts before the popup window is
        // even created.
        mChap_title.setPrintText(msg, 80,
                "|");
        mChap_title.startPrint();
        popupWindow1 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setTouchable(true);
        popupWindow1.setClippingEnabled(false);
        popupWindow1.setFocusable(true);
        mChap_two_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                }
            }
        });

        mChap_two_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the same screen as chapter one's direct path. The popup is dismissed
                // before finish so its window is not left behind when the activity closes.
                Intent intent = new Intent(ChapActivity.this, ConuntsActivity.class);
                startActivity(intent);
                popupWindow1.dismiss();
                finish();
            }
        });
    }


}
