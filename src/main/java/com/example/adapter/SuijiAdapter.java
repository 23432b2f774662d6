/*
 * Shows Talentbean.DataBean items in the same recy_item rows as RecyAdapter: content, age, a
 * season label, and two answer buttons that appear only for unchecked items with both answers set.
 * Unlike RecyAdapter, it applies no flag-based colours or background. It reads its two numeric
 * values through getyes1 and getgender1 and its stored list through getarray1. Its answer
 * callbacks receive only the two answer containers and the position. Row and answer taps go to
 * three optional callbacks registered with the setters.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.bean.Talentbean;
import com.example.emulator.R;

import java.util.ArrayList;

/**
 * Holds the caller's list by reference, so the host must notify the adapter after adding, removing
 * or reordering items.
 */
public class SuijiAdapter extends RecyclerView.Adapter<SuijiAdapter.Holder> {
    private ArrayList<Talentbean.DataBean>arrayList;
    private Context context;
    private int anInt=0;
    public SuijiAdapter(ArrayList<Talentbean.DataBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }
    private OnClickitem onClickitem;
    public void setOnClickitem(OnClickitem onClickitem) {
        this.onClickitem = onClickitem;
    }
    public interface OnClickitem{
        /**
         * Gets the position the row had at its last bind.
         */
        void OnClickitem(int position);
    }
    private OnZanclick onZanclick;
    public void setOnZanclick(OnZanclick onZanclick) {
        this.onZanclick = onZanclick;
    }
    public interface OnZanclick{
        /**
         * Unlike RecyAdapter's version, no row background is passed, because this adapter never
         * restyles the row.
         */
        void OnZanclick(LinearLayout linearLayout,LinearLayout linearLayout1,int position);
    }

    private OnXiaclick onXiaclick;
    public void setOnXiaclick(OnXiaclick onXiaclick) {
        this.onXiaclick = onXiaclick;
    }
    public interface OnXiaclick{
        void OnXiaclick(LinearLayout linearLayout,LinearLayout linearLayout1,int position);
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but RecyclerView attaches the row itself, hence
        // attachToRoot false.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        Talentbean.DataBean dataBean=arrayList.get(position);
        holder.mFinish_title.setText(""+dataBean.getContent());
        holder.mFinish_age.setText(dataBean.getAge()+"岁：");

        // Codes 1 to 4 select the four season names in order from spring; code 0 shows an empty
        // label.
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
        // Both stored values must parse as whole numbers, or Integer.parseInt throws and the bind
        // fails.
        int yes=Integer.parseInt(Sputils.getInstance().getyes1());
        int gender=Integer.parseInt(Sputils.getInstance().getgender1());
        // Checked items never show answer buttons.
        if(dataBean.isCheck()){
            holder.mFinish_zhan.setVisibility(View.GONE);
            holder.mFinish_zhantwo.setVisibility(View.GONE);
        }else if(Sputils.getInstance().getarray1().contains(dataBean.getAnswer0()+"-"+dataBean.getAnswer1()) && yes<=gender && dataBean.isCheck() ){
            holder.mFinish_zhan.setVisibility(View.GONE);
            holder.mFinish_zhantwo.setVisibility(View.GONE);
        }else {
            // Answer texts are copied into the buttons only when both are non-empty; otherwise
            // both containers are hidden and the button texts are left as they were.
            if(dataBean.getAnswer0().length()>0 && dataBean.getAnswer1().length()>0){
                holder.mFinish_zhan.setVisibility(View.VISIBLE);
                holder.mFinish_zhantwo.setVisibility(View.VISIBLE);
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

        // Each bind replaces the three listeners, so a tap always reports the position and
        // containers from the most recent bind of this holder.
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
                    onZanclick.OnZanclick(holder.mFinish_zhan,holder.mFinish_zhantwo,position);
                }
            }
        });
        //反对
        holder.mFinish_fou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onXiaclick!=null){
                    onXiaclick.OnXiaclick(holder.mFinish_zhan,holder.mFinish_zhantwo,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the same row views as RecyAdapter's holder, minus the row background, which this
     * adapter never changes.
     */
    public class Holder extends  RecyclerView.ViewHolder{
        private TextView mFinish_title,mFinish_age;
        private TextView mRecy_jijie;
        private ImageView zan;
        private LinearLayout mFinish_zhan,mFinish_zhantwo;
        private TextView mfinish_shi,mFinish_fou;
        public Holder(@NonNull View itemView) {
            super(itemView);
            mFinish_title=itemView.findViewById(R.id.mFinish_title);
            mFinish_age=itemView.findViewById(R.id.mFinish_age);
            mRecy_jijie=itemView.findViewById(R.id.mFinish_jijie);
            mfinish_shi=itemView.findViewById(R.id.mFinish_shi);
            mFinish_fou=itemView.findViewById(R.id.mFinish_fou);
            mFinish_zhan=itemView.findViewById(R.id.mFinish_zhan);
            mFinish_zhantwo=itemView.findViewById(R.id.mFinish_zhantwo);
        }
    }
}
