package com.teltatro.qbonsdk;

/**
 * Drawable ids use type 0x02 in package 0x7F. For example, brandwall_range = 2130837598 =
 * 0x7F02005E, which is entry 94. The type fits in one byte and the entry in the low 16 bits, so
 * one type holds at most 65536 entries. Each value must match the packaged resource table. A
 * number that names no entry there fails the lookup, and one that names another entry loads the
 * wrong image. These are compile-time constants, so a changed value only reaches code rebuilt
 * against it.
 */
public final class R$drawable {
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
