package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130837561;
        public static final int circleCrop = 2130837568;
        public static final int colorScheme = 2130837582;
        public static final int imageAspectRatio = 2130837619;
        public static final int imageAspectRatioAdjust = 2130837620;
        public static final int scopeUris = 2130837740;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2130968640;
        public static final int common_google_signin_btn_text_dark = 2130968641;
        public static final int common_google_signin_btn_text_dark_default = 2130968642;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968643;
        public static final int common_google_signin_btn_text_dark_focused = 2130968644;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968645;
        public static final int common_google_signin_btn_text_light = 2130968646;
        public static final int common_google_signin_btn_text_light_default = 2130968647;
        public static final int common_google_signin_btn_text_light_disabled = 2130968648;
        public static final int common_google_signin_btn_text_light_focused = 2130968649;
        public static final int common_google_signin_btn_text_light_pressed = 2130968650;
        public static final int common_plus_signin_btn_text_dark = 2130968651;
        public static final int common_plus_signin_btn_text_dark_default = 2130968652;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130968653;
        public static final int common_plus_signin_btn_text_dark_focused = 2130968654;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130968655;
        public static final int common_plus_signin_btn_text_light = 2130968656;
        public static final int common_plus_signin_btn_text_light_default = 2130968657;
        public static final int common_plus_signin_btn_text_light_disabled = 2130968658;
        public static final int common_plus_signin_btn_text_light_focused = 2130968659;
        public static final int common_plus_signin_btn_text_light_pressed = 2130968660;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131099769;
        public static final int common_google_signin_btn_icon_dark = 2131099770;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131099771;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099772;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099773;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131099774;
        public static final int common_google_signin_btn_icon_light = 2131099775;
        public static final int common_google_signin_btn_icon_light_disabled = 2131099776;
        public static final int common_google_signin_btn_icon_light_focused = 2131099777;
        public static final int common_google_signin_btn_icon_light_normal = 2131099778;
        public static final int common_google_signin_btn_icon_light_pressed = 2131099779;
        public static final int common_google_signin_btn_text_dark = 2131099780;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099781;
        public static final int common_google_signin_btn_text_dark_focused = 2131099782;
        public static final int common_google_signin_btn_text_dark_normal = 2131099783;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099784;
        public static final int common_google_signin_btn_text_light = 2131099785;
        public static final int common_google_signin_btn_text_light_disabled = 2131099786;
        public static final int common_google_signin_btn_text_light_focused = 2131099787;
        public static final int common_google_signin_btn_text_light_normal = 2131099788;
        public static final int common_google_signin_btn_text_light_pressed = 2131099789;
        public static final int common_ic_googleplayservices = 2131099790;
        public static final int common_plus_signin_btn_icon_dark = 2131099791;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131099792;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131099793;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131099794;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131099795;
        public static final int common_plus_signin_btn_icon_light = 2131099796;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131099797;
        public static final int common_plus_signin_btn_icon_light_focused = 2131099798;
        public static final int common_plus_signin_btn_icon_light_normal = 2131099799;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131099800;
        public static final int common_plus_signin_btn_text_dark = 2131099801;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099802;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099803;
        public static final int common_plus_signin_btn_text_dark_normal = 2131099804;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099805;
        public static final int common_plus_signin_btn_text_light = 2131099806;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099807;
        public static final int common_plus_signin_btn_text_light_focused = 2131099808;
        public static final int common_plus_signin_btn_text_light_normal = 2131099809;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099810;
    }

    public static final class id {
        public static final int adjust_height = 2131165222;
        public static final int adjust_width = 2131165223;
        public static final int auto = 2131165242;
        public static final int dark = 2131165318;
        public static final int icon_only = 2131165368;
        public static final int light = 2131165431;
        public static final int none = 2131165504;
        public static final int normal = 2131165505;
        public static final int standard = 2131165683;
        public static final int wide = 2131165911;
        public static final int wrap_content = 2131165915;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230723;
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131492903;
        public static final int auth_google_play_services_client_google_display_name = 2131492904;
        public static final int common_google_play_services_api_unavailable_text = 2131492919;
        public static final int common_google_play_services_enable_button = 2131492920;
        public static final int common_google_play_services_enable_text = 2131492921;
        public static final int common_google_play_services_enable_title = 2131492922;
        public static final int common_google_play_services_install_button = 2131492923;
        public static final int common_google_play_services_install_text_phone = 2131492924;
        public static final int common_google_play_services_install_text_tablet = 2131492925;
        public static final int common_google_play_services_install_title = 2131492926;
        public static final int common_google_play_services_invalid_account_text = 2131492927;
        public static final int common_google_play_services_invalid_account_title = 2131492928;
        public static final int common_google_play_services_network_error_text = 2131492929;
        public static final int common_google_play_services_network_error_title = 2131492930;
        public static final int common_google_play_services_notification_ticker = 2131492931;
        public static final int common_google_play_services_restricted_profile_text = 2131492932;
        public static final int common_google_play_services_restricted_profile_title = 2131492933;
        public static final int common_google_play_services_sign_in_failed_text = 2131492934;
        public static final int common_google_play_services_sign_in_failed_title = 2131492935;
        public static final int common_google_play_services_unknown_issue = 2131492936;
        public static final int common_google_play_services_unsupported_text = 2131492937;
        public static final int common_google_play_services_unsupported_title = 2131492938;
        public static final int common_google_play_services_update_button = 2131492939;
        public static final int common_google_play_services_update_text = 2131492940;
        public static final int common_google_play_services_update_title = 2131492941;
        public static final int common_google_play_services_updating_text = 2131492942;
        public static final int common_google_play_services_updating_title = 2131492943;
        public static final int common_google_play_services_wear_update_text = 2131492944;
        public static final int common_open_on_phone = 2131492945;
        public static final int common_signin_button_text = 2131492946;
        public static final int common_signin_button_text_long = 2131492947;
    }

    public static final class styleable {
        public static final int[] LoadingImageView;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        static {
            LoadingImageView = new int[]{2130837568, 2130837619, 2130837620};
            SignInButton = new int[]{2130837561, 2130837582, 2130837740};
        }
    }
}
