package com.teltatro.qbonsdk;

/**
 * Each value must match the animation entry in the packaged resource table. 2130968582 is
 * 0x7F040006: package 0x7F, type 0x04, entry 6. Entries 6 to 14 follow one another here.
 */
public final class R$anim {
 public static final int fragment_slide_left_enter = 2130968582;
 public static final int fragment_slide_left_out = 2130968583;
 public static final int fragment_slide_right_enter = 2130968584;
 public static final int fragment_slide_right_out = 2130968585;
 public static final int popup_enter_animation = 2130968586;
 public static final int popup_out_animation_favorite = 2130968587;
 public static final int popup_out_animation_wallet = 2130968588;
 public static final int search_popup_in = 2130968589;
 public static final int search_popup_out = 2130968590;
}
