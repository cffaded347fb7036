package com.umeng.message.lib;

public final class R {

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] CoordinatorLayout = {2130968849, 2130969464};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968852, 2130968853, 2130968854, 2130968891, 2130968900, 2130968901};
        public static final int[] FontFamily = {2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968801, 2130968809, 2130968810};
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689841;
        public static final int TextAppearance_Compat_Notification_Info = 2131689842;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689843;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689844;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689845;
        public static final int TextAppearance_Compat_Notification_Media = 2131689846;
        public static final int TextAppearance_Compat_Notification_Time = 2131689847;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689848;
        public static final int TextAppearance_Compat_Notification_Title = 2131689849;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689850;
        public static final int Widget_Compat_NotificationActionContainer = 2131689982;
        public static final int Widget_Compat_NotificationActionText = 2131689983;
        public static final int Widget_Support_CoordinatorLayout = 2131689995;
    }

    public static final class string {
        public static final int share_network_disabled = 2131624397;
        public static final int share_platform_name_alipay = 2131624398;
        public static final int share_platform_name_qq = 2131624399;
        public static final int share_platform_name_qzone = 2131624400;
        public static final int share_platform_name_sina = 2131624401;
        public static final int share_platform_name_weixin = 2131624402;
        public static final int share_platform_name_weixin_circle = 2131624403;
        public static final int share_pop_cancel = 2131624404;
        public static final int share_pop_title = 2131624405;
        public static final int status_bar_notification_info_overflow = 2131624430;
    }

    public static final class layout {
        public static final int notification_action = 2131427540;
        public static final int notification_action_tombstone = 2131427541;
        public static final int notification_media_action = 2131427542;
        public static final int notification_media_cancel_action = 2131427543;
        public static final int notification_template_big_media = 2131427544;
        public static final int notification_template_big_media_custom = 2131427545;
        public static final int notification_template_big_media_narrow = 2131427546;
        public static final int notification_template_big_media_narrow_custom = 2131427547;
        public static final int notification_template_custom_big = 2131427548;
        public static final int notification_template_icon_group = 2131427549;
        public static final int notification_template_lines_media = 2131427550;
        public static final int notification_template_media = 2131427551;
        public static final int notification_template_media_custom = 2131427552;
        public static final int notification_template_part_chronometer = 2131427553;
        public static final int notification_template_part_time = 2131427554;
        public static final int share_popwindow = 2131427581;
        public static final int share_popwindow_item = 2131427582;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class id {
        public static final int action0 = 2131296283;
        public static final int action_container = 2131296291;
        public static final int action_divider = 2131296293;
        public static final int action_image = 2131296294;
        public static final int action_text = 2131296300;
        public static final int actions = 2131296301;
        public static final int async = 2131296315;
        public static final int blocking = 2131296323;
        public static final int bottom = 2131296326;
        public static final int cancel_action = 2131296351;
        public static final int cancel_btn = 2131296352;
        public static final int chronometer = 2131296379;
        public static final int end = 2131296433;
        public static final int end_padder = 2131296434;
        public static final int forever = 2131296499;
        public static final int icon = 2131296525;
        public static final int icon_group = 2131296526;
        public static final int info = 2131296547;
        public static final int italic = 2131296551;
        public static final int left = 2131296617;
        public static final int line1 = 2131296619;
        public static final int line3 = 2131296620;
        public static final int media_actions = 2131296662;
        public static final int none = 2131296675;
        public static final int normal = 2131296676;
        public static final int notification_background = 2131296679;
        public static final int notification_main_column = 2131296680;
        public static final int notification_main_column_container = 2131296681;
        public static final int right = 2131296721;
        public static final int right_icon = 2131296722;
        public static final int right_side = 2131296723;
        public static final int share_content_layout = 2131296834;
        public static final int share_gv = 2131296835;
        public static final int share_logo_iv = 2131296836;
        public static final int share_name_tv = 2131296837;
        public static final int start = 2131296855;
        public static final int status_bar_latest_event_content = 2131296856;
        public static final int tag_transition_group = 2131296868;
        public static final int text = 2131296869;
        public static final int text2 = 2131296870;
        public static final int time = 2131296880;
        public static final int title = 2131296882;
        public static final int top = 2131296887;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231324;
        public static final int notification_bg = 2131231325;
        public static final int notification_bg_low = 2131231326;
        public static final int notification_bg_low_normal = 2131231327;
        public static final int notification_bg_low_pressed = 2131231328;
        public static final int notification_bg_normal = 2131231329;
        public static final int notification_bg_normal_pressed = 2131231330;
        public static final int notification_icon_background = 2131231331;
        public static final int notification_template_icon_bg = 2131231332;
        public static final int notification_template_icon_low_bg = 2131231333;
        public static final int notification_tile_bg = 2131231334;
        public static final int notify_panel_notification_icon_bg = 2131231335;
        public static final int share_alipay = 2131231445;
        public static final int share_default_image = 2131231446;
        public static final int share_pop_bg = 2131231447;
        public static final int share_pop_btn_bg_normal = 2131231448;
        public static final int share_pop_btn_bg_press = 2131231449;
        public static final int share_pop_cancel_btn = 2131231450;
        public static final int share_pop_item_press = 2131231451;
        public static final int share_qq = 2131231452;
        public static final int share_qzone = 2131231453;
        public static final int share_sina = 2131231454;
        public static final int share_weixin = 2131231455;
        public static final int share_wxcircle = 2131231456;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int notification_action_icon_size = 2131165348;
        public static final int notification_action_text_size = 2131165349;
        public static final int notification_big_circle_margin = 2131165350;
        public static final int notification_content_margin_start = 2131165351;
        public static final int notification_large_icon_height = 2131165352;
        public static final int notification_large_icon_width = 2131165353;
        public static final int notification_main_column_padding_top = 2131165354;
        public static final int notification_media_narrow_margin = 2131165355;
        public static final int notification_right_icon_size = 2131165356;
        public static final int notification_right_side_padding_top = 2131165357;
        public static final int notification_small_icon_background_padding = 2131165358;
        public static final int notification_small_icon_size_as_large = 2131165359;
        public static final int notification_subtext_size = 2131165360;
        public static final int notification_top_pad = 2131165361;
        public static final int notification_top_pad_large_text = 2131165362;
        public static final int share_pop_btn_font_size = 2131166104;
        public static final int share_pop_common_divider_height = 2131166105;
        public static final int share_pop_name_font_size = 2131166106;
        public static final int share_pop_title_font_size = 2131166107;
        public static final int share_pop_title_height = 2131166108;
    }

    public static final class color {
        public static final int colorAccent = 2131099704;
        public static final int colorPrimary = 2131099723;
        public static final int colorPrimaryDark = 2131099724;
        public static final int notification_action_color_filter = 2131099798;
        public static final int notification_icon_bg_color = 2131099799;
        public static final int notification_material_background_media_default_color = 2131099800;
        public static final int primary_text_default_material_dark = 2131099809;
        public static final int ripple_material_light = 2131099862;
        public static final int secondary_text_default_material_dark = 2131099863;
        public static final int secondary_text_default_material_light = 2131099864;
        public static final int share_pop_btn_text_color = 2131099868;
        public static final int share_pop_common_divider = 2131099869;
        public static final int share_pop_item_bg_press = 2131099870;
        public static final int share_pop_name_color = 2131099871;
        public static final int share_pop_title_color = 2131099872;
        public static final int share_pop_white = 2131099873;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968736;
        public static final int font = 2130968801;
        public static final int fontProviderAuthority = 2130968803;
        public static final int fontProviderCerts = 2130968804;
        public static final int fontProviderFetchStrategy = 2130968805;
        public static final int fontProviderFetchTimeout = 2130968806;
        public static final int fontProviderPackage = 2130968807;
        public static final int fontProviderQuery = 2130968808;
        public static final int fontStyle = 2130968809;
        public static final int fontWeight = 2130968810;
        public static final int keylines = 2130968849;
        public static final int layout_anchor = 2130968852;
        public static final int layout_anchorGravity = 2130968853;
        public static final int layout_behavior = 2130968854;
        public static final int layout_dodgeInsetEdges = 2130968891;
        public static final int layout_insetEdge = 2130968900;
        public static final int layout_keyline = 2130968901;
        public static final int statusBarBackground = 2130969464;
    }

    public static final class anim {
        public static final int share_pop_anim = 2130772007;
    }
}
