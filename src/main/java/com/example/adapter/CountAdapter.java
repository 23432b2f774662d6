/*
 * Lists strings in a RecyclerView, one text per row, and reports taps on each row's image, not on
 * the row itself, to an OnItemClick listener along with that row's image and text views.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.emulator.R;

import java.util.ArrayList;

public class CountAdapter extends RecyclerView.Adapter<CountAdapter.Holder> {

    private ArrayList<String> arrayList;
    private Context context;

    public CountAdapter(ArrayList<String> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }
    /**
     * Null until setOnItemClick is called; taps are ignored until then.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.counts_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String s = arrayList.get(position);
        holder.activity_main_result_tv.setText(""+s);
        holder.itemView.setTag(position);
        // Replaced on each bind so a recycled holder reports the position it now shows.
        holder.activity_main_result_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick!=null){
                    onItemClick.OnItemClick(position,holder.activity_main_result_iv,holder.activity_main_result_tv);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView activity_main_result_tv;
        private final ImageView activity_main_result_iv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            activity_main_result_tv =itemView.findViewById(R.id.activity_main_result_tv);
            activity_main_result_iv=itemView.findViewById(R.id.activity_main_result_iv);
        }
    }

    /**
     * Hands the listener the tapped row's own views so it can change them in place without looking
     * them up.
     */
    public interface  OnItemClick{
        void OnItemClick(int position, ImageView activity_main_result_iv, TextView localTv);
    }
}
