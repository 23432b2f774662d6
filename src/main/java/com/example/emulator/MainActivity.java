/*
 * Runs the start screen: it empties the Sputils array value, shows the app version name, and
 * routes taps to TalentActivity, to AgreementActivity with a page address and title for each of
 * two agreements, or to toasts for two other worlds. Back must be pressed twice within two seconds
 * to end the process.
 */
package com.example.emulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.Sputils;
import com.example.base.MyApplication;
import com.gyf.barlibrary.ImmersionBar;

public class MainActivity extends AppCompatActivity {
    private TextView version;
    private static final String TAG = "Account";
    private ImmersionBar immersionBar;
    private ImageView mMainNext;
    private ImageView mMainShi;
    private ImageView mMainWu;
    private TextView mMainOne;
    private TextView mMainTwo;
    /**
     * Shared by both agreement buttons and overwritten on each tap.
     */
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.context = this;
        // Empties the stored array value each time the start screen is created.
        Sputils.getInstance().setarray("");
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        initView();

        // version is looked up in initView, so that call must come before this text is set.
        String vername = getVersionName(this);

        version.setText("当前版本 v" + vername);
    }

    public static String getVersionName(Context context) {
        // Reads versionName from the PackageInfo of this app's own package.
        return getPackageInfo(context).versionName;
    }
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();

            // GET_CONFIGURATIONS only adds configuration data; versionName is filled whatever
            // flags are passed.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    private void initView() {
        version = findViewById(R.id.version);
        mMainNext = findViewById(R.id.mMain_next);
        mMainNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, TalentActivity.class);
                startActivity(in);
            }
        });
        mMainShi = findViewById(R.id.mMain_shi);
        mMainShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "史莱姆世界:敬请期待", Toast.LENGTH_SHORT).show();

            }
        });
        mMainWu = findViewById(R.id.mMain_wu);
        mMainWu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "武侠世界:敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        mMainOne = findViewById(R.id.mMain_one);
        mMainOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AgreementActivity gets the page address under "xie" and the page title under
                // "code".
                intent = new Intent(MainActivity.this,AgreementActivity.class);
                intent.putExtra("xie","https://www.policy-host.example/simulator/PermissionPolicy.htm");
                intent.putExtra("code","用户协议");
                startActivity(intent);
            }
        });
        mMainTwo = findViewById(R.id.mMain_two);
        mMainTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this,AgreementActivity.class);
                intent.putExtra("xie","https://www.policy-host.example/simulator/PrivacyPolicy.htm");
                intent.putExtra("code","隐私协议");
                startActivity(intent);
            }
        });

    }

    /**
     * 再按一次退出程序
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // With a hint at 10000 ms, a press at 11500 gives 1500 and exits, while a press at
            // 12500 gives 2500 and shows the hint again, restarting the window.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process rather than only this activity.
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
