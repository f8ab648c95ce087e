package com.dalmerel.reader;

public final class R {
    private R() {}

    public static final class anim {

        private anim() {
        }

        public static final int ereader_anim_book_refresh = 2130772018;

        public static final int ereader_anim_bottom_in = 2130772019;

        public static final int ereader_anim_bottom_out = 2130772020;

        public static final int ereader_anim_center_in = 2130772021;

        public static final int ereader_anim_center_out = 2130772022;

        public static final int ereader_anim_readbook_bottom_in = 2130772023;

        public static final int ereader_anim_readbook_bottom_out = 2130772024;

        public static final int ereader_anim_readbook_top_in = 2130772025;

        public static final int ereader_anim_readbook_top_out = 2130772026;

        public static final int ereader_anim_top_in = 2130772027;

        public static final int ereader_anim_top_out = 2130772028;

        public static final int ereader_pickerview_slide_in_bottom = 2130772029;

        public static final int ereader_pickerview_slide_out_bottom = 2130772030;
    }

    public static final class attr {
        private attr() {}

        public static final int app_cell_count = 2130968703;

        public static final int app_cell_margin = 2130968704;

        public static final int app_cell_radius = 2130968705;

        public static final int app_current_position = 2130968706;

        public static final int app_indicator_style = 2130968707;

        public static final int app_normal_color = 2130968708;

        public static final int app_selected_color = 2130968709;

        public static final int attachToActivity = 2130968714;

        public static final int border_color = 2130968783;

        public static final int border_width = 2130968784;

        public static final int bottomLeftRadius = 2130968788;

        public static final int bottomRightRadius = 2130968791;

        public static final int clickable = 2130968901;

        public static final int contentInsetEnd = 2130968990;

        public static final int contentInsetEndWithActions = 2130968991;

        public static final int contentInsetLeft = 2130968992;

        public static final int contentInsetRight = 2130968993;

        public static final int contentInsetStart = 2130968994;

        public static final int contentInsetStartWithNavigation = 2130968995;

        public static final int contentLayout = 2130968996;

        public static final int corner_bottom_left_radius = 2130969020;

        public static final int corner_bottom_right_radius = 2130969021;

        public static final int corner_radius = 2130969022;

        public static final int corner_top_left_radius = 2130969023;

        public static final int corner_top_right_radius = 2130969024;

        public static final int ctv_is_back_button_visible = 2130969032;

        public static final int ctv_is_left_p_visible = 2130969033;

        public static final int ctv_is_logo_visible = 2130969034;

        public static final int ctv_is_right_one_visible = 2130969035;

        public static final int ctv_is_right_tv_button_visible = 2130969036;

        public static final int ctv_is_right_two_visible = 2130969037;

        public static final int ctv_is_title_content_visible = 2130969038;

        public static final int ctv_left_tv_text = 2130969039;

        public static final int ctv_right_ib_one_size = 2130969040;

        public static final int ctv_right_one_drawable = 2130969041;

        public static final int ctv_right_tv_button_text = 2130969042;

        public static final int ctv_right_tv_button_text_color = 2130969043;

        public static final int ctv_right_tv_button_text_size = 2130969044;

        public static final int ctv_right_two_drawable = 2130969045;

        public static final int ctv_title = 2130969046;

        public static final int data_type = 2130969061;

        public static final int default_scale = 2130969069;

        public static final int displayHomeAsUp = 2130969078;

        public static final int ellipsize_index = 2130969122;

        public static final int ellipsize_text = 2130969123;

        public static final int etv_EllipsisHint = 2130969144;

        public static final int etv_EnableToggle = 2130969145;

        public static final int etv_GapToExpandHint = 2130969146;

        public static final int etv_GapToShrinkHint = 2130969147;

        public static final int etv_InitState = 2130969148;

        public static final int etv_MaxLinesOnShrink = 2130969149;

        public static final int etv_ToExpandHint = 2130969150;

        public static final int etv_ToExpandHintColor = 2130969151;

        public static final int etv_ToExpandHintColorBgPressed = 2130969152;

        public static final int etv_ToExpandHintShow = 2130969153;

        public static final int etv_ToShrinkHint = 2130969154;

        public static final int etv_ToShrinkHintColor = 2130969155;

        public static final int etv_ToShrinkHintColorBgPressed = 2130969156;

        public static final int etv_ToShrinkHintShow = 2130969157;

        public static final int fitNavigationBar = 2130969190;

        public static final int fitStatusBar = 2130969191;

        public static final int inner_border_color = 2130969302;

        public static final int inner_border_width = 2130969303;

        public static final int isIndicator = 2130969305;

        public static final int is_circle = 2130969309;

        public static final int is_cover_src = 2130969310;

        public static final int labelBackground = 2130969347;

        public static final int labelGravity = 2130969349;

        public static final int labelTextColor = 2130969351;

        public static final int labelTextHeight = 2130969352;

        public static final int labelTextPadding = 2130969353;

        public static final int labelTextPaddingBottom = 2130969354;

        public static final int labelTextPaddingLeft = 2130969355;

        public static final int labelTextPaddingRight = 2130969356;

        public static final int labelTextPaddingTop = 2130969357;

        public static final int labelTextSize = 2130969358;

        public static final int labelTextWidth = 2130969359;

        public static final int lineMargin = 2130969464;

        public static final int mask_color = 2130969495;

        public static final int maxLines = 2130969540;

        public static final int maxSelect = 2130969541;

        public static final int max_scale = 2130969545;

        public static final int minSelect = 2130969557;

        public static final int min_scale = 2130969561;

        public static final int miv_image = 2130969562;

        public static final int miv_main_text = 2130969563;

        public static final int miv_note_text = 2130969564;

        public static final int mv_backgroundColor = 2130969601;

        public static final int mv_cornerRadius = 2130969602;

        public static final int mv_isRadiusHalfHeight = 2130969603;

        public static final int mv_isWidthHeightEqual = 2130969604;

        public static final int mv_strokeColor = 2130969605;

        public static final int mv_strokeWidth = 2130969606;

        public static final int navigationContentDescription = 2130969607;

        public static final int navigationIcon = 2130969608;

        public static final int navigationIconTint = 2130969609;

        public static final int navigationIconTintMode = 2130969610;

        public static final int radius = 2130969680;

        public static final int rfs_barColor = 2130969695;

        public static final int rfs_handleNormalColor = 2130969696;

        public static final int rfs_handlePressedColor = 2130969697;

        public static final int rfs_hideDelay = 2130969698;

        public static final int rfs_hidingEnabled = 2130969699;

        public static final int rfs_touchTargetWidth = 2130969700;

        public static final int rtv_corner_radius = 2130969728;

        public static final int seekBarRotation = 2130969739;

        public static final int selectType = 2130969741;

        public static final int shadow_blur = 2130969751;

        public static final int shadow_color = 2130969752;

        public static final int shadow_dx = 2130969753;

        public static final int shadow_dy = 2130969754;

        public static final int shadow_radius = 2130969755;

        public static final int share_icon = 2130969827;

        public static final int share_text = 2130969828;

        public static final int singleLine = 2130969845;

        public static final int siv_main_text = 2130969847;

        public static final int siv_note_text = 2130969848;

        public static final int starCount = 2130969947;

        public static final int starEmpty = 2130969948;

        public static final int starFill = 2130969949;

        public static final int starHalf = 2130969950;

        public static final int starImageSize = 2130969951;

        public static final int starPadding = 2130969952;

        public static final int starStep = 2130969953;

        public static final int stepSize = 2130969970;

        public static final int stv_menu_text = 2130969973;

        public static final int stv_menu_text_color = 2130969974;

        public static final int stv_title = 2130969975;

        public static final int subtitle = 2130969982;

        public static final int subtitleTextAppearance = 2130969984;

        public static final int subtitleTextColor = 2130969985;

        public static final int text_size = 2130970088;

        public static final int themeMode = 2130970095;

        public static final int title = 2130970114;

        public static final int titleBarStyle = 2130970115;

        public static final int titleTextAppearance = 2130970130;

        public static final int titleTextColor = 2130970131;

        public static final int tl_divider_color = 2130970133;

        public static final int tl_divider_padding = 2130970134;

        public static final int tl_divider_width = 2130970135;

        public static final int tl_iconGravity = 2130970136;

        public static final int tl_iconHeight = 2130970137;

        public static final int tl_iconMargin = 2130970138;

        public static final int tl_iconVisible = 2130970139;

        public static final int tl_iconWidth = 2130970140;

        public static final int tl_indicator_anim_duration = 2130970141;

        public static final int tl_indicator_anim_enable = 2130970142;

        public static final int tl_indicator_bounce_enable = 2130970143;

        public static final int tl_indicator_color = 2130970144;

        public static final int tl_indicator_corner_radius = 2130970145;

        public static final int tl_indicator_gravity = 2130970146;

        public static final int tl_indicator_height = 2130970147;

        public static final int tl_indicator_margin_bottom = 2130970148;

        public static final int tl_indicator_margin_left = 2130970149;

        public static final int tl_indicator_margin_right = 2130970150;

        public static final int tl_indicator_margin_top = 2130970151;

        public static final int tl_indicator_style = 2130970152;

        public static final int tl_indicator_width = 2130970153;

        public static final int tl_indicator_width_equal_title = 2130970154;

        public static final int tl_tab_padding = 2130970155;

        public static final int tl_tab_space_equal = 2130970156;

        public static final int tl_tab_width = 2130970157;

        public static final int tl_textAllCaps = 2130970158;

        public static final int tl_textBold = 2130970159;

        public static final int tl_textSelectColor = 2130970160;

        public static final int tl_textUnselectColor = 2130970161;

        public static final int tl_textsize = 2130970162;

        public static final int tl_underline_color = 2130970163;

        public static final int tl_underline_gravity = 2130970164;

        public static final int tl_underline_height = 2130970165;

        public static final int topLeftRadius = 2130970175;

        public static final int topRightRadius = 2130970177;

        public static final int type = 2130970201;

        public static final int wheelview_dividerColor = 2130970230;

        public static final int wheelview_dividerWidth = 2130970231;

        public static final int wheelview_gravity = 2130970232;

        public static final int wheelview_lineSpacingMultiplier = 2130970233;

        public static final int wheelview_textColorCenter = 2130970234;

        public static final int wheelview_textColorOut = 2130970235;

        public static final int wheelview_textSize = 2130970236;

        public static final int wordMargin = 2130970247;

        public static final int zoom_duration = 2130970253;
    }

    public static final class color {
        private color() {
        }

        public static final int ereader_app_color_library_remove = 2131099856;

        public static final int ereader_app_color_main_tab = 2131099857;

        public static final int ereader_app_recommend_add_to_library = 2131099858;

        public static final int ereader_auto_read_color = 2131099859;

        public static final int ereader_bath_unlock_bg_color = 2131099860;

        public static final int ereader_bath_unlock_bg_night_color = 2131099861;

        public static final int ereader_black = 2131099862;

        public static final int ereader_black_05 = 2131099863;

        public static final int ereader_black_10 = 2131099864;

        public static final int ereader_black_30 = 2131099865;

        public static final int ereader_black_40 = 2131099866;

        public static final int ereader_black_50 = 2131099867;

        public static final int ereader_black_60 = 2131099868;

        public static final int ereader_black_70 = 2131099869;

        public static final int ereader_black_80 = 2131099870;

        public static final int ereader_book_catalog_bg_11_night = 2131099871;

        public static final int ereader_book_catalog_detail_night = 2131099872;

        public static final int ereader_book_catalog_line_night = 2131099873;

        public static final int ereader_book_catalog_line_white = 2131099874;

        public static final int ereader_book_page_bg = 2131099875;

        public static final int ereader_book_page_bg_1 = 2131099876;

        public static final int ereader_book_page_bg_2 = 2131099877;

        public static final int ereader_book_page_bg_3 = 2131099878;

        public static final int ereader_book_page_bg_4 = 2131099879;

        public static final int ereader_book_page_bg_5 = 2131099880;

        public static final int ereader_book_page_bg_night = 2131099881;

        public static final int ereader_book_page_font = 2131099882;

        public static final int ereader_book_page_font_1 = 2131099883;

        public static final int ereader_book_page_font_2 = 2131099884;

        public static final int ereader_book_page_font_20 = 2131099885;

        public static final int ereader_book_page_font_3 = 2131099886;

        public static final int ereader_book_page_font_4 = 2131099887;

        public static final int ereader_book_page_font_66 = 2131099888;

        public static final int ereader_book_page_font_night = 2131099889;

        public static final int ereader_book_page_font_night_un = 2131099890;

        public static final int ereader_book_page_font_un = 2131099891;

        public static final int ereader_book_read_color = 2131099892;

        public static final int ereader_color_00000a_50 = 2131099893;

        public static final int ereader_color_33_second_main = 2131099894;

        public static final int ereader_color_33_shadow = 2131099895;

        public static final int ereader_color_85_main_color = 2131099896;

        public static final int ereader_color_book_detail_start_reading = 2131099897;

        public static final int ereader_color_btn_text = 2131099898;

        public static final int ereader_color_main_shadow = 2131099899;

        public static final int ereader_color_mine_color = 2131099900;

        public static final int ereader_color_read_now = 2131099901;

        public static final int ereader_color_recommend = 2131099902;

        public static final int ereader_color_resend_enable_false = 2131099903;

        public static final int ereader_color_resend_enable_true = 2131099904;

        public static final int ereader_color_search_recommend = 2131099905;

        public static final int ereader_color_second_main = 2131099906;

        public static final int ereader_common_split = 2131099907;

        public static final int ereader_dialog_birthday_divider = 2131099908;

        public static final int ereader_dialog_birthday_select_cancel_color = 2131099909;

        public static final int ereader_dialog_birthday_select_submit_color = 2131099910;

        public static final int ereader_dialog_birthday_select_text_color = 2131099911;

        public static final int ereader_login_text_color = 2131099912;

        public static final int ereader_main_back_ground = 2131099913;

        public static final int ereader_main_style = 2131099914;

        public static final int ereader_main_tab_select_text_color = 2131099915;

        public static final int ereader_main_tab_unselect_text_color = 2131099916;

        public static final int ereader_membership_name = 2131099917;

        public static final int ereader_membership_name_1 = 2131099918;

        public static final int ereader_off_color = 2131099919;

        public static final int ereader_pay_item_coin_week_black = 2131099920;

        public static final int ereader_pay_item_title_week_color = 2131099921;

        public static final int ereader_pay_membership_month_once = 2131099922;

        public static final int ereader_pay_membership_week_once = 2131099923;

        public static final int ereader_pickerview_bgColor_overlay = 2131099924;

        public static final int ereader_pickerview_timebtn_nor = 2131099925;

        public static final int ereader_pickerview_timebtn_pre = 2131099926;

        public static final int ereader_pickerview_topbar_title = 2131099927;

        public static final int ereader_read_on_color = 2131099928;

        public static final int ereader_recommend_type_txt_color = 2131099929;

        public static final int ereader_seek_bar_bg_color = 2131099930;

        public static final int ereader_tab_common_fonts_indicator_color = 2131099931;

        public static final int ereader_tab_intro_color = 2131099932;

        public static final int ereader_tab_text_color = 2131099933;

        public static final int ereader_tab_text_main = 2131099934;

        public static final int ereader_tab_text_secondary = 2131099935;

        public static final int ereader_text_night_color = 2131099936;

        public static final int ereader_text_night_color_171717 = 2131099937;

        public static final int ereader_text_night_color_242424 = 2131099938;

        public static final int ereader_text_red_color = 2131099939;

        public static final int ereader_theme_color = 2131099940;

        public static final int ereader_theme_color_05 = 2131099941;

        public static final int ereader_theme_color_10 = 2131099942;

        public static final int ereader_theme_color_1a = 2131099943;

        public static final int ereader_theme_color_30 = 2131099944;

