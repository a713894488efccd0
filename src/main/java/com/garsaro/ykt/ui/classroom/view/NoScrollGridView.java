/*
 * A GridView that measures its height as large as its rows need, so it can sit inside a scrolling
 * parent and show every row without scrolling itself.
 */
package com.garsaro.ykt.ui.classroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {  
      
    public NoScrollGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
      
    public NoScrollGridView(Context context) {  
        super(context);  
    }  
  
    /** 
     * 重写该方法，达到使GridView适应ScrollView的效果 
     */  
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Integer.MAX_VALUE >> 2 fills the size bits of a MeasureSpec without touching its mode
        // bits. With AT_MOST, the grid takes the full height of its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
  
}
