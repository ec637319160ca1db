package me.yokeyword.indexablelistview;

public final class R {
    public static final class attr {
        public static final int indexBar_selected_textColor = 2130772273;
        public static final int indexBar_textColor = 2130772274;
        public static final int indexBar_textSize = 2130772275;
        public static final int indexListView_rightOverlayColor = 2130772277;
        public static final int indexListView_type_overlay = 2130772276;
    }
    public static final class color {
        public static final int dafault_indexBar_selected_textColor = 2131624017;
        public static final int default_indexBar_textcolor = 2131624018;
        public static final int default_indexListView_rightOverlayColor = 2131624019;
    }
    public static final class dimen {
        public static final int default_indexBar_textSize = 2131361909;
    }
    public static final class drawable {
        public static final int bg_right_overlay = 2130837611;
        public static final int bg_translucent_4dp = 2130837613;
    }
    public static final class id {
        public static final int center = 2131689517;
        public static final int right = 2131689523;
    }
    public static final class string {
        public static final int app_name = 2131296280;
        public static final int no_results = 2131296309;
    }
    public static final class styleable {
        public static final int[] IndexableStickyListView = { 2130772273, 2130772274, 2130772275, 2130772276, 2130772277 };
        public static final int IndexableStickyListView_indexBar_selected_textColor = 0;
        public static final int IndexableStickyListView_indexBar_textColor = 1;
        public static final int IndexableStickyListView_indexBar_textSize = 2;
        public static final int IndexableStickyListView_indexListView_rightOverlayColor = 4;
        public static final int IndexableStickyListView_indexListView_type_overlay = 3;
    }
}