        public static final int ereader_top_up_faq = 2131099945;

        public static final int ereader_top_up_fb1 = 2131099946;

        public static final int ereader_transparent = 2131099947;

        public static final int ereader_transparent_70 = 2131099948;

        public static final int ereader_tv_catalog_ck = 2131099949;

        public static final int ereader_tv_catalog_total = 2131099950;

        public static final int ereader_tv_catalog_unck = 2131099951;

        public static final int ereader_white = 2131099952;

        public static final int ereader_white_14 = 2131099953;

        public static final int ereader_white_30 = 2131099954;

        public static final int ereader_white_40 = 2131099955;

        public static final int ereader_white_5 = 2131099956;

        public static final int ereader_white_50 = 2131099957;

        public static final int ereader_white_60 = 2131099958;

        public static final int ereader_white_70 = 2131099959;

        public static final int ereader_white_8 = 2131099960;

        public static final int ereader_white_80 = 2131099961;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int ereader_normal_split = 2131165406;

        public static final int ereader_pickerview_textsize = 2131165407;

        public static final int ereader_pickerview_topbar_btn_textsize = 2131165408;

        public static final int ereader_pickerview_topbar_height = 2131165409;

        public static final int ereader_pickerview_topbar_padding = 2131165410;

        public static final int ereader_pickerview_topbar_title_textsize = 2131165411;
    }

    public static final class drawable {

        private drawable(){
        }

        public static final int ad_ad = 2131230815;

        public static final int ad_ad_gray = 2131230816;

        public static final int ad_bg = 2131230817;

        public static final int ad_bg_gray = 2131230818;

        public static final int ad_success_close = 2131230819;

        public static final int ad_success_top = 2131230820;

        public static final int ad_unlock_ad = 2131230821;

        public static final int ad_unlock_close = 2131230822;

        public static final int bonus_can_not_lock_icon_night = 2131231220;

        public static final int cca = 2131231229;

        public static final int cco = 2131231230;

        public static final int check_in_close = 2131231231;

        public static final int d = 2131231274;

        public static final int ereader_app_h5_progress = 2131231280;

        public static final int ereader_app_icon_back = 2131231281;

        public static final int ereader_app_icon_reading_share = 2131231282;

        public static final int ereader_app_icon_shelf_add = 2131231283;

        public static final int ereader_app_login_btn_bg = 2131231284;

        public static final int ereader_app_open_email_box = 2131231285;

        public static final int ereader_app_shape_shelf_add_bg = 2131231286;

        public static final int ereader_app_welcome_bg = 2131231287;

        public static final int ereader_app_welcome_book = 2131231288;

        public static final int ereader_app_welcome_coffe = 2131231289;

        public static final int ereader_app_welcome_email_logo = 2131231290;

        public static final int ereader_app_welcome_flower = 2131231291;

        public static final int ereader_app_welcome_login_bg = 2131231292;

        public static final int ereader_app_welcome_logo = 2131231293;

        public static final int ereader_base_progress_bar = 2131231294;

        public static final int ereader_batch_unlock = 2131231295;

        public static final int ereader_batch_unlock_night = 2131231296;

        public static final int ereader_bg_apply_for_cancellation = 2131231297;

        public static final int ereader_bg_apply_for_cancellation_unselect = 2131231298;

        public static final int ereader_bg_avatar_shadow = 2131231299;

        public static final int ereader_bg_book_detail_bottom = 2131231300;

        public static final int ereader_bg_book_detail_transparent = 2131231301;

        public static final int ereader_bg_book_error_type_selector = 2131231302;

        public static final int ereader_bg_book_error_type_selector_night = 2131231303;

        public static final int ereader_bg_book_state = 2131231304;

        public static final int ereader_bg_book_state_special = 2131231305;

        public static final int ereader_bg_cons_apply_for_cancellation = 2131231306;

        public static final int ereader_bg_delete_account_details = 2131231307;

        public static final int ereader_bg_dialog = 2131231308;

        public static final int ereader_bg_dialog_base = 2131231309;

        public static final int ereader_bg_dialog_night = 2131231310;

        public static final int ereader_bg_discover_hot_ratio_bottom = 2131231311;

        public static final int ereader_bg_discover_hot_ratio_top = 2131231312;

        public static final int ereader_bg_discover_special = 2131231313;

        public static final int ereader_bg_feedback_input = 2131231314;

        public static final int ereader_bg_feedback_input_night = 2131231315;

        public static final int ereader_bg_genres_state = 2131231316;

        public static final int ereader_bg_genres_tab = 2131231317;

        public static final int ereader_bg_guide_1 = 2131231318;

        public static final int ereader_bg_guide_3 = 2131231319;

        public static final int ereader_bg_history_delete = 2131231320;

        public static final int ereader_bg_item_recommend = 2131231321;

        public static final int ereader_bg_membership_header = 2131231322;

        public static final int ereader_bg_membership_product_inner = 2131231323;

        public static final int ereader_bg_membership_product_inner_month = 2131231324;

        public static final int ereader_bg_membership_product_month = 2131231325;

        public static final int ereader_bg_membership_product_weekly = 2131231326;

        public static final int ereader_bg_mine_inbox_red_dot = 2131231327;

        public static final int ereader_bg_pay_dialog = 2131231328;

        public static final int ereader_bg_pay_dialog_night = 2131231329;

        public static final int ereader_bg_pay_dialog_success = 2131231330;

        public static final int ereader_bg_pay_dialog_success_night = 2131231331;

        public static final int ereader_bg_read_select_commend = 2131231332;

        public static final int ereader_bg_retry_buy = 2131231333;

        public static final int ereader_bg_search_box = 2131231334;

        public static final int ereader_bg_search_tag_hot = 2131231335;

        public static final int ereader_bg_search_tag_normal = 2131231336;

        public static final int ereader_bg_share_book_des = 2131231337;

        public static final int ereader_bg_share_dialog = 2131231338;

        public static final int ereader_bg_share_dialog_dark = 2131231339;

        public static final int ereader_bg_splash = 2131231340;

        public static final int ereader_bg_top_up_price = 2131231341;

        public static final int ereader_bg_top_up_tag = 2131231342;

        public static final int ereader_bg_visitor_enter = 2131231343;

        public static final int ereader_bonus_can_not_lock_arrow = 2131231344;

        public static final int ereader_book_submit_button = 2131231345;

        public static final int ereader_book_submit_button_enable = 2131231346;

        public static final int ereader_book_submit_button_unable = 2131231347;

        public static final int ereader_btn_auto_unlock_selector = 2131231348;

        public static final int ereader_btn_auto_unlock_selector_night = 2131231349;

        public static final int ereader_btn_auto_unlock_switcher = 2131231350;

        public static final int ereader_btn_auto_unlock_thumb = 2131231351;

        public static final int ereader_check_read_and_agree = 2131231352;

        public static final int ereader_common_horizontal_divider = 2131231353;

        public static final int ereader_cover_default_img = 2131231354;

        public static final int ereader_delete_account_back_white = 2131231355;

        public static final int ereader_dialog_common_bg = 2131231356;

        public static final int ereader_dialog_press_common_left_bg = 2131231357;

        public static final int ereader_dialog_press_common_right_bg = 2131231358;

        public static final int ereader_eye_watched = 2131231359;

        public static final int ereader_ic_action_like = 2131231360;

        public static final int ereader_ic_add_library = 2131231361;

        public static final int ereader_ic_arrow_discover = 2131231362;

        public static final int ereader_ic_arrow_right_white = 2131231363;

        public static final int ereader_ic_auto_unlock_close = 2131231364;

        public static final int ereader_ic_auto_unlock_off = 2131231365;

        public static final int ereader_ic_auto_unlock_on = 2131231366;

        public static final int ereader_ic_auto_unlock_open = 2131231367;

        public static final int ereader_ic_auto_unlock_selected = 2131231368;

        public static final int ereader_ic_auto_unlock_unselected = 2131231369;

        public static final int ereader_ic_auto_unlock_unselected_night = 2131231370;

        public static final int ereader_ic_bannner_indicator_normal = 2131231371;

        public static final int ereader_ic_bannner_indicator_seleted = 2131231372;

        public static final int ereader_ic_base_loading = 2131231373;

        public static final int ereader_ic_book_back = 2131231374;

        public static final int ereader_ic_book_back_night = 2131231375;

        public static final int ereader_ic_book_detail_down = 2131231376;

        public static final int ereader_ic_book_detail_top_bg = 2131231377;

        public static final int ereader_ic_book_detail_up = 2131231378;

        public static final int ereader_ic_book_guide_v_line = 2131231379;

        public static final int ereader_ic_book_more = 2131231380;

        public static final int ereader_ic_book_more_night = 2131231381;

        public static final int ereader_ic_book_on_shelf = 2131231382;

        public static final int ereader_ic_btn_purchase_now_bg = 2131231383;

        public static final int ereader_ic_check_off = 2131231384;

        public static final int ereader_ic_check_on = 2131231385;

        public static final int ereader_ic_customer_service = 2131231386;

        public static final int ereader_ic_default_avatar = 2131231387;

        public static final int ereader_ic_delete_account_selected = 2131231388;

        public static final int ereader_ic_delete_account_unselected = 2131231389;

        public static final int ereader_ic_dialog_close = 2131231390;

        public static final int ereader_ic_dialog_dismiss = 2131231391;

        public static final int ereader_ic_email_login = 2131231392;

        public static final int ereader_ic_eye_see_num = 2131231393;

        public static final int ereader_ic_facebook_white = 2131231394;

        public static final int ereader_ic_fb_login = 2131231395;

        public static final int ereader_ic_feedback_arrow = 2131231396;

        public static final int ereader_ic_fire = 2131231397;

        public static final int ereader_ic_genres_hot = 2131231398;

        public static final int ereader_ic_google_login = 2131231399;

        public static final int ereader_ic_google_white = 2131231400;

        public static final int ereader_ic_history_empty = 2131231401;

        public static final int ereader_ic_home_close = 2131231402;

        public static final int ereader_ic_library_dialog_edit = 2131231403;

        public static final int ereader_ic_library_dialog_history = 2131231404;

        public static final int ereader_ic_library_dialog_top = 2131231405;

        public static final int ereader_ic_library_hot = 2131231406;

        public static final int ereader_ic_library_recommend = 2131231407;

        public static final int ereader_ic_library_update_state = 2131231408;

        public static final int ereader_ic_login_receive_arrow = 2131231409;

        public static final int ereader_ic_main_close = 2131231410;

        public static final int ereader_ic_member_gift = 2131231411;

        public static final int ereader_ic_membership_enter = 2131231412;

        public static final int ereader_ic_membership_honor_logo = 2131231413;

        public static final int ereader_ic_mine_banner_close = 2131231414;

        public static final int ereader_ic_mine_enter = 2131231415;

        public static final int ereader_ic_mine_login_enter = 2131231416;

        public static final int ereader_ic_mine_pass_card_tip = 2131231417;

        public static final int ereader_ic_mine_pass_card_tip_white = 2131231418;

        public static final int ereader_ic_more_rewards = 2131231419;

        public static final int ereader_ic_more_rewards_night = 2131231420;

        public static final int ereader_ic_network_error = 2131231421;

        public static final int ereader_ic_order_verify_fail_hint = 2131231422;

        public static final int ereader_ic_page_style_night = 2131231423;

        public static final int ereader_ic_pass_card_normol = 2131231424;

        public static final int ereader_ic_pass_card_special = 2131231425;

        public static final int ereader_ic_pay_success = 2131231426;

        public static final int ereader_ic_profile_camera = 2131231427;

        public static final int ereader_ic_profile_right = 2131231428;

        public static final int ereader_ic_read_reward_arrow = 2131231429;

        public static final int ereader_ic_read_task_done_gift = 2131231430;

        public static final int ereader_ic_read_task_end = 2131231431;

        public static final int ereader_ic_read_task_reward_explain_bg = 2131231432;

        public static final int ereader_ic_read_task_start = 2131231433;

        public static final int ereader_ic_recommend_scan = 2131231434;

        public static final int ereader_ic_recommend_score = 2131231435;

        public static final int ereader_ic_search = 2131231436;

        public static final int ereader_ic_search_clear = 2131231437;

        public static final int ereader_ic_search_cursor = 2131231438;

        public static final int ereader_ic_search_empty_arrow = 2131231439;

        public static final int ereader_ic_seek_bar_thumb = 2131231440;

        public static final int ereader_ic_seek_bar_thumb_night = 2131231441;

        public static final int ereader_ic_spacing_add = 2131231442;

        public static final int ereader_ic_spacing_add_night = 2131231443;

        public static final int ereader_ic_spacing_minus = 2131231444;

        public static final int ereader_ic_spacing_minus_night = 2131231445;

        public static final int ereader_ic_splash_logo = 2131231446;

        public static final int ereader_ic_star = 2131231447;

        public static final int ereader_ic_star_black = 2131231448;

        public static final int ereader_ic_star_half_selected = 2131231449;

        public static final int ereader_ic_star_score = 2131231450;

        public static final int ereader_ic_star_selected = 2131231451;

        public static final int ereader_ic_top_up_tag_corner_select = 2131231452;

        public static final int ereader_ic_unlock_no_ads = 2131231453;

        public static final int ereader_ic_vip_user_logo = 2131231454;

        public static final int ereader_ic_welfare = 2131231455;

        public static final int ereader_icon_batch_unlock_close = 2131231456;

        public static final int ereader_icon_copy_link = 2131231457;

        public static final int ereader_icon_copy_link_dark = 2131231458;

        public static final int ereader_icon_daily_sign_bonus = 2131231459;

        public static final int ereader_icon_daily_sign_gift = 2131231460;

        public static final int ereader_icon_daily_sign_gift_today = 2131231461;

        public static final int ereader_icon_daily_sign_pop = 2131231462;

        public static final int ereader_icon_daily_sign_ticket = 2131231463;

        public static final int ereader_icon_daily_signed = 2131231464;

        public static final int ereader_icon_dialog_common_bg = 2131231465;

        public static final int ereader_icon_facebook = 2131231466;

        public static final int ereader_icon_facebook_dark = 2131231467;

        public static final int ereader_icon_instagram = 2131231468;

        public static final int ereader_icon_instagram_dark = 2131231469;

        public static final int ereader_icon_left_bg_normall = 2131231470;

        public static final int ereader_icon_left_bg_press = 2131231471;

        public static final int ereader_icon_lock = 2131231472;

        public static final int ereader_icon_menue_right = 2131231473;

        public static final int ereader_icon_pay_hot_tag_corner = 2131231474;

        public static final int ereader_icon_refresh = 2131231475;

        public static final int ereader_icon_right_bg_normal = 2131231476;

        public static final int ereader_icon_right_bg_press = 2131231477;

        public static final int ereader_icon_share = 2131231478;

        public static final int ereader_icon_share_close = 2131231479;

        public static final int ereader_icon_share_close_dark = 2131231480;

        public static final int ereader_icon_success_receive = 2131231481;

        public static final int ereader_icon_top_up = 2131231482;

        public static final int ereader_icon_top_up_percent_select = 2131231483;

        public static final int ereader_icon_unlock = 2131231484;

        public static final int ereader_icon_whatsapp = 2131231485;

        public static final int ereader_icon_whatsapp_dark = 2131231486;

        public static final int ereader_image_daily_sign_divider = 2131231487;

        public static final int ereader_image_daily_sign_notification = 2131231488;

        public static final int ereader_image_daily_sign_notification_off = 2131231489;

        public static final int ereader_image_daily_sign_top = 2131231490;

        public static final int ereader_image_welcome_back_image = 2131231491;

        public static final int ereader_image_welcome_back_reward = 2131231492;

        public static final int ereader_image_welcome_back_reward_back = 2131231493;

        public static final int ereader_image_welcome_back_shadow = 2131231494;

        public static final int ereader_layout_loading_bg = 2131231495;

