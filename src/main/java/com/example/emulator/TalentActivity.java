/*
 * Lets the player pick a play mode, either "主角" or "随机", then opens the matching screen.
 * Jiepresenter loads server data, and showData stores its randomEventStatus. That status decides
 * whether "随机" can be chosen or only shows a popup. The chosen mode is kept in mode, and the next
 * button reads it to pick ChapActivity or SuijiActivity. A separate link button opens a group-join
 * deep link.
 */
package com.example.emulator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import com.example.Sputils;
import com.example.base.MyApplication;
import com.example.bean.Fbean;
import com.example.bean.Jiebean;
import com.example.presenter.IJiepresenter;
import com.example.presenter.Jiepresenter;
import com.example.view.Jieview;
import com.gyf.barlibrary.ImmersionBar;

public class TalentActivity extends AppCompatActivity implements Jieview {

    private ImmersionBar immersionBar;
    private ImageButton mTalentBack;
    private TextView mTalentJingdian, mTalentSuiji, mTalentNext, mTalentQQ;
    /**
     * Empty means no mode is chosen yet, and the next button then only shows a toast.
     */
    private String mode = "";
    /**
     * Starts as an empty PopupWindow. showDialog replaces it each time with one built on a new
     * layout.
     */
    private PopupWindow popupWindow11 = new PopupWindow();
    private RelativeLayout mTan_two_wai;
    private TextView mTan_title;
    /**
     * Root of the most recently inflated popup layout. showDialog sets it, and the "随机" handler
     * uses it as the anchor.
     */
    private View view;
    private IJiepresenter jiepresenter;
    /**
     * Stays 0 until showData runs, so taps made before the data loads treat "随机" as unavailable.
     */
    private int randomEventStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent);
        MyApplication.context = this;
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // The presenter is made before initView and loadData, since its results come back through
        // showData.
        jiepresenter = new Jiepresenter(this);
        initView();
        jiepresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void initView() {
        mTalentBack = findViewById(R.id.mTalent_back);
        mTalentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTalentJingdian = findViewById(R.id.mTalent_jingdian);
        mTalentJingdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = "主角";
                mTalentNext.setText("进入游戏");
                mTalentJingdian.setBackgroundResource(R.mipmap.xuanzhong);
                // Re-applies the "随机" button's look for the current status. This way selecting
                // "主角" clears a highlight left from an earlier "随机" choice.
                if (randomEventStatus==0) {
                    mTalentSuiji.setBackgroundResource(R.mipmap.hui);
                    mTalentSuiji.setTextColor(Color.parseColor("#ffffff"));
                }else{
                    mTalentSuiji.setBackgroundResource(R.mipmap.wei);
                    mTalentSuiji.setTextColor(Color.parseColor("#8b2106"));
                }
            }
        });
        mTalentSuiji = findViewById(R.id.mTalent_suiji);
        mTalentSuiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 blocks the random mode. A pop-up notice shows instead, and mode is left
                // as it was.
                if (randomEventStatus==0) {
                    showDialog(TalentActivity.this, "敬请期待");
                    // showDialog must run first, because it sets view and swaps popupWindow11 for
                    // the new window that is shown here.
                    popupWindow11.showAtLocation((View) view.findViewById(R.id.mTan_two_title), Gravity.CENTER, 0, 0);
                }else{
                    mode = "随机";
                    mTalentNext.setText("进入游戏");
                    mTalentJingdian.setBackgroundResource(R.mipmap.wei);
                    mTalentJingdian.setTextColor(Color.parseColor("#8b2106"));
                    mTalentSuiji.setBackgroundResource(R.mipmap.xuanzhong);
                    mTalentSuiji.setTextColor(Color.parseColor("#8b2106"));
                }
            }
        });
        mTalentNext = findViewById(R.id.mTalent_next);
        mTalentNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks go in order: empty first, then "主角", then "随机".
                if (mode.length() <= 0) {
                    Toast.makeText(TalentActivity.this, "请选择模式", Toast.LENGTH_SHORT).show();
                } else if (mode.contains("主角")) {
                    Intent intent = new Intent(TalentActivity.this, ChapActivity.class);
                    startActivity(intent);
                } else if (mode.contains("随机")) {
                    // Stores 1 through Sputils before SuijiActivity opens. The "主角" path does not
                    // set this value.
                    Sputils.getInstance().setmian_a(1);
                    Intent intent = new Intent(TalentActivity.this, SuijiActivity.class);
                    startActivity(intent);
                }
            }
        });
        mTalentQQ = findViewById(R.id.mTalent_QQ);
        mTalentQQ.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTalentQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup("YOUR_QQ_GROUP_KEY");
            }
        });
    }

    /**
     * Builds a full-screen popup with the given text and wires its outer layout to dismiss it. It
     * does not show the popup; the caller calls showAtLocation.
     */
    private void showDialog(Context context, String text) {
        view = LayoutInflater.from(context).inflate(R.layout.high_opinion_dialog, null, false);
        mTan_title = view.findViewById(R.id.mTan_two_title);
        mTan_title.setText(text);
        mTan_two_wai = view.findViewById(R.id.mTan_two_wai);
        popupWindow11 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow11.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a transparent background, outside touch and focus set, a tap outside the content or
        // the back key also dismisses the window.
        popupWindow11.setOutsideTouchable(true);
        popupWindow11.setTouchable(true);// 设置弹出窗体可点击
        popupWindow11.setClippingEnabled(false);
        popupWindow11.setFocusable(true);
        mTan_two_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow11.dismiss();
            }
        });
    }

    @Override
    public void showData(Jiebean jiebean) {
        // Only a status of 1 gives the active look; any other value gets the grey one.
        if (jiebean.getData().getRandomEventStatus()==1) {
            mTalentSuiji.setBackgroundResource(R.mipmap.wei);
            mTalentSuiji.setTextColor(Color.parseColor("#8B2106"));
        }else{
            mTalentSuiji.setBackgroundResource(R.mipmap.hui);
            mTalentSuiji.setTextColor(Color.parseColor("#ffffff"));
        }
        // Saved after the look is set, so later taps on both buttons follow the loaded status.
        randomEventStatus=jiebean.getData().getRandomEventStatus();
    }

    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of the URL-encoded query inside the deep link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // If no installed app handles the link, startActivity throws and a toast is shown instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "您还没有安装QQ，请先安装软件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDataf(Fbean fbean) {

    }
}
