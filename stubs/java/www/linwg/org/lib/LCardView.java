// Stand-in for LCardView (www.linwg.org.lib): a FrameLayout card with rounded corners and a soft shadow around it.
package www.linwg.org.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Attributes: {@code cornerRadius}, {@code cardBackgroundColor}, {@code shadowSize} (the space kept
 * around the card for the shadow, as padding) and {@code shadowColor}.
 */
public class LCardView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private final float cornerRadius;
    private final float shadowSize;
    private final int shadowColor;

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LCardView, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.LCardView_cornerRadius, 0);
        shadowSize = a.getDimension(R.styleable.LCardView_shadowSize, 0);
        shadowColor = a.getColor(R.styleable.LCardView_shadowColor, Color.argb(0x33, 0, 0, 0));
        paint.setColor(a.getColor(R.styleable.LCardView_cardBackgroundColor, Color.WHITE));
        a.recycle();
        int inset = Math.round(shadowSize);
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset, getPaddingRight() + inset, getPaddingBottom() + inset);
        if (shadowSize > 0) {
            paint.setShadowLayer(shadowSize / 2, 0, 0, shadowColor);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        cardRect.set(shadowSize, shadowSize, getWidth() - shadowSize, getHeight() - shadowSize);
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