        public static final int ereader_mine_account_bg = 2131231496;

        public static final int ereader_payment_select = 2131231497;

        public static final int ereader_progress_draw_bg = 2131231498;

        public static final int ereader_quick_top_up_close = 2131231499;

        public static final int ereader_read_seek_bar_progress = 2131231500;

        public static final int ereader_seek_bar_auto_progress = 2131231501;

        public static final int ereader_seek_bar_auto_progress_night = 2131231502;

        public static final int ereader_seek_bar_progress = 2131231503;

        public static final int ereader_seek_bar_progress_night = 2131231504;

        public static final int ereader_selector_pickerview_btn = 2131231505;

        public static final int ereader_selector_recommend_add_to_library = 2131231506;

        public static final int ereader_selector_recommend_read_now = 2131231507;

        public static final int ereader_shape_20_round_cover = 2131231508;

        public static final int ereader_shape_batch_unlock_discount = 2131231509;

        public static final int ereader_shape_batch_unlock_item_bg = 2131231510;

        public static final int ereader_shape_batch_unlock_item_bg_night = 2131231511;

        public static final int ereader_shape_book_bottom_menu = 2131231512;

        public static final int ereader_shape_book_bottom_menu_night = 2131231513;

        public static final int ereader_shape_book_detail_supass = 2131231514;

        public static final int ereader_shape_book_state_name = 2131231515;

        public static final int ereader_shape_book_tags_name = 2131231516;

        public static final int ereader_shape_catalog_select_off = 2131231517;

        public static final int ereader_shape_catalog_select_on = 2131231518;

        public static final int ereader_shape_circle = 2131231519;

        public static final int ereader_shape_circle_white = 2131231520;

        public static final int ereader_shape_continue_bg = 2131231521;

        public static final int ereader_shape_daily_selected = 2131231522;

        public static final int ereader_shape_daily_sign_back = 2131231523;

        public static final int ereader_shape_daily_sign_reward = 2131231524;

        public static final int ereader_shape_dash = 2131231525;

        public static final int ereader_shape_discover_bg = 2131231526;

        public static final int ereader_shape_drawable_null = 2131231527;

        public static final int ereader_shape_event_back = 2131231528;

        public static final int ereader_shape_font_setting = 2131231529;

        public static final int ereader_shape_font_setting_night = 2131231530;

        public static final int ereader_shape_gender_bg = 2131231531;

        public static final int ereader_shape_lib_read_on = 2131231532;

        public static final int ereader_shape_login_button_enable_false = 2131231533;

        public static final int ereader_shape_login_button_enable_true = 2131231534;

        public static final int ereader_shape_member_discount_bg = 2131231535;

        public static final int ereader_shape_member_discount_month_bg = 2131231536;

        public static final int ereader_shape_ongoing_back = 2131231537;

        public static final int ereader_shape_page_add_to_library = 2131231538;

        public static final int ereader_shape_page_add_to_library_night = 2131231539;

        public static final int ereader_shape_pay_hot_tag = 2131231540;

        public static final int ereader_shape_pay_ratio_bg = 2131231541;

        public static final int ereader_shape_preference = 2131231542;

        public static final int ereader_shape_preference_enable_bg = 2131231543;

        public static final int ereader_shape_preference_unenable_bg = 2131231544;

        public static final int ereader_shape_profile_head_circle = 2131231545;

        public static final int ereader_shape_read_reward_task_progress_bg = 2131231546;

        public static final int ereader_shape_read_reward_task_progress_night_bg = 2131231547;

        public static final int ereader_shape_read_task_bg = 2131231548;

        public static final int ereader_shape_read_task_done_bg = 2131231549;

        public static final int ereader_shape_read_task_done_night_bg = 2131231550;

        public static final int ereader_shape_read_task_night_bg = 2131231551;

        public static final int ereader_shape_read_task_progress_bg = 2131231552;

        public static final int ereader_shape_recommend_add_to_library_normal = 2131231553;

        public static final int ereader_shape_recommend_add_to_library_un_enable = 2131231554;

        public static final int ereader_shape_recommend_book_bg = 2131231555;

        public static final int ereader_shape_recommend_book_read_now = 2131231556;

        public static final int ereader_shape_recommend_read_now_normal = 2131231557;

        public static final int ereader_shape_recommend_read_now_selected = 2131231558;

        public static final int ereader_shape_recommend_skip = 2131231559;

        public static final int ereader_shape_recommend_top = 2131231560;

        public static final int ereader_shape_restore_bg = 2131231561;

        public static final int ereader_shape_setting_clear = 2131231562;

        public static final int ereader_shape_skip_bg = 2131231563;

        public static final int ereader_shape_top_up_bonus = 2131231564;

        public static final int ereader_shape_top_up_coin = 2131231565;

        public static final int ereader_shape_unlock_pass_card_bg = 2131231566;

        public static final int ereader_shape_unlock_pass_card_bg_night = 2131231567;

        public static final int ereader_shape_unlock_pass_card_transparency_bg = 2131231568;

        public static final int ereader_tab_rewards_off = 2131231569;

        public static final int ereader_tab_rewards_on = 2131231570;

        public static final int ereader_unlock_gray_question = 2131231571;

        public static final int ereader_unlock_gray_question_night = 2131231572;

        public static final int full_light = 2131231573;

        public static final int graxy = 2131231576;

        public static final int last_add = 2131231597;

        public static final int last_line = 2131231598;

        public static final int last_right = 2131231599;

        public static final int login_bg = 2131231600;

        public static final int mine_login_task = 2131231628;

        public static final int read_reward = 2131231653;

        public static final int read_reward_bonus = 2131231654;

        public static final int reader_ic_close = 2131231655;

        public static final int retain_close = 2131231656;

        public static final int retain_top = 2131231657;

        public static final int sign_s = 2131231659;

        public static final int sqhwi = 2131231666;

        public static final int task_movie = 2131231667;

        public static final int top_up_v = 2131231672;

        public static final int top_up_v_s = 2131231673;

        public static final int vip = 2131231675;

        public static final int vip_banner = 2131231676;

        public static final int wall = 2131231677;
    }

    public static final class font {
        private font(){
        }

        public static final int adamina_regular = 2131296256;

        public static final int akrobat_bold = 2131296257;

        public static final int akrobat_extra_bold = 2131296258;

        public static final int alegreya_sans_light = 2131296259;

        public static final int poppins = 2131296260;

        public static final int poppins_bold = 2131296261;

        public static final int roboto_bold = 2131296262;

        public static final int roboto_light = 2131296263;

        public static final int roboto_medium = 2131296264;

        public static final int roboto_regular = 2131296265;
    }

    public static final class id {
        private id() {}

        public static final int BLOCK = 2131361793;

        public static final int BOTH = 2131361794;

        public static final int BOTTOM = 2131361795;

        public static final int CIRCLE = 2131361803;

        public static final int CW270 = 2131361805;

        public static final int CW90 = 2131361806;

        public static final int Full = 2131361811;

        public static final int H = 2131361812;

        public static final int Half = 2131361813;

        public static final int LEFT = 2131361814;

        public static final int MULTI = 2131361816;

        public static final int NONE = 2131361818;

        public static final int NORMAL = 2131361819;

        public static final int RECT = 2131361821;

        public static final int RIGHT = 2131361822;

        public static final int SELECT = 2131361823;

        public static final int SINGLE = 2131361828;

        public static final int SINGLE_IRREVOCABLY = 2131361829;

        public static final int TOP = 2131361832;

        public static final int TRIANGLE = 2131361835;

        public static final int V = 2131361837;

        public static final int ad_frame_layout = 2131361901;

        public static final int add = 2131361904;

        public static final int auto = 2131362570;

        public static final int banner = 2131362576;

        public static final int banner_indicator = 2131362580;

        public static final int bar_progress = 2131362582;

        public static final int bonus_can_not_lock_iv = 2131362591;

        public static final int bonus_can_not_lock_text = 2131362592;

        public static final int bonus_can_not_lock_tips = 2131362593;

        public static final int bonus_can_not_lock_tv = 2131362594;

        public static final int bonus_layout = 2131362595;

        public static final int book_guide_view = 2131362596;

        public static final int bottom_buttons = 2131362604;

        public static final int bottom_menu = 2131362605;

        public static final int brightness = 2131362611;

        public static final int btnCancel = 2131362617;

        public static final int btnSubmit = 2131362618;

        public static final int btn_account_unlock = 2131362619;

        public static final int btn_action = 2131362620;

        public static final int btn_apply_for_cancellation = 2131362621;

        public static final int btn_email_login = 2131362622;

        public static final int btn_more = 2131362623;

        public static final int btn_purchase_now = 2131362624;

        public static final int btn_read_now = 2131362625;

        public static final int btn_reload = 2131362626;

        public static final int btn_sync_now = 2131362627;

        public static final int btn_unlock_ad = 2131362628;

        public static final int btn_watch_again = 2131362629;

        public static final int category = 2131362638;

        public static final int category_layout = 2131362639;

        public static final int center = 2131362640;

        public static final int chapter_content = 2131362648;

        public static final int chapter_title = 2131362649;

        public static final int chapter_unlock_view = 2131362650;

        public static final int check_in = 2131362651;

        public static final int check_read_in_agree = 2131362652;

        public static final int clBirthday = 2131362663;

        public static final int clCatalog = 2131362664;

        public static final int clChapterOneContent = 2131362665;

        public static final int clCloseCover = 2131362666;

        public static final int clContent = 2131362667;

        public static final int clEmailAddress = 2131362668;

        public static final int clGender = 2131362669;

        public static final int clHead = 2131362670;

        public static final int clIntro = 2131362671;

        public static final int clNickName = 2131362672;

        public static final int clRecommend = 2131362673;

        public static final int clScore = 2131362674;

        public static final int clTags = 2131362675;

        public static final int clTitle = 2131362676;

        public static final int clTop = 2131362677;

        public static final int clViews = 2131362678;

        public static final int cl_ad_root = 2131362679;

        public static final int cl_add_shelf = 2131362680;

        public static final int cl_catalog = 2131362681;

        public static final int cl_constraint_layout = 2131362682;

        public static final int cl_content = 2131362683;

        public static final int cl_email = 2131362684;

        public static final int cl_input = 2131362685;

        public static final int cl_login_welcome = 2131362686;

        public static final int cl_password = 2131362687;

        public static final int cl_password2 = 2131362688;

        public static final int cl_root = 2131362689;

        public static final int cl_shelf_book = 2131362690;

        public static final int cl_shelf_edit = 2131362691;

        public static final int cl_shelf_top = 2131362692;

        public static final int cl_splash = 2131362693;

        public static final int cl_tag = 2131362694;

        public static final int cl_title = 2131362695;

        public static final int clear = 2131362697;

        public static final int clear_all = 2131362698;

        public static final int close = 2131362703;

        public static final int coins_layout = 2131362706;

        public static final int coins_msg = 2131362707;

        public static final int con_bottom = 2131362723;

        public static final int cons_apply_for_cancellation = 2131362726;

        public static final int cons_content = 2131362727;

        public static final int cons_delete_account = 2131362728;

        public static final int cons_delete_account_hint = 2131362729;

        public static final int cons_dis = 2131362730;

        public static final int cons_genres = 2131362731;

        public static final int cons_lib = 2131362732;

        public static final int cons_me = 2131362733;

        public static final int cons_next = 2131362734;

        public static final int cons_progress = 2131362735;

        public static final int cons_read_task = 2131362736;

        public static final int cons_read_task_done_root = 2131362737;

        public static final int cons_read_task_root = 2131362738;

        public static final int cons_rewards = 2131362739;

        public static final int cons_use_card = 2131362740;

        public static final int contact_us_icon = 2131362742;

        public static final int container = 2131362743;

        public static final int content = 2131362744;

        public static final int content_container = 2131362746;

        public static final int copyright_view = 2131362750;

        public static final int count_down = 2131362752;

        public static final int count_down_root = 2131362753;

        public static final int cover = 2131362755;

        public static final int csl_7day_coins = 2131362756;

        public static final int csl_once_coins = 2131362757;

        public static final int ctv_title = 2131362758;

        public static final int d = 2131362763;

        public static final int daily_container = 2131362764;

        public static final int daily_list = 2131362765;

        public static final int daily_task_rv = 2131362766;

        public static final int dark = 2131362767;

        public static final int darken = 2131362768;

        public static final int day = 2131362772;

        public static final int dialog_close = 2131362786;

        public static final int dialog_container = 2131362787;

        public static final int discover_classify_tag_multi = 2131362794;

        public static final int discover_index_default_multi = 2131362795;

        public static final int discover_section_hot_multi = 2131362796;

        public static final int discover_section_special_multi = 2131362797;

        public static final int dlDrawerLayout = 2131362800;

        public static final int dlDrawerLayoutCatalogView = 2131362801;

        public static final int dl_drawer_layout = 2131362802;

        public static final int dl_drawer_layout_catalog_view = 2131362803;

        public static final int dst = 2131362815;

        public static final int dst_atop = 2131362816;

        public static final int dst_in = 2131362817;

        public static final int dst_out = 2131362818;

        public static final int dst_over = 2131362819;

        public static final int empty_error_view = 2131362830;

        public static final int etEmail = 2131362836;

        public static final int etNickName = 2131362837;

        public static final int et_input = 2131362838;

        public static final int et_password = 2131362839;

        public static final int et_password2 = 2131362840;

        public static final int et_user_name = 2131362841;

        public static final int every_coins = 2131362842;

        public static final int expand = 2131362844;

        public static final int fb_banner_stv = 2131362849;

        public static final int feedback_icon = 2131362850;

        public static final int fg_container = 2131362851;

        public static final int fill_parent = 2131362854;

        public static final int fl_download_container = 2131362863;

        public static final int fl_range_menu = 2131362864;

        public static final int fl_seek_bar = 2131362865;

        public static final int fl_welfare = 2131362866;

        public static final int follow_us_icon = 2131362871;

        public static final int fragment_container = 2131362873;

        public static final int frame_read_task_reward_explain = 2131362875;

        public static final int frame_root = 2131362876;

        public static final int frame_task = 2131362877;

        public static final int goods_cycle = 2131362884;

        public static final int gtv_daily_task = 2131362890;

        public static final int gtv_new_task = 2131362891;

        public static final int history_icon = 2131362896;

        public static final int hiv_reason_1 = 2131362897;

        public static final int hiv_reason_2 = 2131362898;

        public static final int hot_recycler_view = 2131362904;

        public static final int hour = 2131362905;

        public static final int ib_common_back = 2131362906;

        public static final int ib_common_back_p = 2131362907;

        public static final int ib_common_left_tv_p = 2131362908;

        public static final int ib_common_tvLeft = 2131362909;

        public static final int ib_right_one = 2131362910;

        public static final int ib_right_one_p = 2131362911;

        public static final int ib_right_two = 2131362912;

        public static final int ib_right_two_p = 2131362913;

        public static final int image_cover = 2131362922;

        public static final int img_coin = 2131362924;

        public static final int img_daily_task = 2131362925;

        public static final int img_fu = 2131362926;

        public static final int img_ling = 2131362927;

        public static final int img_new_task = 2131362928;

        public static final int item_root = 2131362944;

        public static final int ivClose = 2131362946;

        public static final int ivCloseCover = 2131362947;

        public static final int ivCloseSVGCover = 2131362948;

        public static final int ivCurrency = 2131362949;

        public static final int ivFirstFire = 2131362950;

        public static final int ivHead = 2131362951;

        public static final int ivImage = 2131362952;

        public static final int ivLikeAdd = 2131362953;

        public static final int ivLikeDel = 2131362954;

        public static final int ivListOrder = 2131362955;

        public static final int ivSecondFire = 2131362956;

        public static final int ivShare = 2131362957;

        public static final int ivSuspensionCover = 2131362958;

        public static final int ivText = 2131362959;

