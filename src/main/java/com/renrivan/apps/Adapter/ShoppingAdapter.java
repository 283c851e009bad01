/*
 * Feeds the shop grid from a list of goods handed in through setDatas. onCreateViewHolder inflates
 * item_shopping and the ViewHolder finds its four views once; onBindViewHolder fills the picture,
 * name and price for one position and wires the cell's tap to the listener given at construction.
 * The list starts empty, so the grid shows no cells until setDatas is called, and the count is
 * always the current list's size.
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

import com.renrivan.apps.NetWork.respond.ShangChengData;
import com.renrivan.apps.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/*商城*/
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {

    /**
     * Adapter for the shop grid, one cell per goods item: picture, name and price.
     */
    Context context;
    /**
     * Empty at first, so getItemCount is 0 and binding never runs before setDatas.
     */
    ArrayList<ShangChengData.ResultBean.DataBean> datas = new ArrayList<>();
    /**
     * Called on every cell tap without a null check, so the constructor must be given a real
     * listener before any cell can be tapped.
     */
    OnItemClickListener onItemClickListener;

    public ShoppingAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ShangChengData.ResultBean.DataBean data = datas.get(position);
        // Glide loads the image URL string into the recycled ImageView, replacing the request a
        // previous position left on it.
        Glide.with(context)
                .load(data.getImage())
                .into(holder.iv_img);
        holder.tv_name.setText(data.getName());
        // The price string is shown as given after a yuan sign; for example, currentPrice "12.50"
        // shows as ￥12.50.
        holder.tv_money.setText("￥" + data.getCurrentPrice());
        // The position passed on is the one this cell was bound at.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping, parent, false);

        return new ViewHolder(view);
    }

    /**
     * The caller's list itself is kept, not a copy, and every cell is redrawn.
     */
    public void setDatas(ArrayList<ShangChengData.ResultBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_money;
        ConstraintLayout cl_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            cl_item = itemView.findViewById(R.id.cl_item);
        }
    }
}
