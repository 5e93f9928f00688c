package com.eldavik.jiepai;

/**
 * Animation resource IDs; resolve them through the Resources and animation APIs.
 */
public final class R$anim {
   public static final int shake = 2130772004;
   public static final int slide_down_from_center = 2130772005;
   public static final int slide_up_to_center = 2130772006;
}
