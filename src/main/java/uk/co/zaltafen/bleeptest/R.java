package uk.co.zaltafen.bleeptest;

public final class R {
    public static final class array {
        public static final int levels=0x7f060000;
        public static final int shuttles=0x7f060001;
        public static final int prefs=0x7f060002;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f070000;
    }
    public static final class drawable {
        public static final int bleeptest=0x7f020000;
    }
    public static final class id {
        public static final int about=0x7f0a0000;
        public static final int about_button=0x7f0a0007;
        public static final int comment=0x7f0a0013;
        public static final int date=0x7f0a0018;
        public static final int date_header=0x7f0a001a;
        public static final int date_picker=0x7f0a0011;
        public static final int incr_volume=0x7f0a0006;
        public static final int ident=0x7f0a0015;
        public static final int level=0x7f0a0004;
        public static final int level_header=0x7f0a0019;
        public static final int main_title=0x7f0a0001;
        public static final int point=0x7f0a0016;
        public static final int save_data=0x7f0a000a;
        public static final int save_data_button=0x7f0a0014;
        public static final int settings=0x7f0a001b;
        public static final int shuttle=0x7f0a0017;
        public static final int speed=0x7f0a0003;
        public static final int start_button=0x7f0a0008;
        public static final int status=0x7f0a0005;
        public static final int stop_button=0x7f0a0009;
        public static final int timer=0x7f0a0002;
        public static final int view_data=0x7f0a000b;
        public static final int label1=0x7f0a000c;
        public static final int label2=0x7f0a000d;
        public static final int label3=0x7f0a0010;
        public static final int label4=0x7f0a0012;
        public static final int levels=0x7f0a000e;
        public static final int shuttles=0x7f0a000f;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int save_data=0x7f030002;
        public static final int show_data_main=0x7f030004;
        public static final int show_data=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f090000;
    }
    public static final class raw {
        public static final int bleep=0x7f050000;
        public static final int shuttle1=0x7f050001;
        public static final int shuttle10=0x7f050002;
        public static final int shuttle11=0x7f050003;
        public static final int shuttle12=0x7f050004;
        public static final int shuttle13=0x7f050005;
        public static final int shuttle14=0x7f050006;
        public static final int shuttle15=0x7f050007;
        public static final int shuttle16=0x7f050008;
        public static final int shuttle17=0x7f050009;
        public static final int shuttle18=0x7f05000a;
        public static final int shuttle19=0x7f05000b;
        public static final int shuttle2=0x7f05000c;
        public static final int shuttle20=0x7f05000d;
        public static final int shuttle21=0x7f05000e;
        public static final int shuttle22=0x7f05000f;
        public static final int shuttle23=0x7f050010;
        public static final int shuttle3=0x7f050011;
        public static final int shuttle4=0x7f050012;
        public static final int shuttle5=0x7f050013;
        public static final int shuttle6=0x7f050014;
        public static final int shuttle7=0x7f050015;
        public static final int shuttle8=0x7f050016;
        public static final int shuttle9=0x7f050017;
        public static final int start_level=0x7f050018;
        public static final int start_level1=0x7f050019;
        public static final int start_level10=0x7f05001a;
        public static final int start_level11=0x7f05001b;
        public static final int start_level12=0x7f05001c;
        public static final int start_level13=0x7f05001d;
        public static final int start_level14=0x7f05001e;
        public static final int start_level15=0x7f05001f;
        public static final int start_level16=0x7f050020;
        public static final int start_level17=0x7f050021;
        public static final int start_level18=0x7f050022;
        public static final int start_level19=0x7f050023;
        public static final int start_level2=0x7f050024;
        public static final int start_level20=0x7f050025;
        public static final int start_level21=0x7f050026;
        public static final int start_level3=0x7f050027;
        public static final int start_level4=0x7f050028;
        public static final int start_level5=0x7f050029;
        public static final int start_level6=0x7f05002a;
        public static final int start_level7=0x7f05002b;
        public static final int start_level8=0x7f05002c;
        public static final int start_level9=0x7f05002d;
        public static final int startlevel=0x7f05002e;
        public static final int starttest=0x7f05002f;
        public static final int test_complete=0x7f050030;
    }
    public static final class string {
        public static final int about_label=0x7f080006;
        public static final int about_title=0x7f080008;
        public static final int app_name=0x7f080009;
        public static final int level_achieved=0x7f08000b;
        public static final int level_header=0x7f08000c;
        public static final int main_title=0x7f080007;
        public static final int pref_default=0x7f080003;
        public static final int pref_key=0x7f080002;
        public static final int pref_summary=0x7f080001;
        public static final int pref_title=0x7f080000;
        public static final int save_data=0x7f08000a;
        public static final int start_label=0x7f080004;
        public static final int stop_label=0x7f080005;
        public static final int view_data=0x7f080011;
        public static final int comment=0x7f080010;
        public static final int date_header=0x7f08000f;
        public static final int date_of_test=0x7f08000e;
        public static final int empty=0x7f080013;
        public static final int levels_prompt=0x7f080012;
        public static final int shuttle_achieved=0x7f08000d;
        public static final int about=0x7f080018;
        public static final int change=0x7f080019;
        public static final int disclaimer=0x7f080016;
        public static final int increase_volume=0x7f080015;
        public static final int main_title_about=0x7f080017;
        public static final int settings=0x7f080014;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
