/*
 * Displays the activity_end layout as a plain screen, with no further setup, data or input
 * handling.
 */
package com.example.emulator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EndActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);
    }
}
