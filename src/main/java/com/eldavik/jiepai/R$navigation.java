package com.eldavik.jiepai;

/**
 * Navigation graph ID, not the same value as R$id.nav_graph_xml.
 */
public final class R$navigation {
   public static final int nav_graph = 2132082693;
}
