package com.eldavik.jiepai;

/**
 * These are resource IDs, not sizes. Convert them with getDimension or getDimensionPixelSize
 * before using them as lengths.
 */
public final class R$dimen {
   public static final int add_width = 2131165266;
   public static final int bottom_control_container_height = 2131165268;
   public static final int bottom_control_container_horizontal_margin = 2131165269;
   public static final int bottom_control_container_margin_bottom = 2131165270;
   public static final int bottom_control_setting_height = 2131165271;
   public static final int bpm_text_width = 2131165272;
   public static final int icon_size = 2131165350;
   public static final int keyboard_number_height = 2131165354;
   public static final int minus_width = 2131165390;
   public static final int play_control_button_width = 2131165606;
   public static final int presents_item_size = 2131165607;
   public static final int radius = 2131165610;
}
