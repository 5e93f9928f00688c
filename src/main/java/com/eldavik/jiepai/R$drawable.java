package com.eldavik.jiepai;

/**
 * Drawable resource IDs; load them with getDrawable.
 */
public final class R$drawable {
   public static final int beat_control_bg = 2131230809;
   public static final int beat_control_button_bg = 2131230810;
   public static final int beat_preview_bg = 2131230811;
   public static final int delete_confirm_text_bg = 2131230822;
   public static final int disagree_button_bg = 2131230830;
   public static final int downbeat_circle = 2131230831;
   public static final int ic_launch_page = 2131230835;
   public static final int ic_launcher_background = 2131230836;
   public static final int ic_shield_icon = 2131230842;
   public static final int icon_add = 2131230846;
   public static final int icon_app_setting = 2131230847;
   public static final int icon_arrow_down = 2131230848;
   public static final int icon_auto = 2131230849;
   public static final int icon_check = 2131230850;
   public static final int icon_close = 2131230851;
   public static final int icon_close_circle = 2131230852;
   public static final int icon_del = 2131230853;
   public static final int icon_edit = 2131230854;
   public static final int icon_group = 2131230855;
   public static final int icon_minus = 2131230856;
   public static final int icon_none = 2131230857;
   public static final int icon_pause = 2131230858;
   public static final int icon_play = 2131230859;
   public static final int icon_presents = 2131230860;
   public static final int icon_setting = 2131230861;
   public static final int new_preset_bg = 2131230883;
   public static final int new_preset_edit_input_bg = 2131230884;
   public static final int new_preset_edit_text_cursor = 2131230885;
   public static final int play_state_selector = 2131230898;
   public static final int presents_bg = 2131230899;
   public static final int presents_list_divider = 2131230900;
   public static final int preset_title_bg = 2131230901;
   public static final int privacy_dialog_bg = 2131230902;
   public static final int privacy_dialog_round_shape = 2131230903;
   public static final int setting_container_bg = 2131230905;
   public static final int start_button_bg = 2131230906;
   /**
    * weakbeat1_circle and weakbeat2_circle are adjacent (2131230911, 2131230912), but
    * downbeat_circle is 2131230831. Mapping a beat type to its circle needs an explicit table, not
    * arithmetic on these values.
    */
   public static final int weakbeat1_circle = 2131230911;
   public static final int weakbeat2_circle = 2131230912;
   public static final int window_background = 2131230913;
   public static final int zip_agree_button_bg = 2131230914;
}
