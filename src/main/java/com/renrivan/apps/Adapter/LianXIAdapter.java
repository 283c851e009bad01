/*
 * Shows daily-practice rows in a RecyclerView. setDatas installs the list and rebinds,
 * onCreateViewHolder inflates item_lian_xi, and onBindViewHolder builds a title, a month-day label
 * and an answer count from one entry. A tap on cv_content calls the constructor's listener with
 * the row index, so that listener must not be null.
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

import com.renrivan.apps.NetWork.respond.ShiTiData;
import com.renrivan.apps.R;

import java.util.ArrayList;

/*练习*/
public class LianXIAdapter extends RecyclerView.Adapter<LianXIAdapter.ViewHolder> {

    Context context;
    /**
     * Empty until setDatas is called, so no rows show before data arrives.
     */
    ArrayList<ShiTiData.DataDTO> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public LianXIAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Turns getDay into a string and drops its first four characters, which leaves MMdd for a
        // value laid out as yyyyMMdd. The day string needs at least eight characters, or the
        // substring and the inserts below throw.
        StringBuffer str = new StringBuffer((""+datas.get(position).getDay()).substring(4));
        str.insert(2,"月");
        // The index is 5, not 4, because the 月 inserted just before shifted the day digits by one
        // place: "MMdd" becomes "MM月dd" and then "MM月dd日".
        str.insert(5,"日");
        // The title uses the raw day value, not the formatted month-day label.
        holder.tv_title.setText("《"+datas.get(position).getDay()+" "+datas.get(position).
                getSubjectName()+"》每日一练");

        holder.tv_date.setText(str);
        holder.tv_number.setText(datas.get(position).getDoCount()+"人已答题");

        // Set again on each bind, so the reported position matches the entry the row now shows.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lian_xi, parent, false);


        return new ViewHolder(view);
    }

    public void setDatas(ArrayList<ShiTiData.DataDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_title;
        TextView tv_date;
        ConstraintLayout cv_content;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            cv_content = itemView.findViewById(R.id.cv_content);
        }
    }
}
