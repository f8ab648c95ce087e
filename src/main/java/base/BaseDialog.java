package base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog without a title and with a transparent window, so the content layout draws its own
 * shape. Subclasses set the window up and the content in onCreate(Bundle, Window).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The decor first: making it sizes a floating window to wrap its content, which would undo
        // a window.setLayout that a subclass calls before its setContentView.
        window.getDecorView();
        onCreate(savedInstanceState, window);
    }

    public abstract void onCreate(Bundle savedInstanceState, Window window);
}
