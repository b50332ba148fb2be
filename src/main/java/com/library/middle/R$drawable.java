/*
 * Holds integer IDs for drawable resources, one public static final int per drawable, for code
 * that passes them to Android resource lookups that take a drawable ID. The class keeps no state
 * and runs no logic. Each value is a compile-time constant, so javac copies the number into every
 * class that reads it, and those reads never touch this class at run time. The values must agree
 * with the resource table packaged alongside them, because a lookup with a stale or mismatched ID
 * finds a different drawable or throws Resources.NotFoundException.
 */
package com.library.middle;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants below.
 */
public final class R$drawable {

  /**
   * Each ID follows Android's 0xPPTTEEEE layout. For 0x7f08001b the package byte is 0x7f, the type
   * byte is 0x08, which every field in this class shares, and the entry index is 0x001b, which is
   * 27. Only the entry index differs from one field to the next.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001b;

  /**
   * Fields run in alphabetical order of name and in ascending order of value at the same time.
   * This one is 0x001c, exactly one above the field before it, and that spacing holds through the
   * run ending at 0x0069.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08001c;

  public static final int abc_btn_borderless_material = 0x7f08001d;

  public static final int abc_btn_check_material = 0x7f08001e;

  public static final int abc_btn_check_material_anim = 0x7f08001f;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080020;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080021;

  public static final int abc_btn_colored_material = 0x7f080022;

  public static final int abc_btn_default_mtrl_shape = 0x7f080023;

  public static final int abc_btn_radio_material = 0x7f080024;

  public static final int abc_btn_radio_material_anim = 0x7f080025;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080026;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080027;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080028;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080029;

  public static final int abc_cab_background_internal_bg = 0x7f08002a;

  public static final int abc_cab_background_top_material = 0x7f08002b;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002c;

  public static final int abc_control_background_material = 0x7f08002d;

  public static final int abc_dialog_material_background = 0x7f08002e;

  public static final int abc_edit_text_material = 0x7f08002f;

  public static final int abc_ic_ab_back_material = 0x7f080030;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080031;

  public static final int abc_ic_clear_material = 0x7f080032;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080033;

  public static final int abc_ic_go_search_api_material = 0x7f080034;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080035;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080036;

  public static final int abc_ic_menu_overflow_material = 0x7f080037;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080038;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080039;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003a;

  public static final int abc_ic_search_api_material = 0x7f08003b;

  public static final int abc_ic_voice_search_api_material = 0x7f08003c;

  public static final int abc_item_background_holo_dark = 0x7f08003d;

  public static final int abc_item_background_holo_light = 0x7f08003e;

  public static final int abc_list_divider_material = 0x7f08003f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080040;

  public static final int abc_list_focused_holo = 0x7f080041;

  public static final int abc_list_longpressed_holo = 0x7f080042;

  public static final int abc_list_pressed_holo_dark = 0x7f080043;

  public static final int abc_list_pressed_holo_light = 0x7f080044;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080045;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080046;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080047;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080048;

  public static final int abc_list_selector_holo_dark = 0x7f080049;

  /**
   * Because these are constant expressions, callers may use them as switch case labels and
   * annotation values. The same inlining means that editing a number here without recompiling
   * every reader leaves those readers using the old number.
   */
  public static final int abc_list_selector_holo_light = 0x7f08004a;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08004c;

  public static final int abc_ratingbar_indicator_material = 0x7f08004d;

  public static final int abc_ratingbar_material = 0x7f08004e;

  public static final int abc_ratingbar_small_material = 0x7f08004f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080050;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080051;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080052;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080053;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080054;

  public static final int abc_seekbar_thumb_material = 0x7f080055;

  public static final int abc_seekbar_tick_mark_material = 0x7f080056;

  public static final int abc_seekbar_track_material = 0x7f080057;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080058;

  public static final int abc_spinner_textfield_background_material = 0x7f080059;

  public static final int abc_star_black_48dp = 0x7f08005a;

  public static final int abc_star_half_black_48dp = 0x7f08005b;

  public static final int abc_switch_thumb_material = 0x7f08005c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08005d;

  public static final int abc_tab_indicator_material = 0x7f08005e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005f;

  public static final int abc_text_cursor_material = 0x7f080060;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080061;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080062;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080063;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080065;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080066;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080067;

  public static final int abc_textfield_search_material = 0x7f080068;

  public static final int abc_vector_test = 0x7f080069;

  /**
   * The entry index jumps here from 0x0069 to 0x006b, and similar jumps recur below, so the IDs
   * are not contiguous. Code must never compute one drawable's ID by adding an offset to
   * another's; it should always name the field it wants.
   */
  public static final int avd_hide_password = 0x7f08006b;

  public static final int avd_show_password = 0x7f08006c;

  public static final int btn_checkbox_checked_mtrl = 0x7f080070;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080071;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080072;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080073;

  public static final int btn_radio_off_mtrl = 0x7f080074;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080075;

  public static final int btn_radio_on_mtrl = 0x7f080076;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080077;

  /**
   * The index skips from 0x0077 to 0x0078 here with no gap, but the next skip comes soon after at
   * 0x007f to 0x0081. Adjacency in this listing says nothing about adjacency of values.
   */
  public static final int design_fab_background = 0x7f080078;

  public static final int design_ic_visibility = 0x7f080079;

  public static final int design_ic_visibility_off = 0x7f08007a;

  public static final int design_password_eye = 0x7f08007b;

  public static final int design_snackbar_background = 0x7f08007c;

  public static final int dialog_base_bg = 0x7f08007d;

