/*
 * Shows stock quote rows from item_gupiao: symbol, name, tick time, and the open, high and low
 * prices, each price behind a fixed label. setDatas accepts new data only when it is non-empty, so
 * a refresh that returns no entries leaves the old quotes on screen. A tap on cl_tiyu calls the
 * constructor's listener with the row index, without checking it for null.
 */
package com.renrivan.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.NetWork.respond.GetHkaListData;
import com.renrivan.apps.R;

import java.util.ArrayList;

/*股票Adapter*/
public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder> {
    Context context;
    /**
     * Starts empty, so the list stays blank until the first non-empty setDatas.
     */
    ArrayList<GetHkaListData.ResultBean.DataBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public News2Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_id.setText(datas.get(position).getSymbol());
        holder.tv_name.setText(datas.get(position).getName());
        // tv_class receives the tick time, not a category.
        holder.tv_class.setText(datas.get(position).getTicktime());
        // Each price is joined to its label as returned, so an open of 12.5 reads "开盘：12.5". The
        // full-width colon is part of the label.
        holder.tv_kaipan.setText("开盘："+datas.get(position).getOpen());
        holder.tv_zuigao.setText("最高："+datas.get(position).getHigh());
        holder.tv_zuidi.setText("最低："+datas.get(position).getLow());

        // Set on every bind, so a recycled row reports its current index.
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);

        return new ViewHolder(view);
    }

    /**
     * The argument must not be null, since size is called on it before anything else.
     */
    public void setDatas(ArrayList<GetHkaListData.ResultBean.DataBean> datas) {
        // an empty list keeps the current data
        if (datas.size() != 0) {
            // Keeps the caller's list itself. A full rebind follows because any row may have
            // changed.
            this.datas = datas;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id;
        TextView tv_name;
        TextView tv_class;
        TextView tv_kaipan;
        TextView tv_zuigao;
        TextView tv_zuidi;
        ConstraintLayout cl_tiyu;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_kaipan = itemView.findViewById(R.id.tv_kaipan);
            tv_zuigao = itemView.findViewById(R.id.tv_zuigao);
            tv_zuidi = itemView.findViewById(R.id.tv_zuidi);
            cl_tiyu = itemView.findViewById(R.id.cl_tiyu);
        }
    }
}
