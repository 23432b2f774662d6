/*
 * Runs a card-draw screen. Six face-down cards each hide a random count from 1 to 5, and turning
 * one stores that count through Sputils setmian and opens a popup whose button moves on to
 * RecyActivity. The stored count is reset to 0 in each onCreate, and once it is above zero further
 * taps only report it. A second button asks Miaopresenter for ending data, which comes back
 * through the Miaoview callback MiaoshowData1 and fills a grid popup of endings that are shown or
 * locked by Sputils getbiao. A third button plays a full-screen video ad fetched by loadAd, and
 * finishing that video sets the count to 5.
 */
package com.example.emulator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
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
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.example.Sputils;
import com.example.adapter.CountAdapter;
import com.example.adapter.EndAdapter;
import com.example.base.MyApplication;
import com.example.bean.Fbean;
import com.example.bean.MiaoAllbean;
import com.example.bean.Miaobean;
import com.example.model.Utils;
import com.example.presenter.IMiaopresenter;
import com.example.presenter.Miaopresenter;
import com.example.utils.TTAdManagerHolder;
import com.example.utils.TToast;
import com.example.view.Miaoview;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the Miaoview for Miaopresenter; of its four callbacks only MiaoshowData1 has a body.
 */
public class ConuntsActivity extends AppCompatActivity implements Miaoview {

