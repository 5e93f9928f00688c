package com.eldavik.jiepai;

/**
 * Style and theme IDs; apply them with setTheme or as a style argument, not as attribute values.
 */
public final class R$style {
   public static final int Dialog = 2131951847;
   public static final int KeyboardNumber = 2131951849;
   public static final int NewPresetsDialogAnimation = 2131951860;
   public static final int SettingIcon = 2131951895;
   public static final int SettingSubTitle = 2131951896;
   public static final int SettingTitle = 2131951897;
   public static final int Setting_Automation_Title_Description = 2131951892;
   public static final int Setting_Automation_WheelView = 2131951893;
   public static final int Setting_Automation_WheelView_Label = 2131951894;
   public static final int Theme_CommonTheme = 2131952036;
   public static final int Theme_Metronome = 2131952092;
}
