package com.eldavik.jiepai;

/**
 * These ints are resource IDs, not colour values. Resolve them with getColor or getColorStateList
 * before passing them to a paint or view. Passing one directly would be read as a colour.
 */
public final class R$color {
   public static final int automation_text_desc_color = 2131099677;
   public static final int beat_control_button = 2131099684;
   public static final int beat_control_container = 2131099685;
   public static final int beat_name_color = 2131099686;
   public static final int black200 = 2131099688;
   public static final int brand_color = 2131099689;
   public static final int delete_color = 2131099708;
   public static final int gray_100 = 2131099755;
   public static final int gray_200 = 2131099756;
   public static final int gray_500 = 2131099757;
   public static final int gray_600 = 2131099758;
   public static final int gray_700 = 2131099759;
   public static final int gray_800 = 2131099760;
   public static final int keyboard_button_color = 2131099763;
   public static final int new_preset_dialog_color = 2131099849;
   public static final int number_color = 2131099852;
   public static final int present_icon_color = 2131099864;
   public static final int privacy_main_color_selector = 2131099875;
   public static final int setting_container = 2131099884;
   public static final int setting_icon_color = 2131099885;
   public static final int start_button_color = 2131099887;
   public static final int title_bg = 2131099897;
   public static final int weak_beat_2 = 2131099901;
   public static final int white = 2131099902;
}
