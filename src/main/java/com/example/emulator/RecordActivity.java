/*
 * Shows the stored record history as a vertical list. onCreate reads one comma-separated string
 * from Sputils and splits it into entries. It hands them to RecordAdapter and scrolls to the last
 * one. The back button closes the screen.
 */
package com.example.emulator;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.adapter.RecordAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordActivity extends AppCompatActivity {
    private RecyclerView mRecordRecy;
    private RecordAdapter recordAdapter;
    /**
     * Holds the entries the adapter shows. The adapter gets this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    private ArrayList<String> arrayList=new ArrayList<>();
    private ImmersionBar immersionBar;
    private ImageView mRecordBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        initView();
        // String.split drops trailing empty strings, so "a,b," yields two entries. A stored value
        // with no comma yields one.
        List<String> list=new ArrayList<>(Arrays.asList(Sputils.getInstance().getcouns().split(",")));
        arrayList.clear();
        // initView must have run before this point, because mRecordRecy is set there and used just
        // below.
        for (int i = 0; i <list .size() ; i++) {
            arrayList.add(list.get(i));
        }
       recordAdapter=new RecordAdapter(arrayList,this);
      mRecordRecy.setAdapter(recordAdapter);
      // Jumps to the newest entry. Two entries put the list at position 1, the end of the split
      // order.
      mRecordRecy.scrollToPosition(arrayList.size()-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void initView() {
        mRecordBack=findViewById(R.id.mRecord_back);
        mRecordRecy=findViewById(R.id.mRecord_recy);
        mRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mRecordRecy.setLayoutManager(manager);

    }
}
