/*
 * Maps each layout resource name to the integer ID that Android's resource APIs use to find and
 * inflate that layout. Every field is a public static final int set to a compile-time constant, so
 * Java inlines the number into every class that reads it, and those classes must be rebuilt
 * whenever a value here changes. Each value shares the high half 0x7f03: 0x7f marks the
 * application's own resource package and 0x03 marks the layout type. The low 16 bits count up by
 * one per field, from 0x0000 to 0x013b across 316 fields. The class keeps no mutable state and has
 * no methods, so no call order matters.
 */
package com.ralsario;

/**
 * Holds only constants and is final, so code reads it solely through its fields. No two fields
 * share a value, because each low half is a different step in one running count. By Android
 * convention each field name matches a layout file name, so renaming one without the other breaks
 * the link.
 */
public final class R$layout {
  /**
   * Entry zero of the layout type. From here the low 16 bits equal the field's zero-based position
   * in this list. For example, the sixth field, abc_action_mode_bar, carries 0x0005.
   */
  public static final int abc_action_bar_title_item = 0x7f030000;
  /**
   * With the package byte 0x7f, the int's sign bit stays clear, so every value here is positive,
   * as 0x7f030001 is 2130903041 in decimal.
   */
  public static final int abc_action_bar_up_container = 0x7f030001;
  public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
  public static final int abc_action_menu_item_layout = 0x7f030003;
  public static final int abc_action_menu_layout = 0x7f030004;
  /**
   * Sixth field: position 5 gives 0x7f030000 + 5 = 0x7f030005.
   */
  public static final int abc_action_mode_bar = 0x7f030005;
  public static final int abc_action_mode_close_item_material = 0x7f030006;
  public static final int abc_activity_chooser_view = 0x7f030007;
  public static final int abc_activity_chooser_view_list_item = 0x7f030008;
  public static final int abc_alert_dialog_material = 0x7f030009;
  public static final int abc_dialog_title_material = 0x7f03000a;
  public static final int abc_expanded_menu_layout = 0x7f03000b;
  public static final int abc_list_menu_item_checkbox = 0x7f03000c;
  public static final int abc_list_menu_item_icon = 0x7f03000d;
  public static final int abc_list_menu_item_layout = 0x7f03000e;
  public static final int abc_list_menu_item_radio = 0x7f03000f;
  /**
   * The count carries from 0x0f to 0x10 with no gap, so the sequence is plain hexadecimal
   * counting. 0x10 is entry 16, the seventeenth field.
   */
  public static final int abc_popup_menu_item_layout = 0x7f030010;
  public static final int abc_screen_content_include = 0x7f030011;
  public static final int abc_screen_simple = 0x7f030012;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
  public static final int abc_screen_toolbar = 0x7f030014;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
  public static final int abc_search_view = 0x7f030016;
  public static final int abc_select_dialog_material = 0x7f030017;
  public static final int abc_simple_dropdown_hint = 0x7f030018;
  /**
   * The entry 0x19 is 25 in decimal, and this is the 26th field, consistent with the zero-based
   * rule above.
   */
  public static final int accountbalance_activity = 0x7f030019;
  public static final int accountrecharge_activity = 0x7f03001a;
  /**
   * Passing one of these IDs where the packaged resource table has no matching layout makes the
   * Resources lookup throw Resources.NotFoundException. Values must therefore stay in step with
   * the compiled resources rather than be edited by hand.
   */
  public static final int activity_about = 0x7f03001b;
  public static final int activity_appinfosetting = 0x7f03001c;
  public static final int activity_browseimage = 0x7f03001d;
  public static final int activity_cart_not_logged_in = 0x7f03001e;
  public static final int activity_center_vip = 0x7f03001f;
  public static final int activity_collection_restaurant = 0x7f030020;
  public static final int activity_dishes_info = 0x7f030021;
  public static final int activity_dishes_info_web = 0x7f030022;
  public static final int activity_distribution_range = 0x7f030023;
  public static final int activity_distribution_range_citylist = 0x7f030024;
  public static final int activity_exchange_vip = 0x7f030025;
  public static final int activity_food_search = 0x7f030026;
  public static final int activity_historyaddress = 0x7f030027;
  /**
   * 0x28 is 40 in decimal, and this is the 41st field.
   */
  public static final int activity_home = 0x7f030028;
  public static final int activity_image_bucket = 0x7f030029;
  public static final int activity_image_grid = 0x7f03002a;
  public static final int activity_login = 0x7f03002b;
  public static final int activity_login_dialog = 0x7f03002c;
  public static final int activity_login_sort = 0x7f03002d;
  public static final int activity_message_center = 0x7f03002e;
  public static final int activity_message_details = 0x7f03002f;
  public static final int activity_messagecenter_list = 0x7f030030;
  public static final int activity_modify_account_info = 0x7f030031;
  public static final int activity_no_evaluate_order = 0x7f030032;
  public static final int activity_open_vip = 0x7f030033;
  public static final int activity_order_details_new = 0x7f030034;
  public static final int activity_photo = 0x7f030035;
  public static final int activity_pic_msg = 0x7f030036;
  public static final int activity_register1 = 0x7f030037;
  public static final int activity_reset_password = 0x7f030038;
  public static final int activity_restaurant_address_map = 0x7f030039;
  public static final int activity_select_pay_method = 0x7f03003a;
  public static final int activity_select_position_from_map = 0x7f03003b;
  public static final int activity_service_help = 0x7f03003c;
  public static final int activity_to_be_vip = 0x7f03003d;
  public static final int activity_vip_pay_successed = 0x7f03003e;
  /**
   * Because these are constant variables, they can serve as case labels in a switch statement.
   * Duplicate values would make such a switch fail to compile, which the strictly increasing count
   * here rules out.
   */
  public static final int addition_child = 0x7f03003f;
  public static final int affirmdish_item = 0x7f030040;
  public static final int bad_review_reason = 0x7f030041;
  public static final int balancedetail_activity = 0x7f030042;
  public static final int balancedetail_item = 0x7f030043;
  public static final int balancepayment_layout = 0x7f030044;
  public static final int balancepaymentsuccess = 0x7f030045;
  public static final int business_item = 0x7f030046;
  public static final int card_list_fragment = 0x7f030047;
  public static final int cart_list_item = 0x7f030048;
  public static final int cart_status_item = 0x7f030049;
  public static final int cartpop = 0x7f03004a;
  public static final int child = 0x7f03004b;
  public static final int city_lv_footer = 0x7f03004c;
  public static final int clear_search_history_item = 0x7f03004d;
  public static final int code_detail = 0x7f03004e;
  public static final int collect_toast = 0x7f03004f;
  public static final int collection_limit_text = 0x7f030050;
  public static final int coupon_list_foodview = 0x7f030051;
  public static final int custom_board = 0x7f030052;
  /**
   * The entry number follows list position, not alphabetical order. This field and the next two
   * sit between custom_board and delivery_day_item, yet they keep the running count 0x53, 0x54,
   * 0x55 after custom_board's 0x52.
   */
  public static final int ralsario_advertise_activity = 0x7f030053;
  public static final int ralsario_baidumap_activity = 0x7f030054;
  public static final int ralsario_web_activity = 0x7f030055;
  public static final int delivery_day_item = 0x7f030056;
  public static final int delivery_time_item = 0x7f030057;
  public static final int design_navigation_item = 0x7f030058;
  public static final int design_navigation_item_header = 0x7f030059;
  public static final int design_navigation_item_separator = 0x7f03005a;
  public static final int design_navigation_item_subheader = 0x7f03005b;
  public static final int design_navigation_menu = 0x7f03005c;
  public static final int dialog_camera_ablum_layout = 0x7f03005d;
  public static final int dialog_can_not_cancel_layout = 0x7f03005e;
  /**
   * 0x5f is 95, the 96th field. The next field, dialog_premium_explain_layout, carries into 0x60.
   */
  public static final int dialog_notice = 0x7f03005f;
  public static final int dialog_premium_explain_layout = 0x7f030060;
  public static final int dialog_premium_layout = 0x7f030061;
  public static final int dialog_prosperity = 0x7f030062;
  public static final int dialog_red_envelop = 0x7f030063;
  public static final int dialog_seller_layout = 0x7f030064;
  public static final int dialog_vertical_three_button_layout = 0x7f030065;
  public static final int dish_footer = 0x7f030066;
  public static final int edit_address_act = 0x7f030067;
  public static final int filtrate_no_restaurant = 0x7f030068;
  public static final int firstsetpaypassward_activity = 0x7f030069;
  public static final int food_info_content = 0x7f03006a;
  public static final int food_info_image = 0x7f03006b;
  public static final int food_list_fragment = 0x7f03006c;
  public static final int food_new = 0x7f03006d;
  public static final int food_new_title = 0x7f03006e;
  public static final int food_search_title = 0x7f03006f;
  public static final int frame_announcement = 0x7f030070;
  public static final int frame_announcement_item = 0x7f030071;
  public static final int frame_authenticate = 0x7f030072;
  public static final int frame_card_list_row = 0x7f030073;
  public static final int frame_cart = 0x7f030074;
  public static final int frame_change_password = 0x7f030075;
  public static final int frame_city = 0x7f030076;
  public static final int frame_city_list_row = 0x7f030077;
  public static final int frame_complaint = 0x7f030078;
  public static final int frame_coupon = 0x7f030079;
  public static final int frame_coupon_list = 0x7f03007a;
  /**
   * Entry 0x7b is 123 in decimal. Its neighbour frame_coupon_list holds 0x7a, so the two names
   * differ by one entry even though they share a prefix.
   */
  public static final int frame_coupon_list_old = 0x7f03007b;
  public static final int frame_dishes = 0x7f03007c;
  public static final int frame_dishes_list_row_child = 0x7f03007d;
  public static final int frame_dishes_list_row_father = 0x7f03007e;
  public static final int frame_food_list_parent_row = 0x7f03007f;
  public static final int frame_myaccount = 0x7f030080;
  public static final int frame_order_list_item_cart = 0x7f030081;
  public static final int frame_order_list_item_new = 0x7f030082;
  public static final int frame_photo = 0x7f030083;
  public static final int frame_restaurant = 0x7f030084;
  public static final int frame_restaurant_list_filter = 0x7f030085;
  public static final int frame_restaurant_list_head = 0x7f030086;
  public static final int frame_restaurant_list_row1 = 0x7f030087;
  public static final int frame_restaurant_search = 0x7f030088;
  public static final int giftcardrecharge_activity = 0x7f030089;
  public static final int grop_new = 0x7f03008a;
  public static final int group = 0x7f03008b;
  public static final int group_header = 0x7f03008c;
  public static final int guide = 0x7f03008d;
  public static final int head_layout = 0x7f03008e;
  public static final int historyaddress_item = 0x7f03008f;
  public static final int home_middle_logined = 0x7f030090;
  public static final int home_middle_not_logined = 0x7f030091;
  public static final int homeaddress_activity = 0x7f030092;
  public static final int homeaddress_item = 0x7f030093;
  public static final int input_activity = 0x7f030094;
  public static final int input_invoice_activity = 0x7f030095;
  public static final int input_re_cart_row = 0x7f030096;
  public static final int inputremark_activity = 0x7f030097;
  public static final int inputvipcard_activity = 0x7f030098;
  public static final int invoice_input_list_row = 0x7f030099;
  /**
   * Even a short generic name like this one has its own entry, 0x9a (154), distinct from
   * item_small and the other item_ fields.
   */
  public static final int item = 0x7f03009a;
  public static final int item_disbiution_range_listview = 0x7f03009b;
  public static final int item_filtrate = 0x7f03009c;
  public static final int item_gridview_open_vip = 0x7f03009d;
  public static final int item_guide = 0x7f03009e;
  public static final int item_guide1 = 0x7f03009f;
  public static final int item_guide2 = 0x7f0300a0;
  public static final int item_guide3 = 0x7f0300a1;
  public static final int item_home = 0x7f0300a2;
  public static final int item_image_bucket = 0x7f0300a3;
  public static final int item_image_grid = 0x7f0300a4;
  public static final int item_pay_method = 0x7f0300a5;
  public static final int item_preferential_info_restaurant_list_adapter = 0x7f0300a6;
  public static final int item_privilege = 0x7f0300a7;
  public static final int item_remark = 0x7f0300a8;
  public static final int item_small = 0x7f0300a9;
  /**
   * 0xaa is 170, the 171st field. The three judge_list_ fields run 0xaa, 0xab, 0xac in list order.
   */
  public static final int judge_list_fragment = 0x7f0300aa;
  public static final int judge_list_header = 0x7f0300ab;
  public static final int judge_list_item = 0x7f0300ac;
  public static final int layout_cart_view = 0x7f0300ad;
  public static final int layout_cart_view_water_warn = 0x7f0300ae;
  public static final int layout_classic_refresh = 0x7f0300af;
  public static final int layout_rotate_refresh = 0x7f0300b0;
  public static final int layout_snackbar = 0x7f0300b1;
  public static final int layout_snackbar_include = 0x7f0300b2;
  public static final int layout_tab = 0x7f0300b3;
  public static final int layout_tab_bottom = 0x7f0300b4;
  public static final int layout_tab_icon = 0x7f0300b5;
  public static final int layout_tab_left = 0x7f0300b6;
  public static final int layout_tab_right = 0x7f0300b7;
  public static final int layout_tab_segment = 0x7f0300b8;
  public static final int layout_tab_text = 0x7f0300b9;
  public static final int layout_tab_top = 0x7f0300ba;
  public static final int loading_dialog = 0x7f0300bb;
  public static final int loading_more = 0x7f0300bc;
  public static final int location_pop = 0x7f0300bd;
  public static final int login_dialog_title = 0x7f0300be;
  public static final int manuallyenteraddres_item = 0x7f0300bf;
  public static final int map_location_list_item = 0x7f0300c0;
  public static final int messageverifydialog_activity = 0x7f0300c1;
  /**
   * 0xc2 is 194, so this is the 195th field. Its value sits one above
   * messageverifydialog_activity's 0xc1.
   */
  public static final int messageverifypay_activity = 0x7f0300c2;
  public static final int moneyset_activity = 0x7f0300c3;
  public static final int moreclassify_item = 0x7f0300c4;
  public static final int mycenter_content_view = 0x7f0300c5;
  public static final int mycenter_content_view_no_invite = 0x7f0300c6;
  public static final int mycenter_content_view_no_invite_nomessage = 0x7f0300c7;
  public static final int mycenter_content_view_nomessage = 0x7f0300c8;
  public static final int mycenter_head_view = 0x7f0300c9;
  public static final int mycenter_zoom_view = 0x7f0300ca;
  public static final int no_judge_item = 0x7f0300cb;
  public static final int notice_item_layout = 0x7f0300cc;
  /**
   * 0xcd is 205. The eight notification_ fields take the consecutive entries 0xcd through 0xd4.
   */
  public static final int notification_media_action = 0x7f0300cd;
  public static final int notification_media_cancel_action = 0x7f0300ce;
  public static final int notification_template_big_media = 0x7f0300cf;
  public static final int notification_template_big_media_narrow = 0x7f0300d0;
  public static final int notification_template_lines = 0x7f0300d1;
  public static final int notification_template_media = 0x7f0300d2;
  public static final int notification_template_part_chronometer = 0x7f0300d3;
  public static final int notification_template_part_time = 0x7f0300d4;
  public static final int notify_view = 0x7f0300d5;
  public static final int number_password_view_divider = 0x7f0300d6;
  /**
   * 0xd7 is 215, the 216th field, between its divider and textview siblings at 0xd6 and 0xd8.
   */
  public static final int number_password_view_layout = 0x7f0300d7;
  public static final int number_password_view_textview = 0x7f0300d8;
  public static final int order_comments = 0x7f0300d9;
  public static final int order_comments_dialog = 0x7f0300da;
  public static final int order_comments_item = 0x7f0300db;
  public static final int order_comments_show = 0x7f0300dc;
  public static final int order_details_fragment = 0x7f0300dd;
  public static final int order_details_new_title = 0x7f0300de;
  public static final int order_details_staus_fragment = 0x7f0300df;
  public static final int order_history_list_row = 0x7f0300e0;
  public static final int order_list_item = 0x7f0300e1;
  public static final int order_today_list_row = 0x7f0300e2;
  public static final int paypasswordchange_activity = 0x7f0300e3;
  public static final int prosperity_coupon_item = 0x7f0300e4;
  public static final int public_custom_dialog_view = 0x7f0300e5;
  public static final int public_request_loading = 0x7f0300e6;
  public static final int purchase_price_increase_prompt_view = 0x7f0300e7;
  public static final int purchase_price_increases_layout = 0x7f0300e8;
  public static final int restaurant_collection_divide = 0x7f0300e9;
  public static final int restaurant_info_content = 0x7f0300ea;
  public static final int restaurant_info_fragment = 0x7f0300eb;
  public static final int restaurant_info_fragment_item = 0x7f0300ec;
  public static final int restaurant_info_line = 0x7f0300ed;
  public static final int restaurant_selection = 0x7f0300ee;
  public static final int restaurant_top_notice = 0x7f0300ef;
  public static final int revieworder_activity = 0x7f0300f0;
  public static final int safeset_activity = 0x7f0300f1;
  public static final int search_food_list_row = 0x7f0300f2;
  public static final int search_history_item = 0x7f0300f3;
  public static final int search_list_title = 0x7f0300f4;
  public static final int search_restaurant_list_row = 0x7f0300f5;
  public static final int search_restaurant_more = 0x7f0300f6;
  public static final int searchword_item = 0x7f0300f7;
  /**
   * 0xf8 is 248, the 249th field. Its multichoice and singlechoice siblings follow at 0xf9 and
   * 0xfa.
   */
  public static final int select_dialog_item_material = 0x7f0300f8;
  public static final int select_dialog_multichoice_material = 0x7f0300f9;
  public static final int select_dialog_singlechoice_material = 0x7f0300fa;
  public static final int select_style_dialog_item = 0x7f0300fb;
  public static final int select_type_layout = 0x7f0300fc;
  public static final int selfedit_item_view = 0x7f0300fd;
  public static final int send_time_picker = 0x7f0300fe;
  /**
   * 0xff is 255, the last entry whose low half fits in one byte. The next field moves to 0x100.
   */
  public static final int set_meal_adapter_line = 0x7f0300ff;
  /**
   * Entry 0x100 is 256. The entry field is 16 bits wide, so the type byte 0x03 is unchanged by
   * this carry, and the layout type has room for 65,536 entries in all.
   */
  public static final int set_meal_market_fragment = 0x7f030100;
  public static final int set_meal_market_fragment_pager = 0x7f030101;
  public static final int set_meal_market_fragment_pager_header = 0x7f030102;
  public static final int set_meal_market_fragment_pager_header_predetermine = 0x7f030103;
  public static final int set_meal_radiogroup_item_gray = 0x7f030104;
  public static final int set_meal_radiogroup_item_normal = 0x7f030105;
  public static final int share_item = 0x7f030106;
  /**
   * The showcase_ fields keep the running count from 0x107 to 0x113 in the order listed.
   */
  public static final int showcase_a = 0x7f030107;
  public static final int showcase_b = 0x7f030108;
  public static final int showcase_c = 0x7f030109;
  public static final int showcase_d = 0x7f03010a;
  public static final int showcase_e = 0x7f03010b;
  public static final int showcase_eight = 0x7f03010c;
  public static final int showcase_f = 0x7f03010d;
  public static final int showcase_five = 0x7f03010e;
  public static final int showcase_four = 0x7f03010f;
  public static final int showcase_more_two = 0x7f030110;
  public static final int showcase_one = 0x7f030111;
  public static final int showcase_three = 0x7f030112;
  public static final int showcase_two = 0x7f030113;
  public static final int simple_type_list_item = 0x7f030114;
  public static final int single_textview_auto_complete_phone = 0x7f030115;
  public static final int space_image_detail_img = 0x7f030116;
  /**
   * 0x117 is 279, the 280th field.
   */
  public static final int splash = 0x7f030117;
  public static final int support_simple_spinner_dropdown_item = 0x7f030118;
  public static final int switch_button = 0x7f030119;
  public static final int tagtext = 0x7f03011a;
  public static final int title_layout_red_bg = 0x7f03011b;
  public static final int title_layout_white_bg = 0x7f03011c;
  public static final int title_layout_white_bg_webview = 0x7f03011d;
  public static final int view_login_for_account = 0x7f03011e;
  public static final int view_login_for_message = 0x7f03011f;
  /**
   * 0x120 is 288. The xn_ fields occupy the consecutive entries 0x120 through 0x13b at the end of
   * the list.
   */
  public static final int xn_activity_chatpage = 0x7f030120;
  public static final int xn_activity_explorer = 0x7f030121;
  public static final int xn_activity_leavemsgpage = 0x7f030122;
  public static final int xn_activity_my_pg_bar = 0x7f030123;
  public static final int xn_activity_myimage_dialog = 0x7f030124;
  public static final int xn_activity_showcamera = 0x7f030125;
  public static final int xn_activity_showphoto = 0x7f030126;
  public static final int xn_activity_valuationpage = 0x7f030127;
  public static final int xn_blackline = 0x7f030128;
  public static final int xn_chatting_item_msg_gif_left = 0x7f030129;
  public static final int xn_chatting_item_msg_gif_right = 0x7f03012a;
  public static final int xn_chatting_item_msg_image_left = 0x7f03012b;
  public static final int xn_chatting_item_msg_image_right = 0x7f03012c;
  public static final int xn_chatting_item_msg_system = 0x7f03012d;
  public static final int xn_chatting_item_msg_text_left = 0x7f03012e;
  public static final int xn_chatting_item_msg_text_right = 0x7f03012f;
  public static final int xn_chatting_item_msg_voice_left = 0x7f030130;
  public static final int xn_chatting_item_msg_voice_right = 0x7f030131;
  public static final int xn_custom_facerelativelayout = 0x7f030132;
  public static final int xn_dialog_leavemsg = 0x7f030133;
  public static final int xn_dialog_myvioce = 0x7f030134;
  public static final int xn_item_chatlist = 0x7f030135;
  public static final int xn_item_facelist = 0x7f030136;
  public static final int xn_listview_head = 0x7f030137;
  public static final int xn_message_function_layout = 0x7f030138;
  public static final int xn_normal_dialog = 0x7f030139;
  public static final int xn_popupwindow_copy = 0x7f03013a;
  /**
   * The last field: 0x13b is 315, so the list holds 316 layout IDs. A new layout appended after it
   * would take 0x7f03013c.
   */
  public static final int xn_showgoods = 0x7f03013b;
}
