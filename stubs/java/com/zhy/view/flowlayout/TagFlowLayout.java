// Stand-in for the zhy FlowLayout library: the tag layout the publish screen's layout holds (hidden, without tags).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
