/*
 * Binds a list of Bean items to RecyclerView rows that each show an image loaded with Glide and a
 * name. RecyclerView calls onCreateViewHolder to inflate item_adapter_layout into a ViewHolder
 * that caches both views, then onBindViewHolder to fill them for one position. getItemCount reads
 * the same ArrayList given to the constructor. Row clicks are forwarded as positions to an
 * optional listener, which is read when the click happens, so it can be set before or after
 * binding.
 */
package com.galritor.guofudriver.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.Bean;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; binding and getItemCount read it live, so the caller must
     * notify the adapter after changing it.
     */
    private ArrayList<Bean> mlist;
    private Context context;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;

    public MyAdapter(ArrayList<Bean> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root layout params are resolved against it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_adapter_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The launcher icon shows until Glide finishes loading the image.
        Glide.with(context).load(mlist.get(i).getImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(viewHolder.image);
        viewHolder.tv.setText(mlist.get(i).getName());
        // The position is captured at bind time, so if items move without this row being rebound,
        // the click reports the old position.
        final int index = i;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAdapterItemClickListener != null) {
                    mOnAdapterItemClickListener.OnAdapterItemClickListener(index);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            tv = itemView.findViewById(R.id.item_tv);
        }
    }

    public void setmOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.mOnAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void OnAdapterItemClickListener(int i);
    }
}
