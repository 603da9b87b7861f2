package com.lorvovia.daodao.siji;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_star_off=0x7f020000;
        public static final int btn_star_on=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int pronounce=0x7f020004;
    }
    public static final class id {
        public static final int adView=0x7f050005;
        public static final int collect=0x7f050004;
        public static final int def=0x7f050003;
        public static final int key=0x7f050001;
        public static final int list=0x7f050009;
        public static final int no_collect=0x7f05000a;
        public static final int progress=0x7f050008;
        public static final int pron=0x7f050002;
        public static final int pron_bnt=0x7f050006;
        public static final int sent=0x7f050007;
        public static final int thanks=0x7f050000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int list_item=0x7f030001;
        public static final int main=0x7f030002;
        public static final int startup=0x7f030003;
        public static final int tab=0x7f030004;
        public static final int word_list=0x7f030005;
    }
    public static final class raw {
        public static final int siji1=0x7f040000;
        public static final int siji2=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int author=0x7f060009;
        public static final int def=0x7f060007;
        public static final int detail=0x7f06000c;
        public static final int email=0x7f06000a;
        public static final int hello=0x7f060000;
        public static final int no_collect=0x7f060005;
        public static final int pron=0x7f060006;
        public static final int sent=0x7f060008;
        public static final int tab1=0x7f060002;
        public static final int tab2=0x7f060003;
        public static final int tab3=0x7f060004;
        public static final int thanks=0x7f06000d;
        public static final int weibo=0x7f06000b;
    }
}
