/*
 * Stand-in for the author's own framework (com.superc.cframework), which is not published: a
 * RecyclerView adapter whose rows are data bindings. Each row binding gets its item as the given
 * variable, then subTask runs; a row click reaches the OnItemClickListener.
 */
package com.superc.cframework.base.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<CBaseRecyclerViewAdapter.BindingHolder> {
    protected Context mContext;
    protected List<T> mDataList;
    private final int mLayoutId;
    private final int mVariableId;
    private OnItemClickListener mOnItemClickListener;

    public CBaseRecyclerViewAdapter(Context context, List<T> dataList, int layoutId, int variableId) {
        mContext = context;
        mDataList = dataList;
        mLayoutId = layoutId;
        mVariableId = variableId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        final ViewDataBinding binding = holder.binding;
        binding.setVariable(mVariableId, mDataList.get(position));
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(binding, position);
                }
            }
        });
        subTask(binding, position);
    }

    protected void subTask(ViewDataBinding binding, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ViewDataBinding binding, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