    private ImmersionBar immersionBar;
    private ImageButton mMianfeiBack;
    private TextView mChapTitle;
    private TextView mCountsJieju;
    private TextView mCountsGao;
    private RecyclerView mMianfeiRecy;
    /**
     * Card labels such as "3次", one per grid cell; CountAdapter takes this list as its data, so it
     * has to be filled before initView builds the adapter.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private CountAdapter countAdapter;
    /**
     * Root of the most recent showDialog popup; it is replaced on every call, and callers look up
     * their anchor view in it right afterwards.
     */
    private View view;
    private TextView mTan_title;
    private TextView mMian_pop_next;
    private View view1;
    private TextView mEnd_jianjie;
    private TextView mEnd_title_two;
    private ImageView mEnd_image;
    private RelativeLayout mEnd_wai;
    private TextView mEnd_gao;
    /**
     * Created in onCreate before the first loadAd, which calls loadFullScreenVideoAd through it.
     */
    private TTAdNative mTTAdNative;
    private static final String TAG = "ConuntsActivity";
    /**
     * Ad ready to show, or null when none has loaded yet or the last one was already shown by the
     * mCountsGao button.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean mIsExpress = false; //是否请求模板广告
    private boolean mIsLoaded = false; //视频是否加载完成
    /**
     * Set by the first onDownloadActive callback and cleared again by onIdle.
     */
    private boolean mHasShowDownloadActive = false;
    private RecyclerView mUp_recytwo;
    private EndAdapter endAdapter;
    private LinearLayout mUp_wai;
    private RelativeLayout mUp_rela;
    private TextView mUp_title;
    private View view3;
    private IMiaopresenter miaopresenter;
    /**
     * Ending entries from the latest MiaoshowData1, indexed by the position EndAdapter passes to
     * its click callback.
     */
    private ArrayList<Miaobean.DataDTO> end_array = new ArrayList<>();
    /**
     * Each popup field starts as an empty PopupWindow and is replaced by its showDialog method
     * before anything shows it.
     */
    private PopupWindow popupWindow11 =new PopupWindow();
    private PopupWindow popupWindow1 =new PopupWindow();
    private PopupWindow popupWindow3 =new PopupWindow();
    /** Set once a card starts turning, so a second card can't turn while it does. */
    private boolean flipping;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conunts);
        // MyApplication.context is pointed at this activity when it is created.
        MyApplication.context=this;
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        miaopresenter = new Miaopresenter(this);
        arrayList.clear();
        // Six calls give six cards, laid out three per row by the grid set up in initView.
        arrayList.add(randomCount()+"次");
        arrayList.add(randomCount()+"次");
        arrayList.add(randomCount()+"次");
        arrayList.add(randomCount()+"次");
        arrayList.add(randomCount()+"次");
        arrayList.add(randomCount()+"次");

        // initView must follow the label list, since CountAdapter is built from arrayList.
        initView();
        // Resets the stored count to 0, so each visit starts with no reward and the first card tap
        // is allowed to flip.
        Sputils.getInstance().setmian(0);

        // The ad native has to exist before loadAd runs, because loadAd requests the ad through
        // mTTAdNative.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd("YOUR_AD_CODE_ID", 1);


    }
    private int randomCount() {
        // nextInt(5) returns 0 through 4, so a draw of 2 becomes 3, which onCreate writes as the
        // label "3次".
        Random random = new Random();
        // 生成[1,5]区间的整数
        return random.nextInt(5) + 1;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is released only if onCreate got far enough to create it.
        if(immersionBar!=null){
            immersionBar.destroy();
        }
    }

    /**
     * Wires the back button, the card grid and its flip handler, the endings button and the ad
     * button; it runs once from onCreate, after the labels exist.
     */
    private void initView() {
        mMianfeiBack = findViewById(R.id.mMianfei_back);
        mMianfeiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChapTitle = findViewById(R.id.mChap_title);

        mMianfeiRecy = findViewById(R.id.mMianfei_recy);
        // Three columns lay the six cards out as two rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        mMianfeiRecy.setLayoutManager(gridLayoutManager);
        countAdapter = new CountAdapter(arrayList,this);
        mMianfeiRecy.setAdapter(countAdapter);
        countAdapter.notifyDataSetChanged();

        countAdapter.setOnItemClick(new CountAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int eq, ImageView wenhao,final TextView text) {
                // A count above zero means a card was already turned or the ad reward was granted,
                // so the tap only reports that count in the popup.
                if(Sputils.getInstance().getmian()>0) {
                    showDialog(ConuntsActivity.this,"您已经获得"+Sputils.getInstance().getmian()+"次免死机会","");
                    // showDialog reassigns both view and popupWindow11, so it must run before this
                    // line looks up the anchor inside view.
                    popupWindow11.showAtLocation((View) view.findViewById(R.id.mMian_pop_title), Gravity.CENTER,0,0);
                }else if (!flipping) {
                    flipping = true;
                    // rotate_out turns the image passed as wenhao away while rotate_in turns the
                    // label into view; both start together so the card appears to flip over.
                    AnimatorSet rotateLeft = (AnimatorSet) AnimatorInflater.loadAnimator(ConuntsActivity.this, R.animator.rotate_in_anim);
                    AnimatorSet rotateRight = (AnimatorSet) AnimatorInflater.loadAnimator(ConuntsActivity.this, R.animator.rotate_out_anim);
                    rotateRight.setTarget(wenhao);
                    rotateLeft.setTarget(text);
                    rotateRight.start();
                    rotateLeft.start();

                    // The listener is added after start, which still works because onAnimationEnd
                    // fires on a later frame; only the outgoing half triggers the reward.
                    rotateRight.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            text.setVisibility(View.VISIBLE);
                            wenhao.setVisibility(View.GONE);
                            // Takes the first character of a label such as "3次", giving "3". This
                            // relies on the single-digit range that randomCount produces; a value
                            // of 10 or more would be cut short.
                            String ss = text.getText().toString().substring(0, 1);
                            // For the label "3次" this stores 3, which later taps read back through
                            // getmian and the popup text reports.
                            Sputils.getInstance().setmian(Integer.parseInt(ss));
                            Log.e(TAG,""+Sputils.getInstance().getmian());
                            showDialog(ConuntsActivity.this,"恭喜您获得"+text.getText().toString()+"免死机会",""+text.getText().toString());
                            popupWindow11.showAtLocation((View) view.findViewById(R.id.mMian_pop_title), Gravity.CENTER,0,0);
                        }
                    });

                }
            }
        });

        mCountsJieju = findViewById(R.id.mCounts_jieju);
        mCountsJieju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when Utils.isFastClick returns true; the answer arrives
                // later in MiaoshowData1, which builds and shows the endings popup.
                if (Utils.isFastClick()){
                    miaopresenter.loadData1(1);
                }

            }
        });
        mCountsGao = findViewById(R.id.mCounts_gao);
        mCountsGao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loaded ad is shown once and then dropped, so a further tap shows the
                // reminder toast until loadAd delivers another ad, as onResume requests.
                if (mttFullVideoAd != null ) {
                    //该方法直接展示广告
                    mttFullVideoAd.showFullScreenVideoAd(ConuntsActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    TToast.show(ConuntsActivity.this, "请先加载广告");
                }
            }
        });
    }
    /**
     * Builds a new full-screen popup holding text and stores it in popupWindow11 without showing
     * it; every caller shows it right after, anchored in view.
     */
    private void showDialog(Context context, String text, String text1) {
        view = LayoutInflater.from(context).inflate(R.layout.mian_pop, null);
        mTan_title = view.findViewById(R.id.mMian_pop_title);
        mTan_title.setText(text);
        mMian_pop_next = view.findViewById(R.id.mMian_pop_next);
        // Focusable and not outside-touchable, so taps outside the content do not dismiss it.
        popupWindow11=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow11.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow11.setOutsideTouchable(false);
        popupWindow11.setTouchable(true);
        //设置窗口裁剪
        popupWindow11.setClippingEnabled(false);
        popupWindow11.setFocusable(true);
        mMian_pop_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on finishes this screen, so pressing back in RecyActivity does not return
                // to the cards.
                Intent in=new Intent(ConuntsActivity.this,RecyActivity.class);
                startActivity(in);
                finish();
                popupWindow11.dismiss();
            }
        });
    }

    /**
     * Builds the ending-detail popup with only the text line visible, since the image, the second
     * title and mEnd_gao are hidden; it is stored in popupWindow1 for the caller to show.
     */
    private void showDialog1(Context context, String text) {
        view1 = LayoutInflater.from(context).inflate(R.layout.end_pop, null);
        mEnd_jianjie = view1.findViewById(R.id.mEnd_jianjie);
        mEnd_title_two = view1.findViewById(R.id.mEnd_title_two);
        mEnd_image = view1.findViewById(R.id.mEnd_image);
        mEnd_image.setVisibility(View.GONE);
        mEnd_title_two.setVisibility(View.GONE);
        mEnd_wai = view1.findViewById(R.id.mEnd_wai);
        // #80000000 is ARGB with alpha 0x80, that is 128 of 255, so the backdrop is black at about
        // half opacity over the screen.
        mEnd_wai.setBackgroundColor(Color.parseColor("#80000000"));
        mEnd_gao = view1.findViewById(R.id.mEnd_gao);
        mEnd_gao.setVisibility(View.GONE);
        mEnd_jianjie.setText(text);
        popupWindow1=new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击空白处可以消失
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setTouchable(true);
        //设置窗口裁剪
        popupWindow1.setClippingEnabled(false);
        popupWindow1.setFocusable(true);
        // The backdrop fills the popup, so a tap anywhere on it closes the detail view.
        mEnd_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow1!=null){
                popupWindow1.dismiss();
                }
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh ad each time the screen comes to the front, including right after
        // onCreate, refilling mttFullVideoAd after the ad button cleared it.
        loadAd("YOUR_AD_CODE_ID", 1);
    }
    @Override
    public void Miaofbean(Fbean fbean) {

    }

    @Override
    public void Miaofbean1(Fbean fbean) {

    }

    @Override
    public void MiaoshowData(MiaoAllbean allbean) {

    }

    @Override
    public void MiaoshowData1(Miaobean miaobean) {
        // showDialog3 sets view3 and popupWindow3, which this line then needs for its anchor and
        // its window.
        showDialog3(this,miaobean);
        popupWindow3.showAtLocation((View) view3.findViewById(R.id.mUp_wai), Gravity.CENTER,0,0);

    }

    /**
     * Builds the endings popup: a three-column grid of the entries in miaobean, a dimmed activity
     * window behind it, and per-item detail popups.
     */
    private void showDialog3(Context context,Miaobean miaobean) {
        view3 = LayoutInflater.from(context).inflate(R.layout.up_pop, null);
        mUp_recytwo = view3.findViewById(R.id.mUp_recytwo);
        mUp_wai = view3.findViewById(R.id.mUp_wai);
        mUp_rela = view3.findViewById(R.id.mUp_rela);
        mUp_title = view3.findViewById(R.id.mUp_title);
        mUp_title.setText("结局");
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
        mUp_recytwo.setLayoutManager(gridLayoutManager);

        // Clearing first means a second response replaces the previous endings instead of adding
        // to them.
        end_array.clear();
        end_array.addAll(miaobean.getData());
        endAdapter = new EndAdapter(end_array,this);
        mUp_recytwo.setAdapter(endAdapter);

        //设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% while the popup is up; the dismiss listener below
        // puts it back to 1.0.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        endAdapter.setItemEndclick(new EndAdapter.ItemEndclick() {
            @Override
            public void ItemEndclick(int eq) {
                // Taps are acted on only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    // An ending counts as unlocked when its description is contained in the
                    // Sputils getbiao value; such an entry shows its description, any other shows
                    // the locked message.
                    if (Sputils.getInstance().getbiao().contains(end_array.get(eq).getDescription())) {
                        showDialog1(ConuntsActivity.this,""+end_array.get(eq).getDescription());
                        popupWindow1.showAtLocation((View) view1.findViewById(R.id.mEnd_jianjie), Gravity.CENTER, 0, 0);
                    } else {
                        showDialog1(ConuntsActivity.this, "未解锁此结局");
                        popupWindow1.showAtLocation((View) view1.findViewById(R.id.mEnd_jianjie), Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
        popupWindow3 = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
        popupWindow3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow3.setAnimationStyle(R.style.popupAnimation);
        // Outside touches and taps on mUp_wai both dismiss the popup, and either way onDismiss
        // restores the window brightness.
        popupWindow3.setOutsideTouchable(true);
        popupWindow3.setTouchable(true);
        //设置窗口裁剪
        popupWindow3.setClippingEnabled(false);
        popupWindow3.setFocusable(true);
        mUp_wai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow3!=null){
                popupWindow3.dismiss();
                }
            }
        });
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }
    /**
     * Requests one full-screen video ad for codeId; the result arrives in the listener, which
     * keeps it in mttFullVideoAd for the mCountsGao button.
     */
    private void loadAd(String codeId, int orientation) {
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot;
        // The express branch adds a 500 by 500 dp accepted size for template ads, and the other
        // branch sets only the code ID and load type.
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置个性化模板的大小
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setExpressViewAcceptedSize(500, 500) //期望个性化模板广告view的size,单位dp
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setCodeId(codeId)
                    .build();
        }

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves mttFullVideoAd as it was, so the ad button keeps its
                // previous ad or its toast.
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // mIsLoaded stays false until onFullScreenVideoCached sets it.
                mIsLoaded = false;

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
                        // Watching to the end overwrites any drawn count with 5 and announces it
                        // in the same popup a turned card uses.
                        Sputils.getInstance().setmian(5);
                        showDialog(ConuntsActivity.this,"恭喜您获得"+Sputils.getInstance().getmian()+"次免死机会","");
                        popupWindow11.showAtLocation((View) view.findViewById(R.id.mMian_pop_title), Gravity.CENTER,0,0);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }

                });
                ad.setDownloadListener(new TTAppDownloadListener() {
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

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

}
