package com.pridavo.sdk;

public final class R {
    private R() {}

    public static final class drawable {
        public static int stardust_res_btn_black_bg = 2131165702;

        public static int stardust_res_btn_close = 2131165703;

        public static int stardust_res_btn_red_bg = 2131165704;

        public static int stardust_res_login_btn_fb = 2131165705;

        public static int stardust_res_login_btn_gg = 2131165706;

        public static int stardust_res_login_btn_gp = 2131165707;

        public static int stardust_res_login_btn_guest = 2131165708;

        public static int stardust_res_login_cb_check = 2131165709;

        public static int stardust_res_login_cb_selector = 2131165710;

        public static int stardust_res_login_cb_uncheck = 2131165711;

        public static int stardust_res_toyo_list_dialog_btn_bg = 2131165712;

        public static int stardust_res_web_textview_bg = 2131165713;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_bg = 2131165714;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_btn_close = 2131165715;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_fb_img = 2131165716;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_gg_img = 2131165717;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_img = 2131165718;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_item_bg = 2131165719;

        public static int stardust_res_yingxiongmaoxiantuan_account_btn_back = 2131165720;

        public static int stardust_res_yingxiongmaoxiantuan_account_btn_close = 2131165721;

        public static int stardust_res_yingxiongmaoxiantuan_account_btn_more = 2131165722;

        public static int stardust_res_yingxiongmaoxiantuan_account_del_btn_cancel = 2131165723;

        public static int stardust_res_yingxiongmaoxiantuan_account_del_btn_ok = 2131165724;

        public static int stardust_res_yingxiongmaoxiantuan_account_del_img = 2131165725;

        public static int stardust_res_yingxiongmaoxiantuan_account_del_tip = 2131165726;

        public static int stardust_res_yingxiongmaoxiantuan_account_get_transfer_img = 2131165727;

        public static int stardust_res_yingxiongmaoxiantuan_account_item_bg = 2131165728;

        public static int stardust_res_yingxiongmaoxiantuan_account_logout_img = 2131165729;

        public static int stardust_res_yingxiongmaoxiantuan_account_recovery_img = 2131165730;

        public static int stardust_res_yingxiongmaoxiantuan_blue_btn = 2131165731;

        public static int stardust_res_yingxiongmaoxiantuan_login_bg = 2131165732;

        public static int stardust_res_yingxiongmaoxiantuan_login_btn_fb = 2131165733;

        public static int stardust_res_yingxiongmaoxiantuan_login_btn_gg = 2131165734;

        public static int stardust_res_yingxiongmaoxiantuan_login_btn_guest = 2131165735;

        public static int stardust_res_yingxiongmaoxiantuan_login_cb_check = 2131165736;

        public static int stardust_res_yingxiongmaoxiantuan_login_cb_selector = 2131165737;

        public static int stardust_res_yingxiongmaoxiantuan_login_cb_uncheck = 2131165738;

        public static int stardust_res_yingxiongmaoxiantuan_notice_img_bg = 2131165739;

        public static int stardust_res_yingxiongmaoxiantuan_orange_btn = 2131165740;

        public static int stardust_res_yingxiongmaoxiantuan_server_opening_dialog_bg = 2131165741;

        public static int stardust_res_yingxiongmaoxiantuan_server_opening_dialog_h_ed = 2131165742;

        public static int stardust_res_yingxiongmaoxiantuan_server_opening_dialog_m_ed = 2131165743;

        public static int stardust_res_yingxiongmaoxiantuan_server_opening_dialog_s_ed = 2131165744;

        public static int stardust_res_yingxiongmaoxiantuan_server_opening_dialog_time_ed_bg = 2131165745;

        public static int stardust_res_yingxiongmaoxiantuan_store_guide2_img_bg = 2131165746;

        public static int stardust_res_yingxiongmaoxiantuan_store_guide_close_btn = 2131165747;

        public static int stardust_res_yingxiongmaoxiantuan_store_guide_copy_btn = 2131165748;

        public static int stardust_res_yingxiongmaoxiantuan_store_guide_img_bg = 2131165749;

        private drawable() {}
    }

    public static final class id {
        public static int btn_account_close = 2131230875;

        public static int btn_amount_close = 2131230876;

        public static int btn_bind_bind_state_fb = 2131230877;

        public static int btn_bind_bind_state_gg = 2131230878;

        public static int btn_bind_close = 2131230879;

        public static int btn_del_cancel = 2131230881;

        public static int btn_del_ok = 2131230882;

        public static int btn_server_opening_1 = 2131230885;

        public static int btn_server_opening_2 = 2131230886;

        public static int btn_stardust_notice_close = 2131230887;

        public static int btn_stardust_notice_ok = 2131230888;

        public static int btn_store_guide1_close = 2131230889;

        public static int btn_store_guide1_copy = 2131230890;

        public static int btn_toyo_list_dialog_close = 2131230891;

        public static int btn_yingxiongmaoxiantuan_login_fb = 2131230892;

        public static int btn_yingxiongmaoxiantuan_login_gg = 2131230893;

