/*
 * Binds a list of sayings into item_ming_yan rows, with the saying in tv_title and its author in
 * iv_name. setDatas replaces the list and rebinds all rows. Row taps reach onItemClickListener
 * only when it has been set, and the constructor does not set it.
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

import com.renrivan.apps.NetWork.respond.MingYanData;
import com.renrivan.apps.R;

import java.util.ArrayList;

/*名言Adapter*/
public class MingYanAdapter extends RecyclerView.Adapter<MingYanAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty, so getItemCount stays 0 until setDatas is called.
     */
    ArrayList<MingYanData.ResultBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    /**
     * Only the context is taken here, so no listener is set and a tap on a row does nothing.
     */
    public MingYanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_title.setText(datas.get(position).getFamous_saying());
        // iv_name is a TextView despite its prefix, and it holds the author's name.
        holder.iv_name.setText(datas.get(position).getFamous_name());

        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard is needed because the field stays null under the shown constructor;
                // without it, a tap would throw NullPointerException.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position,view);
                }
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ming_yan, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Holds the caller's list rather than a copy and rebinds every row. Passing null would make
     * getItemCount throw.
     */
    public void setDatas(ArrayList<MingYanData.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * Only tv_title, iv_name and cl_tiyu are looked up here. tv_date and iv_pic stay null, so any
     * code that uses them has to find those views first.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date;
        ImageView iv_pic;
        ConstraintLayout cl_tiyu;
        TextView iv_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_name = itemView.findViewById(R.id.iv_name);
            cl_tiyu = itemView.findViewById(R.id.cl_tiyu);
        }
    }
}
