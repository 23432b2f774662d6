/*
 * Shows Talentbean.DataBean entries as rows with content, age, a season label and a pair of
 * answers behind an arrow. Each bind resets the row to collapsed with both answers on the three
 * background. Tapping the arrow opens both panels and marks one answer with xuanzhong, chosen by
 * whether the string stored under xuanxiang in Sputils contains the first answer.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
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

public class HuiguAdapter extends RecyclerView.Adapter<HuiguAdapter.Holder> {

    private ArrayList<Talentbean.DataBean> arrayList;
    private Context context;

    public HuiguAdapter(ArrayList<Talentbean.DataBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }
    private OnClickitem onClickitem;

    public void setOnClickitem(OnClickitem onClickitem) {
        this.onClickitem = onClickitem;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy2_item, parent, false);
        return new Holder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Talentbean.DataBean dataBean = arrayList.get(position);
        holder.mRecy_title.setText(""+dataBean.getContent());
        holder.mRecy_age.setText(dataBean.getAge()+"岁：");
        // length() is called on getAnswer0, so it must not be null; an empty first answer hides
        // the arrow, so that row can't be expanded.
        if (dataBean.getAnswer0().length()>0){
            holder.mRecy_shi.setText(""+dataBean.getAnswer0());
            holder.mRecy_fou.setText(""+dataBean.getAnswer1());
            holder.mRecy_jiantou.setVisibility(View.VISIBLE);
        }else {
            holder.mRecy_jiantou.setVisibility(View.GONE);
        }
        // Season 0 shows the label with empty text, and 1 to 4 each set their own fixed label.
        if (dataBean.getSeason()==0){
            holder.mRecy_jijie.setVisibility(View.VISIBLE);
            holder.mRecy_jijie.setText("");
        }else if (dataBean.getSeason()==1){
            holder.mRecy_jijie.setVisibility(View.VISIBLE);
            holder.mRecy_jijie.setText("春季");
        }else if (dataBean.getSeason()==2){
            holder.mRecy_jijie.setVisibility(View.VISIBLE);
            holder.mRecy_jijie.setText("夏季");
        }else if (dataBean.getSeason()==3){
            holder.mRecy_jijie.setVisibility(View.VISIBLE);
            holder.mRecy_jijie.setText("秋季");
        }else if (dataBean.getSeason()==4){
            holder.mRecy_jijie.setVisibility(View.VISIBLE);
            holder.mRecy_jijie.setText("冬季");
        }
        // Rows always start collapsed and unmarked when bound, because recycled views may still
        // be expanded or marked from an earlier row.
        holder.mRecy_zhan.setVisibility(View.GONE);
        holder.mRecy_zhantwo.setVisibility(View.GONE);
        holder.mRecy_shi.setBackgroundResource(R.mipmap.three);
        holder.mRecy_fou.setBackgroundResource(R.mipmap.three);
        holder.itemView.setTag(position);
        holder.mRecy_jiantou.setTag(position);
        // The stored string is read when the arrow is tapped, not at bind time, so the mark
        // follows whatever xuanxiang holds at that moment.
        holder.mRecy_jiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mRecy_zhan.setVisibility(View.VISIBLE);
                holder.mRecy_zhantwo.setVisibility(View.VISIBLE);
                // Marks the first answer when the stored xuanxiang string contains it and the
                // second answer otherwise.
                if (Sputils.getInstance().getxuanxiang().contains(dataBean.getAnswer0())){
                    holder.mRecy_shi.setBackgroundResource(R.mipmap.xuanzhong);
                }else {
                    holder.mRecy_fou.setBackgroundResource(R.mipmap.xuanzhong);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Callback shape passing a row position with its two expandable panels.
     */
    public interface OnClickitem{
        void OnClickitem(int position, LinearLayout mRecy_zhan, LinearLayout mRecy_zhantwo);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView mRecy_title;
        private final TextView mRecy_jijie;
        private final TextView mRecy_shi;
        private final TextView mRecy_fou;
        private final LinearLayout mRecy_zhan;
        private final TextView mRecy_age;
        private final LinearLayout mRecy_zhantwo;
        private final ImageView mRecy_jiantou;

        /**
         * Looks up every view once per inflated row, so later binds reuse them instead of
         * searching the layout.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            mRecy_title = itemView.findViewById(R.id.mRecy_title);
            mRecy_jijie =itemView.findViewById(R.id.mRecy_jijie);
            mRecy_shi =itemView.findViewById(R.id.mRecy_shi);
            mRecy_fou =itemView.findViewById(R.id.mRecy_fou);
            mRecy_zhan =itemView.findViewById(R.id.mRecy_zhan);
            mRecy_age=itemView.findViewById(R.id.mRecy_age);
            mRecy_zhantwo=itemView.findViewById(R.id.mRecy_zhantwo);
            mRecy_jiantou=itemView.findViewById(R.id.mRecy_jiantou);
        }
    }
}
