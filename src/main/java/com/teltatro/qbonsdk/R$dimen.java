package com.teltatro.qbonsdk;

/**
 * Dimension ids use type 0x0A. The two entries here are 0x7F0A0000 and 0x7F0A0001.
 */
public final class R$dimen {
 public static final int activity_horizontal_margin = 2131361792;
 public static final int activity_vertical_margin = 2131361793;
}
