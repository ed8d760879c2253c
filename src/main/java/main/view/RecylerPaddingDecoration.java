/*
 * Item decoration that puts a fixed gap above every row except the first.
 */
package main.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：除第一条外，每条上方留出 padding 像素
 */
public class RecylerPaddingDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public RecylerPaddingDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. A view without an adapter position gets
        // RecyclerView.NO_POSITION, which is -1, so it gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = padding;
        }
    }
}
