package com.zennozo.tuanmaomao;

public final class R {

    private R() {}

    public static final class color {

        public static final int active_hui = 2131034139;
        public static final int article_bg = 2131034142;
        public static final int bg_hui = 2131034147;
        public static final int bg_hui_200 = 2131034148;
        public static final int black = 2131034149;
        public static final int default_hui = 2131034163;
        public static final int default_lan = 2131034164;
        public static final int default_yellow = 2131034165;
        public static final int font_default = 2131034210;
        public static final int navigation_menu_item_color = 2131034681;
        public static final int purple_200 = 2131034692;
        public static final int purple_500 = 2131034693;
        public static final int purple_700 = 2131034694;
        public static final int tag_bg = 2131034708;
        public static final int tag_font = 2131034709;
        public static final int teal_200 = 2131034710;
        public static final int teal_700 = 2131034711;
        public static final int white = 2131034717;

        private color() {}
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;
        public static final int fab_margin = 2131099796;

        private dimen() {}
    }

    public static final class drawable {

        public static final int add_image = 2131165270;
        public static final int article_coment = 2131165271;
        public static final int article_public = 2131165272;
        public static final int article_tags = 2131165273;
        public static final int back = 2131165276;
        public static final int back_white = 2131165277;
        public static final int banner_defalut = 2131165278;
        public static final int card_view_corner = 2131165287;
        public static final int code = 2131165288;
        public static final int comment_add = 2131165289;
        public static final int default_headimg = 2131165290;
        public static final int dotted_line = 2131165296;
        public static final int edit_comment_add = 2131165300;
        public static final int home_ad = 2131165329;
        public static final int home_message = 2131165330;
        public static final int home_top_bg = 2131165331;
        public static final int ic_arrow_up_right = 2131165332;
        public static final int ic_dashboard_black_24dp = 2131165334;
        public static final int ic_home_black_24dp = 2131165336;
        public static final int ic_launcher_background = 2131165338;
        public static final int ic_launcher_foreground = 2131165339;
        public static final int ic_notifications_black_24dp = 2131165347;
        public static final int ic_tabbar_home = 2131165350;
        public static final int ic_tabbar_home_select = 2131165351;
        public static final int ic_tabbar_play = 2131165352;
        public static final int ic_tabbar_play_select = 2131165353;
        public static final int ic_tabbar_profile = 2131165354;
        public static final int ic_tabbar_profile_select = 2131165355;
        public static final int ic_tabbar_review = 2131165356;
        public static final int ic_tabbar_review_select = 2131165357;
        public static final int icon_dy = 2131165358;
        public static final int icon_email = 2131165359;
        public static final int icon_fuli = 2131165360;
        public static final int icon_ks = 2131165361;
        public static final int icon_mobile = 2131165362;
        public static final int icon_pass = 2131165363;
        public static final int icon_setting = 2131165364;
        public static final int icon_tuiguang = 2131165365;
        public static final int icon_tx = 2131165366;
        public static final int icon_xhs = 2131165367;
        public static final int iv_play_sort = 2131165368;
        public static final int iv_play_sort_pub = 2131165369;
        public static final int iv_review_tip = 2131165370;
        public static final int left_menu = 2131165371;
        public static final int leftmenucorner = 2131165372;
        public static final int navigation_menu_item_icon_home = 2131165402;
        public static final int navigation_menu_item_icon_play = 2131165403;
        public static final int navigation_menu_item_icon_profile = 2131165404;
        public static final int navigation_menu_item_icon_review = 2131165405;
        public static final int pc_bj = 2131165418;
        public static final int replay_view_corner = 2131165419;
        public static final int round_corner = 2131165420;
        public static final int star_hui = 2131165423;
        public static final int star_yello = 2131165424;

        private drawable() {}
    }

    public static final class id {

