/*
 * Shows Tianfubean.DataDTO names as toggleable tiles and lets the user pick at most three of them.
 * Each item's selected flag lives on its DTO, while the adapter keeps its own list of picked
 * names. A tap updates both, then hands the position and that same list to the registered
 * OnClickTian callback.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bean.Tianfubean;
import com.example.emulator.R;

import java.util.ArrayList;

public class TianFuAdapter extends RecyclerView.Adapter<TianFuAdapter.Holder> {
    /**
     * Names picked so far, in tap order and capped at three by the click handler. Only taps change
     * it, not rebinding, and the callback receives this list object itself, so later taps change
     * what the host holds.
     */
    private ArrayList<String> data1=new ArrayList<>();
    private ArrayList<Tianfubean.DataDTO>arrayList;
    private Context context;

    public TianFuAdapter(ArrayList<Tianfubean.DataDTO> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }
    private OnClickTian onClickTian;

    public void setOnClickTian(OnClickTian onClickTian) {
        this.onClickTian = onClickTian;
    }

    public interface OnClickTian{
        void OnClickTian(int position, ArrayList<String> data1);
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tianfu_recy,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The background follows the item's selection, so a recycled row shows this item's look.
        Tianfubean.DataDTO dataDTO=arrayList.get(position);
        holder.mTian_counts.setText(""+dataDTO.getName());
        holder.mTian_counts.setBackgroundResource(dataDTO.isSelected() ? R.mipmap.er : R.mipmap.three);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, a tap changes neither the item's flag nor the
                // picked list.
                if (onClickTian != null) {
                    // The flag is flipped before the limit check; a refused pick clears it again.
                    dataDTO.setSelected(!dataDTO.isSelected());
                    if (dataDTO.isSelected()) {
                        // Example: with three names already picked, a fourth tap flips the flag to
                        // true and finds size 3. It then shows the toast and resets the flag,
                        // leaving the list unchanged.
                        if (data1.size() < 3) {
                            data1.add(dataDTO.getName());
                            holder.mTian_counts.setBackgroundResource(R.mipmap.er);
                        } else {
                            Toast.makeText(context, "最多只能选择三个", Toast.LENGTH_SHORT).show();
                            dataDTO.setSelected(false);
                        }
                    } else {
                        // ArrayList.remove(Object) drops only the first equal string, so if two
                        // items share a name, deselecting either removes a single entry.
                        data1.remove(dataDTO.getName());
                        holder.mTian_counts.setBackgroundResource(R.mipmap.three);
                    }
                    // Runs after every handled tap, including a refused fourth pick, so the host
                    // always receives the current list.
                    onClickTian.OnClickTian(position, data1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public class Holder extends  RecyclerView.ViewHolder{
       private TextView mTian_counts;
        public Holder(@NonNull View itemView) {
            super(itemView);
            mTian_counts=itemView.findViewById(R.id.mTian_counts);
        }
    }
}
