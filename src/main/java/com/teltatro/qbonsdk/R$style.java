package com.teltatro.qbonsdk;

/**
 * Style ids use type 0x0C, starting at AppBaseTheme = 0x7F0C0000. Capitalised names sort first, so
 * full_screen_dialog (0x03) sits between Dialog_Fullscreen (0x02) and Theme_Transparent (0x04) in
 * value but not in field order.
 */
public final class R$style {
 public static final int AppBaseTheme = 2131492864;
 public static final int AppTheme = 2131492865;
 public static final int Dialog_Fullscreen = 2131492866;
 public static final int Theme_Transparent = 2131492868;
 public static final int full_screen_dialog = 2131492867;
 public static final int mypopwindow_anim_style_favorite = 2131492869;
 public static final int mypopwindow_anim_style_wallet = 2131492870;
 public static final int search_popup_animation = 2131492871;
}
