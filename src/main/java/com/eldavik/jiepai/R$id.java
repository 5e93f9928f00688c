package com.eldavik.jiepai;

/**
 * View IDs for findViewById. A name can repeat in another R class with a different value:
 * beat_control_button is 2131296356 here and 2131099684 in R$color, so always use the class that
 * matches the lookup.
 */
public final class R$id {
   public static final int add_beat = 2131296328;
   public static final int agree_button = 2131296329;
   public static final int app_setting = 2131296337;
   public static final int app_setting_view = 2131296338;
   public static final int arrow_right = 2131296340;
   public static final int arrow_right2 = 2131296341;
   public static final int arrow_right3 = 2131296342;
   public static final int auto_indicator = 2131296349;
   public static final int back_icon = 2131296350;
   public static final int background_played_switch = 2131296351;
   public static final int barrier = 2131296352;
   public static final int beat_auto = 2131296354;
   public static final int beat_automation_view = 2131296355;
   public static final int beat_control_button = 2131296356;
   public static final int beat_control_container = 2131296357;
   public static final int beat_name = 2131296358;
   public static final int beat_presets = 2131296359;
   public static final int beat_preview = 2131296360;
   public static final int beat_setting = 2131296361;
   public static final int beat_setting_view = 2131296362;
   public static final int bpm_text = 2131296368;
   public static final int cancel_button = 2131296371;
   public static final int check_button = 2131296377;
   public static final int child_container = 2131296380;
   public static final int close = 2131296392;
   public static final int close_button = 2131296393;
   public static final int confirm = 2131296395;
   public static final int del_button = 2131296414;
   public static final int delete_button = 2131296415;
   public static final int delete_text = 2131296416;
   public static final int description = 2131296419;
   public static final int description_content = 2131296420;
   public static final int disagree_button = 2131296433;
   public static final int divider1 = 2131296436;
   public static final int divider2 = 2131296437;
   public static final int downbeat1_image = 2131296438;
   public static final int downbeat1_wheel_view = 2131296439;
   public static final int downbeat2_image = 2131296440;
   public static final int downbeat2_wheel_view = 2131296441;
   public static final int edit_button = 2131296452;
   public static final int edit_text = 2131296454;
   public static final int end_bpm = 2131296459;
   public static final int end_bpm_label = 2131296460;
   public static final int end_desc = 2131296461;
   public static final int feedback_container = 2131296468;
   public static final int flash_switch = 2131296475;
   public static final int flash_view = 2131296476;
   public static final int fragment_container_view = 2131296480;
   public static final int horizontal_scroll_view = 2131296496;
   public static final int icon = 2131296497;
   /**
    * This increment is a view ID (2131296504). The text with the same name is R$string.increment
    * (2131886145).
    */
   public static final int increment = 2131296504;
   public static final int increment_bpm_label = 2131296505;
   public static final int increment_desc = 2131296506;
   public static final int keyboard_view = 2131296519;
   public static final int mainFragment = 2131296538;
   public static final int main_container = 2131296539;
   public static final int main_content = 2131296540;
   public static final int mask = 2131296541;
   public static final int measure_desc = 2131296562;
   public static final int metronome_view = 2131296565;
   public static final int middle_barrier = 2131296567;
   public static final int middle_barrier1 = 2131296568;
   public static final int minus_beat = 2131296570;
   /**
    * nav_graph_xml is an ID in this class. The navigation graph resource itself is
    * R$navigation.nav_graph, a different value.
    */
   public static final int nav_graph_xml = 2131296603;
   /**
    * number_0 to number_9 are consecutive here (2131296618 to 2131296627). Any code that finds a
    * digit's ID by adding an offset to number_0 depends on that order staying unbroken.
    */
   public static final int number_0 = 2131296618;
   public static final int number_1 = 2131296619;
   public static final int number_2 = 2131296620;
   public static final int number_3 = 2131296621;
   public static final int number_4 = 2131296622;
   public static final int number_5 = 2131296623;
   public static final int number_6 = 2131296624;
   public static final int number_7 = 2131296625;
   public static final int number_8 = 2131296626;
   public static final int number_9 = 2131296627;
   public static final int presets_view = 2131296649;
   public static final int privacy_container = 2131296650;
   public static final int recycler_view = 2131296663;
   public static final int setting_container = 2131296696;
   public static final int shield_icon = 2131296697;
   public static final int start_bpm = 2131296726;
   public static final int start_bpm_label = 2131296727;
   public static final int start_button = 2131296728;
   public static final int start_desc = 2131296729;
   public static final int tap_button = 2131296750;
   public static final int title = 2131296774;
   public static final int title1 = 2131296775;
   public static final int title2 = 2131296776;
   public static final int title3 = 2131296777;
   public static final int top_container = 2131296785;
   public static final int user_service_container = 2131296801;
   public static final int vertical_scroll_view = 2131296802;
   public static final int wait = 2131296809;
   public static final int wait_label = 2131296810;
   public static final int weakbeat1_image = 2131296811;
   public static final int weakbeat1_wheel_view = 2131296812;
   public static final int weakbeat2_image = 2131296813;
   public static final int weakbeat2_wheel_view = 2131296814;
}
