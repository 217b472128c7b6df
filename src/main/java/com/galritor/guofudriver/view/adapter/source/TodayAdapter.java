/*
 * A RecyclerView adapter whose item count is always 0. RecyclerView therefore never requests a
 * holder from onCreateViewHolder or a bind from onBindViewHolder, and the list stays empty.
 */
package com.galritor.guofudriver.view.adapter.source;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class TodayAdapter extends RecyclerView.Adapter {

    private Context context;

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