        public static int btn_yingxiongmaoxiantuan_login_guest = 2131230894;

        public static int cb_yingxiongmaoxiantuan_login_dialog_checkbox = 2131230903;

        public static int img_toyo_list_red = 2131230969;

        public static int iv_account_del = 2131231181;

        public static int iv_account_get_transfer = 2131231182;

        public static int iv_account_logout = 2131231183;

        public static int iv_account_recovery = 2131231184;

        public static int iv_amount_bg = 2131231185;

        public static int iv_image_1 = 2131231189;

        public static int iv_image_2 = 2131231190;

        public static int layout_server_time = 2131231199;

        public static int ll_bind_bind_fb = 2131231208;

        public static int ll_bind_bind_gg = 2131231209;

        public static int ll_bind_login_btn_layout = 2131231210;

        public static int ll_stardust_login_btn_layout = 2131231212;

        public static int ll_yingxiongmaoxiantuan_login_types = 2131231213;

        public static int ly_toyo_list_title_layout = 2131231214;

        public static int re_stardust_notice_bg_view = 2131231438;

        public static int rel_account_account_del = 2131231439;

        public static int rel_account_get_transfer = 2131231440;

        public static int rel_account_logout = 2131231441;

        public static int rel_account_recovery = 2131231442;

        public static int rel_amount_layout = 2131231443;

        public static int rel_bind_bind_view_fb = 2131231444;

        public static int rel_bind_bind_view_gg = 2131231445;

        public static int rel_btn1 = 2131231446;

        public static int rel_btn2 = 2131231447;

        public static int rel_toyo_list_dialog_btn_layout = 2131231448;

        public static int stardust_res_login_agree_def = 2131231493;

        public static int stardust_res_login_agree_ja = 2131231494;

        public static int stardust_res_login_button_cancel = 2131231495;

        public static int stardust_res_login_button_fb = 2131231496;

        public static int stardust_res_login_button_gg = 2131231497;

        public static int stardust_res_login_button_gp = 2131231498;

        public static int stardust_res_login_button_guest = 2131231499;

        public static int stardust_res_login_button_huawei = 2131231500;

        public static int stardust_res_login_button_huawei_res = 2131231501;

        public static int stardust_res_login_cb_def = 2131231502;

        public static int stardust_res_login_cb_ja = 2131231503;

        public static int stardust_res_login_text_agreement_def = 2131231504;

        public static int stardust_res_login_text_agreement_ja = 2131231505;

        public static int stardust_res_login_text_confirmed_and_def = 2131231506;

        public static int stardust_res_login_text_confirmed_and_ja = 2131231507;

        public static int stardust_res_login_text_confirmed_def = 2131231508;

        public static int stardust_res_login_text_confirmed_ja = 2131231509;

        public static int stardust_res_login_text_privacy_def = 2131231510;

        public static int stardust_res_login_text_privacy_ja = 2131231511;

        public static int tv_account_dialog_title = 2131231542;

        public static int tv_bind_dialog_title = 2131231543;

        public static int tv_btn1_text = 2131231544;

        public static int tv_btn2_text = 2131231545;

        public static int tv_del_dialog_title = 2131231546;

        public static int tv_server_opening_content = 2131231549;

        public static int tv_server_opening_h = 2131231550;

        public static int tv_server_opening_m = 2131231551;

        public static int tv_server_opening_s = 2131231552;

        public static int tv_server_opening_title = 2131231553;

        public static int tv_stardust_notice_content = 2131231554;

        public static int tv_stardust_notice_title = 2131231555;

        public static int tv_store_guide1_text = 2131231556;

        public static int tv_toyo_list_content_text = 2131231557;

        public static int tv_toyo_list_dialog_title = 2131231558;

        public static int tv_yingxiongmaoxiantuan_privacy1 = 2131231559;

        public static int tv_yingxiongmaoxiantuan_privacy2 = 2131231560;

        public static int tv_yingxiongmaoxiantuan_privacy4 = 2131231561;

        public static int ty_wv_main = 2131231562;

        public static int wb_customer_service_view = 2131231575;

        private id() {}
    }

    public static final class layout {
        public static int stardust_res_amount_dialog = 2131427615;

        public static int stardust_res_login_dialog = 2131427616;

        public static int stardust_res_toyo_dialog = 2131427617;

        public static int stardust_res_toyo_list_dialog = 2131427618;

        public static int stardust_res_yingxiongmaoxiantuan_account_bind_dialog = 2131427619;

        public static int stardust_res_yingxiongmaoxiantuan_account_del_tip = 2131427620;

        public static int stardust_res_yingxiongmaoxiantuan_account_dialog = 2131427621;

        public static int stardust_res_yingxiongmaoxiantuan_customer_service = 2131427622;

        public static int stardust_res_yingxiongmaoxiantuan_login_dialog = 2131427623;

        public static int stardust_res_yingxiongmaoxiantuan_notice_dialog = 2131427624;

        public static int stardust_res_yingxiongmaoxiantuan_server_opening_dialog = 2131427625;