  public static final int dialog_base_permissions_btn_1 = 0x7f08007e;

  public static final int dialog_base_permissions_btn_2 = 0x7f08007f;

  /**
   * Lookups with this group of IDs resolve against the same 0x7f package as every other field.
   * Dropping the high bytes to save space would turn 0x7f080081 into 0x81, which is no longer a
   * valid ID for these lookups.
   */
  public static final int ic_base_aac = 0x7f080081;

  public static final int ic_base_error = 0x7f080082;

  public static final int ic_base_ftarn = 0x7f080083;

  public static final int ic_base_m4a = 0x7f080084;

  public static final int ic_base_mp3 = 0x7f080085;

  public static final int ic_base_ogg = 0x7f080086;

  public static final int ic_base_uin = 0x7f080087;

  public static final int ic_base_wav = 0x7f080088;

  /**
   * The index steps from 0x0088 to 0x008b, passing over two values that no field here names.
   */
  public static final int ic_clock_black_24dp = 0x7f08008b;

  public static final int ic_keyboard_black_24dp = 0x7f08008f;

  /**
   * The entry index leaps from 0x008f (143) to 0x02d8 (728), a gap of 0x249 or 585 entries. A loop
   * that walks IDs from one field's value up to the next would pass through hundreds of indices
   * that no field in this class names.
   */
  public static final int ic_m3_chip_check = 0x7f0802d8;

  public static final int ic_m3_chip_checked_circle = 0x7f0802d9;

  public static final int ic_m3_chip_close = 0x7f0802da;

  public static final int ic_mtrl_checked_circle = 0x7f0802db;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802dc;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802dd;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802de;

  /**
   * Another leap follows, from 0x02de (734) to 0x0400 (1024). Alphabetical order still matches
   * ascending value across the gap, so the ordering holds class-wide and not only within runs.
   */
  public static final int m3_appbar_background = 0x7f080400;

  public static final int m3_popupmenu_background_overlay = 0x7f080401;

  public static final int m3_radiobutton_ripple = 0x7f080402;

  public static final int m3_selection_control_ripple = 0x7f080403;

  public static final int m3_tabs_background = 0x7f080404;

  public static final int m3_tabs_line_indicator = 0x7f080405;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080406;

  public static final int m3_tabs_transparent_background = 0x7f080407;

  public static final int material_cursor_drawable = 0x7f080408;

  public static final int material_ic_calendar_black_24dp = 0x7f080409;

  public static final int material_ic_clear_black_24dp = 0x7f08040a;

  public static final int material_ic_edit_black_24dp = 0x7f08040b;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08040c;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08040d;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08040e;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08040f;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080410;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080411;

  /**
   * The mtrl_ fields continue straight on from the material_ fields, going from 0x0411 to 0x0412.
   * In this run too, the gap between values is one exactly where the names sort next to each other
   * in this listing.
   */
  public static final int mtrl_dialog_background = 0x7f080412;

  public static final int mtrl_dropdown_arrow = 0x7f080413;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080414;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080415;

  public static final int mtrl_ic_cancel = 0x7f080416;

  public static final int mtrl_ic_error = 0x7f080417;

  public static final int mtrl_navigation_bar_item_background = 0x7f080418;

  public static final int mtrl_popupmenu_background = 0x7f080419;

  public static final int mtrl_popupmenu_background_overlay = 0x7f08041a;

  public static final int mtrl_tabs_default_indicator = 0x7f08041b;

  public static final int navigation_empty_icon = 0x7f08041c;

  /**
   * Every value in this run stays below 0x7f090000, so the type byte remains 0x08 throughout. A
   * field with a different third byte would be an ID of another resource type and would not belong
   * in this class.
   */
  public static final int notification_action_background = 0x7f08041d;

  public static final int notification_bg = 0x7f08041e;

  public static final int notification_bg_low = 0x7f08041f;

  public static final int notification_bg_low_normal = 0x7f080420;

  public static final int notification_bg_low_pressed = 0x7f080421;

  public static final int notification_bg_normal = 0x7f080422;

  public static final int notification_bg_normal_pressed = 0x7f080423;

  public static final int notification_icon_background = 0x7f080424;

  public static final int notification_template_icon_bg = 0x7f080425;

  public static final int notification_template_icon_low_bg = 0x7f080426;

  public static final int notification_tile_bg = 0x7f080427;

  public static final int notify_panel_notification_icon_bg = 0x7f080428;

  /**
   * The entry index leaps again, from 0x0428 (1064) to 0x048d (1165).
   */
  public static final int shape_base_dialog_bg = 0x7f08048d;

  public static final int shape_base_round_search = 0x7f08048e;

  public static final int shape_base_toast_bg_gray = 0x7f08048f;

  /**
   * The index steps from 0x048f to 0x04a6, and then moves by one through 0x04a9.
   */
  public static final int test_custom_background = 0x7f0804a6;

  public static final int test_level_drawable = 0x7f0804a7;

  public static final int tooltip_frame_dark = 0x7f0804a8;

  public static final int tooltip_frame_light = 0x7f0804a9;

  /**
   * The last jump is from 0x04a9 (1193) to 0x0555 (1365). Each value is still greater than the one
   * above it, which gives a quick check when comparing this class with the packaged resource
   * table.
   */
  public static final int utils_toast_bg = 0x7f080555;

  public static final int vtb_permission_description_popup_bg = 0x7f080559;

  /**
   * Nothing here needs initialising, since every field is a constant fixed at compile time.
   */
  private R$drawable() {
  }
}
