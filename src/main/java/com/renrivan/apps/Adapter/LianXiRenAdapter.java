/*
 * Lists plain strings in item_lian_xi_ren rows, one string per row in tv_text. setData swaps the
 * list reference without notifying the RecyclerView, so the caller has to trigger a refresh
 * afterwards. Each bind also chooses which of two row layouts is visible.
 */
package com.renrivan.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.R;

import java.util.ArrayList;

public class LianXiRenAdapter extends RecyclerView.Adapter<LianXiRenAdapter.ViewHolder> {

    Context context;
    /**
     * Empty by default, so getItemCount is 0 until setData supplies entries.
     */
    ArrayList<String> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public LianXiRenAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Replaces only the list reference; a RecyclerView that is already showing rows picks up the
     * change once the caller notifies it.
     */
    public void setData(ArrayList<String> data){
        datas = data;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tv_text.setText(datas.get(position));
        // Both layouts switch on whether the whole list is empty, not on this row. A row is only
        // bound for an index inside the list, so the size is at least one here and ll_benren is
        // the layout made visible.
        holder.ll_huanying.setVisibility(datas.size()==0?View.VISIBLE:View.GONE);
        holder.ll_benren.setVisibility(datas.size()==0?View.GONE:View.VISIBLE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lian_xi_ren, parent, false);


        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        LinearLayout ll_huanying;
        LinearLayout ll_benren;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            ll_huanying = itemView.findViewById(R.id.ll_huanying);
            ll_benren = itemView.findViewById(R.id.ll_benren);
        }
    }
}
