/*
 * Shows a fixed list of ten talent names and requires at least three picks before going on.
 * initView parses the JSON text in talentJson with Gson into Tianfubean items. It gives them to
 * TianFuAdapter and listens for its selection callback. The callback stores the size of the chosen
 * list in size. The next button checks that count before opening SuijiActivity and closing this
 * screen.
 */
package com.example.emulator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.TianFuAdapter;
import com.example.bean.Tianfubean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class TianFuActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton mTianFuBack;
    private RecyclerView mTianFuRecy;
    private TextView mTianFuNext;
    private TianFuAdapter tianFuAdapter;
    private ArrayList<Tianfubean.DataDTO> arrayList=new ArrayList<>();
    /**
     * The JSON holds a single "data" array of objects with a "name" key, matching what
     * Tianfubean.getData returns.
     */
    private String talentJson="{\n" +
            "\t\"data\": [{\n" +
            "\t\t\"name\": \"玄学大师(已经渗透了人生)\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"旱鸭子(看见水就恐惧)\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"隔壁家的孩子(邻居口中的佼佼者)\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"易胖体质\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"先天之才(三岁就能背唐诗)\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"无限手套\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"神颜\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"滑板高手\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"炼体世家\"\n" +
            "\t}, {\n" +
            "\t\t\"name\": \"驯兽师(整日与猛兽为伴)\"\n" +
            "\t}]\n" +
            "}";
    /**
     * Number of talents currently chosen, taken from the adapter callback. It stays 0 until the
     * first pick, so the next button refuses until then.
     */
    private int size=0;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tian_fu);
          immersionBar =ImmersionBar.with(this);
          immersionBar.init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void initView() {
        mTianFuBack=findViewById(R.id.mTianFu_back);
        mTianFuBack.setOnClickListener(this);
        mTianFuRecy=findViewById(R.id.mTianFu_recy);
        mTianFuNext=findViewById(R.id.mTianFu_next);
        mTianFuNext.setOnClickListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        mTianFuRecy.setLayoutManager(manager);
        Gson gson=new Gson();
        //解析数据
        Tianfubean tianfubean = gson.fromJson(talentJson, Tianfubean.class);
        // Cleared and refilled rather than replaced, because the adapter is given this same list
        // object.
        arrayList.clear();
        arrayList.addAll(tianfubean.getData());
        tianFuAdapter=new TianFuAdapter(arrayList,this);
        mTianFuRecy.setAdapter(tianFuAdapter);
        tianFuAdapter.setOnClickTian(new TianFuAdapter.OnClickTian() {
            @Override
            public void OnClickTian(int position, ArrayList<String> list) {
                // Only the count of the list is kept, not its contents or the position.
                size=list.size();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mTianFu_back:
                finish();
                break;
            case R.id.mTianFu_next:
                // Two picks show the toast; three or more open SuijiActivity.
                if (size<3){
                    Toast.makeText(this,"请选择天赋",Toast.LENGTH_SHORT).show();
                }else {
                    // finish removes this screen, so going back from SuijiActivity does not return
                    // here.
                    Intent intent1=new Intent(this,SuijiActivity.class);
                    startActivity(intent1);
                    finish();
                }
                break;
        }
    }
}
