/*
 * Callback that gets the dialog's ViewHolder, to fill its content.
 */
package com.garsaro.ykt.widget.dialog;

public interface OnBindViewListener {
    void bindView(ViewHolder viewHolder);
}
