package com.eldavik.jiepai;

/**
 * Launcher icon IDs, in square and round variants.
 */
public final class R$mipmap {
   public static final int ic_launcher = 2131623936;
   public static final int ic_launcher_round = 2131623937;
}
