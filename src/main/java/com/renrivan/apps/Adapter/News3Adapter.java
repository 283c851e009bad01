/*
 * Shows pronunciation and meaning pairs in item_apply_module rows, each behind a fixed label.
 * setDatas replaces the list and triggers a full rebind. No click handling is attached to the
 * rows.
 */
package com.renrivan.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.apps.NetWork.respond.WenZiData;
import com.renrivan.apps.R;
import com.renrivan.apps.UI.View.FoldTextView;

import java.util.ArrayList;

/**
 * Binds ExplainBean entries one per row; the constructor takes no listener, so rows are for
 * display only.
 */
public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {
    Context context;
    /**
     * Empty until setDatas is called, so no rows appear before then.
     */
    ArrayList<WenZiData.ResultBean.ExplainBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public News3Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The pinyin value follows the label "读音：" exactly as it is returned, and the meaning
        // below it follows "释义：" in the same way.
        holder.tv_duyin.setText("读音："+datas.get(position).getPinyin());
        holder.tv_shiyi.setText("释义："+datas.get(position).getContent());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_module, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list and rebinds all rows. Passing null would make getItemCount throw.
     */
    public void setDatas(ArrayList<WenZiData.ResultBean.ExplainBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * tv_shiyi is declared as a FoldTextView, so the lookup gives that type without a cast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_duyin;
        /**
         * tv_shiyi is a FoldTextView, so the layout must hold that view type under its id.
         */
        FoldTextView tv_shiyi;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_duyin = itemView.findViewById(R.id.tv_duyin);
            tv_shiyi = itemView.findViewById(R.id.tv_shiyi);

        }
    }
}