        public static int stardust_res_yingxiongmaoxiantuan_store_guide1_dialog = 2131427626;

        public static int stardust_res_yingxiongmaoxiantuan_store_guide2_dialog = 2131427627;

        private layout() {}
    }

    public static final class string {
        public static int app_id = 2131689501;

        public static int facebook_app_id = 2131689633;

        public static int facebook_client_token = 2131689634;

        public static int fb_login_protocol_scheme = 2131689638;

        public static int package_name = 2131689714;

        public static int solar_channel = 2131689729;

        public static int stardust_res_text_ad_app_open_stop = 2131689730;

        public static int stardust_res_text_ad_fail = 2131689731;

        public static int stardust_res_text_ad_reward_fail = 2131689732;

        public static int stardust_res_text_charge_not_item_restore = 2131689733;

        public static int stardust_res_text_charge_notify_delay = 2131689734;

        public static int stardust_res_text_charge_order_fail = 2131689735;

        public static int stardust_res_text_charge_product_error = 2131689736;

        public static int stardust_res_text_charge_product_fail = 2131689737;

        public static int stardust_res_text_charge_transaction_cancel = 2131689738;

        public static int stardust_res_text_charge_transaction_fail = 2131689739;

        public static int stardust_res_text_charge_transaction_invalid = 2131689740;

        public static int stardust_res_text_charge_transaction_owned = 2131689741;

        public static int stardust_res_text_charge_transaction_pending = 2131689742;

        public static int stardust_res_text_fail = 2131689743;

        public static int stardust_res_text_fail_with_retry = 2131689744;

        public static int stardust_res_text_link_already = 2131689745;

        public static int stardust_res_text_link_type_invalid = 2131689746;

        public static int stardust_res_text_login_cancel = 2131689747;

        public static int stardust_res_text_login_fail = 2131689748;

        public static int stardust_res_text_login_fail_not_exist = 2131689749;

        public static int stardust_res_text_not_ready = 2131689750;

        public static int stardust_res_text_not_support = 2131689751;

        public static int stardust_res_text_params_error = 2131689752;

        public static int stardust_res_text_success = 2131689753;

        public static int stardust_res_text_time_out = 2131689754;

        public static int stardust_res_text_transfer_data_invalid = 2131689755;

        public static int stardust_res_text_transfer_data_not_found = 2131689756;

        public static int stardust_res_text_ui_button_cancel = 2131689757;

        public static int stardust_res_text_ui_button_ok = 2131689758;

        public static int stardust_res_text_ui_download_from_app_store = 2131689759;

        public static int stardust_res_text_ui_downloaded = 2131689760;

        public static int stardust_res_text_ui_exit_content = 2131689761;

        public static int stardust_res_text_ui_exit_title = 2131689762;

        public static int stardust_res_text_ui_float_bind_bind = 2131689763;

        public static int stardust_res_text_ui_float_bind_bind_text_fb = 2131689764;

        public static int stardust_res_text_ui_float_bind_bind_text_gg = 2131689765;

        public static int stardust_res_text_ui_float_bind_bind_text_gp = 2131689766;

        public static int stardust_res_text_ui_float_bind_bind_text_huawei = 2131689767;

        public static int stardust_res_text_ui_float_bind_bound = 2131689768;

        public static int stardust_res_text_ui_float_bind_close = 2131689769;

        public static int stardust_res_text_ui_float_delete_ac_content = 2131689770;

        public static int stardust_res_text_ui_float_email_content = 2131689771;

        public static int stardust_res_text_ui_float_main_bind = 2131689772;

        public static int stardust_res_text_ui_float_main_del_account = 2131689773;

        public static int stardust_res_text_ui_float_main_faq = 2131689774;

        public static int stardust_res_text_ui_float_main_help = 2131689775;

        public static int stardust_res_text_ui_float_main_logout = 2131689776;

        public static int stardust_res_text_ui_float_main_resumption = 2131689777;

        public static int stardust_res_text_ui_float_main_title = 2131689778;

        public static int stardust_res_text_ui_login_checkbox_confirmed = 2131689779;

        public static int stardust_res_text_ui_login_checkbox_privacy_agreement = 2131689780;

        public static int stardust_res_text_ui_login_checkbox_user_agreement = 2131689781;

        public static int stardust_res_text_ui_login_confirm_tips = 2131689782;

        public static int stardust_res_text_ui_login_fb = 2131689783;

        public static int stardust_res_text_ui_login_gg = 2131689784;

        public static int stardust_res_text_ui_login_gp = 2131689785;

        public static int stardust_res_text_ui_login_guest = 2131689786;

        public static int stardust_res_text_ui_login_huawei = 2131689787;

        public static int stardust_res_text_ui_notice_title = 2131689788;

        public static int stardust_res_text_ui_update_content = 2131689789;

        public static int stardust_res_text_ui_update_title = 2131689790;

        public static int stardust_res_text_unknown = 2131689791;

        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 2131886086;

        private xml() {}
    }
}
