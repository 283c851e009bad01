/*
 * Shows selectable items from a list of maps given to the constructor, inside item_select rows.
 * Glide loads the "imgs" entry into iv_img, and the "name" entry goes into tv_name. Taps on
 * cl_item call the constructor's listener with the row index. No method replaces the list, so any
 * changes must be made to that same list and announced by the caller.
 */
package com.renrivan.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    Context context;
    ArrayList<HashMap<String,Object>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    /**
     * The list is kept as given, not copied, and getItemCount reads its size directly.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String,Object>> datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        Glide.with(context)
                .load(datas.get(position).get("imgs") + "")
                .into(holder.iv_img);
        // Uses the same conversion, so a missing "name" key shows as "null".
        holder.tv_name.setText(datas.get(position).get("name") + "");
        // Set again on each bind, so recycled rows report their current position.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);

        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        ConstraintLayout cl_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            cl_item = itemView.findViewById(R.id.cl_item);
        }
    }
}
