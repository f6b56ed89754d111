/*
 * Routes each row to a delegate. The view type of a position is the index of the first delegate
 * that claims its item; onCreateViewHolder inflates that delegate's layout and onBindViewHolder
 * lets it bind the item. A click listener set before holders are created receives clicks and long
 * clicks.
 */
package com.common.widgets.commonadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.commonadapter.recyclerview.base.ItemViewDelegate;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：每条数据交给第一个认领它的ItemViewDelegate
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Append-only; each delegate's index in this list is its view type.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        // Earlier delegates win: if delegates 0 and 1 both accept an item, the type is 0 and
        // delegate 1 is never asked.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        // Every item must be claimed, so with no delegates added the first row fails.
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext)
                .inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false));
        // The listener is read when the holder is created, so holders that already exist do not
        // get one set later.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time, so it reflects moves since binding;
                    // while the adapter is updating it can be RecyclerView.NO_POSITION.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    /**
     * convert收到的position是holder在RecyclerView适配器中的位置（含外层包装的头部）
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The delegate comes from the holder's view type and the item from the position argument.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
