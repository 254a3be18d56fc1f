package com.zalvozo.fishaquariumwallpaper;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int another_app_bar=0x7f020000;
        public static final int aquarium=0x7f020001;
        public static final int bdr=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int big_bubble=0x7f020004;
        public static final int fish_1=0x7f020005;
        public static final int fish_2=0x7f020006;
        public static final int fish_3=0x7f020007;
        public static final int fish_3_1=0x7f020008;
        public static final int fish_3_2=0x7f020009;
        public static final int fish_3_3=0x7f02000a;
        public static final int fish_3_4=0x7f02000b;
        public static final int fish_3_5=0x7f02000c;
        public static final int fish_4=0x7f02000d;
        public static final int fish_5=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int jelly_fish1=0x7f020010;
        public static final int jelly_fish10=0x7f020011;
        public static final int jelly_fish11=0x7f020012;
        public static final int jelly_fish12=0x7f020013;
        public static final int jelly_fish2=0x7f020014;
        public static final int jelly_fish3=0x7f020015;
        public static final int jelly_fish4=0x7f020016;
        public static final int jelly_fish5=0x7f020017;
        public static final int jelly_fish6=0x7f020018;
        public static final int jelly_fish7=0x7f020019;
        public static final int jelly_fish8=0x7f02001a;
        public static final int jelly_fish9=0x7f02001b;
        public static final int line_selector=0x7f02001c;
        public static final int lines=0x7f02001d;
        public static final int lines_selected=0x7f02001e;
        public static final int notification_knock=0x7f02001f;
        public static final int our_more_app=0x7f020020;
        public static final int push_icon=0x7f020021;
        public static final int share_icon=0x7f020022;
        public static final int small_bubble=0x7f020023;
        public static final int top_bar_app_name=0x7f020024;
        public static final int whatsapp=0x7f020025;
        public static final int yellow_fisheight=0x7f020026;
        public static final int yellow_fishfive=0x7f020027;
        public static final int yellow_fishone=0x7f020028;
        public static final int yellow_fishseven=0x7f020029;
        public static final int yellow_fishthree=0x7f02002a;
    }
    public static final class id {
        public static final int SeekBar01=0x7f060001;
        public static final int SeekBar02=0x7f060003;
        public static final int SpeedSeekbarId=0x7f06000a;
        public static final int applovinadd=0x7f060012;
        public static final int density_seekbar_LayoutId=0x7f06000c;
        public static final int densitytext_view=0x7f060002;
        public static final int dialogButtonOK=0x7f060004;
        public static final int fbtextview=0x7f06000f;
        public static final int imageView1=0x7f060006;
        public static final int imageView5=0x7f060010;
        public static final int imageView6=0x7f06000e;
        public static final int lyt=0x7f060005;
        public static final int moreapp=0x7f060007;
        public static final int plus_one_small_button=0x7f060011;
        public static final int settingdensityTxtViewId=0x7f06000d;
        public static final int settingspeedTxtViewId=0x7f06000b;
        public static final int shareBtn=0x7f060009;
        public static final int speedtext_view=0x7f060000;
        public static final int whatsappBtn=0x7f060008;
    }
    public static final class layout {
        public static final int custom_dialog=0x7f030000;
        public static final int setting=0x7f030001;
    }
    public static final class string {
        public static final int app_launcher_toast_text=0x7f050001;
        public static final int app_name=0x7f050000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
    }
}
