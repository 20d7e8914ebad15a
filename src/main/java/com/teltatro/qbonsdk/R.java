package com.teltatro.qbonsdk;

public final class R {
/**
 * Each value must match the animation entry in the packaged resource table. 2130968582 is
 * 0x7F040006: package 0x7F, type 0x04, entry 6. Entries 6 to 14 follow one another here.
 */
public static final class anim {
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

/**
 * Color ids use type 0x07. For example, black = 2131165219 = 0x7F070023, which is entry 35. The
 * values 2131165184 to 2131165236 form an unbroken run of 53 entries, and every one is listed
 * here. Fields are ordered by name, not by value: black (0x23) comes before color_black (0x0A).
 */
public static final class color {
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

/**
 * Dimension ids use type 0x0A. The two entries here are 0x7F0A0000 and 0x7F0A0001.
 */
public static final class dimen {
 public static final int activity_horizontal_margin = 2131361792;
 public static final int activity_vertical_margin = 2131361793;
}

/**
 * Drawable ids use type 0x02 in package 0x7F. For example, brandwall_range = 2130837598 =
 * 0x7F02005E, which is entry 94. The type fits in one byte and the entry in the low 16 bits, so
 * one type holds at most 65536 entries. Each value must match the packaged resource table. A
 * number that names no entry there fails the lookup, and one that names another entry loads the
 * wrong image. These are compile-time constants, so a changed value only reaches code rebuilt
 * against it.
 */
public static final class drawable {
 public static final int brandwall_range = 2130837598;
 /**
  * The value skips 2130837599 (entry 0x5F). That entry belongs to a drawable not named in this
  * class. The ids are therefore not a dense range, and no drawable can be reached by adding an
  * offset to another's id.
  */
 public static final int btn_searchresult_left_clicked = 2130837600;
 public static final int btn_searchresult_left_normal = 2130837601;
 public static final int btn_searchresult_right_clicked = 2130837602;
 public static final int btn_searchresult_right_normal = 2130837603;
 /**
  * The value jumps from 2130837603 (entry 99) to 2130837761 (entry 257). The 157 entries between
  * are held by drawables outside this class.
  */
 public static final int qbon_aboutabon = 2130837761;
 public static final int qbon_ad_banner = 2130837762;
 public static final int qbon_alley_img_step1 = 2130837763;
 public static final int qbon_alley_img_step2 = 2130837764;
 public static final int qbon_alley_img_step3 = 2130837765;
 public static final int qbon_alley_img_title = 2130837766;
 public static final int qbon_background_rounded = 2130837767;
 public static final int qbon_bg_border = 2130837768;
 public static final int qbon_bg_btn_arrow = 2130837769;
 public static final int qbon_bg_input = 2130837770;
 public static final int qbon_bg_input_border = 2130837771;
 public static final int qbon_bg_input_bottom = 2130837772;
 public static final int qbon_bg_input_center = 2130837773;
 public static final int qbon_bg_input_top = 2130837774;
 public static final int qbon_bg_landingpage = 2130837775;
 public static final int qbon_bg_list = 2130837776;
 public static final int qbon_bg_list_border = 2130837777;
 public static final int qbon_bg_list_default = 2130837778;
 public static final int qbon_bg_list_wallet = 2130837779;
 public static final int qbon_bg_location = 2130837780;
 public static final int qbon_bg_login = 2130837781;
 public static final int qbon_bg_map_info = 2130837782;
 public static final int qbon_bg_map_info_arrow = 2130837783;
 public static final int qbon_bg_nav = 2130837784;
 public static final int qbon_bg_nav_search = 2130837785;
 public static final int qbon_bg_nav_search_icon = 2130837786;
 public static final int qbon_bg_offer_cost_border = 2130837787;
 public static final int qbon_bg_offer_cost_icon_cash = 2130837788;
 public static final int qbon_bg_offer_cost_icon_cash_map = 2130837789;
 public static final int qbon_bg_offerdetail_hr = 2130837790;
 public static final int qbon_bg_pattern = 2130837791;
 public static final int qbon_bg_point_note = 2130837792;
 public static final int qbon_bg_point_note_arrow = 2130837793;
 public static final int qbon_bg_profile_upload = 2130837794;
 public static final int qbon_bg_redeem_day = 2130837795;
 public static final int qbon_bg_redeem_gray_bottom = 2130837796;
 public static final int qbon_bg_redeem_gray_top = 2130837797;
 public static final int qbon_bg_redeem_icon_ok = 2130837798;
 public static final int qbon_bg_redeem_line = 2130837799;
 public static final int qbon_bg_redeem_main_border = 2130837800;
 public static final int qbon_bg_redeem_red_bottom = 2130837801;
 public static final int qbon_bg_redeem_red_top = 2130837802;
 public static final int qbon_bg_register_border = 2130837803;
 public static final int qbon_bg_search_away_title1 = 2130837804;
 public static final int qbon_bg_search_away_title2 = 2130837805;
 public static final int qbon_bg_search_recommend = 2130837806;
 public static final int qbon_bg_search_tab = 2130837807;
 public static final int qbon_bg_searchbar = 2130837808;
 public static final int qbon_bg_searchbar_index = 2130837809;
 public static final int qbon_bg_tab = 2130837810;
 public static final int qbon_bg_tab_on = 2130837811;
 public static final int qbon_border_contact = 2130837812;
 public static final int qbon_brandwall_dashed_down = 2130837813;
 public static final int qbon_brandwall_dashed_left = 2130837814;
 public static final int qbon_brandwall_dashed_right = 2130837815;
 public static final int qbon_brandwall_dashed_up = 2130837816;
 /**
  * This is a separate entry from brandwall_range above; the names differ only by the prefix. A
  * lookup by one name never yields the other's id.
  */
 public static final int qbon_brandwall_range = 2130837817;
 /**
  * Each *_on name sorts directly after its base name, so its value is exactly one higher. For
  * example, qbon_btn_590_brown is 2130837818 and qbon_btn_590_brown_on is 2130837819. This holds
  * only while no other name sorts between the two.
  */
 public static final int qbon_btn_590_brown = 2130837818;
 public static final int qbon_btn_590_brown_on = 2130837819;
 public static final int qbon_btn_590_done = 2130837820;
 public static final int qbon_btn_590_fomerchant = 2130837821;
 public static final int qbon_btn_590_fomerchant_on = 2130837822;
 public static final int qbon_btn_590_green = 2130837823;
 public static final int qbon_btn_590_green_on = 2130837824;
 public static final int qbon_btn_590_location = 2130837825;
 public static final int qbon_btn_590_location_icon = 2130837826;
 public static final int qbon_btn_590_location_on = 2130837827;
 public static final int qbon_btn_590_red = 2130837828;
 public static final int qbon_btn_590_red_on = 2130837829;
 public static final int qbon_btn_ad_next = 2130837830;
 public static final int qbon_btn_ad_prev = 2130837831;
 public static final int qbon_btn_brown = 2130837832;
 public static final int qbon_btn_brown_on = 2130837833;
 public static final int qbon_btn_checkbox = 2130837834;
 public static final int qbon_btn_checkbox_on = 2130837835;
 public static final int qbon_btn_fb = 2130837836;
 public static final int qbon_btn_fb_on = 2130837837;
 public static final int qbon_btn_forget = 2130837838;
 public static final int qbon_btn_forget_on = 2130837839;
 public static final int qbon_btn_info = 2130837840;
 public static final int qbon_btn_info_on = 2130837841;
 public static final int qbon_btn_label_left = 2130837842;
 public static final int qbon_btn_label_left_on = 2130837843;
 public static final int qbon_btn_label_left_on_icon = 2130837844;
 public static final int qbon_btn_label_right = 2130837845;
 public static final int qbon_btn_label_right_on = 2130837846;
 public static final int qbon_btn_list = 2130837847;
 public static final int qbon_btn_list_already = 2130837848;
 public static final int qbon_btn_list_close = 2130837849;
 public static final int qbon_btn_list_content = 2130837850;
 public static final int qbon_btn_list_down = 2130837851;
 public static final int qbon_btn_list_enough = 2130837852;
 public static final int qbon_btn_list_expired = 2130837853;
 public static final int qbon_btn_list_favorites = 2130837854;
 public static final int qbon_btn_list_on = 2130837855;
 public static final int qbon_btn_list_redeem = 2130837856;
 public static final int qbon_btn_list_wallet = 2130837857;
 public static final int qbon_btn_list_zero = 2130837858;
 public static final int qbon_btn_listarrow = 2130837859;
 public static final int qbon_btn_map_location = 2130837860;
 public static final int qbon_btn_map_pin = 2130837861;
 public static final int qbon_btn_meun_bg = 2130837862;
 public static final int qbon_btn_meun_bg_on = 2130837863;
 public static final int qbon_btn_meun_more = 2130837864;
 public static final int qbon_btn_meun_news = 2130837865;
 public static final int qbon_btn_meun_point = 2130837866;
 public static final int qbon_btn_meun_profile = 2130837867;
 public static final int qbon_btn_meun_qbon = 2130837868;
 public static final int qbon_btn_meun_qbon_on = 2130837869;
 public static final int qbon_btn_meun_trade_mark = 2130837870;
 public static final int qbon_btn_meun_wallet = 2130837871;
 public static final int qbon_btn_meun_wishlist = 2130837872;
 public static final int qbon_btn_myoffer_1 = 2130837873;
 public static final int qbon_btn_myoffer_2 = 2130837874;
 public static final int qbon_btn_myoffer_3 = 2130837875;
 public static final int qbon_btn_nav_close = 2130837876;
 public static final int qbon_btn_nav_edit = 2130837877;
 public static final int qbon_btn_nav_edit_on = 2130837878;
 public static final int qbon_btn_nav_favorites = 2130837879;
 public static final int qbon_btn_nav_favorites_on = 2130837880;
 public static final int qbon_btn_nav_list = 2130837881;
 public static final int qbon_btn_nav_list_on = 2130837882;
 public static final int qbon_btn_nav_map = 2130837883;
 public static final int qbon_btn_nav_map_on = 2130837884;
 public static final int qbon_btn_nav_prev = 2130837885;
 public static final int qbon_btn_nav_prev_on = 2130837886;
 public static final int qbon_btn_nav_save = 2130837887;
 public static final int qbon_btn_nav_save_on = 2130837888;
 public static final int qbon_btn_nav_search = 2130837889;
 public static final int qbon_btn_nav_search_on = 2130837890;
 public static final int qbon_btn_nav_service = 2130837891;
 public static final int qbon_btn_nav_setting = 2130837892;
 public static final int qbon_btn_nav_setting_on = 2130837893;
 public static final int qbon_btn_nav_share = 2130837894;
 public static final int qbon_btn_nav_share_on = 2130837895;
 public static final int qbon_btn_offerdetail = 2130837896;
 public static final int qbon_btn_offerdetail_coupon = 2130837897;
 public static final int qbon_btn_offerdetail_favorites = 2130837898;
 public static final int qbon_btn_offerdetail_favorites_icon = 2130837899;
 public static final int qbon_btn_offerdetail_favorites_on = 2130837900;
 public static final int qbon_btn_offerdetail_mission = 2130837901;
 public static final int qbon_btn_offerdetail_on = 2130837902;
 public static final int qbon_btn_offerdetail_share = 2130837903;
 public static final int qbon_btn_offerdetail_share_icon = 2130837904;
 public static final int qbon_btn_offerdetail_share_on = 2130837905;
 public static final int qbon_btn_offerdetail_voucher = 2130837906;
 public static final int qbon_btn_orange = 2130837907;
 public static final int qbon_btn_orange_on = 2130837908;
 public static final int qbon_btn_qbon_icon = 2130837909;
 public static final int qbon_btn_qbon_icon_on = 2130837910;
 public static final int qbon_btn_red = 2130837911;
 public static final int qbon_btn_red_on = 2130837912;
 public static final int qbon_btn_redeem_after = 2130837913;
 public static final int qbon_btn_search = 2130837914;
 public static final int qbon_btn_search_on = 2130837915;
 /**
  * The qbon_btn_searchresult_* drawables have their own entries, separate from the
  * btn_searchresult_* group. Changing one group leaves the other untouched.
  */
 public static final int qbon_btn_searchresult_left_clicked = 2130837916;
 public static final int qbon_btn_searchresult_left_normal = 2130837917;
 public static final int qbon_btn_searchresult_right_clicked = 2130837918;
 public static final int qbon_btn_searchresult_right_normal = 2130837919;
 public static final int qbon_btn_tab_categories = 2130837920;
 public static final int qbon_btn_tab_location = 2130837921;
 public static final int qbon_icon_cash = 2130837922;
 public static final int qbon_icon_category = 2130837923;
 public static final int qbon_icon_close = 2130837924;
 public static final int qbon_icon_forget = 2130837925;
 public static final int qbon_icon_gototop = 2130837926;
 public static final int qbon_icon_logo = 2130837927;
 public static final int qbon_icon_mail = 2130837928;
 public static final int qbon_icon_map = 2130837929;
 public static final int qbon_icon_name = 2130837930;
 public static final int qbon_icon_nowifi = 2130837931;
 public static final int qbon_icon_password = 2130837932;
 public static final int qbon_icon_people = 2130837933;
 public static final int qbon_icon_phone = 2130837934;
 public static final int qbon_icon_point = 2130837935;
 public static final int qbon_icon_singin = 2130837936;
 public static final int qbon_icon_time = 2130837937;
 public static final int qbon_icon_use = 2130837938;
 public static final int qbon_icon_web = 2130837939;
 public static final int qbon_image_progress = 2130837940;
 public static final int qbon_img_alloffers_focus = 2130837941;
 public static final int qbon_img_big_logo = 2130837942;
 public static final int qbon_img_landingpage_footer = 2130837943;
 public static final int qbon_img_landingpage_light = 2130837944;
 public static final int qbon_img_landingpage_logo = 2130837945;
 public static final int qbon_img_list = 2130837946;
 public static final int qbon_img_list_arrow = 2130837947;
 public static final int qbon_img_list_map = 2130837948;
 public static final int qbon_img_list_store = 2130837949;
 public static final int qbon_img_logo = 2130837950;
 public static final int qbon_img_offerdetail = 2130837951;
 public static final int qbon_img_profileimg = 2130837952;
 public static final int qbon_img_redeem = 2130837953;
 public static final int qbon_img_redeem_cut = 2130837954;
 public static final int qbon_img_redeem_hide = 2130837955;
 public static final int qbon_img_redeem_paper = 2130837956;
 public static final int qbon_img_scissors = 2130837957;
 public static final int qbon_list_tag_coupon = 2130837958;
 public static final int qbon_list_tag_mission = 2130837959;
 public static final int qbon_list_tag_voucher = 2130837960;
 public static final int qbon_popupsdk_bg = 2130837961;
 public static final int qbon_popupsdk_bg_white = 2130837962;
 public static final int qbon_popupsdk_border = 2130837963;
 public static final int qbon_popupsdk_btn_cancel = 2130837964;
 public static final int qbon_popupsdk_btn_cancel_on = 2130837965;
 public static final int qbon_popupsdk_btn_login = 2130837966;
 public static final int qbon_popupsdk_btn_login_on = 2130837967;
 public static final int qbon_popupsdk_btn_submit = 2130837968;
 public static final int qbon_popupsdk_btn_submit_on = 2130837969;
 public static final int qbon_popupsdk_icon_wallet = 2130837970;
 public static final int qbon_popupsdk_img = 2130837971;
 public static final int qbon_popupsdk_img_phone = 2130837972;
 public static final int qbon_popupsdk_text1 = 2130837973;
 public static final int qbon_popupsdk_text2 = 2130837974;
 public static final int qbon_quit_background = 2130837975;
 public static final int qbon_solomo_app_icon = 2130837976;
 public static final int qbon_tab_back = 2130837977;
 public static final int qbon_tab_browser = 2130837978;
 public static final int qbon_tab_next = 2130837979;
 public static final int qbon_tab_refresh = 2130837980;
 public static final int qbon_tutorial_bg = 2130837981;
 public static final int qbon_tutorial_btn = 2130837982;
 public static final int qbon_tutorial_img_slide = 2130837983;
 public static final int qbon_tutorial_img_slide_on = 2130837984;
 /**
  * The value skips 2130837985 (entry 0x1E1), which is held by a drawable not listed here.
  */
 public static final int qbpn_btn_nav_close = 2130837986;
 public static final int qbpn_img_list = 2130837987;
 /**
  * This is the highest drawable value here: 2130837988 = 0x7F0201E4, entry 484.
  */
 public static final int radius_background = 2130837988;
}

/**
 * View ids use type 0x0B. For example, auto_focus = 2131427328 = 0x7F0B0000. The entries are
 * sparse. fragment_container is 0x7F0B00C1, and image_cancel is 0x7F0B0150.
 */
public static final class id {
 public static final int auto_focus = 2131427328;
 public static final int button = 2131427354;
 public static final int decode = 2131427329;
 public static final int decode_failed = 2131427330;
 public static final int decode_succeeded = 2131427331;
 public static final int encode_failed = 2131427332;
 public static final int encode_succeeded = 2131427333;
 /**
  * This id shares its name with R$layout.fragment_container, but the two are different types with
  * different values (0x7F0B00C1 against 0x7F030032). Passing one where the other is expected
  * resolves to the wrong resource or to none.
  */
 public static final int fragment_container = 2131427521;
 public static final int image_cancel = 2131427664;
 public static final int image_content = 2131427661;
 public static final int image_get = 2131427663;
 public static final int launch_product_query = 2131427334;
 public static final int quit = 2131427335;
 public static final int restart_preview = 2131427336;
 public static final int return_scan_result = 2131427337;
 public static final int rl_content_layout = 2131427660;
 public static final int rl_popup_layout = 2131427658;
 public static final int search_book_contents_failed = 2131427338;
 public static final int search_book_contents_succeeded = 2131427339;
 public static final int txt_content = 2131427662;
 public static final int txt_popup_title = 2131427659;
}

/**
 * Layout ids use type 0x03. For example, fragment_container = 2130903090 = 0x7F030032, entry 50.
 */
public static final class layout {
 public static final int fragment_container = 2130903090;
 public static final int list_foot_view = 2130903105;
 public static final int map = 2130903111;
 public static final int popup = 2130903113;
 public static final int qbon_badge_view = 2130903115;
}

/**
 * Holds the integer ids of the SDK's string resources. Callers pass them to Context.getString or
 * Resources.getString to get the text for the current locale. Each id uses the Android 0xPPTTEEEE
 * layout: a package byte, a type byte, and a 16-bit entry index. Every value here falls in
 * 0x7F08xxxx, so all of them share package 0x7F (the app's own package) and the single type byte
 * 0x08 that the build gave to strings. Declaration order has no meaning, and only the value
 * decides which string is looked up. No value is 0, so callers can still use 0 to mean "no string"
 * without a clash.
 */
public static final class string
{
  /**
   * Worked example: 2131230765 - 2131230720 (0x7F080000) = 45, so this id is 0x7F08002D, entry 45
   * of the string type. Each field is a static final int set from a literal, so javac copies the
   * number into every class that reads it. Editing a value here changes no caller until that
   * caller is recompiled. If a value stops matching the packaged resource table, getString returns
   * another entry's text or throws Resources.NotFoundException.
   */
  public static final int qbon_title_account_info = 2131230765;
  public static final int qbon_add_wallet = 2131230778;
  public static final int qbon_wallet_detail_redeem_fail = 2131230979;
  public static final int qbon_paidinfo_setvalue_fail = 2131231015;
  public static final int qbon_title_category = 2131230751;
  public static final int qbon_popup_wallet_login = 2131231074;
  public static final int qbon_offer_detail_value_about = 2131230805;
  public static final int qbon_device_not_support_redeem_type = 2131230769;
  public static final int qbon_dialog_exit_qbon = 2131230772;
  public static final int qbon_wallet_not_sale_text = 2131230953;
  public static final int qbon_wallet_detail_change_shop_cash = 2131230963;
  public static final int qbon_wallet_detail_confirm_message = 2131230968;
  public static final int qbon_offer_detail_distance = 2131230803;
  public static final int qbon_popup_wallet_added_message = 2131231076;
  public static final int qbon_forgot_not_found_user = 2131230882;
  public static final int qbon_progress_text = 2131231024;
  public static final int qbon_contact_type_option_suggest = 2131231057;
  public static final int qbon_about_version = 2131231088;
  public static final int qbon_invoice_2type_des_text = 2131230992;
  public static final int qbon_popup_wallet_title = 2131231071;
  public static final int qbon_wallet_no_result = 2131230956;
  public static final int qbon_api_server_data_fail = 2131231035;
  public static final int qbon_filter_redeem = 2131230903;
  public static final int qbon_filter_all = 2131230899;
  public static final int qbon_delete_text = 2131231026;
  public static final int qbon_search_hint = 2131231030;
  public static final int qbon_register_confirm_title = 2131230945;
  public static final int qbon_dialog_tutor_exit_qbon = 2131230773;
  public static final int qbon_input_vaild_check_success = 2131231052;
  public static final int qbon_category_hot = 2131230792;
  public static final int qbon_mission_fail = 2131230833;
  public static final int qbon_contact_qbon_mail_mobile_either = 2131231041;
  public static final int qbon_offer_use_not_sale = 2131230818;
  public static final int qbon_voucher_buy_num_title = 2131230981;
  public static final int qbon_contact_qbon_question_type = 2131231039;
  public static final int qbon_paidinfo_vaild_title = 2131231007;
  public static final int qbon_wallet_detail_type6_title_text = 2131230972;
  public static final int qbon_wallet_list_fail = 2131230952;
  public static final int qbon_title_vaild_text = 2131230763;
  public static final int qbon_voucher_buy_next = 2131230985;
  public static final int qbon_share_abon_content_title = 2131230854;
  public static final int qbon_wallet_detail_redeem_success = 2131230980;
  public static final int qbon_totur_des_text2 = 2131231085;
  public static final int qbon_filter_coupon = 2131230900;
  /**
   * This is the lowest value in the class: 2131230747 - 2131230720 = 27, giving id 0x7F08001B.
   */
  public static final int qbon_app_name = 2131230747;
  public static final int qbon_map_stickies_category_all = 2131230799;
  public static final int qbon_paidinfo_toofferlist = 2131231014;
  public static final int qbon_login_area_contact = 2131230872;
  public static final int qbon_wallet_detail_change_time_text = 2131230971;
  public static final int qbon_detail_voucher_title = 2131230846;
  public static final int qbon_choose_category_all = 2131230790;
  public static final int qbon_shopping_list_page = 2131231064;
  public static final int qbon_my_point_list = 2131231094;
  public static final int qbon_contact_qbon_choose_question_type = 2131231042;
  public static final int qbon_search_click_back_to_offer = 2131230931;
  public static final int qbon_confirm_text = 2131231025;
  public static final int qbon_detail_offer_title = 2131230845;
  public static final int qbon_voucher_success = 2131230826;
  public static final int qbon_login_account_text = 2131230858;
  public static final int qbon_category_request_fail = 2131230924;
  public static final int qbon_share_abon_app_title = 2131230851;
  public static final int qbon_offer_used_text = 2131230820;
  public static final int qbon_offer_detail_distance_des_text = 2131230806;
  public static final int contact_qbon_send = 2131231046;
  public static final int qbon_connect_fail = 2131231065;
  public static final int qbon_login_dialog_not_vaild = 2131230875;
  public static final int qbon_item_copy_success = 2131230771;
  public static final int qbon_register_forgot_password = 2131230949;
  public static final int qbon_popup_wallet_get = 2131231072;
  public static final int qbon_offer_get_coupon = 2131230815;
  public static final int qbon_input_vaild_typing_text = 2131231049;
  public static final int qbon_register_new_account = 2131230865;
  public static final int qbon_detail_ticket_last_num = 2131230841;
  public static final int qbon_offer_qbon_detail_share_text = 2131230800;
  public static final int qbon_invoice_email_not_vaild = 2131230998;
  public static final int qbon_choose_area = 2131230787;
  public static final int qbon_offer_detail_tel_text = 2131230810;
  public static final int qbon_search_more_text = 2131230789;
  public static final int qbon_wallet_detail_out_deadline = 2131230962;
  public static final int qbon_pointlist_point_qbon_title_text = 2131231060;
  public static final int qbon_invoice_2type_mail_hint_text = 2131230990;
  public static final int qbon_forgot_get_text = 2131230879;
  public static final int qbon_register_confirm_message = 2131230946;
  public static final int qbon_paidinfo_success = 2131231012;
  public static final int qbon_change_current_password_not_match = 2131230894;
  public static final int qbon_search_banner_key_word = 2131230929;
  public static final int qbon_login_dialog_fail_title = 2131230869;
  public static final int qbon_category_all = 2131231031;
  public static final int qbon_search_hint_title = 2131230927;
  public static final int qbon_login_weburl_fail = 2131230876;
  public static final int qbon_offer_use_offer = 2131230816;
  public static final int qbon_offer_detail_store_time_text = 2131230811;
  public static final int qbon_register_use_qbon_title_role = 2131230944;
  public static final int qbon_my_account_info = 2131231093;
  public static final int qbon_title_fliter_offer = 2131230760;
  public static final int qbon_login_dialog_fail_message = 2131230870;
  public static final int qbon_contact_qbon_type_title = 2131231036;
  public static final int qbon_change_current_account_empty = 2131230892;
  public static final int qbon_wallet_click_back_to_offerlist = 2131230957;
  public static final int qbon_setting_email = 2131231019;
  public static final int qbon_pointlist_have_point_text = 2131231061;
  public static final int qbon_popup_wallet_login_login_later = 2131231080;
  public static final int qbon_offer_detail_num = 2131230802;
  public static final int qbon_wallet_detail_change_deadline = 2131230958;
  public static final int qbon_popup_wallet_added_title = 2131231075;
  public static final int qbon_contact_qbon_email_invaild = 2131231045;
  public static final int qbon_voucher_fail = 2131230823;
  public static final int qbon_detail_split_text = 2131230848;
  public static final int qbon_popup_offer_get = 2131231069;
  public static final int qbon_setting_confirm_password = 2131231021;
  public static final int qbon_register_fb = 2131230939;
  public static final int qbon_wallet_detail_day_title = 2131230961;
  public static final int qbon_change_forgot_password_success = 2131230898;
  public static final int qbon_map_mode = 2131230774;
  public static final int qbon_my_news = 2131231096;
  public static final int qbon_map_stickies_category_first_text = 2131230796;
  public static final int qbon_change_data_fail = 2131230895;
  public static final int qbon_register_account_not_empty = 2131230941;
  public static final int qbon_register_have_been_registered = 2131230948;
  public static final int qbon_connect_parse_fail = 2131231066;
  public static final int qbon_login_fail = 2131230866;
  public static final int qbon_offer_detail_discount = 2131230801;
  public static final int qbon_discount_have_cash_title = 2131231017;
  public static final int qbon_forgot_account_not_be_null = 2131230877;
  public static final int qbon_voucher_buy_totalcost_title = 2131230984;
  public static final int qbon_detail_ticket_next_time = 2131230842;
  public static final int qbon_login_dialog_fail_contact = 2131230871;
  public static final int qbon_wallet_out_date_text = 2131230954;
  public static final int qbon_coupon_success = 2131230825;
  public static final int qbon_register_success = 2131231022;
  public static final int qbon_forgot_to_vaild_page = 2131230881;
  public static final int qbon_paidinfo_fail = 2131231011;
  public static final int qbon_accountinfo_tutor_text = 2131230913;
  public static final int qbon_search_condition_title = 2131230928;
  public static final int qbon_wallet_detail_type5_remind_barcode_text = 2131230976;
  public static final int qbon_pointlist_getdata_qbon_title_text = 2131231058;
  public static final int qbon_share_checkin_title = 2131230856;
  public static final int qbon_register_user_list = 2131230937;
  public static final int qbon_choose_category = 2131230788;
  public static final int qbon_accountinfo_mobile = 2131230908;
  public static final int qbon_accountinfo_changepassword = 2131230914;
  public static final int qbon_map_stickies_category_second_text = 2131230797;
  public static final int qbon_change_new_password = 2131230889;
  public static final int qbon_voucher_buy_cash_title = 2131230982;
  public static final int qbon_detail_ticket_full = 2131230839;
  public static final int qbon_title_login = 2131230749;
  public static final int qbon_change_make_sure_leave = 2131230896;
  public static final int qbon_discount_use_cash_title = 2131231018;
  public static final int qbon_paidinfo_paid_cash_title = 2131231005;
  public static final int qbon_voucher_cost_type = 2131230986;
  public static final int qbon_accountinfo_privatelist = 2131230912;
  public static final int qbon_share_get_reward = 2131230852;
  public static final int qbon_detail_mission_title = 2131230847;
  public static final int qbon_forgot_receive = 2131230880;
  public static final int qbon_offer_detail_use_info = 2131230808;
  public static final int qbon_password_text = 2131230859;
  public static final int qbon_gps_need_open = 2131230780;
  public static final int qbon_invoice_3type_des_text = 2131230997;
  public static final int qbon_input_vaild_resend_text = 2131231050;
  public static final int qbon_my_trade_mark_list = 2131231095;
  public static final int qbon_to_wallet_list = 2131230827;
  public static final int qbon_empty_text = 2131230777;
  public static final int qbon_forgot_resend_on_limit = 2131230886;
  public static final int qbon_popup_wallet_cancel = 2131231073;
  public static final int qbon_change_current_vaild_code = 2131230888;
  public static final int qbon_popup_offer_cancel = 2131231070;
  public static final int qbon_pointlist_duedate_qbon_title_text = 2131231059;
  public static final int qbon_token_expire = 2131231067;
  public static final int qbon_offer_use_out_date = 2131230817;
  public static final int qbon_distance_text = 2131230786;
  public static final int qbon_offer_detail_address_text = 2131230809;
  public static final int qbon_title_scan = 2131230753;
  public static final int qbon_category_all_check = 2131231032;
  public static final int qbon_search_no_result = 2131230930;
  public static final int qbon_forgot_resend_vaild = 2131230884;
  public static final int qbon_title_paid_info = 2131230758;
  public static final int qbon_cancel_text = 2131231027;
  public static final int qbon_facebook_login_text = 2131230863;
  public static final int qbon_change_current_new_password_empty = 2131230893;
  public static final int qbon_search_distance = 2131230785;
  public static final int qbon_all_choose = 2131231029;
  public static final int qbon_wallet_detail_redeem_code_title = 2131230967;
  public static final int qbon_totur_des_private_private_text = 2131231082;
  public static final int qbon_register_hint_text = 2131230935;
  public static final int qbon_change_password_success = 2131230897;
  public static final int qbon_offer_use_no_num = 2131230819;
  public static final int qbon_detail_ticket_not_full = 2131230840;
  public static final int qbon_contact_qbon_email_title = 2131231037;
  public static final int qbon_detail_share_fb = 2131230835;
  public static final int qbon_gps_message = 2131230781;
  public static final int qbon_favorite_list_fail = 2131230951;
  public static final int qbon_forgot_des = 2131230878;
  public static final int qbon_register_fail = 2131231023;
  public static final int qbon_register_account = 2131230938;
  public static final int qbon_voucher_buy_qbon_invoice_title = 2131230983;
  public static final int qbon_pointlist_remind_text = 2131231063;
  public static final int qbon_totur_des_private_text = 2131231081;
  public static final int qbon_forgot_register_new_account = 2131230883;
  public static final int qbon_paidinfo_offer_name_title = 2131231004;
  public static final int qbon_offer_get_voucher = 2131230814;
  public static final int qbon_invoice_address_title = 2131230995;
  public static final int qbon_gps_message_setting_later = 2131230783;
  public static final int qbon_detail_share_line = 2131230836;
  public static final int qbon_search_distance_title_text = 2131230784;
  public static final int qbon_share_mail_title = 2131230855;
  public static final int qbon_title_set_location = 2131230748;
  public static final int qbon_discount_des_title = 2131231016;
  public static final int qbon_offer_detail_get = 2131230804;
  public static final int qbon_share_facebook_photo_mission_hint_text = 2131230849;
  public static final int qbon_wallet_detail_change_text = 2131230959;
  public static final int qbon_detail_over_used = 2131230843;
  public static final int qbon_paidinfo_creditcard_title = 2131231006;
  public static final int qbon_accountinfo_area = 2131230907;
  public static final int qbon_input_vaild_qbon_title_text = 2131231048;
  public static final int qbon_add_coupon = 2131230775;
  public static final int qbon_share_offer_detail = 2131230853;
  public static final int qbon_add_favorite_success = 2131230829;
  public static final int qbon_contact_qbon_content_title = 2131231040;
  public static final int qbon_accountinfo_notify = 2131230909;
  public static final int qbon_category_sort = 2131230793;
  public static final int qbon_invoice_2type = 2131230988;
  public static final int qbon_totur_des_text4 = 2131231087;
  public static final int qbon_title_type2_invoice = 2131230756;
  public static final int qbon_detail_over_go_offerlist = 2131230844;
  public static final int qbon_register_account_text = 2131230933;
  public static final int qbon_title_trade_mark = 2131230766;
  public static final int qbon_invoice_choose = 2131230987;
  public static final int qbon_map_stickies_first_text = 2131230794;
  public static final int qbon_popup_wallet_login_title = 2131231077;
  public static final int qbon_update_next_time = 2131231091;
  public static final int qbon_invoice_tel_title = 2131230996;
  public static final int qbon_redeem_fail = 2131230821;
  public static final int qbon_contact_type_app_use_problem = 2131231055;
  public static final int qbon_title_about_qbon = 2131230764;
  public static final int qbon_forgot_resend_check_first = 2131230885;
  public static final int qbon_detail_share_mail = 2131230834;
  public static final int qbon_share_checkin_string = 2131230857;
  public static final int qbon_wallet_detail_type1_remind_noshow_text = 2131230974;
  public static final int qbon_offer_detail_offer_info = 2131230807;
  public static final int qbon_paidinfo_date_title = 2131231003;
  public static final int qbon_input_vaild_not_used = 2131231051;
  public static final int qbon_filter_redeemed = 2131230904;
  public static final int qbon_login_forgot_password = 2131230868;
  public static final int qbon_register_remind_title = 2131230864;
  public static final int qbon_totur_des_text3 = 2131231086;
  public static final int qbon_invoice_2type_mail_qbon_title_text = 2131230991;
  public static final int qbon_title_search_map = 2131230759;
  public static final int qbon_paidinfo_confirm = 2131231010;
  public static final int qbon_share_facebook_photo_title_text = 2131230850;
  public static final int qbon_filter_mission = 2131230902;
  public static final int qbon_invoice_address_not_vaild = 2131231002;
  public static final int qbon_invoice_name_title = 2131230993;
  public static final int qbon_map_stickies_category_third_text = 2131230798;
  public static final int qbon_wallet_detail_wrong_code = 2131230978;
  public static final int qbon_wallet_detail_change_title = 2131230969;
  public static final int qbon_title_discount = 2131230754;
  public static final int qbon_register_not_read = 2131230940;
  public static final int qbon_totur_des_text1 = 2131231084;
  public static final int qbon_paidinfo_date_year = 2131231009;
  public static final int qbon_wallet_detail_outdeadline_des = 2131230966;
  public static final int qbon_pointlist_fail = 2131231062;
  public static final int qbon_wallet_detail_type6_remind_serial_text = 2131230977;
  public static final int qbon_login_hint_text = 2131230860;
  public static final int qbon_category_all_cancel = 2131231033;
  public static final int qbon_contact_type_mobile_system = 2131231054;
  public static final int qbon_device_not_able_receive_push = 2131230767;
  public static final int qbon_title_change_password = 2131230761;
  public static final int qbon_offer_detail_web_text = 2131230812;
  public static final int qbon_offer_detail_coupon_value = 2131230813;
  public static final int qbon_title_voucher_buy = 2131230755;
  public static final int qbon_contact_type_register_login = 2131231053;
  public static final int qbon_contact_type_register_store_info = 2131231056;
  public static final int qbon_category_please_choose = 2131231034;
  public static final int qbon_change_current_vaild_wrong = 2131230891;
  public static final int qbon_wallet_detail_changed_shop_cash = 2131230964;
  public static final int qbon_gps_message_setting = 2131230782;
  public static final int qbon_change_current_password = 2131230887;
  public static final int qbon_login_text = 2131230862;
  public static final int qbon_detail_share_text_fb_fail = 2131230838;
  public static final int qbon_wallet_no_num_text = 2131230955;
  public static final int qbon_login_success = 2131230867;
  public static final int qbon_delete_confirm = 2131230922;
  public static final int qbon_contact_qbon_enter_content = 2131231043;
  public static final int qbon_accountinfo_logout = 2131230918;
  public static final int qbon_category_lbs = 2131230791;
  public static final int qbon_register_confirm_password_fail = 2131230932;
  public static final int qbon_contact_qbon_resposne_success = 2131231044;
  public static final int qbon_wallet_detail_outdate_time_text = 2131230970;
  public static final int qbon_filter_voucher = 2131230901;
  public static final int qbon_paidinfo_towallet = 2131231013;
  public static final int qbon_wallet_detail_changed = 2131230965;
  public static final int qbon_input_vaild_des_text = 2131231047;
  public static final int qbon_login_dialog_resend_email_vaild = 2131230873;
  public static final int qbon_contact_qbon_mobile_title = 2131231038;
  public static final int qbon_invoice_name_not_vaild = 2131231001;
  public static final int qbon_register_password_text = 2131230934;
  public static final int qbon_popup_wallet_login_message = 2131231078;
  public static final int qbon_my_wallet_list = 2131231092;
  public static final int qbon_accountinfo_logout_success = 2131230919;
  public static final int qbon_accountinfo_logout_fail = 2131230920;
  public static final int qbon_accountinfo_useraccount = 2131230905;
  public static final int qbon_register_argee = 2131230936;
  /**
   * This shows that ids follow the resource table, not this file. This entry is 2131231008 (index
   * 288, 0x7F080120) and the year entry declared earlier is 2131231009 (index 289). Reordering or
   * adding fields here does not shift any id, but adding or removing a string resource in the
   * table can renumber others after it.
   */
  public static final int qbon_paidinfo_date_month = 2131231008;
  public static final int qbon_accountinfo_contact_us = 2131230915;
  public static final int qbon_title_register = 2131230750;
  public static final int qbon_invoice_3type = 2131230989;
  public static final int qbon_change_confirm_password = 2131230890;
  public static final int qbon_register_paddword_confirm = 2131230943;
  public static final int qbon_wallet_detail_type6_remind_text = 2131230973;
  public static final int qbon_wallet_detail_type2_remind_click_text = 2131230975;
  public static final int qbon_popup_offer_title = 2131231068;
  public static final int qbon_register_paddword_not_empty = 2131230942;
  public static final int qbon_accountinfo_name = 2131230906;
  public static final int qbon_invoice_tax_title = 2131230994;
  public static final int qbon_invoice_tax_not_vaild = 2131231000;
  public static final int qbon_login_dialog_resend_mobile_vaild = 2131230874;
  public static final int qbon_title_type3_invoice = 2131230757;
  public static final int qbon_invoice_tel_not_vaild = 2131230999;
  public static final int qbon_accountinfo_about_solomo = 2131230911;
  public static final int qbon_accountinfo_contact_qbon = 2131230910;
  public static final int qbon_accountinfo_logout_confirm = 2131230921;
  public static final int qbon_accountinfo_private = 2131230916;
  public static final int qbon_accountinfo_userlist = 2131230917;
  public static final int qbon_add_favorite = 2131230779;
  public static final int qbon_add_favorite_fail = 2131230828;
  public static final int qbon_back_page = 2131231028;
  public static final int qbon_category_all_choose = 2131230926;
  public static final int qbon_category_save = 2131230925;
  public static final int qbon_coupon_fail = 2131230822;
  public static final int qbon_delete_fail = 2131230923;
  public static final int qbon_detail_share_text_fb_success = 2131230837;
  public static final int qbon_device_memory_not_enough = 2131230770;
  public static final int qbon_device_not_support_mission = 2131230768;
  public static final int qbon_map_stickies_second_text = 2131230795;
  public static final int qbon_mission_call_server_fail = 2131230832;
  public static final int qbon_mission_start = 2131230831;
  /**
   * This is the highest value in the class: 2131231097 - 2131230720 = 377, giving id 0x7F080179.
   * Together with the lowest value, every entry index here lies between 27 and 377.
   */
  public static final int qbon_my_qbon_list = 2131231097;
  public static final int qbon_password_hint_text = 2131230861;
  public static final int qbon_popup_wallet_login_login = 2131231079;
  public static final int qbon_redeem_success = 2131230824;
  public static final int qbon_register_fail_message = 2131230950;
  public static final int qbon_register_receive_vaild = 2131230947;
  public static final int qbon_setting_password = 2131231020;
  public static final int qbon_show_detail = 2131230776;
  public static final int qbon_title_private_list = 2131230762;
  public static final int qbon_title_wallet_detail = 2131230752;
  public static final int qbon_to_favorite_list = 2131230830;
  public static final int qbon_totur_des_private_service_text = 2131231083;
  public static final int qbon_update_right_now = 2131231090;
  public static final int qbon_setting_copyci_text = 2131231098;
  public static final int qbon_update_version = 2131231089;
  public static final int qbon_wallet_detail_outdeadline_contact = 2131230960;
}

/**
 * Style ids use type 0x0C, starting at AppBaseTheme = 0x7F0C0000. Capitalised names sort first, so
 * full_screen_dialog (0x03) sits between Dialog_Fullscreen (0x02) and Theme_Transparent (0x04) in
 * value but not in field order.
 */
public static final class style {
 public static final int AppBaseTheme = 2131492864;
 public static final int AppTheme = 2131492865;
 public static final int Dialog_Fullscreen = 2131492866;
 public static final int Theme_Transparent = 2131492868;
 public static final int full_screen_dialog = 2131492867;
 public static final int mypopwindow_anim_style_favorite = 2131492869;
 public static final int mypopwindow_anim_style_wallet = 2131492870;
 public static final int search_popup_animation = 2131492871;
}
}
