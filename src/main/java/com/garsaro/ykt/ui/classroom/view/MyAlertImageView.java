/*
 * An ImageView that, when tapped, opens a dialog showing its own drawable in a full-size
 * ImageView, and tapping that enlarged image closes the dialog. Both constructors go through init,
 * which stores the context used to build the dialog and registers the view as its own click
 * listener. imgMax and getView rely on init having run.
 */
package com.garsaro.ykt.ui.classroom.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsaro.ykt.R;

@SuppressLint("AppCompatCustomView")
public class MyAlertImageView extends ImageView implements View.OnClickListener {
    /**
     * Set by init. imgMax and getView both return early when it is null, so no dialog is built.
     */
    private Context mContext;
    public MyAlertImageView(Context context) {
        super(context,null);
        init(context);
    }

    /**
     * Layout inflation calls this constructor. Both constructors register the click handler
     * through init.
     */
    public MyAlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext=context;
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v!=null)
        {
            // The cast holds for the registration shown, because init sets this listener only on
            // this view, which is an ImageView.
            ImageView img=(ImageView)v;
            imgMax(img);
        }


    }

    public void imgMax(ImageView iv){
        if(mContext==null)return;
        // The dialog uses the AlertImage style, and its whole content is the new view from
        // getView.
        Dialog dialog = new Dialog(mContext, R.style.AlertImage);
        ImageView view = getView(iv);
        dialog.setContentView(view);
        dialog.show();
        // The listener is attached after show. A tap anywhere on the match-parent image dismisses
        // the dialog.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private ImageView getView(ImageView iv) {
        if(mContext==null)return null;
        ImageView view = new ImageView(mContext);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setImageDrawable(iv.getDrawable());
        return view;
    }
}