        public static final int iv_ad_ad = 2131362960;

        public static final int iv_ad_bg = 2131362961;

        public static final int iv_ad_movie = 2131362962;

        public static final int iv_arrow_down = 2131362963;

        public static final int iv_auto_read = 2131362964;

        public static final int iv_auto_unlock = 2131362965;

        public static final int iv_avatar = 2131362966;

        public static final int iv_avatar_shadow = 2131362967;

        public static final int iv_back = 2131362968;

        public static final int iv_background = 2131362969;

        public static final int iv_banner = 2131362970;

        public static final int iv_banner_close = 2131362971;

        public static final int iv_book = 2131362972;

        public static final int iv_book_cover = 2131362973;

        public static final int iv_brightness_add = 2131362974;

        public static final int iv_brightness_minus = 2131362975;

        public static final int iv_card = 2131362976;

        public static final int iv_category = 2131362977;

        public static final int iv_center = 2131362978;

        public static final int iv_check = 2131362979;

        public static final int iv_check_1 = 2131362980;

        public static final int iv_check_2 = 2131362981;

        public static final int iv_check_3 = 2131362982;

        public static final int iv_clear = 2131362983;

        public static final int iv_close = 2131362984;

        public static final int iv_coins_tips = 2131362985;

        public static final int iv_count = 2131362986;

        public static final int iv_cover = 2131362987;

        public static final int iv_customer_service = 2131362988;

        public static final int iv_delete_account_back = 2131362989;

        public static final int iv_delete_account_details_1 = 2131362990;

        public static final int iv_delete_account_details_2 = 2131362991;

        public static final int iv_delete_account_details_3 = 2131362992;

        public static final int iv_dis = 2131362993;

        public static final int iv_dismiss = 2131362994;

        public static final int iv_download_off = 2131362995;

        public static final int iv_empty = 2131362996;

        public static final int iv_facebook = 2131362997;

        public static final int iv_fb_login = 2131362998;

        public static final int iv_genres = 2131362999;

        public static final int iv_gestures = 2131363000;

        public static final int iv_google = 2131363001;

        public static final int iv_google_login = 2131363002;

        public static final int iv_hint = 2131363003;

        public static final int iv_hot = 2131363004;

        public static final int iv_hot_tag = 2131363005;

        public static final int iv_image = 2131363006;

        public static final int iv_img = 2131363007;

        public static final int iv_is_free = 2131363008;

        public static final int iv_lib = 2131363009;

        public static final int iv_lib_history = 2131363010;

        public static final int iv_lib_search = 2131363011;

        public static final int iv_line_next = 2131363012;

        public static final int iv_line_prev = 2131363013;

        public static final int iv_list_order = 2131363014;

        public static final int iv_loading = 2131363015;

        public static final int iv_login_enter = 2131363016;

        public static final int iv_logo = 2131363017;

        public static final int iv_me = 2131363018;

        public static final int iv_more = 2131363019;

        public static final int iv_more_rewards = 2131363020;

        public static final int iv_net_error = 2131363021;

        public static final int iv_next = 2131363022;

        public static final int iv_night = 2131363023;

        public static final int iv_order = 2131363024;

        public static final int iv_pass_card_tip = 2131363025;

        public static final int iv_pay_loading = 2131363026;

        public static final int iv_payment = 2131363027;

        public static final int iv_prev = 2131363028;

        public static final int iv_progress = 2131363029;

        public static final int iv_progress_first = 2131363030;

        public static final int iv_progress_second = 2131363031;

        public static final int iv_progress_third = 2131363032;

        public static final int iv_read_reward_bonus = 2131363033;

        public static final int iv_recommend_cover = 2131363034;

        public static final int iv_records = 2131363035;

        public static final int iv_refresh = 2131363036;

        public static final int iv_restore = 2131363037;

        public static final int iv_rewards = 2131363038;

        public static final int iv_search = 2131363039;

        public static final int iv_select = 2131363040;

        public static final int iv_setting = 2131363041;

        public static final int iv_spacing_add = 2131363042;

        public static final int iv_spacing_minus = 2131363043;

        public static final int iv_special_pass = 2131363044;

        public static final int iv_svg_rewards = 2131363045;

        public static final int iv_svg_tab = 2131363046;

        public static final int iv_switcher = 2131363047;

        public static final int iv_tab = 2131363048;

        public static final int iv_tab_icon = 2131363049;

        public static final int iv_tag = 2131363050;

        public static final int iv_tag_bottom_select = 2131363051;

        public static final int iv_tag_top_select = 2131363052;

        public static final int iv_task_state = 2131363053;

        public static final int iv_top = 2131363054;

        public static final int iv_top_up_percent = 2131363055;

        public static final int iv_unlock_pass_card = 2131363056;

        public static final int iv_update_state = 2131363057;

        public static final int iv_use_card_bg = 2131363058;

        public static final int iv_use_pass_card = 2131363059;

        public static final int iv_vip = 2131363060;

        public static final int iv_welfare = 2131363061;

        public static final int jcli = 2131363062;

        public static final int lase_book_detail_root = 2131363067;

        public static final int last_cover = 2131363068;

        public static final int last_intro = 2131363069;

        public static final int last_title = 2131363070;

        public static final int layout_title_bar = 2131363072;

        public static final int left = 2131363073;

        public static final int light = 2131363076;

        public static final int lighten = 2131363077;

        public static final int line = 2131363078;

        public static final int linear_payment = 2131363082;

        public static final int llId = 2131363086;

        public static final int llPercent = 2131363087;

        public static final int llRefresh = 2131363088;

        public static final int llStar = 2131363089;

        public static final int llTypes = 2131363090;

        public static final int ll_7day_coins = 2131363091;

        public static final int ll_agreement = 2131363092;

        public static final int ll_auto_read = 2131363093;

        public static final int ll_auto_unlock = 2131363094;

        public static final int ll_back_to_library = 2131363095;

        public static final int ll_balance = 2131363096;

        public static final int ll_bg = 2131363097;

        public static final int ll_bottom = 2131363098;

        public static final int ll_contact_us = 2131363099;

        public static final int ll_content = 2131363100;

        public static final int ll_cost_coins = 2131363101;

        public static final int ll_dialog_edit = 2131363102;

        public static final int ll_dialog_history = 2131363103;

        public static final int ll_discount = 2131363104;

        public static final int ll_empty_container = 2131363105;

        public static final int ll_follow_us = 2131363106;

        public static final int ll_header = 2131363107;

        public static final int ll_info = 2131363108;

        public static final int ll_loading_container = 2131363109;

        public static final int ll_mine_feed_back = 2131363110;

        public static final int ll_once_coins = 2131363111;

        public static final int ll_online_service = 2131363112;

        public static final int ll_payment_methods = 2131363113;

        public static final int ll_privacy_policy = 2131363114;

        public static final int ll_reading_history = 2131363115;

        public static final int ll_reason_1 = 2131363116;

        public static final int ll_reason_2 = 2131363117;

        public static final int ll_reason_3 = 2131363118;

        public static final int ll_recommend = 2131363119;

        public static final int ll_remove = 2131363120;

        public static final int ll_report = 2131363121;

        public static final int ll_right = 2131363122;

        public static final int ll_settings = 2131363123;

        public static final int ll_tap = 2131363124;

        public static final int ll_terms_of_service = 2131363125;

        public static final int ll_title = 2131363126;

        public static final int ll_top = 2131363127;

        public static final int ll_total_coins = 2131363128;

        public static final int ll_type_container = 2131363129;

        public static final int ll_version_upgrade = 2131363130;

        public static final int loading_image = 2131363135;

        public static final int loading_ll = 2131363136;

        public static final int loading_view = 2131363139;

        public static final int mViewPage = 2131363140;

        public static final int match_parent = 2131363143;

        public static final int mcsu = 2131363166;

        public static final int member_dialog = 2131363168;

        public static final int member_root = 2131363169;

        public static final int membership_goods_recycler = 2131363170;

        public static final int message_count = 2131363172;

        public static final int min = 2131363175;

        public static final int month = 2131363178;

        public static final int moreGoods = 2131363185;

        public static final int multiply = 2131363216;

        public static final int nestedScrollView = 2131363229;

        public static final int nested_recycler_view_inner_recycler_listener = 2131363230;

        public static final int nested_scroll_view = 2131363231;

        public static final int new_task_rv = 2131363236;

        public static final int night = 2131363237;

        public static final int night_layout = 2131363238;

        public static final int notification_container = 2131363245;

        public static final int once_coins = 2131363254;

        public static final int online_service_icon = 2131363255;

        public static final int options1 = 2131363258;

        public static final int options2 = 2131363259;

        public static final int options3 = 2131363260;

        public static final int optionspicker = 2131363261;

        public static final int outmost_container = 2131363263;

        public static final int overlay = 2131363266;

        public static final int page_footer = 2131363270;

        public static final int page_header = 2131363271;

        public static final int page_menu = 2131363272;

        public static final int page_style_selector = 2131363273;

        public static final int page_view = 2131363274;

        public static final int pass_card_layout = 2131363280;

        public static final int payment_by = 2131363284;

        public static final int pop = 2131363289;

        public static final int progressBar = 2131363292;

        public static final int progress_task_first = 2131363296;

        public static final int progress_task_second = 2131363297;

        public static final int progress_task_third = 2131363298;

        public static final int rbStar = 2131363302;

        public static final int read_task_progress_view = 2131363303;

        public static final int recommendRecyclerView = 2131363304;

        public static final int recommend_view = 2131363305;

        public static final int recyclerView = 2131363308;

        public static final int recycler_background = 2131363309;

        public static final int recycler_end = 2131363310;

        public static final int recycler_last_read_recommend = 2131363311;

        public static final int recycler_payment = 2131363312;

        public static final int recycler_recommend = 2131363313;

        public static final int recycler_tag = 2131363314;

        public static final int recycler_view = 2131363315;

        public static final int refreshLayout = 2131363316;

        public static final int retain_close = 2131363320;

        public static final int retain_subtitle = 2131363321;

        public static final int retain_title = 2131363322;

        public static final int retain_watch_ad = 2131363323;

        public static final int reward = 2131363325;

        public static final int reward_container = 2131363326;

        public static final int reward_receive = 2131363327;

        public static final int rg_title = 2131363330;

        public static final int right = 2131363331;

        public static final int rl_banner = 2131363337;

        public static final int rl_content = 2131363338;

        public static final int rl_empty = 2131363339;

        public static final int rl_reload = 2131363340;

        public static final int rl_title_content = 2131363341;

        public static final int root = 2131363342;

        public static final int root_view = 2131363343;

        public static final int rtv_msg_tip = 2131363350;

        public static final int rvRangeMenu = 2131363351;

        public static final int rvRecyclerView = 2131363352;

        public static final int rvTags = 2131363353;

        public static final int rv_batch_unlock_list = 2131363354;

        public static final int rv_guess = 2131363355;

        public static final int rv_hint = 2131363356;

        public static final int rv_list = 2131363357;

        public static final int rv_payment_list = 2131363358;

        public static final int rv_range_menu = 2131363359;

        public static final int rv_recommend = 2131363360;

        public static final int rv_recyclerview = 2131363361;

        public static final int rv_result = 2131363362;

        public static final int rv_topbar = 2131363363;

        public static final int sb_sign = 2131363367;

        public static final int scScrollView = 2131363368;

        public static final int scl_daily_task = 2131363370;

        public static final int scl_dialog = 2131363371;

        public static final int scl_fb_banner = 2131363372;

        public static final int scl_new_task = 2131363373;

        public static final int scl_root = 2131363374;

        public static final int screen = 2131363375;

        public static final int search_input = 2131363388;

        public static final int second = 2131363393;

        public static final int seek_bar_brightness = 2131363394;

        public static final int seek_bar_read_speed = 2131363395;

        public static final int setting = 2131363399;

        public static final int setting_icon = 2131363400;

        public static final int setting_layout = 2131363401;

        public static final int setting_menu = 2131363402;

        public static final int shadow_back = 2131363403;

        public static final int shrink = 2131363412;

        public static final int sign_root = 2131363413;

        public static final int sign_rv = 2131363414;

        public static final int sliding_view_over_type = 2131363419;

        public static final int sll_sign = 2131363420;

        public static final int sll_user_bonus = 2131363421;

        public static final int smartRefreshLayout = 2131363423;

        public static final int space = 2131363430;

        public static final int spacing_controller = 2131363435;

        public static final int splash_image = 2131363437;

        public static final int src = 2131363444;

        public static final int src_atop = 2131363445;

        public static final int src_in = 2131363446;

        public static final int src_out = 2131363447;

        public static final int src_over = 2131363448;

        public static final int srl_refresh = 2131363454;

        public static final int srl_refresh_hint = 2131363455;

        public static final int srl_refresh_recommend = 2131363456;

        public static final int srl_refresh_result = 2131363457;

        public static final int status = 2131363466;

        public static final int status_bar_view = 2131363468;

        public static final int stv_bubbles = 2131363472;

        public static final int stv_claim = 2131363473;

        public static final int stv_price = 2131363474;

        public static final int stv_sign = 2131363475;

        public static final int stv_subscribe = 2131363476;

        public static final int stv_top_up = 2131363477;

        public static final int sub_iv = 2131363478;

        public static final int sub_subtitle = 2131363479;

        public static final int sub_title = 2131363480;

        public static final int svImage = 2131363484;

        public static final int svgaImage = 2131363485;

        public static final int svga_image = 2131363486;

        public static final int t_claim = 2131363491;

        public static final int t_coin = 2131363492;

        public static final int t_info = 2131363493;

        public static final int t_title = 2131363494;

        public static final int tabIndicator = 2131363495;

        public static final int tab_common_fonts = 2131363497;

        public static final int tab_indicator = 2131363498;

        public static final int tab_recycler = 2131363499;

        public static final int tab_refresh = 2131363500;

        public static final int tag_one = 2131363508;

        public static final int tag_two = 2131363512;

        public static final int task_movie = 2131363516;

        public static final int text_size_controller = 2131363533;

        public static final int theme = 2131363540;

        public static final int theme_container = 2131363541;

        public static final int timepicker = 2131363543;

        public static final int tip = 2131363544;

        public static final int tipContent = 2131363545;

        public static final int title = 2131363546;

        public static final int titleView = 2131363548;

        public static final int title_view = 2131363551;

        public static final int tl_main_tab = 2131363552;

        public static final int top_menu = 2131363561;

        public static final int top_title = 2131363562;

        public static final int top_view = 2131363563;

        public static final int total_coins = 2131363564;

        public static final int tvAdventureNum = 2131363575;

        public static final int tvBirthday = 2131363576;

        public static final int tvBirthdayText = 2131363577;

        public static final int tvBookName = 2131363578;

        public static final int tvCancel = 2131363579;

        public static final int tvCatalogTip = 2131363580;

        public static final int tvChapterOne = 2131363581;

        public static final int tvChaptersTotal = 2131363582;

        public static final int tvCoinValue = 2131363583;

        public static final int tvContent = 2131363584;

        public static final int tvDetail = 2131363585;

        public static final int tvEmailAddress = 2131363586;

        public static final int tvFemale = 2131363587;

        public static final int tvGender = 2131363588;

        public static final int tvGenderText = 2131363589;

        public static final int tvGivingBonus = 2131363590;

        public static final int tvGivingCoins = 2131363591;

        public static final int tvHintEmail = 2131363592;

        public static final int tvHintNickName = 2131363593;

        public static final int tvId = 2131363594;

        public static final int tvIntro = 2131363595;

        public static final int tvMail = 2131363596;

        public static final int tvMenuChaptersTotal = 2131363597;

        public static final int tvName = 2131363598;

        public static final int tvNickname = 2131363599;

        public static final int tvOk = 2131363600;

        public static final int tvPercent = 2131363601;

        public static final int tvPhotoAlbum = 2131363602;

