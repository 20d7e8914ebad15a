package com.teltatro.qbonsdk;

/**
 * View ids use type 0x0B. For example, auto_focus = 2131427328 = 0x7F0B0000. The entries are
 * sparse. fragment_container is 0x7F0B00C1, and image_cancel is 0x7F0B0150.
 */
public final class R$id {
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
