/*
 * Shows article cards from a list of maps passed to the constructor. Each map supplies the text
 * under "context", a tag index under "index" and an image source under "pic", which Glide loads
 * into iv_pic. switchIndex turns the tag index into a label through the name array. A tap on
 * cl_context passes the row index to the constructor's listener. There is no setter, so the list
 * given at construction is the one shown.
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

public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder> {

    Context context;
    ArrayList<HashMap<String,Object>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    /**
     * Tag labels stored by position; switchIndex expects indexes 0 to 4.
     */
    private String[] name = {"购物经验","旅游达人","运动健将","影视娱乐","餐饮美食"};

    public News4Adapter(Context context,ArrayList<HashMap<String,Object>> datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    /**
     * Any index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    private String switchIndex(int index){
        return name[index];
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Prefixing "" turns the stored object into text, so a missing key shows as "null".
        holder.tv_text.setText(""+datas.get(position).get("context"));
        // The cast to int needs an Integer stored under "index"; for example, 2 gives "#运动健将".
        holder.tv_biaoqian.setText("#"+switchIndex((int)datas.get(position).get("index")));
        // Glide is started with the adapter's context, so image loading follows that context's
        // lifecycle.
        Glide.with(context)
                .load(datas.get(position).get("pic"))
                .into(holder.iv_pic);

        // Set on each bind, so a recycled card reports the position it currently shows.
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position,view);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);

        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_context;
        TextView tv_text;
        ImageView iv_pic;
        TextView tv_biaoqian;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cl_context = itemView.findViewById(R.id.cl_context);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_biaoqian = itemView.findViewById(R.id.tv_biaoqian);
        }
    }
}
