package com.evberen.firefire;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_in_right=0x7f040001;
        public static final int slide_out_left=0x7f040002;
        public static final int slide_out_right=0x7f040003;
    }
    public static final class attr {
        public static final int refresh_time=0x7f010000;
        public static final int test_mode=0x7f010001;
        public static final int banner_type=0x7f010002;
        public static final int placementType=0x7f010004;
        public static final int animation=0x7f010003;
        public static final int canShowMR=0x7f010005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int caura_dimen_height=0x7f060003;
        public static final int caura_dimen_width=0x7f060002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_in=0x7f020001;
        public static final int beretainfo1=0x7f020002;
        public static final int beretainfofinal=0x7f020003;
        public static final int beretta=0x7f020004;
        public static final int beretta_in=0x7f020005;
        public static final int buletcudni0=0x7f020006;
        public static final int buletcudni1=0x7f020007;
        public static final int buletcudni10=0x7f020008;
        public static final int buletcudni11=0x7f020009;
        public static final int buletcudni12=0x7f02000a;
        public static final int buletcudni13=0x7f02000b;
        public static final int buletcudni14=0x7f02000c;
        public static final int buletcudni15=0x7f02000d;
        public static final int buletcudni16=0x7f02000e;
        public static final int buletcudni17=0x7f02000f;
        public static final int buletcudni18=0x7f020010;
        public static final int buletcudni19=0x7f020011;
        public static final int buletcudni2=0x7f020012;
        public static final int buletcudni20=0x7f020013;
        public static final int buletcudni3=0x7f020014;
        public static final int buletcudni4=0x7f020015;
        public static final int buletcudni5=0x7f020016;
        public static final int buletcudni6=0x7f020017;
        public static final int buletcudni7=0x7f020018;
        public static final int buletcudni8=0x7f020019;
        public static final int buletcudni9=0x7f02001a;
        public static final int bulettchudni_shell=0x7f02001b;
        public static final int buttons_background=0x7f02001c;
        public static final int ceski=0x7f02001d;
        public static final int ceski_in=0x7f02001e;
        public static final int colt=0x7f02001f;
        public static final int colt_in=0x7f020020;
        public static final int coltinfo3=0x7f020021;
        public static final int cz75info2=0x7f020022;
        public static final int desert=0x7f020023;
        public static final int desert_in=0x7f020024;
        public static final int desertinfo4=0x7f020025;
        public static final int desna_strelica=0x7f020026;
        public static final int devetka1=0x7f020027;
        public static final int devetka10=0x7f020028;
        public static final int devetka11=0x7f020029;
        public static final int devetka12=0x7f02002a;
        public static final int devetka13=0x7f02002b;
        public static final int devetka14=0x7f02002c;
        public static final int devetka15=0x7f02002d;
        public static final int devetka16=0x7f02002e;
        public static final int devetka17=0x7f02002f;
        public static final int devetka2=0x7f020030;
        public static final int devetka3=0x7f020031;
        public static final int devetka4=0x7f020032;
        public static final int devetka5=0x7f020033;
        public static final int devetka6=0x7f020034;
        public static final int devetka7=0x7f020035;
        public static final int devetka8=0x7f020036;
        public static final int devetka9=0x7f020037;
        public static final int devetka_shell2=0x7f020038;
        public static final int fifitycal1=0x7f020039;
        public static final int fifitycal2=0x7f02003a;
        public static final int fifitycal3=0x7f02003b;
        public static final int fifitycal4=0x7f02003c;
        public static final int fifitycal5=0x7f02003d;
        public static final int fifitycal6=0x7f02003e;
        public static final int fifitycal_shell=0x7f02003f;
        public static final int fiftycal7=0x7f020040;
        public static final int get_it_on_google_play=0x7f020041;
        public static final int glock=0x7f020042;
        public static final int glock_in=0x7f020043;
        public static final int glockinfo5=0x7f020044;
        public static final int gun_icon=0x7f020045;
        public static final int icon1=0x7f020046;
        public static final int info=0x7f020047;
        public static final int leva_strelica=0x7f020048;
        public static final int metaka10=0x7f020049;
        public static final int more_apps=0x7f02004a;
        public static final int rate_app=0x7f02004b;
        public static final int reaload_final=0x7f02004c;
        public static final int reload_button_image=0x7f02004d;
        public static final int reload_image_button2=0x7f02004e;
        public static final int sig220=0x7f02004f;
        public static final int sig220_in=0x7f020050;
        public static final int siginfo6=0x7f020051;
        public static final int silever_bullet_sheel=0x7f020052;
        public static final int silver1=0x7f020053;
        public static final int silver10=0x7f020054;
        public static final int silver2=0x7f020055;
        public static final int silver3=0x7f020056;
        public static final int silver4=0x7f020057;
        public static final int silver5=0x7f020058;
        public static final int silver6=0x7f020059;
        public static final int silver7=0x7f02005a;
        public static final int silver8=0x7f02005b;
        public static final int silver9=0x7f02005c;
        public static final int sp22_m3=0x7f02005d;
        public static final int sp22_m3_in=0x7f02005e;
        public static final int tt=0x7f02005f;
        public static final int tt_in=0x7f020060;
        public static final int ttinfo=0x7f020061;
        public static final int usp=0x7f020062;
        public static final int usp_in=0x7f020063;
        public static final int uspinfod7=0x7f020064;
        public static final int walter=0x7f020065;
        public static final int walter5=0x7f020066;
        public static final int walter_in=0x7f020067;
        public static final int walterinfo8=0x7f020068;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f0a0015;
        public static final int RelativeLayout12=0x7f0a0000;
        public static final int action_settings=0x7f0a0047;
        public static final int adView=0x7f0a0023;
        public static final int adViewberetta=0x7f0a0002;
        public static final int adViewceski=0x7f0a0006;
        public static final int adViewcolt=0x7f0a000a;
        public static final int adViewdeagle=0x7f0a000e;
        public static final int adViewglock=0x7f0a0012;
        public static final int adViewsig220=0x7f0a0034;
        public static final int adViewsp22=0x7f0a0038;
        public static final int adViewtt=0x7f0a003c;
        public static final int adViewusp=0x7f0a0040;
        public static final int adViewwalter=0x7f0a0044;
        public static final int beretaid=0x7f0a0017;
        public static final int caura_view_layout_beretta=0x7f0a0003;
        public static final int caura_view_layout_ceski=0x7f0a0007;
        public static final int caura_view_layout_colt=0x7f0a000b;
        public static final int caura_view_layout_deagle=0x7f0a000f;
        public static final int caura_view_layout_glock=0x7f0a0013;
        public static final int caura_view_layout_sig220=0x7f0a0035;
        public static final int caura_view_layout_sp22=0x7f0a0039;
        public static final int caura_view_layout_tt=0x7f0a003d;
        public static final int caura_view_layout_usp=0x7f0a0041;
        public static final int caura_view_layout_walter=0x7f0a0045;
        public static final int ceskiimageid=0x7f0a0018;
        public static final int coltid=0x7f0a0019;
        public static final int desertid=0x7f0a001a;
        public static final int glockid=0x7f0a001b;
        public static final int glockidmunicija=0x7f0a0014;
        public static final int idberetta=0x7f0a0001;
        public static final int idceski=0x7f0a0005;
        public static final int idcolt=0x7f0a0009;
        public static final int iddesert=0x7f0a000d;
        public static final int idglock=0x7f0a0011;
        public static final int idmunicija=0x7f0a0010;
        public static final int idmunicijaberetta=0x7f0a0004;
        public static final int idmunicijaceski=0x7f0a0008;
        public static final int idmunicijacolt=0x7f0a000c;
        public static final int idsig220=0x7f0a0033;
        public static final int idsp22=0x7f0a0037;
        public static final int idtt=0x7f0a003b;
        public static final int idusp=0x7f0a003f;
        public static final int idwalter=0x7f0a0043;
        public static final int info1=0x7f0a0028;
        public static final int info10=0x7f0a0030;
        public static final int info11=0x7f0a0031;
        public static final int info2=0x7f0a0029;
        public static final int info3=0x7f0a002a;
        public static final int info4=0x7f0a002b;
        public static final int info5=0x7f0a002c;
        public static final int info6=0x7f0a002d;
        public static final int info7=0x7f0a002e;
        public static final int info8=0x7f0a002f;
        public static final int more_apps_id=0x7f0a0025;
        public static final int next=0x7f0a0024;
        public static final int prev=0x7f0a0022;
        public static final int rate_app_id=0x7f0a0026;
        public static final int sigidmunicija=0x7f0a0036;
        public static final int sigovid=0x7f0a001c;
        public static final int sniper_link_1=0x7f0a0021;
        public static final int sniper_link_2=0x7f0a0032;
        public static final int sp22idm=0x7f0a001d;
        public static final int sp22idmunicija=0x7f0a003a;
        public static final int ttidimage=0x7f0a0020;
        public static final int ttidmunicija=0x7f0a003e;
        public static final int uidmunitiionups=0x7f0a0042;
        public static final int uspid=0x7f0a001e;
        public static final int viewflipper=0x7f0a0016;
        public static final int viewflipper2=0x7f0a0027;
        public static final int walterid=0x7f0a001f;
        public static final int waltermunicija=0x7f0a0046;
    }
    public static final class layout {
        public static final int beretta=0x7f030000;
        public static final int ceski=0x7f030001;
        public static final int colt=0x7f030002;
        public static final int deagle=0x7f030003;
        public static final int glock=0x7f030004;
        public static final int moj_main=0x7f030005;
        public static final int sig220=0x7f030006;
        public static final int sp22=0x7f030007;
        public static final int tt=0x7f030008;
        public static final int usp=0x7f030009;
        public static final int walter=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int beretta_empty=0x7f050000;
        public static final int beretta_pucanj=0x7f050001;
        public static final int beretta_reload=0x7f050002;
        public static final int deagle_empty=0x7f050003;
        public static final int deagle_pucanj=0x7f050004;
        public static final int deagle_reload=0x7f050005;
        public static final int ggggg_empty=0x7f050006;
        public static final int ggggg_pucanj=0x7f050007;
        public static final int ggggg_reload=0x7f050008;
        public static final int glock_empty=0x7f050009;
        public static final int glock_pucanj=0x7f05000a;
        public static final int glock_reload=0x7f05000b;
        public static final int komp_empty=0x7f05000c;
        public static final int komp_pucanj=0x7f05000d;
        public static final int komp_reload=0x7f05000e;
        public static final int model_1=0x7f05000f;
        public static final int model_2=0x7f050010;
        public static final int neki_pucanj=0x7f050011;
        public static final int usp_empty=0x7f050012;
        public static final int usp_pucanj=0x7f050013;
        public static final int usp_reload=0x7f050014;
        public static final int walter_pucanj=0x7f050015;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int iad=0x7f070004;
        public static final int mainid=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
