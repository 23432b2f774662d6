/*
 * Shows Miaobean.DataDTO items as titled rows and marks each by whether its description occurs in
 * the string stored under biao in Sputils: matches get the three background with dark text, the
 * rest get yi with white text. Tapping a row passes its position to an ItemEndclick listener.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.bean.Miaobean;
import com.example.emulator.R;

import java.util.ArrayList;

public class EndAdapter extends RecyclerView.Adapter<EndAdapter.Holder> {

    private ArrayList<Miaobean.DataDTO> arrayList;
    private Context context;

    public EndAdapter(ArrayList<Miaobean.DataDTO> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }
    /**
     * Null until setItemEndclick is called; taps are ignored until then.
     */
    private ItemEndclick itemEndclick;

    public void setItemEndclick(ItemEndclick itemEndclick) {
        this.itemEndclick = itemEndclick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.end_item, parent, false);
        return new Holder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Miaobean.DataDTO dataDTO = arrayList.get(position);
        holder.mEnd_title.setText(""+dataDTO.getTitle());
        // Substring test, read on each bind: a stored value "1,3" matches descriptions "1" and
        // "3", and also any piece of it such as ",3". String.contains throws on null, so
        // getDescription must not return null.
        if (Sputils.getInstance().getbiao().contains(dataDTO.getDescription())){
            holder.mEnd_title.setBackgroundResource(R.mipmap.three);
            holder.mEnd_title.setTextColor(Color.parseColor("#8b2106"));
        }else {
            holder.mEnd_title.setBackgroundResource(R.mipmap.yi);
            holder.mEnd_title.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setTag(position);
        // Replaced on each bind so a recycled holder reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemEndclick!=null){
                    itemEndclick.ItemEndclick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface ItemEndclick{
        void ItemEndclick(int position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView mEnd_title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mEnd_title = itemView.findViewById(R.id.mEnd_title) ;
        }
    }
}
