/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served on Maven Central): a view holder
 * that finds child views and hands child clicks to its adapter's listeners.
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * This stub calls findViewById on every call, whereas BRVAH 2.x caches each found view in the
     * holder.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (adapter.getOnItemChildClickListener() != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }

    public BaseViewHolder addOnLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(v -> adapter.getOnItemChildLongClickListener() != null
                && getAdapterPosition() != RecyclerView.NO_POSITION
                && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, getAdapterPosition()));
        return this;
    }
}
