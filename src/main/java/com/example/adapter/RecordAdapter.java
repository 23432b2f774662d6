/*
 * Lists strings in a RecyclerView, writing each into the mRecord_counts text of a record_item row;
 * rows have no click handling.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.emulator.R;

import java.util.ArrayList;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {

    private ArrayList<String> arrayList;
    private Context context;

    /**
     * Keeps the caller's list as given, not a copy, so the caller's later changes appear once the
     * adapter is notified.
     */
    public RecordAdapter(ArrayList<String> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String s = arrayList.get(position);
        holder.mRecord_counts.setText(""+s);
        // The tag holds the bound position for code that reads it back from the item view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView mRecord_age;
        private final TextView mRecord_counts;

        /**
         * Finds both text views once per inflated row, so binds reuse them instead of searching
         * the layout each time.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            mRecord_age = itemView.findViewById(R.id.mRecord_age) ;
            mRecord_counts = itemView.findViewById(R.id.mRecord_counts) ;
        }
    }
}
