/*
 * Lists Miaobean.DataDTO titles in end_item rows and highlights a row when its description is
 * found in the value returned by Sputils getbiao1. Taps on a row are forwarded, with the position
 * from its last bind, to a listener of EndAdapter's ItemEndclick type.
 */
package com.example.adapter;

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

public class SuijiEndAdapter extends RecyclerView.Adapter<SuijiEndAdapter.Holder> {
    private ArrayList<Miaobean.DataDTO>arrayList;
    /**
     * The field and its setter take EndAdapter.ItemEndclick, not the ItemEndclick nested in this
     * class, so callers must pass an EndAdapter callback.
     */
    private EndAdapter.ItemEndclick itemEndclick;

    public void setItemEndclick(EndAdapter.ItemEndclick itemEndclick) {
        this.itemEndclick = itemEndclick;
    }
    public interface ItemEndclick{void ItemEndclick(int position);}
    private Context context;
    public SuijiEndAdapter(ArrayList<Miaobean.DataDTO> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.end_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Miaobean.DataDTO dataBean=arrayList.get(position);
        holder.mEnd_title.setText(""+dataBean.getTitle());
        // Matching items get the three background with dark red text, and the rest get yi with
        // white text. Both branches set the background and the colour, so recycled rows are fully
        // restyled.
        if(Sputils.getInstance().getbiao1().contains(dataBean.getDescription())){
            holder.mEnd_title.setBackgroundResource(R.mipmap.three);
            holder.mEnd_title.setTextColor(Color.parseColor("#8b2106"));
        }else{
            holder.mEnd_title.setBackgroundResource(R.mipmap.yi);
            holder.mEnd_title.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setTag(position);
        // The listener captures the bind-time position, and a tap does nothing until a listener is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemEndclick!=null){
                    itemEndclick.ItemEndclick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends  RecyclerView.ViewHolder{
        private TextView mEnd_title;

    public Holder(@NonNull View itemView) {
        super(itemView);
          mEnd_title=itemView.findViewById(R.id.mEnd_title);
    }
}
}
