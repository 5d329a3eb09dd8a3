package com.huawei.hms.mlsdk.face;

/**
 * This class defines static constants used for HUAWEI ML Kit.
 *
 */
public final class R {
    private R() {
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class color {
        private color() {
        }

        /**
         * emui_color_gray_1
         */
        public final static int emui_color_gray_1 = 2131100119;

        /**
         * emui_color_gray_10
         */
        public final static int emui_color_gray_10 = 2131100120;

        /**
         * emui_color_gray_7
         */
        public final static int emui_color_gray_7 = 2131100126;
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class dimen {
        private dimen() {
        }

        /**
         * margin_l
         */
        public final static int margin_l = 2131165992;

        /**
         * margin_m
         */
        public final static int margin_m = 2131165993;

        /**
         * margin_xs
         */
        public final static int margin_xs = 2131165997;

        /**
         * emui_master_body_2
         */
        public final static int emui_master_body_2 = 2131165451;

        /**
         * emui_master_subtitle
         */
        public final static int emui_master_subtitle = 2131165460;
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class drawable {
        private drawable() {
        }

        /**
         * upsdk_cancel_bg
         */
        public final static int upsdk_cancel_bg = 2131231860;

        /**
         * upsdk_cancel_normal
         */
        public final static int upsdk_cancel_normal = 2131231861;

        /**
         * upsdk_cancel_pressed_bg
         */
        public final static int upsdk_cancel_pressed_bg = 2131231862;

        /**
         * upsdk_third_download_bg
         */
        public final static int upsdk_third_download_bg = 2131231863;
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class id {
        private id() {
        }

        /**
         * action
         */
        public final static int action = 2131427387;

        /**
         * appsize_textview
         */
        public final static int appsize_textview = 2131427447;

        /**
         * allsize_textview
         */
        public final static int allsize_textview = 2131427434;

        /**
         * cancel_bg
         */
        public final static int cancel_bg = 2131427531;

        /**
         * cancel_imageview
         */
        public final static int cancel_imageview = 2131427534;

        /**
         * content_layout
         */
        public final static int content_layout = 2131427618;

        /**
         * content_textview
         */
        public final static int content_textview = 2131427619;

        /**
         * divider
         */
        public final static int divider = 2131427706;

        /**
         * enable_service_text
         */
        public final static int enable_service_text = 2131427736;

        /**
         * name_layout
         */
        public final static int name_layout = 2131428416;

        /**
         * name_textview
         */
        public final static int name_textview = 2131428417;

        /**
         * scroll_layout
         */
        public final static int scroll_layout = 2131428709;

        /**
         * size_layout
         */
        public final static int size_layout = 2131428762;

        /**
         * third_app_dl_progress_text
         */
        public final static int third_app_dl_progress_text = 2131428977;

        /**
         * third_app_dl_progressbar
         */
        public final static int third_app_dl_progressbar = 2131428978;

        /**
         * third_app_warn_text
         */
        public final static int third_app_warn_text = 2131428979;

        /**
         * version_layout
         */
        public final static int version_layout = 2131429202;

        /**
         * version_textview
         */
        public final static int version_textview = 2131429203;
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class layout {
        private layout() {
        }

        /**
         * activity_endisable_service
         */
        public final static int activity_endisable_service = 2131623971;

        /**
         * upsdk_app_dl_progress_dialog
         */
        public final static int upsdk_app_dl_progress_dialog = 2131624374;

        /**
         * upsdk_ota_update_view
         */
        public final static int upsdk_ota_update_view = 2131624375;
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class string {
        private string() {
        }

        /**
         * app_name
         */
        public final static int app_name = 2131951748;

        /**
         * common_huawei_services_unknown_issue
         */
        public final static int common_huawei_services_unknown_issue = 2131951897;

        /**
         * hms_apk_not_installed_hints
         */
        public final static int hms_apk_not_installed_hints = 2131952209;

        /**
         * hms_bindfaildlg_message
         */
        public final static int hms_bindfaildlg_message = 2131952210;

        /**
         * hms_bindfaildlg_title
         */
        public final static int hms_bindfaildlg_title = 2131952211;

        /**
         * hms_confirm
         */
        public final static int hms_confirm = 2131952212;

        /**
         * hms_is_spoof
         */
        public final static int hms_is_spoof = 2131952213;

        /**
         * hms_spoof_hints
         */
        public final static int hms_spoof_hints = 2131952215;

        /**
         * upsdk_app_download_info_new
         */
        public final static int upsdk_app_download_info_new = 2131952948;

        /**
         * upsdk_app_size
         */
        public final static int upsdk_app_size = 2131952950;

        /**
         * upsdk_app_version
         */
        public final static int upsdk_app_version = 2131952951;

        /**
         * upsdk_cancel
         */
        public final static int upsdk_cancel = 2131952953;

        /**
         * upsdk_checking_update_prompt
         */
        public final static int upsdk_checking_update_prompt = 2131952954;

        /**
         * upsdk_choice_update
         */
        public final static int upsdk_choice_update = 2131952955;

        /**
         * upsdk_detail
         */
        public final static int upsdk_detail = 2131952956;

        /**
         * upsdk_getting_message_fail_prompt_toast
         */
        public final static int upsdk_getting_message_fail_prompt_toast = 2131952958;

        /**
         * upsdk_no_available_network_prompt_toast
         */
        public final static int upsdk_no_available_network_prompt_toast = 2131952960;

        /**
         * upsdk_ota_app_name
         */
        public final static int upsdk_ota_app_name = 2131952961;

        /**
         * upsdk_ota_cancel
         */
        public final static int upsdk_ota_cancel = 2131952962;

        /**
         * upsdk_ota_force_cancel_new
         */
        public final static int upsdk_ota_force_cancel_new = 2131952963;

        /**
         * upsdk_ota_notify_updatebtn
         */
        public final static int upsdk_ota_notify_updatebtn = 2131952964;

        /**
         * upsdk_ota_title
         */
        public final static int upsdk_ota_title = 2131952965;

        /**
         * upsdk_storage_utils
         */
        public final static int upsdk_storage_utils = 2131952966;

        /**
         * upsdk_third_app_dl_cancel_download_prompt_ex
         */
        public final static int upsdk_third_app_dl_cancel_download_prompt_ex = 2131952967;

        /**
         * upsdk_third_app_dl_install_failed
         */
        public final static int upsdk_third_app_dl_install_failed = 2131952968;

        /**
         * upsdk_third_app_dl_sure_cancel_download
         */
        public final static int upsdk_third_app_dl_sure_cancel_download = 2131952969;

        /**
         * upsdk_update_check_no_new_version
         */
        public final static int upsdk_update_check_no_new_version = 2131952970;
    }

    /**
     * This class defines constants used for components.
     *
     */
    public static final class style {
        private style() {
        }

        /**
         * Base_Translucent
         */
        public final static int Base_Translucent = 2132017424;
    }
}
