package com.teltatro.qbonsdk;

/**
 * Layout ids use type 0x03. For example, fragment_container = 2130903090 = 0x7F030032, entry 50.
 */
public final class R$layout {
 public static final int fragment_container = 2130903090;
 public static final int list_foot_view = 2130903105;
 public static final int map = 2130903111;
 public static final int popup = 2130903113;
 public static final int qbon_badge_view = 2130903115;
}
