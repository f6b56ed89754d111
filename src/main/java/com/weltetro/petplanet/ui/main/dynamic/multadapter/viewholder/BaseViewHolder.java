/*
 * Base class for the feed holders. It keeps the item view, caches child views by id, and leaves
 * the binding of one entry of a shared list to subclasses.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder  {


    View mItemView;
    SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        mViews = new SparseArray<>();
    }


    /**
     * Looks each id up once and then reuses the result. An id that is not found stores null, so it
     * is searched again on the next call.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public abstract void bindViewData(List<T> item, int position, boolean isLastDecorate,boolean isLoadingView);
}
