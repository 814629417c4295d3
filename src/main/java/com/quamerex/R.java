package com.quamerex;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int header=0x7f020002;
        public static final int headerlogo=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int linebg=0x7f020005;
        public static final int myprogressindeterminate=0x7f020006;
        public static final int progressbackground=0x7f020007;
        public static final int splashlogo=0x7f020008;
    }
    public static final class id {
        public static final int btnOK=0x7f050020;
        public static final int btnVoice=0x7f050029;
        public static final int btnVoiceLanguage=0x7f050033;
        public static final int button1=0x7f050030;
        public static final int button2=0x7f050031;
        public static final int checkBoxenabledisableapp=0x7f050023;
        public static final int imageView1=0x7f050021;
        public static final int radio0=0x7f050003;
        public static final int radio1=0x7f050004;
        public static final int radio10=0x7f05000d;
        public static final int radio11=0x7f05000e;
        public static final int radio12=0x7f05000f;
        public static final int radio13=0x7f050010;
        public static final int radio2=0x7f050005;
        public static final int radio3=0x7f050006;
        public static final int radio4=0x7f050007;
        public static final int radio5=0x7f050008;
        public static final int radio6=0x7f050009;
        public static final int radio7=0x7f05000a;
        public static final int radio8=0x7f05000b;
        public static final int radio9=0x7f05000c;
        public static final int radioButton1=0x7f050028;
        public static final int radioButton2=0x7f05002b;
        public static final int radioButton3=0x7f05002d;
        public static final int radioGroup1=0x7f050002;
        public static final int relativeLayout1=0x7f050001;
        public static final int relativeLayout2=0x7f05001f;
        public static final int relativeLayoutEnableDisableapp=0x7f050022;
        public static final int relativeLayoutSound=0x7f050024;
        public static final int relativeLayoutSoundIntensity=0x7f050026;
        public static final int relativeLayoutVibrationIntensity=0x7f050025;
        public static final int relativeLayoutnosound=0x7f05002c;
        public static final int relativeLayoutoption1=0x7f050034;
        public static final int relativeLayoutoption2=0x7f050035;
        public static final int relativeLayoutoption3=0x7f050036;
        public static final int relativeLayoutselectlanguage=0x7f050032;
        public static final int relativeLayoutsoundfromapp=0x7f05002a;
        public static final int relativeLayoutvoicefromapp=0x7f050027;
        public static final int scrollView1=0x7f050000;
        public static final int seekBar1=0x7f05002f;
        public static final int textView1=0x7f050011;
        public static final int textView10=0x7f05001a;
        public static final int textView11=0x7f05001b;
        public static final int textView12=0x7f05001c;
        public static final int textView13=0x7f05001d;
        public static final int textView14=0x7f05001e;
        public static final int textView2=0x7f050012;
        public static final int textView3=0x7f050013;
        public static final int textView4=0x7f050014;
        public static final int textView5=0x7f050015;
        public static final int textView6=0x7f050016;
        public static final int textView7=0x7f050017;
        public static final int textView8=0x7f050018;
        public static final int textView9=0x7f050019;
        public static final int view1=0x7f05002e;
    }
    public static final class layout {
        public static final int languagedialog=0x7f030000;
        public static final int main=0x7f030001;
        public static final int soundsetting=0x7f030002;
        public static final int splash=0x7f030003;
        public static final int vibrationdialog=0x7f030004;
        public static final int voicesetting=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int hindi1=0x7f040012;
        public static final int hindi2=0x7f040013;
        public static final int hindi3=0x7f040014;
        public static final int japanese1=0x7f040005;
        public static final int japanese2=0x7f040006;
        public static final int japanese3=0x7f040007;
        public static final int korean1=0x7f040008;
        public static final int korean2=0x7f040009;
        public static final int korean3=0x7f04000a;
        public static final int mandarin1=0x7f04000b;
        public static final int mandarin2=0x7f04000c;
        public static final int mandarin3=0x7f04000d;
        public static final int russian1=0x7f04000e;
        public static final int russian2=0x7f04000f;
        public static final int russian3=0x7f040010;
        public static final int urdu1=0x7f040002;
        public static final int urdu2=0x7f040003;
        public static final int urdu3=0x7f040004;
        public static final int voice_settings_header=0x7f040011;
    }
}
