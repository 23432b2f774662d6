/*
 * Binds each Talentbean.DataBean in the given list to a recy_item row showing its content, age and
 * a season label, and restyles the row when the item's isBiao flag is set. Two answer buttons
 * appear only when the item is unchecked and both answers are non-empty. Taps on the row, the
 * first answer and the second answer go to three optional callbacks that the host registers
 * through the setters. The answer callbacks also receive the row's two answer containers and its
 * background so the host can change them in place. Two values read from Sputils are parsed as
 * integers on every bind.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.bean.Talentbean;
import com.example.emulator.R;

import java.util.ArrayList;

/**
 * The constructor keeps the caller's list itself rather than a copy, so binding and getItemCount
 * always read the host's current list, and the host must notify the adapter after changing it.
 */
public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.Holder> {
    private ArrayList<Talentbean.DataBean>arrayList;
    private Context context;
    private int anInt=0;
    public RecyAdapter(ArrayList<Talentbean.DataBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }
    private OnClickitem onClickitem;
    public void setOnClickitem(OnClickitem onClickitem) {
        this.onClickitem = onClickitem;
    }
    /**
     * Receives the position the tapped row had when it was last bound.
     */
    public interface OnClickitem{
     void OnClickitem(int position);
    }
    private OnZanclick onZanclick;
    public void setOnZanclick(OnZanclick onZanclick) {
        this.onZanclick = onZanclick;
    }
    /**
     * Fired from the first answer view with the tapped row's two answer containers, its position
     * and its row background.
     */
    public interface OnZanclick{
        void OnZanclick(LinearLayout linearLayout,LinearLayout linearLayout1,int position, RelativeLayout recy_back);
    }

    private OnXiaclick onXiaclick;
    public void setOnXiaclick(OnXiaclick onXiaclick) {
        this.onXiaclick = onXiaclick;
    }
    public interface OnXiaclick{
        void OnXiaclick(LinearLayout linearLayout,LinearLayout linearLayout1,int position, RelativeLayout recy_back);
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from recy_item apply.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item,parent,false);
           return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
          Talentbean.DataBean dataBean=arrayList.get(position);
           holder.mFinish_title.setText(""+dataBean.getContent());
           holder.mFinish_age.setText(dataBean.getAge()+"岁：");
            // Season codes 1 to 4 map to spring, summer, autumn and winter; code 0 shows the label
            // with no text.
            if(dataBean.getSeason()==0){
                holder.mRecy_jijie.setVisibility(View.VISIBLE);
                holder.mRecy_jijie.setText("");
            }else if(dataBean.getSeason()==1){
                holder.mRecy_jijie.setVisibility(View.VISIBLE);
                holder.mRecy_jijie.setText("春季");
            }else if(dataBean.getSeason()==2){
                holder.mRecy_jijie.setVisibility(View.VISIBLE);
                holder.mRecy_jijie.setText("夏季");
            }else if(dataBean.getSeason()==3){
                holder.mRecy_jijie.setVisibility(View.VISIBLE);
                holder.mRecy_jijie.setText("秋季");
            }else if(dataBean.getSeason()==4){
                holder.mRecy_jijie.setVisibility(View.VISIBLE);
                holder.mRecy_jijie.setText("冬季");
            }
            /**
             * 以标签   字体颜色  背景图更换
             * */
            if(dataBean.isBiao()){
                // A flagged item gets white text on the sel background, and others get dark red
                // text on new_shijian. Each branch sets all three colours and the background, so a
                // recycled row never keeps the previous item's styling.
                holder.mFinish_title.setTextColor(Color.parseColor("#ffffff"));
                holder.mFinish_age.setTextColor(Color.parseColor("#ffffff"));
                holder.mRecy_jijie.setTextColor(Color.parseColor("#ffffff"));
                holder.mRecy_back.setBackgroundResource(R.mipmap.sel);
            }else{
                holder.mFinish_title.setTextColor(Color.parseColor("#8b2106"));
                holder.mFinish_age.setTextColor(Color.parseColor("#8b2106"));
                holder.mRecy_jijie.setTextColor(Color.parseColor("#8b2106"));
                holder.mRecy_back.setBackgroundResource(R.mipmap.new_shijian);
            }
        // Integer.parseInt throws NumberFormatException if either stored value is not a whole
        // number, which aborts this bind.
        int yes=Integer.parseInt(Sputils.getInstance().getyes());
        int gender=Integer.parseInt(Sputils.getInstance().getgender());
        // A checked item hides both answer containers whatever its answers are.
        if(dataBean.isCheck()){
            holder.mFinish_zhan.setVisibility(View.GONE);
            holder.mFinish_zhantwo.setVisibility(View.GONE);
        }else if(Sputils.getInstance().getarray().contains(dataBean.getAnswer0()+"-"+dataBean.getAnswer1()) && yes<=gender && dataBean.isCheck() ){
             holder.mFinish_zhan.setVisibility(View.GONE);
            holder.mFinish_zhantwo.setVisibility(View.GONE);
        }else {
            // Both answers must be non-empty for the buttons to show; if either has length 0, both
            // containers are hidden.
            if(dataBean.getAnswer0().length()>0 && dataBean.getAnswer1().length()>0){
                holder.mFinish_zhan.setVisibility(View.VISIBLE);
                holder.mFinish_zhantwo.setVisibility(View.VISIBLE);
                // Unlike SuijiAdapter, this adapter disables the second answer container whenever
                // the answers are shown.
                holder.mFinish_zhantwo.setEnabled(false);
                holder.mfinish_shi.setText(""+dataBean.getAnswer0());
                holder.mFinish_fou.setText(""+dataBean.getAnswer1());
            }else{
                holder.mFinish_zhan.setVisibility(View.GONE);
                holder.mFinish_zhantwo.setVisibility(View.GONE);
            }
        }
        holder.itemView.setTag(position);
        holder.mfinish_shi.setTag(position);
        holder.mFinish_fou.setTag(position);

        // Listeners are created again on every bind and capture that bind's position and holder.
        // Each callback therefore acts on the views of the row that currently shows this item, and
        // a missing callback makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if(onClickitem!=null){
                      onClickitem.OnClickitem(position);
                  }
            }
        });
        //点赞
        holder.mfinish_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onZanclick!=null ){
                    onZanclick.OnZanclick(holder.mFinish_zhan,holder.mFinish_zhantwo,position,holder.mRecy_back);
                }
            }
        });
        //反对
        holder.mFinish_fou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onXiaclick!=null){
                    onXiaclick.OnXiaclick(holder.mFinish_zhan,holder.mFinish_zhantwo,position,holder.mRecy_back);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row so binds avoid repeated findViewById calls;
     * mRecy_jijie is found under the id mFinish_jijie.
     */
    public class Holder extends  RecyclerView.ViewHolder{
        private TextView mFinish_title,mFinish_age;
        private TextView mRecy_jijie;
        private ImageView zan;
        private LinearLayout mFinish_zhan,mFinish_zhantwo;
        private TextView mfinish_shi,mFinish_fou;
        private RelativeLayout mRecy_back;
        public Holder(@NonNull View itemView) {
            super(itemView);
            mFinish_title=itemView.findViewById(R.id.mFinish_title);
            mRecy_back=itemView.findViewById(R.id.mRecy_back);
            mFinish_age=itemView.findViewById(R.id.mFinish_age);
            mRecy_jijie=itemView.findViewById(R.id.mFinish_jijie);
            mfinish_shi=itemView.findViewById(R.id.mFinish_shi);
            mFinish_fou=itemView.findViewById(R.id.mFinish_fou);
            mFinish_zhan=itemView.findViewById(R.id.mFinish_zhan);
            mFinish_zhantwo=itemView.findViewById(R.id.mFinish_zhantwo);

        }
    }
}