        public static final int tvPhotograph = 2131363603;

        public static final int tvPrice = 2131363604;

        public static final int tvSave = 2131363605;

        public static final int tvScore = 2131363606;

        public static final int tvScoreTextView = 2131363607;

        public static final int tvSeeNum = 2131363608;

        public static final int tvSimilarBooks = 2131363609;

        public static final int tvStartRead = 2131363610;

        public static final int tvStateName = 2131363611;

        public static final int tvSubmit = 2131363612;

        public static final int tvTag = 2131363613;

        public static final int tvTip = 2131363614;

        public static final int tvTitle = 2131363615;

        public static final int tvToolbar = 2131363616;

        public static final int tvTypes = 2131363617;

        public static final int tv_7day_coins = 2131363618;

        public static final int tv_account = 2131363619;

        public static final int tv_ad_bottom = 2131363620;

        public static final int tv_ad_bottom_root = 2131363621;

        public static final int tv_ad_top = 2131363622;

        public static final int tv_ad_top_left = 2131363623;

        public static final int tv_ad_top_root = 2131363624;

        public static final int tv_add = 2131363625;

        public static final int tv_add_library = 2131363626;

        public static final int tv_agreement = 2131363627;

        public static final int tv_at_once = 2131363628;

        public static final int tv_author_name = 2131363629;

        public static final int tv_auto_read = 2131363630;

        public static final int tv_auto_unlock = 2131363631;

        public static final int tv_back_to_login = 2131363632;

        public static final int tv_balance = 2131363633;

        public static final int tv_big_title = 2131363634;

        public static final int tv_bonus = 2131363635;

        public static final int tv_bonus_balance = 2131363636;

        public static final int tv_bonus_count = 2131363637;

        public static final int tv_bonus_or_coins = 2131363638;

        public static final int tv_bonus_progress = 2131363639;

        public static final int tv_book = 2131363640;

        public static final int tv_book_name = 2131363641;

        public static final int tv_bottom = 2131363642;

        public static final int tv_bottom1 = 2131363643;

        public static final int tv_bottom2 = 2131363644;

        public static final int tv_cache = 2131363645;

        public static final int tv_cancel = 2131363646;

        public static final int tv_cancel_dialog = 2131363647;

        public static final int tv_cancellation_notice = 2131363648;

        public static final int tv_cancellation_notice_detail = 2131363649;

        public static final int tv_catalog_tip = 2131363650;

        public static final int tv_category = 2131363651;

        public static final int tv_cco = 2131363652;

        public static final int tv_chapter_name = 2131363653;

        public static final int tv_chapters_total = 2131363654;

        public static final int tv_claim = 2131363655;

        public static final int tv_clear = 2131363656;

        public static final int tv_close = 2131363657;

        public static final int tv_coin = 2131363658;

        public static final int tv_coin_2 = 2131363659;

        public static final int tv_coin_balance = 2131363660;

        public static final int tv_coins = 2131363661;

        public static final int tv_coins_count = 2131363662;

        public static final int tv_coins_symbol = 2131363663;

        public static final int tv_coins_tag = 2131363664;

        public static final int tv_common_title = 2131363665;

        public static final int tv_content = 2131363666;

        public static final int tv_continue = 2131363667;

        public static final int tv_continue_reading = 2131363668;

        public static final int tv_copy_link = 2131363669;

        public static final int tv_copy_right = 2131363670;

        public static final int tv_cost = 2131363671;

        public static final int tv_cost_coins = 2131363672;

        public static final int tv_count = 2131363673;

        public static final int tv_customer_service = 2131363674;

        public static final int tv_day = 2131363675;

        public static final int tv_delete_account = 2131363676;

        public static final int tv_delete_account_details = 2131363677;

        public static final int tv_delete_account_details_1 = 2131363678;

        public static final int tv_delete_account_details_2 = 2131363679;

        public static final int tv_delete_account_details_3 = 2131363680;

        public static final int tv_delete_account_hint = 2131363681;

        public static final int tv_desc = 2131363682;

        public static final int tv_dis = 2131363683;

        public static final int tv_discount = 2131363684;

        public static final int tv_discount_amount = 2131363685;

        public static final int tv_discover_more = 2131363686;

        public static final int tv_download = 2131363687;

        public static final int tv_effective_time = 2131363688;

        public static final int tv_email_error_tip = 2131363689;

        public static final int tv_email_link = 2131363690;

        public static final int tv_email_tip = 2131363691;

        public static final int tv_empty = 2131363692;

        public static final int tv_every7_day = 2131363693;

        public static final int tv_exit = 2131363694;

        public static final int tv_expire_time = 2131363695;

        public static final int tv_expire_time_key = 2131363696;

        public static final int tv_facebook = 2131363697;

        public static final int tv_feedback = 2131363698;

        public static final int tv_first_read_reward_amount = 2131363699;

        public static final int tv_first_read_reward_time = 2131363700;

        public static final int tv_forget_password = 2131363701;

        public static final int tv_genres = 2131363702;

        public static final int tv_got_it = 2131363703;

        public static final int tv_guess_you_like = 2131363704;

        public static final int tv_hint = 2131363705;

        public static final int tv_hot_tag = 2131363706;

        public static final int tv_instagram = 2131363707;

        public static final int tv_intro = 2131363708;

        public static final int tv_keep_reading = 2131363709;

        public static final int tv_last_read = 2131363710;

        public static final int tv_left = 2131363711;

        public static final int tv_lib = 2131363712;

        public static final int tv_login = 2131363714;

        public static final int tv_login_hint = 2131363715;

        public static final int tv_login_task = 2131363716;

        public static final int tv_me = 2131363717;

        public static final int tv_member_logo = 2131363718;

        public static final int tv_menu = 2131363719;

        public static final int tv_message = 2131363720;

        public static final int tv_message_dialog = 2131363721;

        public static final int tv_min_title = 2131363722;

        public static final int tv_more = 2131363723;

        public static final int tv_more_rewards = 2131363724;

        public static final int tv_name = 2131363725;

        public static final int tv_need_coins = 2131363726;

        public static final int tv_need_pay = 2131363727;

        public static final int tv_net_error = 2131363728;

        public static final int tv_next = 2131363729;

        public static final int tv_next_time = 2131363730;

        public static final int tv_next_title = 2131363731;

        public static final int tv_night = 2131363732;

        public static final int tv_note = 2131363733;

        public static final int tv_now_version = 2131363734;

        public static final int tv_ok = 2131363735;

        public static final int tv_once_coins = 2131363736;

        public static final int tv_open_email_box = 2131363737;

        public static final int tv_order_no = 2131363738;

        public static final int tv_page_header_title = 2131363739;

        public static final int tv_pass_card = 2131363740;

        public static final int tv_pass_card_balance = 2131363741;

        public static final int tv_pass_card_count = 2131363742;

        public static final int tv_password_error_tip = 2131363743;

        public static final int tv_password_error_tip2 = 2131363744;

        public static final int tv_password_tip = 2131363745;

        public static final int tv_password_tip2 = 2131363746;

        public static final int tv_pay_time = 2131363747;

        public static final int tv_pay_type = 2131363748;

        public static final int tv_prev = 2131363749;

        public static final int tv_preview_content = 2131363750;

        public static final int tv_price = 2131363751;

        public static final int tv_privacy_policy = 2131363752;

        public static final int tv_product_name = 2131363753;

        public static final int tv_progress = 2131363754;

        public static final int tv_progress_footer = 2131363755;

        public static final int tv_quit = 2131363757;

        public static final int tv_ratio = 2131363758;

        public static final int tv_read = 2131363759;

        public static final int tv_read_now = 2131363760;

        public static final int tv_read_reward_bonus = 2131363761;

        public static final int tv_read_task_reward_explain = 2131363762;

        public static final int tv_readme3 = 2131363763;

        public static final int tv_readme7 = 2131363764;

        public static final int tv_receive_coins = 2131363765;

        public static final int tv_recommend_descriptions = 2131363766;

        public static final int tv_recommend_title = 2131363767;

        public static final int tv_refresh = 2131363768;

        public static final int tv_register = 2131363769;

        public static final int tv_reject = 2131363770;

        public static final int tv_remove = 2131363771;

        public static final int tv_resend_btn_second = 2131363772;

        public static final int tv_restore = 2131363773;

        public static final int tv_retry_buy = 2131363774;

        public static final int tv_rewards = 2131363775;

        public static final int tv_right = 2131363776;

        public static final int tv_right_button = 2131363777;

        public static final int tv_scan_count = 2131363778;

        public static final int tv_score_count = 2131363779;

        public static final int tv_search = 2131363780;

        public static final int tv_second_read_reward_amount = 2131363781;

        public static final int tv_second_read_reward_time = 2131363782;

        public static final int tv_select_all = 2131363783;

        public static final int tv_setting = 2131363784;

        public static final int tv_share = 2131363785;

        public static final int tv_similar_books = 2131363786;

        public static final int tv_skip = 2131363787;

        public static final int tv_special_pass_count = 2131363788;

        public static final int tv_start = 2131363789;

        public static final int tv_start_read = 2131363790;

        public static final int tv_state = 2131363791;

        public static final int tv_status = 2131363792;

        public static final int tv_submit = 2131363793;

        public static final int tv_submit_dialog = 2131363794;

        public static final int tv_subscribe = 2131363795;

        public static final int tv_subtract = 2131363796;

        public static final int tv_sure = 2131363797;

        public static final int tv_tab = 2131363798;

        public static final int tv_tab_title = 2131363799;

        public static final int tv_tag = 2131363800;

        public static final int tv_task_award_num = 2131363801;

        public static final int tv_task_award_num_progress = 2131363802;

        public static final int tv_text_size_add = 2131363803;

        public static final int tv_text_size_minus = 2131363804;

        public static final int tv_third_read_reward_amount = 2131363805;

        public static final int tv_third_read_reward_time = 2131363806;

        public static final int tv_time = 2131363807;

        public static final int tv_tips = 2131363808;

        public static final int tv_title = 2131363809;

        public static final int tv_to_library = 2131363810;

        public static final int tv_top = 2131363811;

        public static final int tv_total_coin = 2131363812;

        public static final int tv_total_text = 2131363813;

        public static final int tv_type = 2131363814;

        public static final int tv_types = 2131363815;

        public static final int tv_understand = 2131363816;

        public static final int tv_unit = 2131363817;

        public static final int tv_unlock_ad = 2131363818;

        public static final int tv_unlock_pass_card_count = 2131363819;

        public static final int tv_unlock_type = 2131363820;

        public static final int tv_use_card = 2131363821;

        public static final int tv_user_coins = 2131363822;

        public static final int tv_user_now = 2131363823;

        public static final int tv_visitor_enter = 2131363824;

        public static final int tv_whatsapp = 2131363825;

        public static final int unlock_close = 2131363830;

        public static final int user_bonus = 2131363833;

        public static final int user_id = 2131363834;

        public static final int vLine = 2131363839;

        public static final int v_center = 2131363840;

        public static final int v_content_background = 2131363841;

        public static final int v_left = 2131363842;

        public static final int v_line = 2131363843;

        public static final int v_line_one = 2131363844;

        public static final int v_line_three = 2131363845;

        public static final int v_line_two = 2131363846;

        public static final int v_pass_card_bar = 2131363847;

        public static final int v_right = 2131363848;

        public static final int v_signed_in_red_dot = 2131363849;

        public static final int view = 2131363852;

        public static final int viewLine = 2131363853;

        public static final int viewPager = 2131363854;

        public static final int view_cover = 2131363855;

        public static final int view_line = 2131363856;

        public static final int vip_rv = 2131363865;

        public static final int vp_container = 2131363868;

        public static final int vp_fragments = 2131363869;

        public static final int vp_guide = 2131363870;

        public static final int watch_success_close = 2131363872;

        public static final int wrap_content = 2131363879;

        public static final int wvView = 2131363882;

        public static final int xor = 2131363885;

        public static final int year = 2131363886;
    }

    public static final class integer {
        private integer() {}

        public static final int ereader_animation_default_duration = 2131427336;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_full = 2131558428;

        public static final int dialog_check_in = 2131558720;

        public static final int dialog_task_bi = 2131558721;

        public static final int ereader_activity_auto_unlock_list = 2131558722;

        public static final int ereader_activity_batch_unlock = 2131558723;

        public static final int ereader_activity_book_detail = 2131558724;

        public static final int ereader_activity_book_detail_item = 2131558725;

        public static final int ereader_activity_catalog_list = 2131558726;

        public static final int ereader_activity_classify_detail = 2131558727;

        public static final int ereader_activity_classify_tag = 2131558728;

        public static final int ereader_activity_delete_account = 2131558729;

        public static final int ereader_activity_discover_list = 2131558730;

        public static final int ereader_activity_h5 = 2131558731;

        public static final int ereader_activity_login = 2131558732;

        public static final int ereader_activity_main = 2131558733;

        public static final int ereader_activity_membership = 2131558734;

        public static final int ereader_activity_not_found_book = 2131558735;

        public static final int ereader_activity_pass_card = 2131558736;

        public static final int ereader_activity_profile = 2131558737;

        public static final int ereader_activity_purchase_history = 2131558738;

        public static final int ereader_activity_read_book = 2131558739;

        public static final int ereader_activity_read_history = 2131558740;

        public static final int ereader_activity_read_last = 2131558741;

        public static final int ereader_activity_read_last_new = 2131558742;

        public static final int ereader_activity_register = 2131558743;

        public static final int ereader_activity_reset_password_check_mail = 2131558744;

        public static final int ereader_activity_reset_password_login = 2131558745;

        public static final int ereader_activity_reset_password_send_email = 2131558746;

        public static final int ereader_activity_rewards = 2131558747;

        public static final int ereader_activity_search = 2131558748;

        public static final int ereader_activity_setting = 2131558749;

        public static final int ereader_activity_top_up = 2131558750;

        public static final int ereader_activity_welcome = 2131558751;

        public static final int ereader_batch_unlock_item = 2131558752;

        public static final int ereader_dialog_ad_unlock = 2131558753;

        public static final int ereader_dialog_ad_watch_retain = 2131558754;

        public static final int ereader_dialog_ad_watch_success = 2131558755;

        public static final int ereader_dialog_book_coin_guide = 2131558756;

        public static final int ereader_dialog_book_feedback = 2131558757;

        public static final int ereader_dialog_book_feedback_night = 2131558758;

        public static final int ereader_dialog_book_more = 2131558759;

        public static final int ereader_dialog_book_more_night = 2131558760;

        public static final int ereader_dialog_coin_award = 2131558761;

        public static final int ereader_dialog_common = 2131558762;

        public static final int ereader_dialog_custom_common_style_dialog = 2131558763;

        public static final int ereader_dialog_force_login = 2131558764;

        public static final int ereader_dialog_gender = 2131558765;

        public static final int ereader_dialog_head = 2131558766;

        public static final int ereader_dialog_home_adv_view = 2131558767;

        public static final int ereader_dialog_inbox_edit = 2131558768;

        public static final int ereader_dialog_library_edit = 2131558769;

        public static final int ereader_dialog_library_remove = 2131558770;

        public static final int ereader_dialog_order_verify_fail = 2131558771;

        public static final int ereader_dialog_pass_card_tips = 2131558772;

        public static final int ereader_dialog_pay_feedback = 2131558773;

        public static final int ereader_dialog_pay_feedback_night = 2131558774;

        public static final int ereader_dialog_pay_member_success = 2131558775;

        public static final int ereader_dialog_pay_success = 2131558776;

        public static final int ereader_dialog_quick_pay = 2131558777;

        public static final int ereader_dialog_read_back_confirm = 2131558778;

        public static final int ereader_dialog_read_reward_explain = 2131558779;

        public static final int ereader_dialog_recommend_book = 2131558780;

        public static final int ereader_dialog_search_report = 2131558781;

        public static final int ereader_dialog_share = 2131558782;

