package com.lanritra.libs_channel;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int brsdk_bottom_translate_alpha_in = 2130771980;
        public static final int brsdk_bottom_translate_alpha_out = 2130771981;
        public static final int brsdk_left_translate_alpha_in = 2130771982;
        public static final int brsdk_left_translate_alpha_out = 2130771983;
        public static final int brsdk_right_translate_alpha_in = 2130771984;
        public static final int brsdk_right_translate_alpha_out = 2130771985;
        public static final int brsdk_top_translate_alpha_in = 2130771986;
        public static final int brsdk_top_translate_alpha_out = 2130771987;
    }

    public static final class attr {
        private attr() {
        }

        public static final int brsdkLdMaxHeight = 2130837776;
        public static final int brsdkLdMaxWidth = 2130837777;
        public static final int brsdkLdMinHeight = 2130837778;
        public static final int brsdkLdMinWidth = 2130837779;
        public static final int brsdkLdTintColor = 2130837780;
        public static final int scaleType = 2130837781;
    }

    public static final class color {
        private color() {
        }

        public static final int brsdk_444444 = 2130968666;
        public static final int brsdk_666666 = 2130968667;
        public static final int brsdk_black50 = 2130968668;
        public static final int brsdk_black60 = 2130968669;
        public static final int brsdk_black75 = 2130968670;
        public static final int brsdk_gray = 2130968671;
        public static final int brsdk_gray50 = 2130968672;
        public static final int brsdk_theme = 2130968673;
        public static final int brsdk_theme10 = 2130968674;
        public static final int brsdk_theme50 = 2130968675;
        public static final int brsdk_white = 2130968676;
        public static final int brsdk_white50 = 2130968677;
        public static final int brsdk_white90 = 2130968678;
        public static final int brsdk_white_theme = 2130968679;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int brsdk_font_10sp = 2131034230;
        public static final int brsdk_font_12sp = 2131034231;
        public static final int brsdk_font_14sp = 2131034232;
        public static final int brsdk_font_16sp = 2131034233;
        public static final int brsdk_font_18sp = 2131034234;
        public static final int brsdk_font_20sp = 2131034235;
        public static final int brsdk_font_22sp = 2131034236;
        public static final int brsdk_space_12dp = 2131034237;
        public static final int brsdk_space_16dp = 2131034238;
        public static final int brsdk_space_1dp = 2131034239;
        public static final int brsdk_space_4dp = 2131034240;
        public static final int brsdk_space_8dp = 2131034241;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int brsdk_account_white = 2131099795;
        public static final int brsdk_arrow_top = 2131099796;
        public static final int brsdk_arrow_top_theme = 2131099776;
        public static final int brsdk_arrow_white = 2131099777;
        public static final int brsdk_border4_white = 2131099778;
        public static final int brsdk_br4_theme = 2131099779;
        public static final int brsdk_check_white = 2131099797;
        public static final int brsdk_checked_white = 2131099798;
        public static final int brsdk_close_black50 = 2131099780;
        public static final int brsdk_close_white = 2131099799;
        public static final int brsdk_customer_service = 2131099800;
        public static final int brsdk_divider_h = 2131099781;
        public static final int brsdk_divider_v = 2131099782;
        public static final int brsdk_dropdown_white = 2131099801;
        public static final int brsdk_edit_gray = 2131099802;
        public static final int brsdk_facebook = 2131099803;
        public static final int brsdk_floating = 2131099804;
        public static final int brsdk_google = 2131099805;
        public static final int brsdk_history_white = 2131099806;
        public static final int brsdk_identify_white = 2131099807;
        public static final int brsdk_locked_white = 2131099808;
        public static final int brsdk_logo_ = 2131099809;
        public static final int brsdk_look_white = 2131099810;
        public static final int brsdk_permission = 2131099783;
        public static final int brsdk_phone_white = 2131099811;
        public static final int brsdk_progress_theme50 = 2131099784;
        public static final int brsdk_pullup_white = 2131099812;
        public static final int brsdk_quick_white = 2131099813;
        public static final int brsdk_r4_black50 = 2131099785;
        public static final int brsdk_r4_gray50 = 2131099786;
        public static final int brsdk_r4_theme = 2131099787;
        public static final int brsdk_r4_white = 2131099788;
        public static final int brsdk_r8_black75 = 2131099789;
        public static final int brsdk_r8_white = 2131099790;
        public static final int brsdk_safety_white = 2131099814;
        public static final int brsdk_search_white = 2131099815;
        public static final int brsdk_splash_land = 2131099816;
        public static final int brsdk_splash_port = 2131099817;
        public static final int brsdk_tr8_black50 = 2131099791;
        public static final int brsdk_transparent = 2131099792;
        public static final int brsdk_unlook_st_look = 2131099793;
        public static final int brsdk_unlook_white = 2131099818;
        public static final int brsdk_user = 2131099819;
        public static final int brsdk_white_cb_theme = 2131099794;
    }

    public static final class id {
        private id() {
        }

        public static final int brAccount = 2131165356;
        public static final int brArea = 2131165357;
        public static final int brAreaCode = 2131165358;
        public static final int brAvatar1 = 2131165359;
        public static final int brAvatar2 = 2131165360;
        public static final int brClose = 2131165361;
        public static final int brCode = 2131165362;
        public static final int brContent = 2131165363;
        public static final int brCover = 2131165364;
        public static final int brDelete = 2131165365;
        public static final int brDescribe = 2131165366;
        public static final int brDialogNavigation = 2131165367;
        public static final int brEditor = 2131165368;
        public static final int brFacebook = 2131165369;
        public static final int brForgot = 2131165370;
        public static final int brFullName = 2131165371;
        public static final int brGoogle = 2131165372;
        public static final int brIDCode = 2131165373;
        public static final int brImage = 2131165374;
        public static final int brIndicator = 2131165375;
        public static final int brKeyword = 2131165376;
        public static final int brLayout = 2131165377;
        public static final int brLibrary = 2131165378;
        public static final int brLoading = 2131165379;
        public static final int brLogin = 2131165380;
        public static final int brLogo = 2131165381;
        public static final int brMessage = 2131165382;
        public static final int brMessages = 2131165383;
        public static final int brNegative = 2131165384;
        public static final int brNickname = 2131165385;
        public static final int brPassword = 2131165386;
        public static final int brPassword2 = 2131165387;
        public static final int brPermission = 2131165388;
        public static final int brPositive = 2131165389;
        public static final int brProAdult = 2131165390;
        public static final int brProtocol = 2131165391;
        public static final int brRecord = 2131165392;
        public static final int brRegAccount = 2131165393;
        public static final int brRegPhone = 2131165394;
        public static final int brRegQuick = 2131165395;
        public static final int brRegister = 2131165396;
        public static final int brRequest = 2131165397;
        public static final int brSafety = 2131165398;
        public static final int brSubjoin = 2131165399;
        public static final int brSubmit = 2131165400;
        public static final int brSwitch = 2131165401;
        public static final int brTime = 2131165402;
        public static final int brTitle = 2131165403;
        public static final int brTooltip = 2131165404;
        public static final int brTptCancel = 2131165405;
        public static final int brTptDelay = 2131165406;
        public static final int brTptEditor = 2131165407;
        public static final int brTptEnter = 2131165408;
        public static final int brTptInput = 2131165409;
        public static final int brTptName = 2131165410;
        public static final int brTptSubmit = 2131165411;
        public static final int brTptView = 2131165412;
        public static final int brTptWrite = 2131165413;
        public static final int brTrumpet = 2131165414;
        public static final int brTrumpets = 2131165415;
        public static final int brViewPage = 2131165416;
        public static final int brWebView = 2131165417;
        public static final int center = 2131165221;
        public static final int centerBottom = 2131165418;
        public static final int centerBottomCrop = 2131165419;
        public static final int centerCrop = 2131165420;
        public static final int centerInside = 2131165421;
        public static final int centerTop = 2131165422;
        public static final int centerTopCrop = 2131165423;
        public static final int endInside = 2131165424;
        public static final int fitCenter = 2131165425;
        public static final int fitEnd = 2131165426;
        public static final int fitStart = 2131165427;
        public static final int fitXY = 2131165428;
        public static final int leftBottom = 2131165429;
        public static final int leftBottomCrop = 2131165430;
        public static final int leftCenter = 2131165431;
        public static final int leftCenterCrop = 2131165432;
        public static final int leftTop = 2131165433;
        public static final int leftTopCrop = 2131165434;
        public static final int none = 2131165265;
        public static final int rightBottom = 2131165435;
        public static final int rightBottomCrop = 2131165436;
        public static final int rightCenter = 2131165437;
        public static final int rightCenterCrop = 2131165438;
        public static final int rightTop = 2131165439;
        public static final int rightTopCrop = 2131165440;
        public static final int startInside = 2131165441;
        public static final int video = 2131165442;
    }

    public static final class layout {
        private layout() {
        }

        public static final int brsdk_account_item = 2131296310;
        public static final int brsdk_area_code = 2131296311;
        public static final int brsdk_areacode_item = 2131296312;
        public static final int brsdk_automatic = 2131296313;
        public static final int brsdk_bind_phone = 2131296314;
        public static final int brsdk_bulletin = 2131296315;
        public static final int brsdk_chat = 2131296316;
        public static final int brsdk_chat_event = 2131296317;
        public static final int brsdk_chat_image = 2131296318;
        public static final int brsdk_chat_item = 2131296319;
        public static final int brsdk_chat_text = 2131296320;
        public static final int brsdk_confirm = 2131296321;
        public static final int brsdk_control = 2131296322;
        public static final int brsdk_cover = 2131296323;
        public static final int brsdk_identify = 2131296324;
        public static final int brsdk_launcher = 2131296325;
        public static final int brsdk_list_footer = 2131296326;
        public static final int brsdk_list_header = 2131296327;
        public static final int brsdk_loading = 2131296328;
        public static final int brsdk_login = 2131296329;
        public static final int brsdk_login_head = 2131296330;
        public static final int brsdk_login_tooltip = 2131296331;
        public static final int brsdk_navigation = 2131296332;
        public static final int brsdk_permission = 2131296333;
        public static final int brsdk_permissions = 2131296334;
        public static final int brsdk_phone_verify = 2131296335;
        public static final int brsdk_platforms = 2131296336;
        public static final int brsdk_protocol = 2131296337;
        public static final int brsdk_reg_account = 2131296338;
        public static final int brsdk_reg_phone = 2131296339;
        public static final int brsdk_register = 2131296340;
        public static final int brsdk_trumpet_item = 2131296341;
        public static final int brsdk_trumpets = 2131296342;
        public static final int brsdk_user_guide = 2131296343;
        public static final int brsdk_webview = 2131296344;
    }

    public static final class string {
        private string() {
        }

        public static final int brsdk_account_hint = 2131361835;
        public static final int brsdk_account_saved = 2131361836;
        public static final int brsdk_analyze_failed = 2131361837;
        public static final int brsdk_area_code = 2131361838;
        public static final int brsdk_area_other = 2131361839;
        public static final int brsdk_areacode_hint = 2131361840;
        public static final int brsdk_auth_invalid = 2131361841;
        public static final int brsdk_authbox_empty = 2131361842;
        public static final int brsdk_auto_welcome = 2131361843;
        public static final int brsdk_bind_identify = 2131361844;
        public static final int brsdk_bind_phone = 2131361845;
        public static final int brsdk_bulletin_text = 2131361846;
        public static final int brsdk_button_bind = 2131361847;
        public static final int brsdk_button_submit = 2131361848;
        public static final int brsdk_cancel_text = 2131361849;
        public static final int brsdk_chat_closed = 2131361850;
        public static final int brsdk_chat_connected = 2131361851;
        public static final int brsdk_chat_send = 2131361852;
        public static final int brsdk_chat_service = 2131361853;
        public static final int brsdk_chat_text = 2131361854;
        public static final int brsdk_checknet_title = 2131361855;
        public static final int brsdk_close_text = 2131361856;
        public static final int brsdk_connect_error = 2131361857;
        public static final int brsdk_connect_timeout = 2131361858;
        public static final int brsdk_copy_success = 2131361859;
        public static final int brsdk_crash_collected = 2131361860;
        public static final int brsdk_detect_text = 2131361861;
        public static final int brsdk_disconnect_error = 2131361862;
        public static final int brsdk_empty_permission = 2131361863;
        public static final int brsdk_enter_game = 2131361864;
        public static final int brsdk_error_retry = 2131361865;
        public static final int brsdk_error_text = 2131361866;
        public static final int brsdk_error_unknown = 2131361867;
        public static final int brsdk_exit_cancel = 2131361868;
        public static final int brsdk_exit_define = 2131361869;
        public static final int brsdk_exit_game = 2131361870;
        public static final int brsdk_exit_message = 2131361871;
        public static final int brsdk_find_password = 2131361872;
        public static final int brsdk_floating_removed = 2131361873;
        public static final int brsdk_floating_showing = 2131361874;
        public static final int brsdk_game_crashed = 2131361875;
        public static final int brsdk_header_loading = 2131361876;
        public static final int brsdk_header_pull = 2131361877;
        public static final int brsdk_header_release = 2131361878;
        public static final int brsdk_hide_floating = 2131361879;
        public static final int brsdk_identify_code = 2131361880;
        public static final int brsdk_identify_desc = 2131361881;
        public static final int brsdk_identify_name = 2131361882;
        public static final int brsdk_input_account = 2131361883;
        public static final int brsdk_input_hint = 2131361884;
        public static final int brsdk_input_phone = 2131361885;
        public static final int brsdk_interrupted_io = 2131361886;
        public static final int brsdk_launch_empty = 2131361887;
        public static final int brsdk_launch_overly = 2131361888;
        public static final int brsdk_loading_text = 2131361889;
        public static final int brsdk_login_account = 2131361890;
        public static final int brsdk_login_facebook = 2131361891;
        public static final int brsdk_login_failure = 2131361892;
        public static final int brsdk_login_google = 2131361893;
        public static final int brsdk_login_hint = 2131361894;
        public static final int brsdk_login_protocol = 2131361895;
        public static final int brsdk_login_quick = 2131361896;
        public static final int brsdk_login_repeat = 2131361897;
        public static final int brsdk_login_submit = 2131361898;
        public static final int brsdk_login_text = 2131361899;
        public static final int brsdk_message_loading = 2131361900;
        public static final int brsdk_message_pull = 2131361901;
        public static final int brsdk_message_release = 2131361902;
        public static final int brsdk_mi_disconnect = 2131361903;
        public static final int brsdk_noroute_tohost = 2131361904;
        public static final int brsdk_not_login = 2131361905;
        public static final int brsdk_not_support = 2131361906;
        public static final int brsdk_notice_text = 2131361907;
        public static final int brsdk_order_create = 2131361908;
        public static final int brsdk_order_query = 2131361909;
        public static final int brsdk_params_empty = 2131361910;
        public static final int brsdk_password_affirm = 2131361911;
        public static final int brsdk_password_diff = 2131361912;
        public static final int brsdk_password_forgot = 2131361913;
        public static final int brsdk_password_hint = 2131361914;
        public static final int brsdk_pay_request = 2131361915;
        public static final int brsdk_payment_title = 2131361916;
        public static final int brsdk_permission = 2131361917;
        public static final int brsdk_permission_refuse = 2131361918;
        public static final int brsdk_phone_desc = 2131361919;
        public static final int brsdk_price_invalid = 2131361920;
        public static final int brsdk_privacy_policy = 2131361921;
        public static final int brsdk_protocol_agree = 2131361922;
        public static final int brsdk_protocol_deny = 2131361923;
        public static final int brsdk_protocol_note = 2131361924;
        public static final int brsdk_protocol_notify = 2131361925;
        public static final int brsdk_protocol_title = 2131361926;
        public static final int brsdk_reg_account = 2131361927;
        public static final int brsdk_reg_phone = 2131361928;
        public static final int brsdk_reg_protocol = 2131361929;
        public static final int brsdk_reg_quick = 2131361930;
        public static final int brsdk_register_text = 2131361931;
        public static final int brsdk_request_success = 2131361932;
        public static final int brsdk_resend_code = 2131361933;
        public static final int brsdk_response_error = 2131361934;
        public static final int brsdk_retry_text = 2131361935;
        public static final int brsdk_role_invalid = 2131361936;
        public static final int brsdk_safety_code = 2131361937;
        public static final int brsdk_scale_define = 2131361938;
        public static final int brsdk_scale_notice = 2131361939;
        public static final int brsdk_scaling_define = 2131361940;
        public static final int brsdk_scaling_notice = 2131361941;
        public static final int brsdk_sdk_name = 2131361942;
        public static final int brsdk_search_hint = 2131361943;
        public static final int brsdk_send_code = 2131361944;
        public static final int brsdk_socket_error = 2131361945;
        public static final int brsdk_socket_timeout = 2131361946;
        public static final int brsdk_ssl_error = 2131361947;
        public static final int brsdk_ssl_handshake = 2131361948;
        public static final int brsdk_ssl_protocol = 2131361949;
        public static final int brsdk_submitting = 2131361950;
        public static final int brsdk_switch_account = 2131361951;
        public static final int brsdk_trumpet_add = 2131361952;
        public static final int brsdk_trumpet_desc = 2131361953;
        public static final int brsdk_trumpet_hint = 2131361954;
        public static final int brsdk_trumpet_max = 2131361955;
        public static final int brsdk_trumpet_submit = 2131361956;
        public static final int brsdk_trumpet_valid = 2131361957;
        public static final int brsdk_trumpets_empty = 2131361958;
        public static final int brsdk_unknown_host = 2131361959;
        public static final int brsdk_update_message = 2131361960;
        public static final int brsdk_update_text = 2131361961;
        public static final int brsdk_update_title = 2131361962;
        public static final int brsdk_user_agreement = 2131361963;
        public static final int brsdk_user_logout = 2131361964;
        public static final int brsdk_warning_text = 2131361965;
        public static final int brsdk_webview_error = 2131361966;
    }

    public static final class style {
        private style() {
        }

        public static final int brsdk_bottom_in_out = 2131427684;
        public static final int brsdk_dialog_base = 2131427685;
        public static final int brsdk_layout_root = 2131427686;
        public static final int brsdk_left_in_out = 2131427687;
        public static final int brsdk_loading_view = 2131427688;
        public static final int brsdk_right_in_out = 2131427689;
        public static final int brsdk_top_in_out = 2131427690;
        public static final int brsdk_transparent = 2131427691;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] brsdkBRLoading = new int[]{2130837776, 2130837777, 2130837778, 2130837779, 2130837780};
        public static final int[] brsdkBRVodView = new int[]{2130837781};
        public static final int brsdkBRLoading_brsdkLdMaxHeight = 0;
        public static final int brsdkBRLoading_brsdkLdMaxWidth = 1;
        public static final int brsdkBRLoading_brsdkLdMinHeight = 2;
        public static final int brsdkBRLoading_brsdkLdMinWidth = 3;
        public static final int brsdkBRLoading_brsdkLdTintColor = 4;
        public static final int brsdkBRVodView_scaleType = 0;
    }
}
