package com.teltatro.qbonsdk;

/**
 * Color ids use type 0x07. For example, black = 2131165219 = 0x7F070023, which is entry 35. The
 * values 2131165184 to 2131165236 form an unbroken run of 53 entries, and every one is listed
 * here. Fields are ordered by name, not by value: black (0x23) comes before color_black (0x0A).
 */
public final class R$color {
 /**
  * These are compile-time constants, so any class that reads them keeps a copy of the number. A
  * changed value only reaches that class when it is rebuilt.
  */
 public static final int black = 2131165219;
 public static final int color_black = 2131165194;
 public static final int commodity_desc = 2131165231;
 public static final int commodity_name = 2131165228;
 public static final int commodity_owner = 2131165227;
 public static final int commodity_price = 2131165229;
 public static final int commodity_reply = 2131165233;
 public static final int commodity_split = 2131165236;
 public static final int commodity_time = 2131165230;
 public static final int commodity_username = 2131165232;
 public static final int common_action_bar_splitter = 2131165193;
 /**
  * The common_signin_btn_* colors hold the lowest entries, 0x00 to 0x08, in the range.
  */
 public static final int common_signin_btn_dark_text_default = 2131165184;
 public static final int common_signin_btn_dark_text_disabled = 2131165186;
 public static final int common_signin_btn_dark_text_focused = 2131165187;
 public static final int common_signin_btn_dark_text_pressed = 2131165185;
 public static final int common_signin_btn_default_background = 2131165192;
 public static final int common_signin_btn_light_text_default = 2131165188;
 public static final int common_signin_btn_light_text_disabled = 2131165190;
 public static final int common_signin_btn_light_text_focused = 2131165191;
 public static final int common_signin_btn_light_text_pressed = 2131165189;
 public static final int contents_text = 2131165195;
 public static final int crystal = 2131165224;
 public static final int encode_view = 2131165196;
 public static final int gold = 2131165223;
 public static final int half_dark = 2131165226;
 public static final int help_button_view = 2131165197;
 public static final int help_view = 2131165198;
 public static final int light_blue = 2131165220;
 public static final int orange = 2131165221;
 public static final int pink = 2131165222;
 public static final int possible_result_points = 2131165199;
 public static final int reply_content = 2131165235;
 public static final int reply_name = 2131165234;
 public static final int result_image_border = 2131165200;
 public static final int result_minor_text = 2131165201;
 public static final int result_points = 2131165202;
 public static final int result_text = 2131165203;
 public static final int result_view = 2131165204;
 public static final int sbc_header_text = 2131165205;
 public static final int sbc_header_view = 2131165206;
 /**
  * sbc_layout_view is listed before sbc_list_item, yet its value is one higher. Field order cannot
  * be used to work out an id.
  */
 public static final int sbc_layout_view = 2131165208;
 public static final int sbc_list_item = 2131165207;
 public static final int sbc_page_number_text = 2131165209;
 public static final int sbc_snippet_text = 2131165210;
 public static final int share_text = 2131165211;
 public static final int share_view = 2131165212;
 /**
  * status_text is one above status_view, again against name order.
  */
 public static final int status_text = 2131165214;
 public static final int status_view = 2131165213;
 public static final int transparent = 2131165215;
 public static final int transparent_gray = 2131165225;
 public static final int viewfinder_frame = 2131165216;
 public static final int viewfinder_laser = 2131165217;
 public static final int viewfinder_mask = 2131165218;
}
