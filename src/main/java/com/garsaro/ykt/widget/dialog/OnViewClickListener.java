/*
 * Callback for clicks on ids registered with Builder.addOnClickListener.
 */
package com.garsaro.ykt.widget.dialog;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(ViewHolder viewHolder,View view,CommDialog commDialog);

}
