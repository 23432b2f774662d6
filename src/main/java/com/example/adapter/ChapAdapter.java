/*
 * Shows chapter strings in a RecyclerView and picks each row's background and text colour from its
 * position, the count given to the constructor, the int stored under counts in Sputils, and the
 * row chosen through setDefSelect. Row 0 always gets the three style, or er when it is the chosen
 * row; later rows get yi once past count or past the stored counts value. Taps go to an
 * OnClickChap listener with the row position and its text view.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Sputils;
import com.example.emulator.R;

import java.util.ArrayList;

public class ChapAdapter extends RecyclerView.Adapter<ChapAdapter.Holder> {

    private ArrayList<String> arrayList;
    /**
     * Rows whose 1-based number is above this value get the yi style whatever counts holds.
     */
    private int count;
    private Context context;
    /**
     * Position drawn in the er style; -1 means none is chosen, so every open row keeps the three
     * style.
     */
    private int defItem = -1;

    public ChapAdapter(ArrayList<String> arrayList, Context context, int count) {
        this.count = count;
        this.arrayList = arrayList;
        this.context = context;
    }

    private OnClickChap onClickChap;

    public void setOnClickChap(OnClickChap onClickChap) {
        this.onClickChap = onClickChap;
    }

    /**
     * Redraws all rows so the old choice loses the er style and the new one gains it.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chap_recy, parent, false);
        return new Holder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String s = arrayList.get(position);
        //第几章
        int getcounts = Sputils.getInstance().getcounts();
        if (position == 0) {
            holder.mChap_counts.setText("" + s);
            holder.mChap_lin.setBackgroundResource(R.mipmap.three);
            holder.mChap_counts.setTextColor(Color.parseColor("#8b2106"));
            if (defItem != -1) {
                if (defItem == position) {
                    holder.mChap_counts.setText("" + s);
                    holder.mChap_lin.setBackgroundResource(R.mipmap.er);
                    holder.mChap_counts.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.mChap_counts.setText("" + s);
                    holder.mChap_lin.setBackgroundResource(R.mipmap.three);
                    holder.mChap_counts.setTextColor(Color.parseColor("#8b2106"));
                }
            }
        } else if (position > 0) {
            // Example with count 5: position 4 is row 5 and passes on, position 5 is row 6 and
            // gets yi.
            if (position + 1 > count) {
                holder.mChap_counts.setText("" + s);
                holder.mChap_lin.setBackgroundResource(R.mipmap.yi);
                holder.mChap_counts.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // Example with stored counts 2: positions 1 and 2 take the three or er style,
                // position 3 onward gets yi, all within count.
                if (getcounts >= position) {
                    holder.mChap_counts.setText("" + s);
                    holder.mChap_lin.setBackgroundResource(R.mipmap.three);
                    holder.mChap_counts.setTextColor(Color.parseColor("#8b2106"));
                    if (defItem != -1) {
                        if (defItem == position) {
                            holder.mChap_counts.setText("" + s);
                            holder.mChap_lin.setBackgroundResource(R.mipmap.er);
                            holder.mChap_counts.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            holder.mChap_counts.setText("" + s);
                            holder.mChap_lin.setBackgroundResource(R.mipmap.three);
                            holder.mChap_counts.setTextColor(Color.parseColor("#8b2106"));
                        }
                    }
                } else {
                    holder.mChap_counts.setText("" + s);
                    holder.mChap_lin.setBackgroundResource(R.mipmap.yi);
                    holder.mChap_counts.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
        holder.itemView.setTag(position);
        // Set anew on each bind, so a recycled holder reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickChap != null) {
                    onClickChap.OnClickChap(position, holder.mChap_counts);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnClickChap {
        void OnClickChap(int position, TextView mChap_counts);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView mChap_counts;
        private final LinearLayout mChap_lin;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mChap_counts = itemView.findViewById(R.id.mChap_counts);
            mChap_lin = itemView.findViewById(R.id.mChap_lin);
        }
    }
}