        public static final int ereader_dialog_tip = 2131558783;

        public static final int ereader_empty_error_view = 2131558784;

        public static final int ereader_fragment_book_library = 2131558785;

        public static final int ereader_fragment_classify_detail = 2131558786;

        public static final int ereader_fragment_discover_index = 2131558787;

        public static final int ereader_fragment_discover_tab = 2131558788;

        public static final int ereader_fragment_genres_index = 2131558789;

        public static final int ereader_fragment_genres_tab = 2131558790;

        public static final int ereader_fragment_mine = 2131558791;

        public static final int ereader_fragment_pass_card_history = 2131558792;

        public static final int ereader_fragment_preference_books = 2131558793;

        public static final int ereader_fragment_rewards = 2131558794;

        public static final int ereader_fragment_vp_holder = 2131558795;

        public static final int ereader_include_pickerview_topbar = 2131558796;

        public static final int ereader_item_auto_unlock_config = 2131558797;

        public static final int ereader_item_book_background = 2131558798;

        public static final int ereader_item_book_copyright = 2131558799;

        public static final int ereader_item_book_detail_tags = 2131558800;

        public static final int ereader_item_book_error_type = 2131558801;

        public static final int ereader_item_book_last_tags = 2131558802;

        public static final int ereader_item_book_page = 2131558803;

        public static final int ereader_item_book_shelf = 2131558804;

        public static final int ereader_item_book_shelf_add = 2131558805;

        public static final int ereader_item_book_shelf_first = 2131558806;

        public static final int ereader_item_chapter_unlock = 2131558807;

        public static final int ereader_item_classify_detail = 2131558808;

        public static final int ereader_item_classify_tab = 2131558809;

        public static final int ereader_item_classify_tag = 2131558810;

        public static final int ereader_item_discover_banner = 2131558811;

        public static final int ereader_item_discover_banner_child = 2131558812;

        public static final int ereader_item_discover_classify_tag = 2131558813;

        public static final int ereader_item_discover_classify_tag_child = 2131558814;

        public static final int ereader_item_discover_classify_tag_multi = 2131558815;

        public static final int ereader_item_discover_index = 2131558816;

        public static final int ereader_item_discover_index_default = 2131558817;

        public static final int ereader_item_discover_index_multi = 2131558818;

        public static final int ereader_item_discover_list = 2131558819;

        public static final int ereader_item_discover_section_hot = 2131558820;

        public static final int ereader_item_discover_section_hot_child = 2131558821;

        public static final int ereader_item_discover_section_hot_multi = 2131558822;

        public static final int ereader_item_discover_section_special = 2131558823;

        public static final int ereader_item_discover_section_special_child = 2131558824;

        public static final int ereader_item_discover_section_special_multi = 2131558825;

        public static final int ereader_item_genres_index = 2131558826;

        public static final int ereader_item_genres_tab = 2131558827;

        public static final int ereader_item_gusee = 2131558828;

        public static final int ereader_item_gusee_tab = 2131558829;

        public static final int ereader_item_inbox_tab = 2131558830;

        public static final int ereader_item_library_empty = 2131558831;

        public static final int ereader_item_membership_product = 2131558832;

        public static final int ereader_item_pass_card_consumption = 2131558833;

        public static final int ereader_item_pass_card_expire = 2131558834;

        public static final int ereader_item_pass_card_received = 2131558835;

        public static final int ereader_item_pass_card_tab = 2131558836;

        public static final int ereader_item_payment_select = 2131558837;

        public static final int ereader_item_purchase_history = 2131558838;

        public static final int ereader_item_read_history = 2131558839;

        public static final int ereader_item_recharge_pro_quick = 2131558840;

        public static final int ereader_item_recommend = 2131558841;

        public static final int ereader_item_recommend_book = 2131558842;

        public static final int ereader_item_relevance_recommend = 2131558843;

        public static final int ereader_item_search_empty = 2131558844;

        public static final int ereader_item_search_hint = 2131558845;

        public static final int ereader_item_search_hot = 2131558846;

        public static final int ereader_item_search_hot_tag = 2131558847;

        public static final int ereader_item_search_recommend = 2131558848;

        public static final int ereader_item_search_result = 2131558849;

        public static final int ereader_item_similar_books = 2131558850;

        public static final int ereader_item_top_up = 2131558851;

        public static final int ereader_item_view_catalog = 2131558852;

        public static final int ereader_item_view_library_head = 2131558853;

        public static final int ereader_item_view_range_catalog = 2131558854;

        public static final int ereader_layout_base_loading_view = 2131558855;

        public static final int ereader_layout_basepickerview = 2131558856;

        public static final int ereader_layout_book_bottom_menu = 2131558857;

        public static final int ereader_layout_book_copyright_view = 2131558858;

        public static final int ereader_layout_book_guide_view = 2131558859;

        public static final int ereader_layout_book_page_footer = 2131558860;

        public static final int ereader_layout_book_page_header = 2131558861;

        public static final int ereader_layout_book_page_menu = 2131558862;

        public static final int ereader_layout_book_page_style_selector = 2131558863;

        public static final int ereader_layout_book_setting_menu = 2131558864;

        public static final int ereader_layout_book_top_menu = 2131558865;

        public static final int ereader_layout_chapter_unlock = 2131558866;

        public static final int ereader_layout_common_recycler_end = 2131558867;

        public static final int ereader_layout_daily_item_info = 2131558868;

        public static final int ereader_layout_daily_sign = 2131558869;

        public static final int ereader_layout_dialog_tip = 2131558870;

        public static final int ereader_layout_empty_error = 2131558871;

        public static final int ereader_layout_feedback_input = 2131558872;

        public static final int ereader_layout_guide_view = 2131558873;

        public static final int ereader_layout_hint_input = 2131558874;

        public static final int ereader_layout_inbox_event_item = 2131558875;

        public static final int ereader_layout_loading = 2131558876;

        public static final int ereader_layout_login_privacy = 2131558877;

        public static final int ereader_layout_search_input = 2131558878;

        public static final int ereader_layout_simple_title = 2131558879;

        public static final int ereader_layout_tab_bottom = 2131558880;

        public static final int ereader_layout_tab_left = 2131558881;

        public static final int ereader_layout_tab_right = 2131558882;

        public static final int ereader_layout_tab_top = 2131558883;

        public static final int ereader_layout_update_dialog = 2131558884;

        public static final int ereader_layout_welcome_back = 2131558885;

        public static final int ereader_layouy_tab_button = 2131558886;

        public static final int ereader_layouy_tab_rewards_button = 2131558887;

        public static final int ereader_pickerview_options = 2131558888;

        public static final int ereader_pickerview_time = 2131558889;

        public static final int ereader_recommend_view_layout = 2131558890;

        public static final int ereader_scroll_speed_setter = 2131558891;

        public static final int ereader_view_common_title = 2131558892;

        public static final int ereader_view_item_recommend_right = 2131558893;

        public static final int ereader_view_item_recommend_root = 2131558894;

        public static final int ereader_view_main_tab = 2131558895;

        public static final int ereader_view_read_task_progress = 2131558896;

        public static final int ereader_view_start_draw_layout = 2131558897;

        public static final int ereader_welcome_dialog = 2131558898;

        public static final int fragment_full = 2131558899;

        public static final int item_full_task = 2131558902;

        public static final int item_sign = 2131558903;

        public static final int vip_goods_item = 2131559025;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;

        public static final int ic_launcher_background = 2131689473;

        public static final int ic_launcher_foreground = 2131689474;

        public static final int ic_launcher_round = 2131689475;
    }

    public static final class raw {
        private raw() {}

        public static final int keep = 2131820549;
    }

    public static final class string {
        private string() {}

        public static final int Claimed = 2131886080;

        public static final int Floating_window_click = 2131886082;

        public static final int Floating_window_member_click = 2131886083;

        public static final int Floating_window_member_success = 2131886084;

        public static final int annualmember_coins_success = 2131886226;

        public static final int app_name = 2131886413;

        public static final int banner_ad_click = 2131886426;

        public static final int banner_ad_load = 2131886427;

        public static final int banner_ad_load_faile = 2131886428;

        public static final int banner_ad_load_success = 2131886429;

        public static final int banner_ad_show_success = 2131886430;

        public static final int banner_ad_trigger = 2131886431;

        public static final int check_in = 2131886454;

        public static final int checked_in = 2131886455;

        public static final int claim = 2131886457;

        public static final int claim_completion_reward = 2131886458;

        public static final int click_add_library = 2131886460;

        public static final int click_back_home = 2131886461;

        public static final int click_back_library = 2131886462;

        public static final int click_continue_read = 2131886463;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886464;

        public static final int daily_task = 2131886508;

        public static final int day_check_in_streak = 2131886509;

        public static final int default_web_client_id = 2131886510;

        public static final int email_confirm_now = 2131886533;

        public static final int ereader_about_coins_and_bonus = 2131886535;

        public static final int ereader_add = 2131886536;

        public static final int ereader_add_ = 2131886537;

        public static final int ereader_add_library_success = 2131886538;

        public static final int ereader_add_to_library = 2131886539;

        public static final int ereader_add_to_library_success = 2131886540;

        public static final int ereader_added_to_library_award_n_bonus = 2131886541;

        public static final int ereader_adjust_config = 2131886542;

        public static final int ereader_ai_help_app_id = 2131886543;

        public static final int ereader_ai_help_domain = 2131886544;

        public static final int ereader_all_the_chapters_have_been_read = 2131886545;

        public static final int ereader_answer_is_pass_card = 2131886546;

        public static final int ereader_answer_to_get_pass_card = 2131886547;

        public static final int ereader_answer_to_use_pass_card = 2131886548;

        public static final int ereader_app_book_shelf = 2131886549;

        public static final int ereader_app_cancel = 2131886550;

        public static final int ereader_app_done = 2131886551;

        public static final int ereader_app_email_address = 2131886552;

        public static final int ereader_app_email_is_incorrect = 2131886553;

        public static final int ereader_app_enter_email_address = 2131886554;

        public static final int ereader_app_go_to_open_mailbox = 2131886555;

        public static final int ereader_app_login_with_email = 2131886556;

        public static final int ereader_app_new_password = 2131886557;

        public static final int ereader_app_not_found_email_box = 2131886558;

        public static final int ereader_app_password = 2131886559;

        public static final int ereader_app_password_is_not_compliant = 2131886560;

        public static final int ereader_app_please_check_network = 2131886561;

        public static final int ereader_app_privacy_policy = 2131886562;

        public static final int ereader_app_resend = 2131886563;

        public static final int ereader_app_reset_password = 2131886564;

        public static final int ereader_app_reset_password_tips = 2131886565;

        public static final int ereader_app_reset_password_tips2 = 2131886566;

        public static final int ereader_app_service = 2131886567;

        public static final int ereader_app_sign_in_with_email = 2131886568;

        public static final int ereader_app_skip = 2131886569;

        public static final int ereader_app_submit = 2131886570;

        public static final int ereader_app_tab_discover = 2131886571;

        public static final int ereader_app_tab_genres = 2131886572;

        public static final int ereader_app_tab_library = 2131886573;

        public static final int ereader_app_tab_me = 2131886574;

        public static final int ereader_app_tab_rewards = 2131886575;

        public static final int ereader_app_verification_code = 2131886576;

        public static final int ereader_app_verification_code_is_not_compliant = 2131886577;

        public static final int ereader_apple_pay = 2131886578;

        public static final int ereader_auto_read = 2131886579;

        public static final int ereader_auto_unlock = 2131886580;

        public static final int ereader_auto_unlock_chapter = 2131886581;

        public static final int ereader_auto_unlock_turn_off = 2131886582;

        public static final int ereader_back = 2131886583;

        public static final int ereader_bad_typesetting = 2131886584;

        public static final int ereader_balance = 2131886585;

        public static final int ereader_balance_coin = 2131886586;

        public static final int ereader_batch_discover = 2131886587;

        public static final int ereader_batch_unlock_display = 2131886588;

        public static final int ereader_batch_unlock_tip = 2131886589;

        public static final int ereader_bonus = 2131886590;

        public static final int ereader_bonus_can_not_lock_tips = 2131886591;

        public static final int ereader_bonus_space = 2131886592;

        public static final int ereader_book_has_been_removed = 2131886593;

        public static final int ereader_buy_more_coins = 2131886594;

        public static final int ereader_cancel = 2131886595;

        public static final int ereader_catalog = 2131886596;

        public static final int ereader_check = 2131886597;

        public static final int ereader_check_in = 2131886598;

        public static final int ereader_checked_in = 2131886599;

        public static final int ereader_claim = 2131886600;

        public static final int ereader_click_again_to_exit_app = 2131886601;

        public static final int ereader_click_the_wrong_product = 2131886602;

        public static final int ereader_coin_and_bonus_content = 2131886603;

        public static final int ereader_coin_purchase = 2131886604;

        public static final int ereader_coin_unlock = 2131886605;

        public static final int ereader_coins = 2131886606;

        public static final int ereader_coins_space = 2131886607;

        public static final int ereader_congratulations_on_getting_n_bonus = 2131886608;

        public static final int ereader_consumption = 2131886609;

        public static final int ereader_contact_us = 2131886610;

        public static final int ereader_content_can_not_be_empty = 2131886611;

        public static final int ereader_continue_reading = 2131886612;

        public static final int ereader_continuous_check_in = 2131886613;

        public static final int ereader_copy_link = 2131886614;

        public static final int ereader_copy_success = 2131886615;

        public static final int ereader_create_account = 2131886616;

        public static final int ereader_days = 2131886617;

        public static final int ereader_delete = 2131886618;

        public static final int ereader_delete_account_apply_for_cancellation = 2131886619;

        public static final int ereader_delete_account_cancellation_notice = 2131886620;

        public static final int ereader_delete_account_cancellation_notice_detail = 2131886621;

        public static final int ereader_delete_account_details_1 = 2131886622;

        public static final int ereader_delete_account_details_2 = 2131886623;

        public static final int ereader_delete_account_details_3 = 2131886624;

        public static final int ereader_delete_account_hint = 2131886625;

        public static final int ereader_delete_account_hint_details = 2131886626;

        public static final int ereader_delete_account_next_title = 2131886627;

        public static final int ereader_delete_account_submitted_fail = 2131886628;

        public static final int ereader_delete_account_submitted_successfully = 2131886629;

        public static final int ereader_delete_account_title = 2131886630;

        public static final int ereader_delete_account_tv_read_in_agree = 2131886631;

        public static final int ereader_delete_all = 2131886632;

        public static final int ereader_delete_all_stories_title = 2131886633;

        public static final int ereader_delete_from_shelf_all = 2131886634;

        public static final int ereader_delete_from_shelf_one = 2131886635;

        public static final int ereader_delete_from_shelf_selected = 2131886636;

        public static final int ereader_delete_this_stories_title = 2131886637;

        public static final int ereader_dialog_read_back_confirm_tv_add = 2131886638;

        public static final int ereader_dialog_read_back_confirm_tv_hint = 2131886639;

        public static final int ereader_discover_more = 2131886640;

        public static final int ereader_disordered_chapters = 2131886641;

        public static final int ereader_download = 2131886642;

        public static final int ereader_earn_bonus = 2131886643;

        public static final int ereader_email_contact_us = 2131886644;

        public static final int ereader_email_not_found = 2131886645;

        public static final int ereader_exit = 2131886646;

        public static final int ereader_expired = 2131886647;

        public static final int ereader_expires_on_any_time = 2131886648;

        public static final int ereader_facebook = 2131886649;

        public static final int ereader_facebook_app_id = 2131886650;

        public static final int ereader_facebook_app_token = 2131886651;

        public static final int ereader_faster = 2131886652;

        public static final int ereader_feedback = 2131886653;

        public static final int ereader_feedback_has_been_submitted = 2131886654;

        public static final int ereader_first_consumption_coins = 2131886655;

