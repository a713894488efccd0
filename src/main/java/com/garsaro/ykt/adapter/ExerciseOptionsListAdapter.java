/*
 * Renders the answer options of one question for a ListView and colors each option's letter badge.
 * getView inflates a new row per call and fills it with either text or an image. It then calls
 * updateBackground, which colors the badge from ExerciseActivity's see mode: the option's stored
 * selected flag in that mode, otherwise the ListView's checked state. The tvSelect, tvContent and
 * ivContent fields always hold the views of the row inflated last, and updateBackground reads
 * tvSelect from them.
 */
package com.garsaro.ykt.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.ExerciseQuestionOptionBean;
import com.garsaro.ykt.ui.classroom.ExerciseActivity;

import java.util.List;

public class ExerciseOptionsListAdapter extends BaseAdapter {
    private List<ExerciseQuestionOptionBean> options;
    private Context mContext;
    private TextView tvSelect;
    private TextView tvContent;
    private ImageView ivContent;
    /**
     * A description holding this marker is treated as an image URL rather than text.
     */
    public static String IMG_OPTION_ID="JX-IMG-";
    private boolean bShowImgMode;
    private ListView lv;

    public ExerciseOptionsListAdapter(Context context,
                                      List<ExerciseQuestionOptionBean> options,ListView lv) {
        mContext = context;
        this.options = options;
        this.lv = lv;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    /**========定义此监听方法，如果只是查看示例答案，不可用========*/
    @Override
    public boolean isEnabled(int position) {
        // In see mode every row is disabled so the stored answer can't be changed; otherwise every
        // row can be clicked.
        return !ExerciseActivity.getSeeMode();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because isEnabled changes with the mode.
        return  false;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are both just the position, so ids stay the same for as long as the
        // list keeps its order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_question_option, null);
        tvSelect = view.findViewById(R.id.tv_select);
        tvContent = view.findViewById(R.id.tv_content);
        ivContent = view.findViewById(R.id.iv_content);
        tvSelect.setText(options.get(position).getName());

        String display_html = options.get(position).getDescription();
        //如果是图片模式，那么不显示选项测说明，显示图片
        int nImgPos = display_html.indexOf(IMG_OPTION_ID);
        if(nImgPos != -1){
            bShowImgMode = true;
            tvContent.setVisibility(View.GONE);
            String imgurl = display_html.replace(IMG_OPTION_ID,"");
            // The URL is compared with the view's plain tag, while the loaded URL is stored under
            // the iv_content key.
            if (!imgurl.equals(ivContent.getTag())) {
                ivContent.setTag(null);
                Glide.with(mContext).load(imgurl).into(ivContent);
                ivContent.setTag(R.id.iv_content, imgurl);
            }
            ivContent.setVisibility(View.VISIBLE);
        }else {
            //显示选项说明
            bShowImgMode = false;
            tvContent.setText(display_html);
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
        }
        //----- <select color> ----
        updateBackground(position,convertView);
        return view;
    }
    //============ Update Select Fill Color =======
    public void updateBackground(int position,View convertView){
        // The cast throws ClassCastException if the badge background is not a GradientDrawable; a
        // missing background gives null and skips the coloring.
        GradientDrawable mGrad = (GradientDrawable)tvSelect.getBackground();

        int mColor;
        //获取当前选项的答案
        ExerciseQuestionOptionBean _option = options.get(position);

        if(ExerciseActivity.getSeeMode()){   //带入了答案的模式
            //如果当前选项是带入的答案,那么就显示为带入答案的颜色(选中色),否则为白色
            mColor = (_option.getSelected())
                            ? mContext.getResources().getColor(R.color.color_exec_select)
                            : mContext.getResources().getColor(R.color.color_exec_notctrl);
        }else{
            //正常做题---
            //获取当前选中颜色，因为当前颜色会随着用户选择动态改变的
            boolean checked = this.lv.isItemChecked(position);
            mColor = checked
                            ? mContext.getResources().getColor(R.color.color_exec_select)
                            : mContext.getResources().getColor(R.color.color_exec_notctrl);

            // The checked state is written back to the option, so its selected flag matches the
            // ListView after each redraw.
            _option.setSelected(checked);
        }

        if(mGrad != null){
            // Rows share the drawable's state until it is mutated, so each badge gets its own.
            mGrad.mutate();
            mGrad.setColor(mColor);
        }
    }
}