        public static final int Detail_NativeAd1Id = 2131230724;
        public static final int Detail_NativeAd2Id = 2131230725;
        public static final int Evaluating_BannerAdId = 2131230726;
        public static final int My_BannerAdId = 2131230729;
        public static final int NickName = 2131230731;
        public static final int Promotion_BannerAdId = 2131230732;
        public static final int ad_container = 2131230796;
        public static final int bannerContainer1 = 2131230815;
        public static final int banner_image = 2131230816;
        public static final int banner_view = 2131230817;
        public static final int btn_article_save = 2131230829;
        public static final int btn_log_reg = 2131230832;
        public static final int btn_setting_save = 2131230836;
        public static final int buttonLogin = 2131230838;
        public static final int card_view = 2131230844;
        public static final int cardview_csj = 2131230845;
        public static final int cardview_dy = 2131230846;
        public static final int cardview_ks = 2131230847;
        public static final int checkBoxAgreement = 2131230855;
        public static final int container = 2131230876;
        public static final int editTextMobile = 2131230929;
        public static final int editTextPassWord = 2131230930;
        public static final int editTextTextAddress = 2131230931;
        public static final int editTextTextMobile = 2131230932;
        public static final int editTextTextPassWorOld = 2131230933;
        public static final int editTextTextPassWord = 2131230934;
        public static final int editTextTextPassWordNew = 2131230935;
        public static final int editTextTextPersonName = 2131230936;
        public static final int et_content = 2131230943;
        public static final int et_title = 2131230944;
        public static final int fab_menu = 2131230948;
        public static final int imageBack = 2131230985;
        public static final int imageView = 2131230986;
        public static final int imageView10 = 2131230987;
        public static final int imageView11 = 2131230988;
        public static final int imageView13 = 2131230989;
        public static final int imageView19 = 2131230990;
        public static final int imageView2 = 2131230991;
        public static final int imageView21 = 2131230992;
        public static final int imageView23 = 2131230993;
        public static final int imageView3 = 2131230994;
        public static final int imageView4 = 2131230995;
        public static final int imageView5 = 2131230996;
        public static final int imageView7 = 2131230997;
        public static final int imageView9 = 2131230998;
        public static final int iv_avatar = 2131231012;
        public static final int iv_setting_avator = 2131231013;
        public static final int layout_replies = 2131231019;
        public static final int layout_tags = 2131231020;
        public static final int linearLayout = 2131231027;
        public static final int linearLayoutCode = 2131231028;
        public static final int linearLayout_TypeMenu = 2131231029;
        public static final int linearLayout_accountcancle = 2131231030;
        public static final int linearLayout_add_article = 2131231031;
        public static final int linearLayout_exit = 2131231032;
        public static final int linearLayout_list_tags = 2131231033;
        public static final int linearLayout_setting = 2131231034;
        public static final int linerar_bottom = 2131231035;
        public static final int linerar_comment = 2131231036;
        public static final int ll_profile = 2131231039;
        public static final int mask_view = 2131231042;
        public static final int menu_items = 2131231066;
        public static final int mobile_navigation = 2131231070;
        public static final int my_code = 2131231105;
        public static final int nav_host_fragment_activity_main = 2131231108;
        public static final int nav_view = 2131231110;
        public static final int navigation_home = 2131231118;
        public static final int navigation_play = 2131231119;
        public static final int navigation_profile = 2131231120;
        public static final int navigation_review = 2131231121;
        public static final int news_type_container = 2131231125;
        public static final int news_type_icon1 = 2131231126;
        public static final int news_type_icon2 = 2131231127;
        public static final int news_type_item = 2131231128;
        public static final int news_type_item1 = 2131231129;
        public static final int news_type_item2 = 2131231130;
        public static final int news_type_title1 = 2131231131;
        public static final int news_type_title2 = 2131231132;
        public static final int progress = 2131231161;
        public static final int radioButton_csj = 2131231165;
        public static final int radioButton_dy = 2131231166;
        public static final int radioButton_ks = 2131231167;
        public static final int radiogroup_review = 2131231168;
        public static final int rb_csj = 2131231170;
        public static final int rb_dy = 2131231171;
        public static final int rb_ks = 2131231172;
        public static final int rv_cards = 2131231183;
        public static final int sf_layout_home = 2131231207;
        public static final int textView = 2131231275;
        public static final int textView10 = 2131231276;
        public static final int textView17 = 2131231277;
        public static final int textView18 = 2131231278;
        public static final int textView2 = 2131231279;
        public static final int textView20 = 2131231280;
        public static final int textView22 = 2131231281;
        public static final int textView24 = 2131231282;
        public static final int textView3 = 2131231283;
        public static final int textView4 = 2131231284;
        public static final int textView5 = 2131231285;
        public static final int textView6 = 2131231286;
        public static final int textView7 = 2131231287;
        public static final int textView8 = 2131231288;
        public static final int textView9 = 2131231289;
        public static final int titleBar = 2131231304;
        public static final int top_nav = 2131231310;
        public static final int tvPrivacyPolicy = 2131231320;
        public static final int tvUserAgreement = 2131231321;
        public static final int tv_code_nickname = 2131231322;
        public static final int tv_content = 2131231323;
        public static final int tv_date = 2131231324;
        public static final int tv_nickname = 2131231326;
        public static final int tv_privacy_policy = 2131231327;
        public static final int tv_profile_fatie = 2131231328;
        public static final int tv_profile_pinglun = 2131231329;
        public static final int tv_profile_tuiguang1 = 2131231330;
        public static final int tv_remessage = 2131231331;
        public static final int tv_title = 2131231332;
        public static final int tv_user_agreement = 2131231333;
        public static final int txtStatus = 2131231334;
        public static final int txt_article_time = 2131231335;
        public static final int txt_article_title = 2131231336;
        public static final int txt_article_views = 2131231337;
        public static final int wv_article_content = 2131231360;

