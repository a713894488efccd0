/*
 * Wraps a root view and caches its children by id in a SparseArray, so repeated access skips
 * findViewById. The setters work on those cached children. When built with a CommDialog,
 * addOnClickListener sends clicks on a child to that dialog's OnViewClickListener.
 */
package com.garsaro.ykt.widget.dialog;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;
    private CommDialog dialog;

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }
    /**
     * 服务dialog view id这个情况
     *
     * @param convertView
     */

    public static ViewHolder create(View convertView, CommDialog dialog) {
        return new ViewHolder(convertView, dialog);
    }

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    /**
     * 服务dialog view id这个情况
     *
     * @param convertView
     */
    private ViewHolder(View convertView, CommDialog dialog) {
        this.convertView = convertView;
        this.dialog = dialog;
        views = new SparseArray<>();
    }

    public <T extends View> T getView(@IdRes int viewId) {
        // The first request for an id searches the tree and caches the result. A stored null reads
        // the same as a missing entry, so a miss is searched again each time.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    public void setViewVisable(int viewId, boolean isVisable) {
        View view = getView(viewId);
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId,
                                   View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    // 添加对指定组件的监听
    public void addOnClickListener(@IdRes int viewId) {
        final View view = getView(viewId);
        // Ids that are not in the layout are skipped without error.
        if (view != null) {

            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so a listener set after binding is
                    // still used; if none is set, the click does nothing.
                    if (dialog.getOnViewClickListener() != null) {
                       dialog.getOnViewClickListener().onViewClick(ViewHolder.this, view, dialog);
                    }
                }
            });
        }

    }
}