        public static final int ereader_first_open = 2131886656;

        public static final int ereader_follow_us = 2131886657;

        public static final int ereader_follow_us_url = 2131886658;

        public static final int ereader_forgot_password = 2131886659;

        public static final int ereader_format_read_state = 2131886660;

        public static final int ereader_fqa = 2131886661;

        public static final int ereader_genres = 2131886662;

        public static final int ereader_get_notification = 2131886663;

        public static final int ereader_get_started = 2131886664;

        public static final int ereader_google_pay = 2131886665;

        public static final int ereader_got_it = 2131886666;

        public static final int ereader_guess_you_like = 2131886667;

        public static final int ereader_have_an_account = 2131886668;

        public static final int ereader_have_finish_read = 2131886669;

        public static final int ereader_history = 2131886670;

        public static final int ereader_how_to_get_pass_card = 2131886671;

        public static final int ereader_how_to_use_pass_card = 2131886672;

        public static final int ereader_i_don_t_want_to_buy_it_other = 2131886673;

        public static final int ereader_i_got_it = 2131886674;

        public static final int ereader_if_not_check_in_by_21_00_of_the_day = 2131886675;

        public static final int ereader_in_library = 2131886676;

        public static final int ereader_instagram = 2131886677;

        public static final int ereader_item_recent_updates = 2131886678;

        public static final int ereader_just_now = 2131886679;

        public static final int ereader_keep_reading = 2131886680;

        public static final int ereader_library_is_empty = 2131886681;

        public static final int ereader_list_bottom_tip = 2131886682;

        public static final int ereader_loading = 2131886683;

        public static final int ereader_log_in = 2131886684;

        public static final int ereader_login_continue_agreement = 2131886685;

        public static final int ereader_login_email_success = 2131886686;

        public static final int ereader_login_facebook_success = 2131886687;

        public static final int ereader_login_google_success = 2131886688;

        public static final int ereader_login_guest_success = 2131886689;

        public static final int ereader_login_with_third_party_account = 2131886690;

        public static final int ereader_membership = 2131886691;

        public static final int ereader_membership_effective_time = 2131886692;

        public static final int ereader_membership_readme1 = 2131886693;

        public static final int ereader_membership_readme3 = 2131886694;

        public static final int ereader_membership_readme4 = 2131886695;

        public static final int ereader_membership_readme5 = 2131886696;

        public static final int ereader_membership_readme6 = 2131886697;

        public static final int ereader_membership_readme7 = 2131886698;

        public static final int ereader_missing_content = 2131886699;

        public static final int ereader_more_rewards = 2131886700;

        public static final int ereader_more_rewards_on_the_mission_center = 2131886701;

        public static final int ereader_more_top_up_amount_options = 2131886702;

        public static final int ereader_most_popular_story = 2131886703;

        public static final int ereader_n_bonus_to_be_collected = 2131886704;

        public static final int ereader_n_bonus_unlock = 2131886705;

        public static final int ereader_n_coins_bonus_unlock = 2131886706;

        public static final int ereader_n_coins_unlock = 2131886707;

        public static final int ereader_n_hours_ago = 2131886708;

        public static final int ereader_n_minutes_ago = 2131886709;

        public static final int ereader_need_help = 2131886710;

        public static final int ereader_new_chapter_is_coming_soon = 2131886711;

        public static final int ereader_next_page = 2131886712;

        public static final int ereader_next_step = 2131886713;

        public static final int ereader_next_time = 2131886714;

        public static final int ereader_night_mode = 2131886715;

        public static final int ereader_no_auto_unlock_novels = 2131886716;

        public static final int ereader_no_purchase_records = 2131886717;

        public static final int ereader_no_results_were_found = 2131886718;

        public static final int ereader_not_read = 2131886719;

        public static final int ereader_ok = 2131886720;

        public static final int ereader_on_going = 2131886721;

        public static final int ereader_online_service = 2131886722;

        public static final int ereader_order_cancelled = 2131886723;

        public static final int ereader_order_no = 2131886724;

        public static final int ereader_others = 2131886725;

        public static final int ereader_pass_card = 2131886726;

        public static final int ereader_pass_card_history = 2131886727;

        public static final int ereader_pay_the_abnormal = 2131886728;

        public static final int ereader_payment_by = 2131886729;

        public static final int ereader_payment_failure = 2131886730;

        public static final int ereader_payment_methods = 2131886731;

        public static final int ereader_pickerview_cancel = 2131886732;

        public static final int ereader_pickerview_day = 2131886733;

        public static final int ereader_pickerview_hours = 2131886734;

        public static final int ereader_pickerview_minutes = 2131886735;

        public static final int ereader_pickerview_month = 2131886736;

        public static final int ereader_pickerview_seconds = 2131886737;

        public static final int ereader_pickerview_submit = 2131886738;

        public static final int ereader_pickerview_year = 2131886739;

        public static final int ereader_please_enter_the_product_price_you_want = 2131886740;

        public static final int ereader_please_enter_the_reason_you_don_t_want_to_buy = 2131886741;

        public static final int ereader_please_select_the_reason_to_help_us_improve = 2131886742;

        public static final int ereader_popular = 2131886743;

        public static final int ereader_previous_page = 2131886744;

        public static final int ereader_profile = 2131886745;

        public static final int ereader_purchase_click = 2131886746;

        public static final int ereader_purchase_coins_100 = 2131886747;

        public static final int ereader_purchase_coins_1000 = 2131886748;

        public static final int ereader_purchase_coins_10000 = 2131886749;

        public static final int ereader_purchase_coins_2000 = 2131886750;

        public static final int ereader_purchase_coins_300 = 2131886751;

        public static final int ereader_purchase_coins_3000 = 2131886752;

        public static final int ereader_purchase_coins_500 = 2131886753;

        public static final int ereader_purchase_coins_5000 = 2131886754;

        public static final int ereader_purchase_coins_to_read = 2131886755;

        public static final int ereader_purchase_history = 2131886756;

        public static final int ereader_purchase_now = 2131886757;

        public static final int ereader_purchase_sub_month = 2131886758;

        public static final int ereader_purchase_sub_week = 2131886759;

        public static final int ereader_purchase_sub_year = 2131886760;

        public static final int ereader_purchase_time = 2131886761;

        public static final int ereader_quit = 2131886762;

        public static final int ereader_read_now = 2131886763;

        public static final int ereader_read_on = 2131886764;

        public static final int ereader_read_time_min = 2131886765;

        public static final int ereader_reading_chapter_num1 = 2131886766;

        public static final int ereader_reading_chapter_num10 = 2131886767;

        public static final int ereader_reading_chapter_num100 = 2131886768;

        public static final int ereader_reading_chapter_num15 = 2131886769;

        public static final int ereader_reading_chapter_num2 = 2131886770;

        public static final int ereader_reading_chapter_num20 = 2131886771;

        public static final int ereader_reading_chapter_num3 = 2131886772;

        public static final int ereader_reading_chapter_num4 = 2131886773;

        public static final int ereader_reading_chapter_num5 = 2131886774;

        public static final int ereader_reading_chapter_num50 = 2131886775;

        public static final int ereader_reading_chapter_num6 = 2131886776;

        public static final int ereader_reading_history = 2131886777;

        public static final int ereader_reading_minute_10 = 2131886778;

        public static final int ereader_reading_minute_120 = 2131886779;

        public static final int ereader_reading_minute_30 = 2131886780;

        public static final int ereader_reading_minute_60 = 2131886781;

        public static final int ereader_reading_rewards = 2131886782;

        public static final int ereader_reading_rewards_explain = 2131886783;

        public static final int ereader_reading_start = 2131886784;

        public static final int ereader_receive = 2131886785;

        public static final int ereader_recommended_to_you = 2131886786;

        public static final int ereader_recommended_to_you_descriptions = 2131886787;

        public static final int ereader_refresh = 2131886788;

        public static final int ereader_remove_library_success = 2131886789;

        public static final int ereader_removed_1_novel_success = 2131886790;

        public static final int ereader_removed_n_novel_success = 2131886791;

        public static final int ereader_renewal_by_cycle_can_be_canceled_anytime = 2131886792;

        public static final int ereader_report_errors = 2131886793;

        public static final int ereader_report_the_book_you_wish = 2131886794;

        public static final int ereader_reset = 2131886795;

        public static final int ereader_restore = 2131886796;

        public static final int ereader_retry_buy = 2131886797;

        public static final int ereader_save = 2131886798;

        public static final int ereader_save_successfully = 2131886799;

        public static final int ereader_scheme_bag_host = 2131886800;

        public static final int ereader_search_stories_tags = 2131886801;

        public static final int ereader_send_email_title = 2131886802;

        public static final int ereader_setting = 2131886803;

        public static final int ereader_settings = 2131886804;

        public static final int ereader_share_this_story = 2131886805;

        public static final int ereader_shelf_delete_btn = 2131886806;

        public static final int ereader_shelf_deselect_all = 2131886807;

        public static final int ereader_shelf_select_all = 2131886808;

        public static final int ereader_sign_in_to_enjoy_more_features = 2131886809;

        public static final int ereader_slower = 2131886810;

        public static final int ereader_sorry_fail_to_data_sync = 2131886811;

        public static final int ereader_start_reading = 2131886812;

        public static final int ereader_starting_from_this_chapter = 2131886813;

        public static final int ereader_subscribe_now = 2131886814;

        public static final int ereader_sure = 2131886815;

        public static final int ereader_sync_now = 2131886816;

        public static final int ereader_tap_for_option = 2131886817;

        public static final int ereader_terms_of_services = 2131886818;

        public static final int ereader_text_member_more = 2131886819;

        public static final int ereader_text_success_receive = 2131886820;

        public static final int ereader_text_vip_rights = 2131886821;

        public static final int ereader_thank_you_for_your_feedback = 2131886822;

        public static final int ereader_the_product_price_i_want_dose_not_exist = 2131886823;

        public static final int ereader_tips = 2131886824;

        public static final int ereader_to_ensure = 2131886825;

        public static final int ereader_token_is_invalid = 2131886826;

        public static final int ereader_top_genres = 2131886827;

        public static final int ereader_top_up = 2131886828;

        public static final int ereader_top_up_click = 2131886829;

        public static final int ereader_top_up_extra = 2131886830;

        public static final int ereader_topon_appid = 2131886831;

        public static final int ereader_topon_appkey = 2131886832;

        public static final int ereader_transaction_completed = 2131886833;

        public static final int ereader_turn_on_auto_unlock = 2131886834;

        public static final int ereader_txt_cataLog = 2131886835;

        public static final int ereader_txt_chapters = 2131886836;

        public static final int ereader_txt_had_first_page = 2131886837;

        public static final int ereader_txt_msg_no = 2131886838;

        public static final int ereader_txt_msg_notify = 2131886839;

        public static final int ereader_txt_msg_send = 2131886840;

        public static final int ereader_txt_msg_yes = 2131886841;

        public static final int ereader_txt_net_is_error = 2131886842;

        public static final int ereader_txt_net_reload = 2131886843;

        public static final int ereader_txt_no_content = 2131886844;

        public static final int ereader_txt_no_history_content = 2131886845;

        public static final int ereader_txt_no_library_content = 2131886846;

        public static final int ereader_txt_upload_pic_error = 2131886847;

        public static final int ereader_unlock_all_chapter = 2131886848;

        public static final int ereader_unlock_and_download = 2131886849;

        public static final int ereader_unlock_anything_chapter = 2131886850;

        public static final int ereader_unlock_chapters_cosy = 2131886851;

        public static final int ereader_unlock_failed = 2131886852;

        public static final int ereader_unlock_success = 2131886853;

        public static final int ereader_usable = 2131886854;

        public static final int ereader_use_now = 2131886855;

        public static final int ereader_user_id = 2131886856;

        public static final int ereader_view_all = 2131886857;

        public static final int ereader_visitor_enter = 2131886858;

        public static final int ereader_web_read_now = 2131886859;

        public static final int ereader_welcome_back = 2131886860;

        public static final int ereader_welcome_sub_title = 2131886861;

        public static final int ereader_welcome_title = 2131886862;

        public static final int ereader_what_are_you_wishing_for = 2131886863;

        public static final int ereader_what_is_pass_card = 2131886864;

        public static final int ereader_what_you_want_to_be = 2131886865;

        public static final int ereader_whatsapp = 2131886866;

        public static final int ereader_wish = 2131886867;

        public static final int ereader_write_your_email_name = 2131886868;

        public static final int ereader_wrong_spelling = 2131886869;

        public static final int ereader_yearly = 2131886870;

        public static final int ereader_yesterday_s = 2131886871;

        public static final int ereader_you_can_tell_us_your_favorite_book = 2131886872;

        public static final int ereader_you_have_cancelled_the_payment = 2131886873;

        public static final int ereader_you_have_not_install_the_app = 2131886874;

        public static final int ereader_you_have_successfully_purchased_coins = 2131886875;

        public static final int ereader_you_have_successfully_subscribed_membership = 2131886876;

        public static final int ereader_your_opinion_will_help_us_to_create_better_content = 2131886877;

        public static final int gcm_defaultSenderId = 2131886885;

        public static final int get_d_bonus = 2131886886;

        public static final int go = 2131886887;

        public static final int google_api_key = 2131886888;

        public static final int google_app_id = 2131886889;

        public static final int google_crash_reporting_api_key = 2131886890;

        public static final int google_storage_bucket = 2131886891;

        public static final int member_click = 2131886950;

        public static final int member_success = 2131886951;

        public static final int monthlymember_coins_success = 2131886954;

        public static final int more_rewards_on_7_day_check_in_streak = 2131886955;

        public static final int newbie_task = 2131887005;

        public static final int project_id = 2131887013;

        public static final int rp_infor_ad_click = 2131887015;

        public static final int rp_infor_ad_click_button = 2131887016;

        public static final int rp_infor_return = 2131887017;

        public static final int rp_rv_ad_click = 2131887018;

        public static final int rp_rv_ad_click_button = 2131887019;

        public static final int rp_rv_ad_show_success = 2131887020;

        public static final int rp_rv_ad_watch_fin = 2131887021;

        public static final int rv_ad_load = 2131887022;

        public static final int rv_ad_load_faile = 2131887023;

        public static final int rv_ad_load_success = 2131887024;

        public static final int rw_rv_ad_click = 2131887025;

        public static final int rw_rv_ad_click_button = 2131887026;

        public static final int rw_rv_ad_pop_up = 2131887027;

        public static final int rw_rv_ad_show_success = 2131887028;

        public static final int rw_rv_ad_tasks_click = 2131887029;

        public static final int rw_rv_ad_watch_fin = 2131887030;

        public static final int subscription_Impressions = 2131887053;

        public static final int subscription_Unsubscribe = 2131887054;

        public static final int watch_more_ad_to_unlock_this_chapter_now = 2131887060;

        public static final int weeklymember_coins_success = 2131887061;

        public static final int you_ve_watched_ad = 2131887068;
    }

    public static final class style {
        private style() {}

        public static final int Animation_No = 2131951626;

        public static final int AppMainTheme = 2131951628;

        public static final int DialogFragmentFullScreen = 2131951893;

        public static final int DialogFragmentFullScreenNight = 2131951894;

        public static final int DialogFullScreen = 2131951895;

        public static final int WelcomeTheme = 2131952355;

        public static final int bottom_dialog_anim_style = 2131952732;

        public static final int center_dialog_anim_style = 2131952733;

        public static final int circleImageStyle_top_10 = 2131952734;

        public static final int custom_dialog2 = 2131952770;

        public static final int picker_view_slide_anim = 2131952771;

        public static final int top_dialog_anim_style = 2131952773;

        public static final int translate_no_tittle_dialog = 2131952774;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] BannerIndicator = { 2130968703, 2130968704, 2130968705, 2130968706, 2130968707,
                                                     2130968708, 2130968709 };