        private id() {}
    }

    public static final class layout {

        public static final int activity_article_add = 2131427356;
        public static final int activity_article_detail = 2131427357;
        public static final int activity_code = 2131427358;
        public static final int activity_login = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_settings = 2131427361;
        public static final int article_item = 2131427362;
        public static final int banner_item = 2131427363;
        public static final int fragment_home = 2131427382;
        public static final int fragment_home_newsitem = 2131427383;
        public static final int fragment_play = 2131427384;
        public static final int fragment_profile = 2131427385;
        public static final int fragment_review = 2131427386;
        public static final int item_comment = 2131427387;
        public static final int updata_progress = 2131427467;

        private layout() {}
    }

    public static final class menu {

        public static final int bottom_nav_menu = 2131492864;

        private menu() {}
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class navigation {

        public static final int mobile_navigation = 2131623936;

        private navigation() {}
    }

    public static final class string {

        public static final int action_sign_in = 2131755035;
        public static final int action_sign_in_short = 2131755036;
        public static final int app_name = 2131755039;
        public static final int invalid_password = 2131755058;
        public static final int invalid_username = 2131755059;
        public static final int login_failed = 2131755061;
        public static final int prompt_email = 2131755153;
        public static final int prompt_password = 2131755154;
        public static final int title_activity_article_add = 2131755159;
        public static final int title_activity_article_content = 2131755160;
        public static final int title_activity_login = 2131755161;
        public static final int title_home = 2131755162;
        public static final int title_play = 2131755163;
        public static final int title_profile = 2131755164;
        public static final int title_review = 2131755165;
        public static final int welcome = 2131755166;

        private string() {}
    }

    public static final class style {

        public static final int Theme_TuanMaoMao = 2131821123;
        public static final int Theme_TuanMaoMao_AppBarOverlay = 2131821124;
        public static final int Theme_TuanMaoMao_NoActionBar = 2131821125;
        public static final int Theme_TuanMaoMao_PopupOverlay = 2131821126;
        public static final int bottom_tab_title_active = 2131821572;
        public static final int bottom_tab_title_inactive = 2131821573;
        public static final int head_title = 2131821574;
        public static final int margin_left_right = 2131821575;
        public static final int my_edit_text = 2131821576;

        private style() {}
    }

    public static final class xml {

        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;
        public static final int network_security_config = 2131951620;

        private xml() {}
    }
}
