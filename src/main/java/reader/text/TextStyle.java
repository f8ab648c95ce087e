/*
 * Shared singleton holding the paints and spacing metrics that the pager reads. The private
 * constructor loads the font slots first and then builds the paints; that order matters, because
 * initPaints calls setFontType, which reads fontTypefaces. The sizes come from setBaseTextSize and
 * then setTextScale. setTextScale derives its spacing from baseTextSize and lineHeight, so the
 * scale should be reapplied after any change to the base size. The text colour for both paints
 * comes from the current page style's background.
 */
package reader.text;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import app.readtask.BookBackgroundManager;
import app.reader.prefs.ReaderSettings;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class TextStyle {
    public int textColor;
    public TextPaint normalPaint;
    public TextPaint boldPaint;
    public int textSize;
    public int baseTextSize;

    /**
     * Takes a size in dp and stores pixels. Titles use lineHeight, which is the body size plus
     * 6dp. Example: at 3x density, 16dp gives body text 48px and titles 48 + 18 = 66px.
     */
    public void setBaseTextSize(int baseTextSize) {
        this.baseTextSize = ConvertUtils.dp2px(baseTextSize);
        this.textSize = this.baseTextSize;
        this.lineHeight = this.baseTextSize + ConvertUtils.dp2px(6f);
        //正文
        normalPaint.setTextSize(this.baseTextSize);
        //标题
        boldPaint.setTextSize(lineHeight);
    }

    /**
     * Example with baseTextSize 48, lineHeight 66 and ratio 0.5: scaledTextSize 24, spacedTextSize
     * 72, paragraphGap 13 (66 × 0.2, truncated), titleSpacing 144. A ratio below 0.3 makes
     * paragraphGap negative, which pulls title lines closer together.
     */
    public void setTextScale(float ratio) {
        this.scaledTextSize = (int) (this.baseTextSize * ratio);
        this.spacedTextSize = (int) (this.baseTextSize * (1 + ratio));

        //段间距按行间距比例减 0.3 计算
        this.paragraphGap = (int) (lineHeight * (ratio - 0.3));
        titleSpacing = (int) (spacedTextSize * 2);
    }

    public int titleSpacing;

    public int scaledTextSize;
    public int paragraphGap;   //段间距
    public int spacedTextSize;
    public int lineHeight;
    public int horizontalPadding;
    public int verticalPadding;

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getTitleSpacing() {
        return titleSpacing;
    }

    public SparseArray<Typeface> fontTypefaces;

    public abstract static class Holder {
        public static final TextStyle INSTANCE = new TextStyle();

        public static TextStyle getInstance() {
            return INSTANCE;
        }
    }

    public static TextStyle getInstance() {
        return Holder.getInstance();
    }

    /**
     * true returns the title paint, false the body paint.
     */
    public Paint getPaint(boolean title) {
        if (title) {
            return boldPaint;
        } else {
            return normalPaint;
        }
    }

    private TextStyle() {
        initFonts();
        initPaints();
    }

    public final void initFonts() {
        // Slot 0 holds null, so font type 0 leaves the normal paint on the default typeface. Slots
        // 1 and 2 load bundled fonts. An index with no entry also gives null from SparseArray.get.
        fontTypefaces = new SparseArray<>(3);
        fontTypefaces.append(0, null);
        fontTypefaces.append(1, ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));
        fontTypefaces.append(2, ResourcesCompat.getFont(Utils.getApp(), R.font.adamina_regular));
    }


    public TextPaint getNormalPaint() {
        return normalPaint;
    }


    public int getTextSize() {
        return textSize;
    }


    public int getScaledTextSize() {
        return scaledTextSize;
    }

    public int getParagraphGap() {
        return paragraphGap;
    }

    public int getSpacedTextSize() {
        return spacedTextSize;
    }

    public final void initPaints() {
        normalPaint = new TextPaint();
        normalPaint.setAntiAlias(true);
        // setFontType needs normalPaint to exist, so it follows that paint's creation. Colour and
        // sizes come only after both paints exist, because updateTextColor and setBaseTextSize
        // write to both.
        setFontType(ReaderSettings.getInstance().getTextFont());
        boldPaint = new TextPaint();
        boldPaint.setAntiAlias(true);
        boldPaint.setTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold));
        updateTextColor();
        setBaseTextSize(ReaderSettings.getInstance().getTextSize());
        setTextScale(ReaderSettings.getInstance().getSpacingRatio());
        horizontalPadding = ConvertUtils.dp2px(20f);
        verticalPadding = ConvertUtils.dp2px(16f);
    }

    public TextPaint getBoldPaint() {
        return boldPaint;
    }

    public void setFontType(int fontType) {
        normalPaint.setTypeface(fontTypefaces.get(fontType));
    }

    /**
     * Image backgrounds supply the colour as a string, which Color.parseColor parses. Colour
     * backgrounds supply a colour resource id, which ContextCompat resolves. Either way, both
     * paints get the same colour.
     */
    public void updateTextColor() {
        int themeId = ReaderSettings.getInstance().getPageStyleIndex();
        BookBackgroundBean backgroundBean = BookBackgroundManager.getInstance().getBackground(themeId);
        if (backgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(backgroundBean.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = backgroundBean.getBackgroundColor();
            textColor = ContextCompat.getColor(Utils.getApp(),  backgroundColor.getTextColor());
        }
        boldPaint.setColor(textColor);
        normalPaint.setColor(textColor);
    }
}