        public static final int BannerIndicator_app_cell_count = 0;

        public static final int BannerIndicator_app_cell_margin = 1;

        public static final int BannerIndicator_app_cell_radius = 2;

        public static final int BannerIndicator_app_current_position = 3;

        public static final int BannerIndicator_app_indicator_style = 4;

        public static final int BannerIndicator_app_normal_color = 5;

        public static final int BannerIndicator_app_selected_color = 6;

        public static final int[] CommonTabLayout = { 2130970133, 2130970134, 2130970135, 2130970136, 2130970137,
                                                     2130970138, 2130970139, 2130970140, 2130970141, 2130970142,
                                                     2130970143, 2130970144, 2130970145, 2130970146, 2130970147,
                                                     2130970148, 2130970149, 2130970150, 2130970151, 2130970152,
                                                     2130970153, 2130970155, 2130970156, 2130970157, 2130970158,
                                                     2130970159, 2130970160, 2130970161, 2130970162, 2130970163,
                                                     2130970164, 2130970165 };

        public static final int CommonTabLayout_tl_divider_color = 0;

        public static final int CommonTabLayout_tl_divider_padding = 1;

        public static final int CommonTabLayout_tl_divider_width = 2;

        public static final int CommonTabLayout_tl_iconGravity = 3;

        public static final int CommonTabLayout_tl_iconHeight = 4;

        public static final int CommonTabLayout_tl_iconMargin = 5;

        public static final int CommonTabLayout_tl_iconVisible = 6;

        public static final int CommonTabLayout_tl_iconWidth = 7;

        public static final int CommonTabLayout_tl_indicator_anim_duration = 8;

        public static final int CommonTabLayout_tl_indicator_anim_enable = 9;

        public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;

        public static final int CommonTabLayout_tl_indicator_color = 11;

        public static final int CommonTabLayout_tl_indicator_corner_radius = 12;

        public static final int CommonTabLayout_tl_indicator_gravity = 13;

        public static final int CommonTabLayout_tl_indicator_height = 14;

        public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;

        public static final int CommonTabLayout_tl_indicator_margin_left = 16;

        public static final int CommonTabLayout_tl_indicator_margin_right = 17;

        public static final int CommonTabLayout_tl_indicator_margin_top = 18;

        public static final int CommonTabLayout_tl_indicator_style = 19;

        public static final int CommonTabLayout_tl_indicator_width = 20;

        public static final int CommonTabLayout_tl_tab_padding = 21;

        public static final int CommonTabLayout_tl_tab_space_equal = 22;

        public static final int CommonTabLayout_tl_tab_width = 23;

        public static final int CommonTabLayout_tl_textAllCaps = 24;

        public static final int CommonTabLayout_tl_textBold = 25;

        public static final int CommonTabLayout_tl_textSelectColor = 26;

        public static final int CommonTabLayout_tl_textUnselectColor = 27;

        public static final int CommonTabLayout_tl_textsize = 28;

        public static final int CommonTabLayout_tl_underline_color = 29;

        public static final int CommonTabLayout_tl_underline_gravity = 30;

        public static final int CommonTabLayout_tl_underline_height = 31;

        public static final int[] CommonTitleView = { 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
                                                     2130969037, 2130969038, 2130969039, 2130969040, 2130969041,
                                                     2130969042, 2130969043, 2130969044, 2130969045, 2130969046 };

        public static final int CommonTitleView_ctv_is_back_button_visible = 0;

        public static final int CommonTitleView_ctv_is_left_p_visible = 1;

        public static final int CommonTitleView_ctv_is_logo_visible = 2;

        public static final int CommonTitleView_ctv_is_right_one_visible = 3;

        public static final int CommonTitleView_ctv_is_right_tv_button_visible = 4;

        public static final int CommonTitleView_ctv_is_right_two_visible = 5;

        public static final int CommonTitleView_ctv_is_title_content_visible = 6;

        public static final int CommonTitleView_ctv_left_tv_text = 7;

        public static final int CommonTitleView_ctv_right_ib_one_size = 8;

        public static final int CommonTitleView_ctv_right_one_drawable = 9;

        public static final int CommonTitleView_ctv_right_tv_button_text = 10;

        public static final int CommonTitleView_ctv_right_tv_button_text_color = 11;

        public static final int CommonTitleView_ctv_right_tv_button_text_size = 12;

        public static final int CommonTitleView_ctv_right_two_drawable = 13;

        public static final int CommonTitleView_ctv_title = 14;

        public static final int[] EllipsizeTextView = { 2130969122, 2130969123 };

        public static final int EllipsizeTextView_ellipsize_index = 0;

        public static final int EllipsizeTextView_ellipsize_text = 1;

        public static final int[] EntraceView = { 2130970201 };

        public static final int EntraceView_type = 0;

        public static final int[] ExpandableTextView = { 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
                                                        2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
                                                        2130969154, 2130969155, 2130969156, 2130969157 };

        public static final int ExpandableTextView_etv_EllipsisHint = 0;

        public static final int ExpandableTextView_etv_EnableToggle = 1;

        public static final int ExpandableTextView_etv_GapToExpandHint = 2;

        public static final int ExpandableTextView_etv_GapToShrinkHint = 3;

        public static final int ExpandableTextView_etv_InitState = 4;

        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 5;

        public static final int ExpandableTextView_etv_ToExpandHint = 6;

        public static final int ExpandableTextView_etv_ToExpandHintColor = 7;

        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 8;

        public static final int ExpandableTextView_etv_ToExpandHintShow = 9;

        public static final int ExpandableTextView_etv_ToShrinkHint = 10;

        public static final int ExpandableTextView_etv_ToShrinkHintColor = 11;

        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 12;

        public static final int ExpandableTextView_etv_ToShrinkHintShow = 13;

        public static final int[] HalfRoundImageView = { 2130968783, 2130968784, 2130969020, 2130969021, 2130969022,
                                                        2130969023, 2130969024, 2130969302, 2130969303, 2130969309,
                                                        2130969310, 2130969495 };

        public static final int HalfRoundImageView_border_color = 0;

        public static final int HalfRoundImageView_border_width = 1;

        public static final int HalfRoundImageView_corner_bottom_left_radius = 2;

        public static final int HalfRoundImageView_corner_bottom_right_radius = 3;

        public static final int HalfRoundImageView_corner_radius = 4;

        public static final int HalfRoundImageView_corner_top_left_radius = 5;

        public static final int HalfRoundImageView_corner_top_right_radius = 6;

        public static final int HalfRoundImageView_inner_border_color = 7;

        public static final int HalfRoundImageView_inner_border_width = 8;

        public static final int HalfRoundImageView_is_circle = 9;

        public static final int HalfRoundImageView_is_cover_src = 10;

        public static final int HalfRoundImageView_mask_color = 11;

        public static final int[] MineItemView = { 2130969562, 2130969563, 2130969564 };

        public static final int MineItemView_miv_image = 0;

        public static final int MineItemView_miv_main_text = 1;

        public static final int MineItemView_miv_note_text = 2;

        public static final int[] MsgView = { 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606 };

        public static final int MsgView_mv_backgroundColor = 0;

        public static final int MsgView_mv_cornerRadius = 1;

        public static final int MsgView_mv_isRadiusHalfHeight = 2;

        public static final int MsgView_mv_isWidthHeightEqual = 3;

        public static final int MsgView_mv_strokeColor = 4;

        public static final int MsgView_mv_strokeWidth = 5;

        public static final int[] MyBannerView = { 2130969061 };

        public static final int MyBannerView_data_type = 0;

        public static final int[] RatingBar = { 2130968901, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951,
                                               2130969952, 2130969953, 2130969970 };

        public static final int RatingBar_clickable = 0;

        public static final int RatingBar_starCount = 1;

        public static final int RatingBar_starEmpty = 2;

        public static final int RatingBar_starFill = 3;

        public static final int RatingBar_starHalf = 4;

        public static final int RatingBar_starImageSize = 5;

        public static final int RatingBar_starPadding = 6;

        public static final int RatingBar_starStep = 7;

        public static final int RatingBar_stepSize = 8;

        public static final int[] RecyclerFastScroller = { 2130969695, 2130969696, 2130969697, 2130969698, 2130969699,
                                                          2130969700 };

        public static final int RecyclerFastScroller_rfs_barColor = 0;

        public static final int RecyclerFastScroller_rfs_handleNormalColor = 1;

        public static final int RecyclerFastScroller_rfs_handlePressedColor = 2;

        public static final int RecyclerFastScroller_rfs_hideDelay = 3;

        public static final int RecyclerFastScroller_rfs_hidingEnabled = 4;

        public static final int RecyclerFastScroller_rfs_touchTargetWidth = 5;

        public static final int[] RoundFrameLayout = { 2130968788, 2130968791, 2130969680, 2130970175, 2130970177 };

        public static final int RoundFrameLayout_bottomLeftRadius = 0;

        public static final int RoundFrameLayout_bottomRightRadius = 1;

        public static final int RoundFrameLayout_radius = 2;

        public static final int RoundFrameLayout_topLeftRadius = 3;

        public static final int RoundFrameLayout_topRightRadius = 4;

        public static final int[] RoundTextView = { 2130969728 };

        public static final int RoundTextView_rtv_corner_radius = 0;

        public static final int[] SettingItemView = { 2130969847, 2130969848 };

        public static final int SettingItemView_siv_main_text = 0;

        public static final int SettingItemView_siv_note_text = 1;

        public static final int[] ShadowConstraintLayout = { 2130969751, 2130969752, 2130969753, 2130969754, 2130969755
                                                           };

        public static final int ShadowConstraintLayout_shadow_blur = 0;

        public static final int ShadowConstraintLayout_shadow_color = 1;

        public static final int ShadowConstraintLayout_shadow_dx = 2;

        public static final int ShadowConstraintLayout_shadow_dy = 3;

        public static final int ShadowConstraintLayout_shadow_radius = 4;

        public static final int[] ShareIconView = { 2130969827, 2130969828, 2130970088 };

        public static final int ShareIconView_share_icon = 0;

        public static final int ShareIconView_share_text = 1;

        public static final int ShareIconView_text_size = 2;

        public static final int[] SimpleTitleView = { 2130969973, 2130969974, 2130969975 };

        public static final int SimpleTitleView_stv_menu_text = 0;

        public static final int SimpleTitleView_stv_menu_text_color = 1;

        public static final int SimpleTitleView_stv_title = 2;

        public static final int[] TitleBar = { 16843121, 16844093, 16844094, 2130968714, 2130968725, 2130968762,
                                              2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995,
                                              2130968996, 2130969078, 2130969100, 2130969190, 2130969191, 2130969448,
                                              2130969450, 2130969451, 2130969454, 2130969455, 2130969456, 2130969462,
                                              2130969465, 2130969467, 2130969607, 2130969608, 2130969609, 2130969610,
                                              2130969701, 2130969703, 2130969704, 2130969707, 2130969708, 2130969709,
                                              2130969982, 2130969984, 2130969985, 2130970095, 2130970114, 2130970118,
                                              2130970120, 2130970128, 2130970129, 2130970130, 2130970131 };

        public static final int TitleBar_android_drawablePadding = 0;

        public static final int TitleBar_android_paddingHorizontal = 1;

        public static final int TitleBar_android_paddingVertical = 2;

        public static final int TitleBar_attachToActivity = 3;

        public static final int TitleBar_backButton = 4;

        public static final int TitleBar_barStyle = 5;

        public static final int TitleBar_contentInsetEnd = 6;

        public static final int TitleBar_contentInsetEndWithActions = 7;

        public static final int TitleBar_contentInsetLeft = 8;

        public static final int TitleBar_contentInsetRight = 9;

        public static final int TitleBar_contentInsetStart = 10;

        public static final int TitleBar_contentInsetStartWithNavigation = 11;

        public static final int TitleBar_contentLayout = 12;

        public static final int TitleBar_displayHomeAsUp = 13;

        public static final int TitleBar_drawableSize = 14;

        public static final int TitleBar_fitNavigationBar = 15;

        public static final int TitleBar_fitStatusBar = 16;

        public static final int TitleBar_leftBackground = 17;

        public static final int TitleBar_leftColor = 18;

        public static final int TitleBar_leftIcon = 19;

        public static final int TitleBar_leftSize = 20;

        public static final int TitleBar_leftTint = 21;

        public static final int TitleBar_leftTitle = 22;

        public static final int TitleBar_lineColor = 23;

        public static final int TitleBar_lineSize = 24;

        public static final int TitleBar_lineVisible = 25;

        public static final int TitleBar_navigationContentDescription = 26;

        public static final int TitleBar_navigationIcon = 27;

        public static final int TitleBar_navigationIconTint = 28;

        public static final int TitleBar_navigationIconTintMode = 29;

        public static final int TitleBar_rightBackground = 30;

        public static final int TitleBar_rightColor = 31;

        public static final int TitleBar_rightIcon = 32;

        public static final int TitleBar_rightSize = 33;

        public static final int TitleBar_rightTint = 34;

        public static final int TitleBar_rightTitle = 35;

        public static final int TitleBar_subtitle = 36;

        public static final int TitleBar_subtitleTextAppearance = 37;

        public static final int TitleBar_subtitleTextColor = 38;

        public static final int TitleBar_themeMode = 39;

        public static final int TitleBar_title = 40;

        public static final int TitleBar_titleColor = 41;

        public static final int TitleBar_titleGravity = 42;

        public static final int TitleBar_titleSize = 43;

        public static final int TitleBar_titleStyle = 44;

        public static final int TitleBar_titleTextAppearance = 45;

        public static final int TitleBar_titleTextColor = 46;

        public static final int[] VerticalSeekBar = { 2130969739 };

        public static final int VerticalSeekBar_seekBarRotation = 0;

        public static final int[] ZoomRecyclerView = { 2130969069, 2130969545, 2130969561, 2130970253 };

        public static final int ZoomRecyclerView_default_scale = 0;

        public static final int ZoomRecyclerView_max_scale = 1;

        public static final int ZoomRecyclerView_min_scale = 2;

        public static final int ZoomRecyclerView_zoom_duration = 3;

        public static final int[] labels_view = { 2130969305, 2130969347, 2130969349, 2130969351, 2130969352, 2130969353,
                                               2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
                                               2130969464, 2130969540, 2130969541, 2130969557, 2130969741, 2130969845,
                                               2130970247 };

        public static final int labels_view_isIndicator = 0;

        public static final int labels_view_labelBackground = 1;

        public static final int labels_view_labelGravity = 2;

        public static final int labels_view_labelTextColor = 3;

        public static final int labels_view_labelTextHeight = 4;

        public static final int labels_view_labelTextPadding = 5;

        public static final int labels_view_labelTextPaddingBottom = 6;

        public static final int labels_view_labelTextPaddingLeft = 7;

        public static final int labels_view_labelTextPaddingRight = 8;

        public static final int labels_view_labelTextPaddingTop = 9;

        public static final int labels_view_labelTextSize = 10;

        public static final int labels_view_labelTextWidth = 11;

        public static final int labels_view_lineMargin = 12;

        public static final int labels_view_maxLines = 13;

        public static final int labels_view_maxSelect = 14;

        public static final int labels_view_minSelect = 15;

        public static final int labels_view_selectType = 16;

        public static final int labels_view_singleLine = 17;

        public static final int labels_view_wordMargin = 18;

        public static final int[] pickerview = { 2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235,
                                              2130970236 };

        public static final int pickerview_wheelview_dividerColor = 0;

        public static final int pickerview_wheelview_dividerWidth = 1;

        public static final int pickerview_wheelview_gravity = 2;

        public static final int pickerview_wheelview_lineSpacingMultiplier = 3;

        public static final int pickerview_wheelview_textColorCenter = 4;

        public static final int pickerview_wheelview_textColorOut = 5;

        public static final int pickerview_wheelview_textSize = 6;
    }
}
