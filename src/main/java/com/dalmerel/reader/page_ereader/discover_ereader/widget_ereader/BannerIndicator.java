/*
 * Custom view that draws one cell per banner page in a row, in the inactive colour except the cell
 * at currentPosition, which gets the active colour. The constructor reads all settings from XML
 * attributes. onMeasure sizes the view to fit cellCount cells with their spacing. setCellCount
 * triggers both a relayout and a redraw, while setCurrentPosition only redraws, because the size
 * depends on the count and not on the position.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalmerel.reader.R;

public class BannerIndicator extends View {

    public int inactiveColor;
    public int activeColor;
    public int currentPosition;
    public int cellCount = 0;
    public float cellSpacing = 10.f;
    public float cellRadius = 10.f;
    // 0 = 圆形, 1 = 矩形
    public int shape = 0;

    public Paint paint;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        readAttributes(context, attrs);
    }

    public int getCellCount() {
        return cellCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cells are 2 × cellRadius wide, with cellSpacing only between cells. Example: radius 10,
        // spacing 10, 3 cells, no padding gives 60 + 20 = 80.
        int width = (int) (
                getPaddingLeft() + getPaddingRight()
                        + (cellRadius * 2 * cellCount)
                        + (cellSpacing * (cellCount - 1))
        );
        // One cell tall plus vertical padding, so radius 10 gives 20.
        int height = (int) (
                getPaddingTop() + getPaddingBottom()
                        + (cellRadius * 2)
        );
        // resolveSize lets an exact or at-most size from the parent replace the desired size.
        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec)
        );
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        // The count changes the measured width, so a new layout pass is needed and not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Only the colours change, so a redraw is enough.
        invalidate();
    }

    /**
     * 绘制小圆点
     */
    public final void drawCells(Canvas canvas) {
        for (int i = 0; i < cellCount; i++) {
            // A position outside 0 to cellCount − 1 leaves every cell inactive.
            if (i == currentPosition) {
                paint.setColor(activeColor);
            } else {
                paint.setColor(inactiveColor);
            }
            // Each cell starts 2 × radius + spacing after the previous one. Example: i = 2, radius
            // 10, spacing 10 gives paddingLeft + 40 + 20 = paddingLeft + 60.
            int left = (int) (getPaddingLeft() + (i * cellRadius * 2) + (i * cellSpacing));
            switch (shape) {
                case 1:
                    Rect rect = new Rect();
                    rect.left = left;
                    rect.right = (int) (left + cellRadius * 2);
                    rect.top = getPaddingTop();
                    rect.bottom = (int) (rect.top + cellRadius * 2);
                    canvas.drawRect(rect, paint);
                    break;
                case 0:
                    // Circles are centred on the view's full height, while squares sit at the top
                    // padding.
                    canvas.drawCircle(left + cellRadius, getHeight() / 2, cellRadius, paint);
                    break;
            }
        }
    }

    /**
     * 从xml中读取自定义属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // The indices below are positions in the R.styleable.BannerIndicator array, so reordering
        // that array's attributes changes which value lands in which field.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        cellCount = ta.getInt(0, 0);
        currentPosition = ta.getInt(3, 0);
        shape = ta.getInt(4, 0);
        cellRadius = ta.getDimension(2, 10.f);
        cellSpacing = ta.getDimension(1, 10.f);
        inactiveColor = ta.getColor(5, Color.WHITE);
        activeColor = ta.getColor(6, 0xfff0f0f0);
        // Returns the TypedArray to the system; it must not be read after this call.
        ta.recycle();
    }
}
