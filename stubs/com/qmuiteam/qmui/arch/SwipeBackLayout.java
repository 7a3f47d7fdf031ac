// Replacement for QMUI arch's SwipeBackLayout (com.qmuiteam:arch is not served): the frame that would let a screen
// be swiped away; here it only keeps whether swiping back is enabled.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean enableSwipeBack = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableSwipeBack(boolean enable) {
        enableSwipeBack = enable;
    }
}
