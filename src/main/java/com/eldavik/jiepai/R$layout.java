package com.eldavik.jiepai;

/**
 * Layout resource IDs for inflating views, dialogs and fragments.
 */
public final class R$layout {
   public static final int activity_main = 2131492892;
   public static final int dialog_delete_confirm = 2131492914;
   public static final int dialog_fragment_privacy = 2131492915;
   public static final int dialog_preset_name = 2131492917;
   public static final int fragment_main = 2131492921;
   public static final int presents_list_type_beat_item = 2131492973;
   public static final int widget_app_setting = 2131492993;
   public static final int widget_automation_indicator = 2131492994;
   public static final int widget_beat_automation_setting = 2131492995;
   public static final int widget_beat_setting = 2131492996;
   public static final int widget_keyboard_view = 2131492997;
   public static final int widget_presets_list_view = 2131492998;
}
