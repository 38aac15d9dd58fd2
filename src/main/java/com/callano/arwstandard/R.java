package com.callano.arwstandard;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230721;
        public static final int activity_vertical_margin = 2131230722;
    }
    public static final class drawable {
        public static final int arw_background = 2130837549;
        public static final int ic_launcher = 2130837582;
    }
    public static final class id {
        public static final int action_settings = 2131492956;
        public static final int scrollView1 = 2131492884;
        public static final int textAdd = 2131492906;
        public static final int textCompany22 = 2131492903;
        public static final int textD = 2131492905;
        public static final int textVersion = 2131492904;
    }
    public static final class layout {
        public static final int arw_about = 2130903048;
    }
    public static final class menu {
        public static final int main = 2131623936;
    }
    public static final class string {
        public static final int action_settings = 2131361793;
        public static final int app_name = 2131361792;
        public static final int hello_world = 2131361794;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
    }
}
