package com.pelsazo.qsearch;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int button_text=0x7f050005;
        public static final int candidate_background=0x7f050003;
        public static final int candidate_normal=0x7f050000;
        public static final int candidate_other=0x7f050002;
        public static final int candidate_recommended=0x7f050001;
        public static final int magic_flame=0x7f050004;
    }
    public static final class dimen {
        public static final int candidate_font_height=0x7f060001;
        public static final int candidate_vertical_padding=0x7f060002;
        public static final int key_height=0x7f060000;
    }
    public static final class drawable {
        public static final int b1=0x7f020000;
        public static final int b11=0x7f020001;
        public static final int b12=0x7f020002;
        public static final int b2=0x7f020003;
        public static final int b3=0x7f020004;
        public static final int b4=0x7f020005;
        public static final int b5=0x7f020006;
        public static final int b6=0x7f020007;
        public static final int b7=0x7f020008;
        public static final int b8=0x7f020009;
        public static final int b9=0x7f02000a;
        public static final int back=0x7f02000b;
        public static final int button=0x7f02000c;
        public static final int button_bg=0x7f02000d;
        public static final int call=0x7f02000e;
        public static final int help=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int lcd=0x7f020011;
        public static final int mantis_32=0x7f020012;
        public static final int sym_keyboard_delete=0x7f020013;
        public static final int sym_keyboard_done=0x7f020014;
        public static final int sym_keyboard_return=0x7f020015;
        public static final int sym_keyboard_search=0x7f020016;
        public static final int sym_keyboard_shift=0x7f020017;
        public static final int sym_keyboard_space=0x7f020018;
        public static final int view=0x7f020019;
    }
    public static final class id {
        public static final int bm=0x7f090005;
        public static final int digit0=0x7f090026;
        public static final int digit1=0x7f090021;
        public static final int digit2=0x7f090022;
        public static final int digit3=0x7f090023;
        public static final int digit4=0x7f09001d;
        public static final int digit5=0x7f09001e;
        public static final int digit6=0x7f09001f;
        public static final int digit7=0x7f090019;
        public static final int digit8=0x7f09001a;
        public static final int digit9=0x7f09001b;
        public static final int display=0x7f090017;
        public static final int dot=0x7f090020;
        public static final int equal=0x7f090025;
        public static final int img=0x7f090002;
        public static final int in=0x7f090006;
        public static final int key_0=0x7f090012;
        public static final int key_1=0x7f090008;
        public static final int key_11=0x7f090011;
        public static final int key_12=0x7f090013;
        public static final int key_2=0x7f090009;
        public static final int key_3=0x7f09000a;
        public static final int key_4=0x7f09000b;
        public static final int key_5=0x7f09000c;
        public static final int key_6=0x7f09000d;
        public static final int key_7=0x7f09000e;
        public static final int key_8=0x7f09000f;
        public static final int key_9=0x7f090010;
        public static final int key_call=0x7f090015;
        public static final int key_del=0x7f090007;
        public static final int key_help=0x7f090014;
        public static final int key_shift=0x7f090016;
        public static final int keyboard=0x7f090003;
        public static final int mn=0x7f090024;
        public static final int mul=0x7f09001c;
        public static final int plus=0x7f090027;
        public static final int save=0x7f090028;
        public static final int simplePad=0x7f090018;
        public static final int text1=0x7f090000;
        public static final int text2=0x7f090001;
        public static final int wv1=0x7f090004;
    }
    public static final class layout {
        public static final int edit3=0x7f030000;
        public static final int edit4=0x7f030001;
        public static final int exlist=0x7f030002;
        public static final int input=0x7f030003;
        public static final int list=0x7f030004;
        public static final int main=0x7f030005;
        public static final int num=0x7f030006;
    }
    public static final class raw {
        public static final int qinproto=0x7f040000;
    }
    public static final class string {
        public static final int app_name =0x7f070000;
        public static final int clear=0x7f070011;
        public static final int del=0x7f070010;
        public static final int digit0=0x7f070006;
        public static final int digit1=0x7f070007;
        public static final int digit2=0x7f070008;
        public static final int digit3=0x7f070009;
        public static final int digit4=0x7f07000a;
        public static final int digit5=0x7f07000b;
        public static final int digit6=0x7f07000c;
        public static final int digit7=0x7f07000d;
        public static final int digit8=0x7f07000e;
        public static final int digit9=0x7f07000f;
        public static final int error=0x7f070005;
        public static final int label_go_key=0x7f070002;
        public static final int label_next_key=0x7f070003;
        public static final int label_send_key=0x7f070004;
        public static final int word_separators=0x7f070001;
    }
    public static final class style {
        public static final int button_small_style=0x7f080003;
        public static final int button_style=0x7f080000;
        public static final int button_style2=0x7f080001;
        public static final int button_style3=0x7f080002;
        public static final int display_style=0x7f080004;
    }
}
