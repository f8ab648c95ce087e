/*
 * Sets item offsets in a RecyclerView according to each item's place within its group of three.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class ReadLastSpacesDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 4 gives 1, so only the right offset is set; 5 gives 2 and nothing changes; 3
        // gives 0, so the left offset is set. A view with no adapter position gives -1 % 3 = -1
        // and takes the left branch.
        int type=parent.getChildAdapterPosition(view)%3;
        if(type==1){
            outRect.right=ConvertUtils.dp2px(0.0F);
        }else if(type==2){
            return;
        }else {
            outRect.left=ConvertUtils.dp2px(0.0F);
        }
    }
}
