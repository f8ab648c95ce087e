// Stand-in for TitleBar (com.hjq.bar): makes the views of every TitleBar created after it is set.
package com.hjq.bar;

import android.content.Context;
import android.widget.TextView;

public interface ITitleBarInitializer {
    TextView createTitleView(Context context);
}
