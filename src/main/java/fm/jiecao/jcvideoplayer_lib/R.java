package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class color {
        public static final int biz_audio_progress_bg=0x7f040027;
        public static final int biz_audio_progress_first=0x7f040028;
        public static final int biz_audio_progress_second=0x7f040029;
        public static final int default_bg=0x7f040055;
        public static final int black_a10_color=0x7f04002b;
        public static final int white_fafaf8=0x7f04009b;
    }
    public static final class dimen {
        public static final int activity_vertical_margin=0x7f05004f;
        public static final int media_controller_view_height=0x7f05008f;
    }
    public static final class drawable {
        public static final int biz_video_expand=0x7f06005e;
        public static final int click_video_error_selector=0x7f060076;
        public static final int click_video_pause_selector=0x7f060077;
        public static final int click_video_play_selector=0x7f060078;
        public static final int enlarge_video=0x7f0600a8;
        public static final int ic_back_white=0x7f0600ac;
        public static final int new_pause_video=0x7f0600b7;
        public static final int new_pause_video_press=0x7f0600b8;
        public static final int new_play_error=0x7f0600b9;
        public static final int new_play_error_press=0x7f0600ba;
        public static final int new_play_video=0x7f0600bb;
        public static final int new_play_video_press=0x7f0600bc;
        public static final int seek_progress=0x7f0600da;
        public static final int seek_thumb=0x7f0600db;
        public static final int seek_thumb_normal=0x7f0600dc;
        public static final int seek_thumb_press=0x7f0600dd;
        public static final int shrink_video=0x7f0600e9;
        public static final int title_gradient_bg=0x7f0600f2;
        public static final int video_loading=0x7f0600f5;
        public static final int video_loading_icon=0x7f0600f6;
        public static final int video_progress=0x7f0600f7;
    }
    public static final class id {
        public static final int back=0x7f07003d;
        public static final int bottom_control=0x7f070047;
        public static final int bottom_progressbar=0x7f070048;
        public static final int cover=0x7f07007c;
        public static final int current=0x7f070080;
        public static final int fullscreen=0x7f0700a8;
        public static final int jcvideoplayer=0x7f0700ef;
        public static final int loading=0x7f070114;
        public static final int parentview=0x7f070154;
        public static final int progress=0x7f07016a;
        public static final int start=0x7f0701f5;
        public static final int thumb=0x7f07022e;
        public static final int title=0x7f070231;
        public static final int title_container=0x7f070233;
        public static final int total=0x7f07023e;
    }
    public static final class layout {
        public static final int activity_fullscreen=0x7f090023;
        public static final int video_control_view=0x7f0900b5;
    }
    public static final class string {
        public static final int app_name=0x7f0c0022;
    }
}
