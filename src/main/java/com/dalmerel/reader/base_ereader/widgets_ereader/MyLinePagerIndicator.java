/*
 * Draws the pager indicator line as a rounded rectangle filled with a two-colour gradient taken
 * from the current theme colours.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ColorUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyLinePagerIndicator extends LinePagerIndicator {
    public MyLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Rebuilt on every draw so that it follows the line's current position and picks up theme
        // colour changes; null positions spread the two colours evenly from the rect's top-left
        // corner to its bottom-right corner.
        Shader shader = new LinearGradient(getLineRect().left,getLineRect().top,getLineRect().right,getLineRect().bottom,new int[]{
                ColorUtils.getThemeColor(R.color.ereader_color_second_main),
                ColorUtils.getThemeColor(R.color.ereader_color_main_shadow)
        },null, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);

        // The base onDraw is not called, so this rounded rectangle is the only thing drawn.
        canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
    }
}
