package com.galdanex.a04;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int TextColor=0x7f010001;
        public static final int Transparent=0x7f010003;
        public static final int adsize=0x7f010004;
        public static final int backgroundColor=0x7f010000;
        public static final int customdata=0x7f010006;
        public static final int keyword=0x7f010005;
        public static final int refreshInterval=0x7f010002;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int ad_screen=0x7f050001;
        public static final int main_screen=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int ad=0x7f040001;
        public static final int app_name=0x7f040000;
    }
    public static final class styleable {
        public static final int cn_umob_android_ads_UMOBAdView_TextColor = 1;
        public static final int cn_umob_android_ads_UMOBAdView_Transparent = 3;
        public static final int cn_umob_android_ads_UMOBAdView_backgroundColor = 0;
        public static final int cn_umob_android_ads_UMOBAdView_refreshInterval = 2;
        public static final int com_mobisage_android_MobiSageAdView_adsize = 0;
        public static final int com_mobisage_android_MobiSageAdView_customdata = 2;
        public static final int com_mobisage_android_MobiSageAdView_keyword = 1;
        public static final int[] cn_umob_android_ads_UMOBAdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int[] com_mobisage_android_MobiSageAdView = {
            0x7f010004, 0x7f010005, 0x7f010006
        };
    }

}
