/*
 * Fills a RecyclerView with course rows. setDatas swaps in a list and asks for a full rebind,
 * onCreateViewHolder inflates item_kecheng and caches its views in a ViewHolder, and
 * onBindViewHolder copies one entry's nested data object into those views. A tap on a row's
 * cv_content goes to the listener given at construction, along with the row's index into datas.
 * That listener is called without a null check, so one has to be supplied.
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

import com.renrivan.apps.NetWork.respond.KeChengDate;
import com.renrivan.apps.R;

import java.util.ArrayList;

/*课程*/
public class KeChengAdapter extends RecyclerView.Adapter<KeChengAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until setDatas is called.
     */
    ArrayList<KeChengDate.DataDTO.ItemListDTO.SubjectsDTO> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public KeChengAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each entry wraps its fields in a nested data object, and every view below reads from
        // that one object.
        KeChengDate.DataDTO.ItemListDTO.SubjectsDTO.Data data = datas.get(position).getData();
        holder.tv_title.setText(data.getName());
        // The period count sits between fixed words, so a period of 12 reads "共12节课程".
        holder.tv_num_name.setText("共"+data.getPeriod()+"节课程");
        holder.tv_name.setText(data.getIntroduction());
        // The price gets a yuan-sign prefix and is shown exactly as getMinPrice returns it, with
        // no formatting.
        holder.tv_money.setText("￥"+data.getMinPrice());
        // above 10000 the count is shown in units of 万 (ten thousand)
        holder.tv_number.setText(data.getBuyCount()>10000?(data.getBuyCount()/10000)
                +"万人已报名":data.getBuyCount()+"人已报名");
        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so a recycled view reports the position it is bound to now.
        holder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kecheng, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row. The list must not
     * be null, because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<KeChengDate.DataDTO.ItemListDTO.SubjectsDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * Looks up each view once, when a row is inflated, so binding only has to set text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_num_name;
        TextView tv_name;
        TextView tv_class_1;
        TextView tv_class_2;
        TextView tv_class_3;
        ImageView iv_pic_1;
        ImageView iv_pic_2;
        ImageView iv_pic_3;
        TextView tv_money;
        TextView tv_number;
        ConstraintLayout cv_content;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_num_name = itemView.findViewById(R.id.tv_num_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_class_1 = itemView.findViewById(R.id.tv_class_1);
            tv_class_2 = itemView.findViewById(R.id.tv_class_2);
            tv_class_3 = itemView.findViewById(R.id.tv_class_3);
            iv_pic_1 = itemView.findViewById(R.id.iv_pic_1);
            iv_pic_2 = itemView.findViewById(R.id.iv_pic_2);
            iv_pic_3 = itemView.findViewById(R.id.iv_pic_3);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_number = itemView.findViewById(R.id.tv_number);
            cv_content = itemView.findViewById(R.id.cv_content);
        }
    }
}
