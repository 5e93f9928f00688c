package com.eldavik.jiepai;

/**
 * Array resource ID; read the entries through Resources before using them.
 */
public final class R$array {
   public static final int AudioList = 2130903040;
}
