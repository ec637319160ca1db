package com.selnolin.wheelview;

public final class R {
    public static final class color {
        public static final int province_line_border = 2131624075;
        public static final int xian = 2131624120;
    }
    public static final class drawable {
        public static final int wheel_bg = 2130837770;
        public static final int wheel_val = 2130837771;
    }
    public static final class string {
        public static final int app_name = 2131296280;
    }
}
