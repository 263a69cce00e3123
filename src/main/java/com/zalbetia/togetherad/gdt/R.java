package com.zalbetia.togetherad.gdt;

public final class R {
  private R() {}

  public static final class anim {
    public static final int download_confirm_dialog_slide_right_in = 2130771996;

    public static final int download_confirm_dialog_slide_up = 2130771997;

    public static final int slide_right_in = 2130772006;

    public static final int slide_up = 2130772007;

    private anim() {}
  }

  public static final class attr {
    public static final int circleColor = 2130903245;

    public static final int radius = 2130903884;

    public static final int ringBgColor = 2130903901;

    public static final int ringColor = 2130903902;

    public static final int strokeWidth = 2130903984;

    private attr() {}
  }

  public static final class drawable {
    public static final int download_confirm_background_confirm = 2131165297;

    public static final int download_confirm_background_landscape = 2131165298;

    public static final int download_confirm_background_portrait = 2131165299;

    public static final int gdt_ic_back = 2131165301;

    public static final int gdt_ic_browse = 2131165302;

    public static final int gdt_ic_download = 2131165303;

    public static final int gdt_ic_enter_fullscreen = 2131165304;

    public static final int gdt_ic_exit_fullscreen = 2131165305;

    public static final int gdt_ic_express_back_to_port = 2131165306;

    public static final int gdt_ic_express_close = 2131165307;

    public static final int gdt_ic_express_enter_fullscreen = 2131165308;

    public static final int gdt_ic_express_pause = 2131165309;

    public static final int gdt_ic_express_play = 2131165310;

    public static final int gdt_ic_express_volume_off = 2131165311;

    public static final int gdt_ic_express_volume_on = 2131165312;

    public static final int gdt_ic_gesture_arrow_down = 2131165313;

    public static final int gdt_ic_gesture_arrow_right = 2131165314;

    public static final int gdt_ic_gesture_hand = 2131165315;

    public static final int gdt_ic_native_back = 2131165316;

    public static final int gdt_ic_native_download = 2131165317;

    public static final int gdt_ic_native_volume_off = 2131165318;

    public static final int gdt_ic_native_volume_on = 2131165319;

    public static final int gdt_ic_pause = 2131165320;

    public static final int gdt_ic_play = 2131165321;

    public static final int gdt_ic_progress_thumb_normal = 2131165322;

    public static final int gdt_ic_replay = 2131165323;

    public static final int gdt_ic_seekbar_background = 2131165324;

    public static final int gdt_ic_seekbar_progress = 2131165325;

    public static final int gdt_ic_video_detail_close = 2131165326;

    public static final int gdt_ic_volume_off = 2131165327;

    public static final int gdt_ic_volume_on = 2131165328;

    public static final int ic_download_confirm_close = 2131165335;

    public static final int shape_pre_movie_time = 2131165421;

    public static final int shape_splash_skip_view_custom_bg = 2131165422;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_close = 2131230830;

    public static final int btn_download = 2131230831;

    public static final int btn_mute = 2131230833;

    public static final int btn_pause = 2131230834;

    public static final int btn_play = 2131230835;

    public static final int btn_stop = 2131230837;

    public static final int download_confirm_close = 2131230909;

    public static final int download_confirm_confirm = 2131230910;

    public static final int download_confirm_content = 2131230911;

    public static final int download_confirm_holder = 2131230912;

    public static final int download_confirm_progress_bar = 2131230913;

    public static final int download_confirm_reload_button = 2131230914;

    public static final int download_confirm_root = 2131230915;

    public static final int gdt_media_view = 2131230961;

    public static final int img_logo = 2131230999;

    public static final int img_poster = 2131231000;

    public static final int layout_info = 2131231018;

    public static final int media_container = 2131231065;

    public static final int native_ad_container = 2131231106;

    public static final int super_parent = 2131231248;

    public static final int text_count_down = 2131231290;

    public static final int text_desc = 2131231291;

    public static final int text_title = 2131231295;

    public static final int time = 2131231302;

    public static final int tv_desc = 2131231325;

    public static final int tv_title = 2131231332;

    private id() {}
  }

  public static final class integer {
    public static final int min_screen_width_bucket = 2131296288;

    private integer() {}
  }

  public static final class layout {
    public static final int download_confirm_dialog = 2131427381;

    public static final int layout_native_view_gdt = 2131427388;

    public static final int layout_native_view_gdt_simple_1 = 2131427389;

    public static final int layout_native_view_gdt_simple_2 = 2131427390;

    public static final int layout_native_view_gdt_simple_3 = 2131427391;

    public static final int layout_native_view_gdt_simple_4 = 2131427392;

    public static final int layout_splash_skip_view_simple1 = 2131427393;

    public static final int layout_splash_skip_view_simple2 = 2131427394;

    public static final int layout_splash_skip_view_simple3 = 2131427395;

    private layout() {}
  }

  public static final class string {
    public static final int all_ad_error = 2131755037;

    public static final int app_name = 2131755039;

    public static final int clicked = 2131755048;

    public static final int dislike = 2131755049;

    public static final int dismiss = 2131755050;

    public static final int exposure = 2131755053;

    public static final int no_dispatch = 2131755145;

    public static final int no_init = 2131755146;

    public static final int prepared = 2131755152;

    public static final int show = 2131755156;

    public static final int timeout = 2131755158;

    private string() {}
  }

  public static final class style {
    public static final int DialogAnimationRight = 2131820820;

    public static final int DialogAnimationUp = 2131820821;

    public static final int DialogFullScreen = 2131820822;

    public static final int DownloadConfirmDialogAnimationRight = 2131820823;

    public static final int DownloadConfirmDialogAnimationUp = 2131820824;

    public static final int DownloadConfirmDialogFullScreen = 2131820825;

    private style() {}
  }

  public static final class styleable {
    public static final int[] TasksCompletedView = new int[]{
      2130903245,
      2130903884,
      2130903901,
      2130903902,
      2130903984
    };

    public static final int TasksCompletedView_circleColor = 0;

    public static final int TasksCompletedView_radius = 1;

    public static final int TasksCompletedView_ringBgColor = 2;

    public static final int TasksCompletedView_ringColor = 3;

    public static final int TasksCompletedView_strokeWidth = 4;

    private styleable() {}
  }

  public static final class xml {
    public static final int gdt_file_path = 2131951619;

    private xml() {}
  }
}
