// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, written for this project: only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: each data row is inflated from one layout and filled
 * in by {@link #convert}. With a load-more listener set, a footer row follows the data rows and
 * asks for the next page when it is bound (the list was scrolled to its end).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the load-more footer row. */
    public static final int LOADING_VIEW = 0x00000222;

    private static final String LOADING_TEXT = "加载中...";

    /** Context of the RecyclerView, set when view holders are created. */
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /** A bound footer asks for more only while this is set. */
    private boolean mLoadMoreEnable;
    /** Whether the footer row is part of the list (it still needs at least one data row). */
    private boolean mFooterShown;
    private boolean mLoading;

    public interface OnItemClickListener {
        /** {@code position} is the tapped row's position in {@link #getData()}. */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * @param data backing list, used as is (not copied); null means a new empty list
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills a data row's views from its item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Makes {@code data} (null means empty) the backing list and redraws everything. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        notifyDataSetChanged();
    }

    /** Appends the items after the current data rows. */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int oldSize = mData.size();
        int footerBefore = getLoadMoreViewCount();
        mData.addAll(newData);
        if (getLoadMoreViewCount() == footerBefore) {
            notifyItemRangeInserted(oldSize, newData.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Data rows plus the load-more footer when it is shown. */
    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? getDefItemViewType(position) : LOADING_VIEW;
    }

    /** View type of the data row at {@code position}. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            return createBaseViewHolder(createLoadMoreView(mContext));
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && position < mData.size()) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    /** Creates the holder of a data row of {@code viewType}. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Wraps a row view in a holder. This makes a plain BaseViewHolder; an adapter whose K is a
     * subclass overrides it.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindLoadMoreView(holder);
        } else {
            convert(holder, getItem(position));
        }
    }

    /**
     * Turns load more on: a footer row follows the data rows, and {@code listener} is called when
     * it comes into view.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = listener != null;
        mFooterShown = listener != null;
        mLoading = false;
        notifyDataSetChanged();
    }

    /** The requested page has arrived and more may follow: the footer asks again when bound. */
    public void loadMoreComplete() {
        int footerBefore = getLoadMoreViewCount();
        mLoading = false;
        notifyFooterChanged(footerBefore);
    }

    /**
     * No more data: load more stops for good. With {@code gone} the footer row is removed,
     * otherwise it stays as an empty row.
     */
    public void loadMoreEnd(boolean gone) {
        int footerBefore = getLoadMoreViewCount();
        mLoading = false;
        mLoadMoreEnable = false;
        if (gone) {
            mFooterShown = false;
        }
        notifyFooterChanged(footerBefore);
    }

    /**
     * After the next layout of the RecyclerView given to setOnLoadMoreListener, turns load more
     * off if there are data rows and all of them are completely visible (the list cannot scroll).
     * An empty list is left as it is.
     */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!mData.isEmpty() && allDataRowsVisible(recyclerView)) {
                    int footerBefore = getLoadMoreViewCount();
                    mLoadMoreEnable = false;
                    mFooterShown = false;
                    mLoading = false;
                    notifyFooterChanged(footerBefore);
                }
            }
        });
        recyclerView.requestLayout();
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mFooterShown && !mData.isEmpty() ? 1 : 0;
    }

    /** Tells the RecyclerView how the footer row (at position mData.size()) changed. */
    private void notifyFooterChanged(int footerBefore) {
        int position = mData.size();
        int footerNow = getLoadMoreViewCount();
        if (footerBefore == 1 && footerNow == 1) {
            notifyItemChanged(position);
        } else if (footerBefore == 1) {
            notifyItemRemoved(position);
        } else if (footerNow == 1) {
            notifyItemInserted(position);
        }
    }

    private boolean allDataRowsVisible(RecyclerView recyclerView) {
        int left = recyclerView.getPaddingLeft();
        int top = recyclerView.getPaddingTop();
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        for (int i = 0; i < mData.size(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                return false;
            }
            View view = holder.itemView;
            if (view.getLeft() < left || view.getTop() < top
                    || view.getRight() > right || view.getBottom() > bottom) {
                return false;
            }
        }
        return true;
    }

    private View createLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows "loading" while load more is on (an ended footer is an empty, zero-height row) and,
     * when not already loading, asks the listener for the next page.
     */
    private void bindLoadMoreView(K holder) {
        TextView view = (TextView) holder.itemView;
        boolean ended = !mLoadMoreEnable;
        view.setText(ended ? "" : LOADING_TEXT);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = ended ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        if (ended || mLoading || mRequestLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        // Posted so the listener does not run inside the RecyclerView's layout pass.
        View host = mRecyclerView != null ? mRecyclerView : view;
        host.post(() -> {
            if (mLoadMoreEnable && mRequestLoadMoreListener != null) {
                mRequestLoadMoreListener.onLoadMoreRequested();
            } else {
                mLoading = false;
            }
        });
    }
}
