/*
 * Shows one agreement page in a WebView: onCreate puts the intent's "code" extra in the title and
 * loads the "xie" extra as the page address, and the back button closes the screen.
 */
package com.example.emulator;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one agreement page: its title comes in "code", its address in "xie".
 */
public class AgreementActivity extends AppCompatActivity {
    private ImageButton mAgreementBack;
    private TextView mAgreementTitle;
    private WebView mAgreementWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        mAgreementTitle = findViewById(R.id.mAgreement_title);
        // A missing "code" extra gives null here, which a TextView shows as empty text.
        mAgreementTitle.setText(getIntent().getStringExtra("code"));
        mAgreementWeb = findViewById(R.id.mAgreement_web);
        mAgreementWeb.loadUrl(getIntent().getStringExtra("xie"));
        mAgreementBack = findViewById(R.id.mAgreement_back);
        mAgreementBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the screen that started this one; no result is set for it.
                finish();
            }
        });
    }
}
