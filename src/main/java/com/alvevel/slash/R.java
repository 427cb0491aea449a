package com.alvevel.slash;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bgColor=0x7f050001;
        public static final int titleColor=0x7f050000;
    }
    public static final class drawable {
        public static final int back_button=0x7f020000;
        public static final int block=0x7f020001;
        public static final int chart=0x7f020002;
        public static final int chart_color=0x7f020003;
        public static final int go_on_button=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int introduction=0x7f020007;
        public static final int label=0x7f020008;
        public static final int lgg_icon=0x7f020009;
        public static final int logo=0x7f02000a;
        public static final int main_bg=0x7f02000b;
        public static final int more_bg=0x7f02000c;
        public static final int photo_face_down_left_eye=0x7f02000d;
        public static final int photo_face_down_right_eye=0x7f02000e;
        public static final int photo_face_left=0x7f02000f;
        public static final int quit_button=0x7f020010;
        public static final int re_test_button=0x7f020011;
        public static final int score_line=0x7f020012;
        public static final int start_bg=0x7f020013;
    }
    public static final class id {
        public static final int btn_back=0x7f060000;
        public static final int btn_go_on=0x7f06000c;
        public static final int btn_go_on_left=0x7f060003;
        public static final int btn_go_on_right=0x7f060002;
        public static final int btn_leave=0x7f060018;
        public static final int btn_retest=0x7f060017;
        public static final int btn_tooSmall_to_see_clear=0x7f060008;
        public static final int chart_color_left=0x7f060010;
        public static final int chart_color_right=0x7f060014;
        public static final int chart_left=0x7f06000f;
        public static final int chart_right=0x7f060013;
        public static final int chart_zone=0x7f06000e;
        public static final int girdView=0x7f060007;
        public static final int grid_more=0x7f06000d;
        public static final int img_grid_more=0x7f060009;
        public static final int img_photo=0x7f060001;
        public static final int label_left=0x7f060011;
        public static final int label_left_Lift=0x7f060012;
        public static final int label_right=0x7f060015;
        public static final int label_right_lift=0x7f060016;
        public static final int to_answer_view=0x7f060006;
        public static final int to_test_view=0x7f060004;
        public static final int txt_grid_letter=0x7f06000b;
        public static final int txt_grid_more=0x7f06000a;
        public static final int txt_letter=0x7f060005;
    }
    public static final class layout {
        public static final int class_activity=0x7f030000;
        public static final int eye_sight_test_activity=0x7f030001;
        public static final int grid_more_item=0x7f030002;
        public static final int grid_view_item=0x7f030003;
        public static final int help_activity=0x7f030004;
        public static final int more_activity=0x7f030005;
        public static final int score_activity=0x7f030006;
        public static final int start_activity=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
