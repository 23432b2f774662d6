/*
 * Splash screen that must clear the TapSDK anti-addiction check before the app goes on. onCreate
 * applies the custom font, sets up the kit with payment and online-time limits, and starts it with
 * the device's Android ID as the user key. The kit's callback drives what happens next. Code 500
 * enters the game and calls delayedStart, which opens MainActivity after two seconds and finishes
 * this screen. Code 9002 ends the process.
 */
package com.example.emulator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.base.MyApplication;
import com.gyf.barlibrary.ImmersionBar;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import java.util.Map;

public class StartActivity extends AppCompatActivity {

    private TextView mStartOne, mStartTwo, mStartThree, mStartFour, mStartFive;
    /**
     * Passed to AntiAddictionUIKit.init as the game's identifier.
     */
    String gameIdentifier = "YOUR_GAME_IDENTIFIER";
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        MyApplication.context = this;
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        initView();
        // The switch-account option is turned off in this setup.
        AntiAddictionFunctionConfig functionConfig = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(true)
                .enableOnLineTimeLimit(true)
                .showSwitchAccount(false)
                .build();

        // init must come before startup below, so the callback is in place before any result
        // arrives. Codes other than 500 and 9002 are ignored, so the screen stays open.
        AntiAddictionUIKit.init(this, gameIdentifier, functionConfig, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int i, Map<String, Object> map) {
                // enterGame is called before the delayed move, so the kit knows play has begun
                // while the splash is still showing.
                if (i == 500) {
                    AntiAddictionUIKit.enterGame();
                    delayedStart();
                } else if (i == 9002) {
                    System.exit(0);
                }
            }
        });
        Log.e("StartActivity", getAndroidId(this));
        // The same ID that was just logged is passed as the user key, with an empty string as the
        // last argument.
        AntiAddictionUIKit.startup(this, false, getAndroidId(this), "");
    }

    //获取唯一标识码
    public static String getAndroidId(Context context) {
        // Looks up the value stored under the ANDROID_ID key through this context's content
        // resolver.
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private void initView() {
        // One typeface is loaded from the bundled font asset and shared by all five labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "SourceHanSansCN-Heavy-2.otf");
        mStartOne = findViewById(R.id.mStart_one);
        mStartOne.setTypeface(typeface);
        mStartTwo = findViewById(R.id.mStart_two);
        mStartTwo.setTypeface(typeface);
        mStartThree = findViewById(R.id.mStart_three);
        mStartThree.setTypeface(typeface);
        mStartFour = findViewById(R.id.mStart_four);
        mStartFour.setTypeface(typeface);
        mStartFive = findViewById(R.id.mStart_five);
        mStartFive.setTypeface(typeface);
    }

    private void delayedStart() {
        // The Handler is made on the main thread inside the kit callback, so the Runnable posts
        // back to the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000); // 延迟时间（毫秒）
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
