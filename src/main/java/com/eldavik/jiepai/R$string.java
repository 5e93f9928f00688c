package com.eldavik.jiepai;

/**
 * String resource IDs; read the text with getString. privacy_policy_url is the ID of a string, not
 * the address it holds.
 */
public final class R$string {
   public static final int app_name = 2131886109;
   public static final int automation_setting = 2131886111;
   public static final int beat_setting = 2131886112;
   public static final int cancel = 2131886119;
   public static final int delete_beat_preset_name = 2131886129;
   public static final int disagree = 2131886130;
   public static final int end = 2131886131;
   public static final int feedback = 2131886136;
   public static final int file_name_cannot_be_empty = 2131886137;
   public static final int host_fragment_main_activity_tag = 2131886142;
   public static final int increment = 2131886145;
   public static final int modify_preset_name = 2131886170;
   public static final int new_preset = 2131886208;
   public static final int please_input_preset_name = 2131886215;
   public static final int preset_add = 2131886216;
   public static final int preset_none = 2131886217;
   public static final int presets = 2131886218;
   public static final int privacy_dialog_title = 2131886219;
   public static final int privacy_guide = 2131886220;
   public static final int privacy_main_content = 2131886221;
   public static final int privacy_main_content_1 = 2131886222;
   public static final int privacy_main_content_2 = 2131886223;
   public static final int privacy_policy = 2131886224;
   public static final int privacy_policy_url = 2131886225;
   public static final int privacy_simple_description = 2131886226;
   public static final int setting = 2131886231;
   public static final int start = 2131886232;
   public static final int terms_of_service = 2131886234;
   public static final int user_service = 2131886235;
   public static final int user_service_content = 2131886236;
   public static final int wait = 2131886237;
}
