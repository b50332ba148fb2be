/*
 * Maps drawable names to int resource ids, so Java code can name each drawable through a
 * compile-time constant instead of a literal number. Every value has the same high half, 0x7f08.
 * The low half rises strictly from the first field to the last, in the alphabetical order of the
 * field names rather than the order of any number inside a name. Most neighbours differ by exactly
 * one, but several jumps leave values with no field, so no id can be worked out from another by
 * arithmetic. The class has no mutable state and runs no code; callers only read the constants and
 * pass them to Android resource lookups.
 */
package com.solrodex.sticker;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace. Each field is a static final int set by a constant expression, so javac
 * copies the literal into every class that reads it. Changing a value here does not reach classes
 * compiled against the old value until they are recompiled. If a value stops matching the
 * drawables the app packages, a lookup throws Resources.NotFoundException or, if the number
 * belongs to another resource, returns that one.
 */
public final class R$drawable {
  /**
   * First and lowest field. Its low half is 0x0007, not zero, so no field in this class holds
   * 0x7f080000 through 0x7f080006. Code that walks the range must not treat aa_ic26 as entry zero
   * or expect a field at the bare base 0x7f080000.
   */
  public static final int aa_ic26 = 0x7f080007;

  public static final int aa_ic27 = 0x7f080008;

  public static final int aa_ic28 = 0x7f080009;

  public static final int aa_ic29 = 0x7f08000a;

  public static final int aa_ic30 = 0x7f08000b;

  public static final int aa_ic31 = 0x7f08000c;

  /**
   * aa_ic31 is 0x7f08000c and aa_ic37 takes the very next value, 0x7f08000d, because no aa_ic32 to
   * aa_ic36 fields exist. The digits in an aa_icN name are labels, not offsets: aa_ic26 is 0x07
   * and aa_ic37 is 0x0d, six ids apart for an eleven-step change in the name.
   */
  public static final int aa_ic37 = 0x7f08000d;

  public static final int aa_ic38 = 0x7f08000e;

  public static final int aa_ic39 = 0x7f08000f;

  /**
   * aa_ic39_1 sits between aa_ic39 (0x0f) and aa_ic40 (0x11), because a name that extends another
   * sorts right after it. Each _1 variant here takes the id one above its base: aa_ic40 0x11 then
   * aa_ic40_1 0x12, aa_ic42 0x14 then aa_ic42_1 0x15.
   */
  public static final int aa_ic39_1 = 0x7f080010;

  public static final int aa_ic40 = 0x7f080011;

  public static final int aa_ic40_1 = 0x7f080012;

  public static final int aa_ic41 = 0x7f080013;

  public static final int aa_ic42 = 0x7f080014;

  public static final int aa_ic42_1 = 0x7f080015;

  public static final int aa_ic47 = 0x7f080016;

  public static final int aa_ic48 = 0x7f080017;

  public static final int aa_ic49 = 0x7f080018;

  /**
   * aa_ic_delete (0x19) comes after aa_ic49 (0x18) rather than among the numbered fields. The
   * order goes by character code, and the underscore, 0x5F, is above every digit from 0x30 to
   * 0x39. The same rule puts aa_ic_right last in the aa_ group at 0x1a.
   */
  public static final int aa_ic_delete = 0x7f080019;

  public static final int aa_ic_right = 0x7f08001a;

  /**
   * The abc_ fields run without a break from 0x7f08001b to abc_vector_test at 0x7f080069, which is
   * 0x69 - 0x1b + 1 = 79 consecutive ids. Inside this run, adding one to an id gives the
   * alphabetically next abc_ name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001b;

  public static final int abc_action_bar_item_background_material = 0x7f08001c;

  public static final int abc_btn_borderless_material = 0x7f08001d;

  public static final int abc_btn_check_material = 0x7f08001e;

  public static final int abc_btn_check_material_anim = 0x7f08001f;

  /**
   * The _000 and _015 suffixes are zero-padded to the same width, so their alphabetical order
   * matches their numeric order and they get consecutive ids 0x20 and 0x21. Unpadded suffixes such
   * as the one in ic_logo_art10 lose that property further down.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080020;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080021;

  public static final int abc_btn_colored_material = 0x7f080022;

  public static final int abc_btn_default_mtrl_shape = 0x7f080023;

  public static final int abc_btn_radio_material = 0x7f080024;

  public static final int abc_btn_radio_material_anim = 0x7f080025;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080026;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080027;

  /**
   * Five-digit padding in _00001 and _00012 gives the same result with wider numbers: 0x28 then
   * 0x29, in numeric order, with nothing between them.
   */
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

  /**
   * abc_list_divider_material (0x3f) comes before abc_list_divider_mtrl_alpha (0x40) because,
   * after the long shared prefix, 'a' sorts before 't'. Names that differ only near their end
   * still land on adjacent ids.
   */
  public static final int abc_list_divider_material = 0x7f08003f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080040;

  public static final int abc_list_focused_holo = 0x7f080041;

  public static final int abc_list_longpressed_holo = 0x7f080042;

  /**
   * Each _holo_dark entry sorts directly before its _holo_light twin, so these pairs differ by
   * exactly one: 0x43 and 0x44 here, then 0x45 and 0x46, 0x47 and 0x48, and 0x49 and 0x4a for the
   * transition, disabled and selector pairs below.
   */
  public static final int abc_list_pressed_holo_dark = 0x7f080043;

  public static final int abc_list_pressed_holo_light = 0x7f080044;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080045;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080046;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080047;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080048;

  public static final int abc_list_selector_holo_dark = 0x7f080049;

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

  /**
   * Closes the abc_ run at 0x7f080069. The next field starts a new prefix at 0x6a with no gap, so
   * the end of a prefix group leaves no mark in the numbers.
   */
  public static final int abc_vector_test = 0x7f080069;

  public static final int alert_dialog_background = 0x7f08006a;

  public static final int avd_hide_password = 0x7f08006b;

  public static final int avd_show_password = 0x7f08006c;

  public static final int basecore_dialog_bg = 0x7f08006d;

  public static final int bg_round_blue = 0x7f08006e;

  public static final int bg_round_white = 0x7f08006f;

  /**
   * The btn_checkbox_ and btn_radio_ fields, 0x70 to 0x77, mix static states with _animation
   * transitions in strict name order. btn_checkbox_checked_mtrl (0x70) is followed by the
   * checked-to-unchecked animation (0x71) and only then by the unchecked state (0x72), so a state
   * and its transition are not laid out in pairs.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080070;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080071;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080072;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080073;

  public static final int btn_radio_off_mtrl = 0x7f080074;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080075;

  public static final int btn_radio_on_mtrl = 0x7f080076;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080077;

  /**
   * The five design_ fields fill 0x78 to 0x7c without a break. design_ic_visibility (0x79)
   * precedes design_ic_visibility_off (0x7a) because the shorter name is a prefix of the longer
   * one.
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
   * ic_back opens the ic_ range at 0x7f080080, and every later name starting with ic_ follows
   * upward until ic_right at 0x7f0802df. Unlike the abc_ run, this range has a gap right after
   * ic_keyboard_black_24dp.
   */
  public static final int ic_back = 0x7f080080;

  /**
   * The eight ic_base_ fields take 0x81 to 0x88 by name. An ic_base_ id cannot be picked by
   * computing from a neighbour's suffix; each drawable has to be reached through its own field.
   */
  public static final int ic_base_aac = 0x7f080081;

  public static final int ic_base_error = 0x7f080082;

  public static final int ic_base_ftarn = 0x7f080083;

  public static final int ic_base_m4a = 0x7f080084;

  public static final int ic_base_mp3 = 0x7f080085;

  public static final int ic_base_ogg = 0x7f080086;

  public static final int ic_base_uin = 0x7f080087;

  public static final int ic_base_wav = 0x7f080088;

  public static final int ic_bubble_big_colorpickerview_skydoves = 0x7f080089;

  public static final int ic_bubble_small_colorpickerview_skydoves = 0x7f08008a;

  public static final int ic_clock_black_24dp = 0x7f08008b;

  public static final int ic_download = 0x7f08008c;

  /**
   * ic_jiancai_jiaju_2 (0x8d) and ic_jiancai_jiaju_3 (0x8e) are separate constants from
   * ic_logo_element_jiancai_jiaju_2 (0x19f) and ic_logo_element_jiancai_jiaju_3 (0x1a0). The two
   * prefixes give different ids even though the suffixes match, so the full name decides which
   * drawable a caller gets.
   */
  public static final int ic_jiancai_jiaju_2 = 0x7f08008d;

  public static final int ic_jiancai_jiaju_3 = 0x7f08008e;

  /**
   * ic_keyboard_black_24dp is 0x8f and the next field, ic_logo_art1, is 0x92, so 0x90 and 0x91
   * belong to no field here. This is the first place where adjacent fields differ by more than
   * one, and the reason neighbouring ids must never be derived from each other.
   */
  public static final int ic_keyboard_black_24dp = 0x7f08008f;

  /**
   * The ic_logo_artN fields fill 0x92 to 0xc4, 0xc4 - 0x92 + 1 = 51 ids for the names art1 to
   * art51. They are placed in string order, not number order: art1 is 0x92, art10 through art19
   * follow at 0x93 to 0x9c, and only then does art2 come.
   */
  public static final int ic_logo_art1 = 0x7f080092;

  public static final int ic_logo_art10 = 0x7f080093;

  public static final int ic_logo_art11 = 0x7f080094;

  public static final int ic_logo_art12 = 0x7f080095;

  public static final int ic_logo_art13 = 0x7f080096;

  public static final int ic_logo_art14 = 0x7f080097;

  public static final int ic_logo_art15 = 0x7f080098;

  public static final int ic_logo_art16 = 0x7f080099;

  public static final int ic_logo_art17 = 0x7f08009a;

  public static final int ic_logo_art18 = 0x7f08009b;

  public static final int ic_logo_art19 = 0x7f08009c;

  /**
   * art2 is 0x9d, eleven above art1 at 0x92, because the ten names art10 to art19 sort between
   * them. A loop that maps index N to ic_logo_artN has to go through the named fields or a table
   * built from them, not through art1 + (N - 1).
   */
  public static final int ic_logo_art2 = 0x7f08009d;

  public static final int ic_logo_art20 = 0x7f08009e;

  public static final int ic_logo_art21 = 0x7f08009f;

  public static final int ic_logo_art22 = 0x7f0800a0;

  public static final int ic_logo_art23 = 0x7f0800a1;

  public static final int ic_logo_art24 = 0x7f0800a2;

  public static final int ic_logo_art25 = 0x7f0800a3;

  public static final int ic_logo_art26 = 0x7f0800a4;

  public static final int ic_logo_art27 = 0x7f0800a5;

  public static final int ic_logo_art28 = 0x7f0800a6;

  public static final int ic_logo_art29 = 0x7f0800a7;

  public static final int ic_logo_art3 = 0x7f0800a8;

  public static final int ic_logo_art30 = 0x7f0800a9;

  public static final int ic_logo_art31 = 0x7f0800aa;

  public static final int ic_logo_art32 = 0x7f0800ab;

  public static final int ic_logo_art33 = 0x7f0800ac;

  public static final int ic_logo_art34 = 0x7f0800ad;

  public static final int ic_logo_art35 = 0x7f0800ae;

  public static final int ic_logo_art36 = 0x7f0800af;

  public static final int ic_logo_art37 = 0x7f0800b0;

  public static final int ic_logo_art38 = 0x7f0800b1;

  public static final int ic_logo_art39 = 0x7f0800b2;

  public static final int ic_logo_art4 = 0x7f0800b3;

  public static final int ic_logo_art40 = 0x7f0800b4;

  public static final int ic_logo_art41 = 0x7f0800b5;

  public static final int ic_logo_art42 = 0x7f0800b6;

  public static final int ic_logo_art43 = 0x7f0800b7;

  public static final int ic_logo_art44 = 0x7f0800b8;

  public static final int ic_logo_art45 = 0x7f0800b9;

  public static final int ic_logo_art46 = 0x7f0800ba;

  public static final int ic_logo_art47 = 0x7f0800bb;

  public static final int ic_logo_art48 = 0x7f0800bc;

  public static final int ic_logo_art49 = 0x7f0800bd;

  /**
   * art5 (0xbe) sits after art49 (0xbd) and before art50 (0xbf) and art51 (0xc0), so art6 lands at
   * 0xc1, three above art5. The distance between consecutive name numbers varies across the range
   * in this way.
   */
  public static final int ic_logo_art5 = 0x7f0800be;

  public static final int ic_logo_art50 = 0x7f0800bf;

  public static final int ic_logo_art51 = 0x7f0800c0;

  public static final int ic_logo_art6 = 0x7f0800c1;

  public static final int ic_logo_art7 = 0x7f0800c2;

  public static final int ic_logo_art8 = 0x7f0800c3;

  public static final int ic_logo_art9 = 0x7f0800c4;

  /**
   * The ic_logo_buildingN fields fill 0xc5 to 0xf9, 0x35 = 53 ids for building1 to building53, in
   * the same string order as the art fields. building1 is the lowest and building9 the highest,
   * not building53.
   */
  public static final int ic_logo_building1 = 0x7f0800c5;

  public static final int ic_logo_building10 = 0x7f0800c6;

  public static final int ic_logo_building11 = 0x7f0800c7;

  public static final int ic_logo_building12 = 0x7f0800c8;

  public static final int ic_logo_building13 = 0x7f0800c9;

  public static final int ic_logo_building14 = 0x7f0800ca;

  public static final int ic_logo_building15 = 0x7f0800cb;

  public static final int ic_logo_building16 = 0x7f0800cc;

  public static final int ic_logo_building17 = 0x7f0800cd;

  public static final int ic_logo_building18 = 0x7f0800ce;

  public static final int ic_logo_building19 = 0x7f0800cf;

  /**
   * building2 is 0xd0, eleven above building1 at 0xc5, because building10 to building19 occupy
   * 0xc6 to 0xcf between them.
   */
  public static final int ic_logo_building2 = 0x7f0800d0;

  public static final int ic_logo_building20 = 0x7f0800d1;

  public static final int ic_logo_building21 = 0x7f0800d2;

  public static final int ic_logo_building22 = 0x7f0800d3;

  public static final int ic_logo_building23 = 0x7f0800d4;

  public static final int ic_logo_building24 = 0x7f0800d5;

  public static final int ic_logo_building25 = 0x7f0800d6;

  public static final int ic_logo_building26 = 0x7f0800d7;

  public static final int ic_logo_building27 = 0x7f0800d8;

  public static final int ic_logo_building28 = 0x7f0800d9;

  public static final int ic_logo_building29 = 0x7f0800da;

  public static final int ic_logo_building3 = 0x7f0800db;

  public static final int ic_logo_building30 = 0x7f0800dc;

  public static final int ic_logo_building31 = 0x7f0800dd;

  public static final int ic_logo_building32 = 0x7f0800de;

  public static final int ic_logo_building33 = 0x7f0800df;

  public static final int ic_logo_building34 = 0x7f0800e0;

  public static final int ic_logo_building35 = 0x7f0800e1;

  public static final int ic_logo_building36 = 0x7f0800e2;

  public static final int ic_logo_building37 = 0x7f0800e3;

  public static final int ic_logo_building38 = 0x7f0800e4;

  public static final int ic_logo_building39 = 0x7f0800e5;

  public static final int ic_logo_building4 = 0x7f0800e6;

  public static final int ic_logo_building40 = 0x7f0800e7;

  public static final int ic_logo_building41 = 0x7f0800e8;

  public static final int ic_logo_building42 = 0x7f0800e9;

  public static final int ic_logo_building43 = 0x7f0800ea;

  public static final int ic_logo_building44 = 0x7f0800eb;

  public static final int ic_logo_building45 = 0x7f0800ec;

  public static final int ic_logo_building46 = 0x7f0800ed;

  public static final int ic_logo_building47 = 0x7f0800ee;

  public static final int ic_logo_building48 = 0x7f0800ef;

  public static final int ic_logo_building49 = 0x7f0800f0;

  public static final int ic_logo_building5 = 0x7f0800f1;

  public static final int ic_logo_building50 = 0x7f0800f2;

  public static final int ic_logo_building51 = 0x7f0800f3;

  public static final int ic_logo_building52 = 0x7f0800f4;

  public static final int ic_logo_building53 = 0x7f0800f5;

  public static final int ic_logo_building6 = 0x7f0800f6;

  public static final int ic_logo_building7 = 0x7f0800f7;

  public static final int ic_logo_building8 = 0x7f0800f8;

  public static final int ic_logo_building9 = 0x7f0800f9;

  /**
   * The ic_logo_caseN fields fill 0xfa to 0x113, 0x1a = 26 ids for case1 to case26, with case9
   * last at 0x113.
   */
  public static final int ic_logo_case1 = 0x7f0800fa;

  public static final int ic_logo_case10 = 0x7f0800fb;

  public static final int ic_logo_case11 = 0x7f0800fc;

  public static final int ic_logo_case12 = 0x7f0800fd;

  public static final int ic_logo_case13 = 0x7f0800fe;

  public static final int ic_logo_case14 = 0x7f0800ff;

  public static final int ic_logo_case15 = 0x7f080100;

  public static final int ic_logo_case16 = 0x7f080101;

  public static final int ic_logo_case17 = 0x7f080102;

  public static final int ic_logo_case18 = 0x7f080103;

  public static final int ic_logo_case19 = 0x7f080104;

  /**
   * case2 is 0x105, again eleven past case1 at 0xfa, with case10 to case19 between. Only case1
   * through case9 and case20 onward keep any steady step, and even there the step changes where a
   * single digit gives way to two.
   */
  public static final int ic_logo_case2 = 0x7f080105;

  public static final int ic_logo_case20 = 0x7f080106;

  public static final int ic_logo_case21 = 0x7f080107;

  public static final int ic_logo_case22 = 0x7f080108;

  public static final int ic_logo_case23 = 0x7f080109;

  public static final int ic_logo_case24 = 0x7f08010a;

  public static final int ic_logo_case25 = 0x7f08010b;

  public static final int ic_logo_case26 = 0x7f08010c;

  public static final int ic_logo_case3 = 0x7f08010d;

  public static final int ic_logo_case4 = 0x7f08010e;

  public static final int ic_logo_case5 = 0x7f08010f;

  public static final int ic_logo_case6 = 0x7f080110;

  public static final int ic_logo_case7 = 0x7f080111;

  public static final int ic_logo_case8 = 0x7f080112;

  public static final int ic_logo_case9 = 0x7f080113;

  /**
   * The ic_logo_eatN names go up to eat73, yet the range from 0x114 to 0x15b holds 0x48 = 72 ids,
   * because there is no ic_logo_eat72 field. Code that builds the name "ic_logo_eat" + N and
   * resolves it at run time finds nothing for N = 72.
   */
  public static final int ic_logo_eat1 = 0x7f080114;

  public static final int ic_logo_eat10 = 0x7f080115;

  public static final int ic_logo_eat11 = 0x7f080116;

  public static final int ic_logo_eat12 = 0x7f080117;

  public static final int ic_logo_eat13 = 0x7f080118;

  public static final int ic_logo_eat14 = 0x7f080119;

  public static final int ic_logo_eat15 = 0x7f08011a;

  public static final int ic_logo_eat16 = 0x7f08011b;

  public static final int ic_logo_eat17 = 0x7f08011c;

  public static final int ic_logo_eat18 = 0x7f08011d;

  public static final int ic_logo_eat19 = 0x7f08011e;

  /**
   * eat2 is 0x11f, eleven above eat1 at 0x114, following the same string ordering as the other
   * numbered logo groups.
   */
  public static final int ic_logo_eat2 = 0x7f08011f;

  public static final int ic_logo_eat20 = 0x7f080120;

  public static final int ic_logo_eat21 = 0x7f080121;

  public static final int ic_logo_eat22 = 0x7f080122;

  public static final int ic_logo_eat23 = 0x7f080123;

  public static final int ic_logo_eat24 = 0x7f080124;

  public static final int ic_logo_eat25 = 0x7f080125;

  public static final int ic_logo_eat26 = 0x7f080126;

  public static final int ic_logo_eat27 = 0x7f080127;

  public static final int ic_logo_eat28 = 0x7f080128;

  public static final int ic_logo_eat29 = 0x7f080129;

  public static final int ic_logo_eat3 = 0x7f08012a;

  public static final int ic_logo_eat30 = 0x7f08012b;

  public static final int ic_logo_eat31 = 0x7f08012c;

  public static final int ic_logo_eat32 = 0x7f08012d;

  public static final int ic_logo_eat33 = 0x7f08012e;

  public static final int ic_logo_eat34 = 0x7f08012f;

  public static final int ic_logo_eat35 = 0x7f080130;

  public static final int ic_logo_eat36 = 0x7f080131;

  public static final int ic_logo_eat37 = 0x7f080132;

  public static final int ic_logo_eat38 = 0x7f080133;

  public static final int ic_logo_eat39 = 0x7f080134;

  public static final int ic_logo_eat4 = 0x7f080135;

  public static final int ic_logo_eat40 = 0x7f080136;

  public static final int ic_logo_eat41 = 0x7f080137;

  public static final int ic_logo_eat42 = 0x7f080138;

  public static final int ic_logo_eat43 = 0x7f080139;

  public static final int ic_logo_eat44 = 0x7f08013a;

  public static final int ic_logo_eat45 = 0x7f08013b;

  public static final int ic_logo_eat46 = 0x7f08013c;

  public static final int ic_logo_eat47 = 0x7f08013d;

  public static final int ic_logo_eat48 = 0x7f08013e;

  public static final int ic_logo_eat49 = 0x7f08013f;

  public static final int ic_logo_eat5 = 0x7f080140;

  public static final int ic_logo_eat50 = 0x7f080141;

  public static final int ic_logo_eat51 = 0x7f080142;

  public static final int ic_logo_eat52 = 0x7f080143;

  public static final int ic_logo_eat53 = 0x7f080144;

  public static final int ic_logo_eat54 = 0x7f080145;

  public static final int ic_logo_eat55 = 0x7f080146;

  public static final int ic_logo_eat56 = 0x7f080147;

  public static final int ic_logo_eat57 = 0x7f080148;

  public static final int ic_logo_eat58 = 0x7f080149;

  public static final int ic_logo_eat59 = 0x7f08014a;

  public static final int ic_logo_eat6 = 0x7f08014b;

  public static final int ic_logo_eat60 = 0x7f08014c;

  public static final int ic_logo_eat61 = 0x7f08014d;

  public static final int ic_logo_eat62 = 0x7f08014e;

  public static final int ic_logo_eat63 = 0x7f08014f;

  public static final int ic_logo_eat64 = 0x7f080150;

  public static final int ic_logo_eat65 = 0x7f080151;

  public static final int ic_logo_eat66 = 0x7f080152;

  public static final int ic_logo_eat67 = 0x7f080153;

  public static final int ic_logo_eat68 = 0x7f080154;

  public static final int ic_logo_eat69 = 0x7f080155;

  public static final int ic_logo_eat7 = 0x7f080156;

  public static final int ic_logo_eat70 = 0x7f080157;

  public static final int ic_logo_eat71 = 0x7f080158;

  /**
   * eat73 takes 0x159, right after eat71 at 0x158, because no eat72 lies between. eat8 and eat9
   * then follow at 0x15a and 0x15b as the last of the group.
   */
  public static final int ic_logo_eat73 = 0x7f080159;

  public static final int ic_logo_eat8 = 0x7f08015a;

  public static final int ic_logo_eat9 = 0x7f08015b;

  /**
   * The ic_logo_eduN fields fill 0x15c to 0x18e, 0x33 = 51 ids for edu1 to edu51. They end at edu9
   * (0x18e), and the next field, the first ic_logo_element_ name, follows at 0x18f with no gap.
   */
  public static final int ic_logo_edu1 = 0x7f08015c;

  public static final int ic_logo_edu10 = 0x7f08015d;

  public static final int ic_logo_edu11 = 0x7f08015e;

  public static final int ic_logo_edu12 = 0x7f08015f;

  public static final int ic_logo_edu13 = 0x7f080160;

  public static final int ic_logo_edu14 = 0x7f080161;

  public static final int ic_logo_edu15 = 0x7f080162;

  public static final int ic_logo_edu16 = 0x7f080163;

  public static final int ic_logo_edu17 = 0x7f080164;

  public static final int ic_logo_edu18 = 0x7f080165;

  public static final int ic_logo_edu19 = 0x7f080166;

  public static final int ic_logo_edu2 = 0x7f080167;

  public static final int ic_logo_edu20 = 0x7f080168;

  public static final int ic_logo_edu21 = 0x7f080169;

  public static final int ic_logo_edu22 = 0x7f08016a;

  public static final int ic_logo_edu23 = 0x7f08016b;

  public static final int ic_logo_edu24 = 0x7f08016c;

  public static final int ic_logo_edu25 = 0x7f08016d;

  public static final int ic_logo_edu26 = 0x7f08016e;

  public static final int ic_logo_edu27 = 0x7f08016f;

  public static final int ic_logo_edu28 = 0x7f080170;

  public static final int ic_logo_edu29 = 0x7f080171;

  public static final int ic_logo_edu3 = 0x7f080172;

  public static final int ic_logo_edu30 = 0x7f080173;

  public static final int ic_logo_edu31 = 0x7f080174;

  public static final int ic_logo_edu32 = 0x7f080175;

  public static final int ic_logo_edu33 = 0x7f080176;

  public static final int ic_logo_edu34 = 0x7f080177;

  public static final int ic_logo_edu35 = 0x7f080178;

  public static final int ic_logo_edu36 = 0x7f080179;

  public static final int ic_logo_edu37 = 0x7f08017a;

  public static final int ic_logo_edu38 = 0x7f08017b;

  public static final int ic_logo_edu39 = 0x7f08017c;

  public static final int ic_logo_edu4 = 0x7f08017d;

  public static final int ic_logo_edu40 = 0x7f08017e;

  public static final int ic_logo_edu41 = 0x7f08017f;

  public static final int ic_logo_edu42 = 0x7f080180;

  public static final int ic_logo_edu43 = 0x7f080181;

  public static final int ic_logo_edu44 = 0x7f080182;

  public static final int ic_logo_edu45 = 0x7f080183;

  public static final int ic_logo_edu46 = 0x7f080184;

  public static final int ic_logo_edu47 = 0x7f080185;

  public static final int ic_logo_edu48 = 0x7f080186;

  public static final int ic_logo_edu49 = 0x7f080187;

  public static final int ic_logo_edu5 = 0x7f080188;

  public static final int ic_logo_edu50 = 0x7f080189;

  public static final int ic_logo_edu51 = 0x7f08018a;

  public static final int ic_logo_edu6 = 0x7f08018b;

  public static final int ic_logo_edu7 = 0x7f08018c;

  public static final int ic_logo_edu8 = 0x7f08018d;

  public static final int ic_logo_edu9 = 0x7f08018e;

  /**
   * The ic_logo_element_ fields cover 0x18f to 0x1e8, 0x5a = 90 ids. Each sub-prefix has its own
   * numbering starting at 1, so an element id depends on both the sub-prefix and the suffix, and
   * the sub-prefixes come in alphabetical order.
   */
  public static final int ic_logo_element_chongwu_shenghuo_1 = 0x7f08018f;

  public static final int ic_logo_element_fuzhuang_shoushi_1 = 0x7f080190;

  public static final int ic_logo_element_fuzhuang_shoushi_2 = 0x7f080191;

  public static final int ic_logo_element_fuzhuang_shoushi_3 = 0x7f080192;

  public static final int ic_logo_element_fuzhuang_shoushi_4 = 0x7f080193;

  public static final int ic_logo_element_fuzhuang_shoushi_5 = 0x7f080194;

  public static final int ic_logo_element_fuzhuang_shoushi_6 = 0x7f080195;

  public static final int ic_logo_element_fuzhuang_shoushi_7 = 0x7f080196;

  public static final int ic_logo_element_it_keji_1 = 0x7f080197;

  public static final int ic_logo_element_it_keji_2 = 0x7f080198;

  public static final int ic_logo_element_it_keji_3 = 0x7f080199;

  public static final int ic_logo_element_it_keji_4 = 0x7f08019a;

  public static final int ic_logo_element_it_keji_5 = 0x7f08019b;

  /**
   * Within jiancai_jiaju the same string ordering applies: _1 is 0x19c, _10 and _11 come next at
   * 0x19d and 0x19e, and _2 only follows at 0x19f. So _9 is the highest of the eleven at 0x1a6.
   */
  public static final int ic_logo_element_jiancai_jiaju_1 = 0x7f08019c;

  public static final int ic_logo_element_jiancai_jiaju_10 = 0x7f08019d;

  public static final int ic_logo_element_jiancai_jiaju_11 = 0x7f08019e;

  public static final int ic_logo_element_jiancai_jiaju_2 = 0x7f08019f;

  public static final int ic_logo_element_jiancai_jiaju_3 = 0x7f0801a0;

  public static final int ic_logo_element_jiancai_jiaju_4 = 0x7f0801a1;

  public static final int ic_logo_element_jiancai_jiaju_5 = 0x7f0801a2;

  public static final int ic_logo_element_jiancai_jiaju_6 = 0x7f0801a3;

  public static final int ic_logo_element_jiancai_jiaju_7 = 0x7f0801a4;

  public static final int ic_logo_element_jiancai_jiaju_8 = 0x7f0801a5;

  public static final int ic_logo_element_jiancai_jiaju_9 = 0x7f0801a6;

  public static final int ic_logo_element_jinrong_others_1 = 0x7f0801a7;

  public static final int ic_logo_element_jiushui_yinliao_1 = 0x7f0801a8;

  public static final int ic_logo_element_jiushui_yinliao_2 = 0x7f0801a9;

  public static final int ic_logo_element_jiushui_yinliao_3 = 0x7f0801aa;

  public static final int ic_logo_element_jiushui_yinliao_4 = 0x7f0801ab;

  public static final int ic_logo_element_jiushui_yinliao_5 = 0x7f0801ac;

  public static final int ic_logo_element_jiushui_yinliao_6 = 0x7f0801ad;

  public static final int ic_logo_element_liren_meifa_1 = 0x7f0801ae;

  public static final int ic_logo_element_liren_meifa_2 = 0x7f0801af;

  public static final int ic_logo_element_liren_meifa_3 = 0x7f0801b0;

  public static final int ic_logo_element_liren_meifa_4 = 0x7f0801b1;

  public static final int ic_logo_element_liren_meifa_5 = 0x7f0801b2;

  public static final int ic_logo_element_liren_meifa_6 = 0x7f0801b3;

  public static final int ic_logo_element_liren_meifa_7 = 0x7f0801b4;

  public static final int ic_logo_element_liren_meifa_8 = 0x7f0801b5;

  public static final int ic_logo_element_lvyou_huwai_1 = 0x7f0801b6;

  public static final int ic_logo_element_lvyou_huwai_2 = 0x7f0801b7;

  public static final int ic_logo_element_lvyou_huwai_3 = 0x7f0801b8;

  public static final int ic_logo_element_lvyou_huwai_4 = 0x7f0801b9;

  public static final int ic_logo_element_lvyou_huwai_5 = 0x7f0801ba;

  public static final int ic_logo_element_muying_qinzi_1 = 0x7f0801bb;

  public static final int ic_logo_element_muying_qinzi_2 = 0x7f0801bc;

  public static final int ic_logo_element_muying_qinzi_3 = 0x7f0801bd;

  public static final int ic_logo_element_muying_qinzi_4 = 0x7f0801be;

  public static final int ic_logo_element_nengyuan_huagong_1 = 0x7f0801bf;

  public static final int ic_logo_element_nengyuan_huagong_2 = 0x7f0801c0;

  public static final int ic_logo_element_nengyuan_huagong_3 = 0x7f0801c1;

  public static final int ic_logo_element_nengyuan_huagong_4 = 0x7f0801c2;

  public static final int ic_logo_element_nengyuan_huagong_5 = 0x7f0801c3;

  public static final int ic_logo_element_nengyuan_huagong_6 = 0x7f0801c4;

  public static final int ic_logo_element_nongye_huanbao_1 = 0x7f0801c5;

  public static final int ic_logo_element_nongye_huanbao_2 = 0x7f0801c6;

  public static final int ic_logo_element_nongye_huanbao_3 = 0x7f0801c7;

  public static final int ic_logo_element_nongye_huanbao_4 = 0x7f0801c8;

  public static final int ic_logo_element_nongye_huanbao_5 = 0x7f0801c9;

  public static final int ic_logo_element_nongye_huanbao_6 = 0x7f0801ca;

  public static final int ic_logo_element_nongye_huanbao_7 = 0x7f0801cb;

  public static final int ic_logo_element_nongye_huanbao_8 = 0x7f0801cc;

  public static final int ic_logo_element_nongye_huanbao_9 = 0x7f0801cd;

  public static final int ic_logo_element_tiyu_jianshen_1 = 0x7f0801ce;

  public static final int ic_logo_element_tiyu_jianshen_2 = 0x7f0801cf;

  public static final int ic_logo_element_tiyu_jianshen_3 = 0x7f0801d0;

  public static final int ic_logo_element_tiyu_jianshen_4 = 0x7f0801d1;

  public static final int ic_logo_element_tiyu_jianshen_5 = 0x7f0801d2;

  /**
   * wenhua_chuanmei repeats that layout: _1 at 0x1d3, then _10 and _11 at 0x1d4 and 0x1d5, then _2
   * at 0x1d6 through _9 at 0x1dd. Sub-groups with ten or more entries are the ones where suffix
   * order and id order part ways.
   */
  public static final int ic_logo_element_wenhua_chuanmei_1 = 0x7f0801d3;

  public static final int ic_logo_element_wenhua_chuanmei_10 = 0x7f0801d4;

  public static final int ic_logo_element_wenhua_chuanmei_11 = 0x7f0801d5;

  public static final int ic_logo_element_wenhua_chuanmei_2 = 0x7f0801d6;

  public static final int ic_logo_element_wenhua_chuanmei_3 = 0x7f0801d7;

  public static final int ic_logo_element_wenhua_chuanmei_4 = 0x7f0801d8;

  public static final int ic_logo_element_wenhua_chuanmei_5 = 0x7f0801d9;

  public static final int ic_logo_element_wenhua_chuanmei_6 = 0x7f0801da;

  public static final int ic_logo_element_wenhua_chuanmei_7 = 0x7f0801db;

  public static final int ic_logo_element_wenhua_chuanmei_8 = 0x7f0801dc;

  public static final int ic_logo_element_wenhua_chuanmei_9 = 0x7f0801dd;

  public static final int ic_logo_element_xiaochi_1 = 0x7f0801de;

  public static final int ic_logo_element_yiliao_jiankang_1 = 0x7f0801df;

  public static final int ic_logo_element_yingshi_sheying_1 = 0x7f0801e0;

  public static final int ic_logo_element_yingshi_sheying_2 = 0x7f0801e1;

  public static final int ic_logo_element_yingshi_sheying_3 = 0x7f0801e2;

  public static final int ic_logo_element_yingshi_sheying_4 = 0x7f0801e3;

  public static final int ic_logo_element_yingshi_sheying_5 = 0x7f0801e4;

  public static final int ic_logo_element_yingshi_sheying_6 = 0x7f0801e5;

  public static final int ic_logo_element_yingshi_sheying_7 = 0x7f0801e6;

  public static final int ic_logo_element_yingshi_sheying_8 = 0x7f0801e7;

  public static final int ic_logo_element_yingshi_sheying_9 = 0x7f0801e8;

  /**
   * The ic_logo_graphicsN fields fill 0x1e9 to 0x215, 0x2d = 45 ids for graphics1 to graphics45,
   * with graphics9 highest at 0x215.
   */
  public static final int ic_logo_graphics1 = 0x7f0801e9;

  public static final int ic_logo_graphics10 = 0x7f0801ea;

  public static final int ic_logo_graphics11 = 0x7f0801eb;

  public static final int ic_logo_graphics12 = 0x7f0801ec;

  public static final int ic_logo_graphics13 = 0x7f0801ed;

  public static final int ic_logo_graphics14 = 0x7f0801ee;

  public static final int ic_logo_graphics15 = 0x7f0801ef;

  public static final int ic_logo_graphics16 = 0x7f0801f0;

  public static final int ic_logo_graphics17 = 0x7f0801f1;

  public static final int ic_logo_graphics18 = 0x7f0801f2;

  public static final int ic_logo_graphics19 = 0x7f0801f3;

  public static final int ic_logo_graphics2 = 0x7f0801f4;

  public static final int ic_logo_graphics20 = 0x7f0801f5;

  public static final int ic_logo_graphics21 = 0x7f0801f6;

  public static final int ic_logo_graphics22 = 0x7f0801f7;

  public static final int ic_logo_graphics23 = 0x7f0801f8;

  public static final int ic_logo_graphics24 = 0x7f0801f9;

  public static final int ic_logo_graphics25 = 0x7f0801fa;

  public static final int ic_logo_graphics26 = 0x7f0801fb;

  public static final int ic_logo_graphics27 = 0x7f0801fc;

  public static final int ic_logo_graphics28 = 0x7f0801fd;

  public static final int ic_logo_graphics29 = 0x7f0801fe;

  public static final int ic_logo_graphics3 = 0x7f0801ff;

  public static final int ic_logo_graphics30 = 0x7f080200;

  public static final int ic_logo_graphics31 = 0x7f080201;

  public static final int ic_logo_graphics32 = 0x7f080202;

  public static final int ic_logo_graphics33 = 0x7f080203;

  public static final int ic_logo_graphics34 = 0x7f080204;

  public static final int ic_logo_graphics35 = 0x7f080205;

  public static final int ic_logo_graphics36 = 0x7f080206;

  public static final int ic_logo_graphics37 = 0x7f080207;

  public static final int ic_logo_graphics38 = 0x7f080208;

  public static final int ic_logo_graphics39 = 0x7f080209;

  public static final int ic_logo_graphics4 = 0x7f08020a;

  public static final int ic_logo_graphics40 = 0x7f08020b;

  public static final int ic_logo_graphics41 = 0x7f08020c;

  public static final int ic_logo_graphics42 = 0x7f08020d;

  public static final int ic_logo_graphics43 = 0x7f08020e;

  public static final int ic_logo_graphics44 = 0x7f08020f;

  public static final int ic_logo_graphics45 = 0x7f080210;

  public static final int ic_logo_graphics5 = 0x7f080211;

  public static final int ic_logo_graphics6 = 0x7f080212;

  public static final int ic_logo_graphics7 = 0x7f080213;

  public static final int ic_logo_graphics8 = 0x7f080214;

  public static final int ic_logo_graphics9 = 0x7f080215;

  /**
   * The ic_logo_lifeN fields fill 0x216 to 0x27f, 0x6a = 106 ids for life1 to life106. It is the
   * only numbered logo group with three-digit names, which changes where names sort.
   */
  public static final int ic_logo_life1 = 0x7f080216;

  public static final int ic_logo_life10 = 0x7f080217;

  /**
   * life100 (0x218) comes right after life10 (0x217): the shared prefix "life10" makes the longer
   * name sort next. life100 to life106 take 0x218 to 0x21e, ahead of life11.
   */
  public static final int ic_logo_life100 = 0x7f080218;

  public static final int ic_logo_life101 = 0x7f080219;

  public static final int ic_logo_life102 = 0x7f08021a;

  public static final int ic_logo_life103 = 0x7f08021b;

  public static final int ic_logo_life104 = 0x7f08021c;

  public static final int ic_logo_life105 = 0x7f08021d;

  public static final int ic_logo_life106 = 0x7f08021e;

  /**
   * life11 lands at 0x21f only after the seven three-digit names, so life2 ends up at 0x228,
   * eighteen above life1 at 0x216, with seventeen names between them.
   */
  public static final int ic_logo_life11 = 0x7f08021f;

  public static final int ic_logo_life12 = 0x7f080220;

  public static final int ic_logo_life13 = 0x7f080221;

  public static final int ic_logo_life14 = 0x7f080222;

  public static final int ic_logo_life15 = 0x7f080223;

  public static final int ic_logo_life16 = 0x7f080224;

  public static final int ic_logo_life17 = 0x7f080225;

  public static final int ic_logo_life18 = 0x7f080226;

  public static final int ic_logo_life19 = 0x7f080227;

  public static final int ic_logo_life2 = 0x7f080228;

  public static final int ic_logo_life20 = 0x7f080229;

  public static final int ic_logo_life21 = 0x7f08022a;

  public static final int ic_logo_life22 = 0x7f08022b;

  public static final int ic_logo_life23 = 0x7f08022c;

  public static final int ic_logo_life24 = 0x7f08022d;

  public static final int ic_logo_life25 = 0x7f08022e;

  public static final int ic_logo_life26 = 0x7f08022f;

  public static final int ic_logo_life27 = 0x7f080230;

  public static final int ic_logo_life28 = 0x7f080231;

  public static final int ic_logo_life29 = 0x7f080232;

  public static final int ic_logo_life3 = 0x7f080233;

  public static final int ic_logo_life30 = 0x7f080234;

  public static final int ic_logo_life31 = 0x7f080235;

  public static final int ic_logo_life32 = 0x7f080236;

  public static final int ic_logo_life33 = 0x7f080237;

  public static final int ic_logo_life34 = 0x7f080238;

  public static final int ic_logo_life35 = 0x7f080239;

  public static final int ic_logo_life36 = 0x7f08023a;

  public static final int ic_logo_life37 = 0x7f08023b;

  public static final int ic_logo_life38 = 0x7f08023c;

  public static final int ic_logo_life39 = 0x7f08023d;

  public static final int ic_logo_life4 = 0x7f08023e;

  public static final int ic_logo_life40 = 0x7f08023f;

  public static final int ic_logo_life41 = 0x7f080240;

  public static final int ic_logo_life42 = 0x7f080241;

  public static final int ic_logo_life43 = 0x7f080242;

  public static final int ic_logo_life44 = 0x7f080243;

  public static final int ic_logo_life45 = 0x7f080244;

  public static final int ic_logo_life46 = 0x7f080245;

  public static final int ic_logo_life47 = 0x7f080246;

  public static final int ic_logo_life48 = 0x7f080247;

  public static final int ic_logo_life49 = 0x7f080248;

  public static final int ic_logo_life5 = 0x7f080249;

  public static final int ic_logo_life50 = 0x7f08024a;

  public static final int ic_logo_life51 = 0x7f08024b;

  public static final int ic_logo_life52 = 0x7f08024c;

  public static final int ic_logo_life53 = 0x7f08024d;

  public static final int ic_logo_life54 = 0x7f08024e;

  public static final int ic_logo_life55 = 0x7f08024f;

  public static final int ic_logo_life56 = 0x7f080250;

  public static final int ic_logo_life57 = 0x7f080251;

  public static final int ic_logo_life58 = 0x7f080252;

  public static final int ic_logo_life59 = 0x7f080253;

  public static final int ic_logo_life6 = 0x7f080254;

  public static final int ic_logo_life60 = 0x7f080255;

  public static final int ic_logo_life61 = 0x7f080256;

  public static final int ic_logo_life62 = 0x7f080257;

  public static final int ic_logo_life63 = 0x7f080258;

  public static final int ic_logo_life64 = 0x7f080259;

  public static final int ic_logo_life65 = 0x7f08025a;

  public static final int ic_logo_life66 = 0x7f08025b;

  public static final int ic_logo_life67 = 0x7f08025c;

  public static final int ic_logo_life68 = 0x7f08025d;

  public static final int ic_logo_life69 = 0x7f08025e;

  public static final int ic_logo_life7 = 0x7f08025f;

  public static final int ic_logo_life70 = 0x7f080260;

  public static final int ic_logo_life71 = 0x7f080261;

  public static final int ic_logo_life72 = 0x7f080262;

  public static final int ic_logo_life73 = 0x7f080263;

  public static final int ic_logo_life74 = 0x7f080264;

  public static final int ic_logo_life75 = 0x7f080265;

  public static final int ic_logo_life76 = 0x7f080266;

  public static final int ic_logo_life77 = 0x7f080267;

  public static final int ic_logo_life78 = 0x7f080268;

  public static final int ic_logo_life79 = 0x7f080269;

  public static final int ic_logo_life8 = 0x7f08026a;

  public static final int ic_logo_life80 = 0x7f08026b;

  public static final int ic_logo_life81 = 0x7f08026c;

  public static final int ic_logo_life82 = 0x7f08026d;

  public static final int ic_logo_life83 = 0x7f08026e;

  public static final int ic_logo_life84 = 0x7f08026f;

  public static final int ic_logo_life85 = 0x7f080270;

  public static final int ic_logo_life86 = 0x7f080271;

  public static final int ic_logo_life87 = 0x7f080272;

  public static final int ic_logo_life88 = 0x7f080273;

  public static final int ic_logo_life89 = 0x7f080274;

  public static final int ic_logo_life9 = 0x7f080275;

  public static final int ic_logo_life90 = 0x7f080276;

  public static final int ic_logo_life91 = 0x7f080277;

  public static final int ic_logo_life92 = 0x7f080278;

  public static final int ic_logo_life93 = 0x7f080279;

  public static final int ic_logo_life94 = 0x7f08027a;

  public static final int ic_logo_life95 = 0x7f08027b;

  public static final int ic_logo_life96 = 0x7f08027c;

  public static final int ic_logo_life97 = 0x7f08027d;

  public static final int ic_logo_life98 = 0x7f08027e;

  public static final int ic_logo_life99 = 0x7f08027f;

  /**
   * The ic_logo_schoolyardN fields fill 0x280 to 0x2bc, 0x3d = 61 ids for schoolyard1 to
   * schoolyard61, in the same string order as the other numbered logo groups.
   */
  public static final int ic_logo_schoolyard1 = 0x7f080280;

  public static final int ic_logo_schoolyard10 = 0x7f080281;

  public static final int ic_logo_schoolyard11 = 0x7f080282;

  public static final int ic_logo_schoolyard12 = 0x7f080283;

  public static final int ic_logo_schoolyard13 = 0x7f080284;

  public static final int ic_logo_schoolyard14 = 0x7f080285;

  public static final int ic_logo_schoolyard15 = 0x7f080286;

  public static final int ic_logo_schoolyard16 = 0x7f080287;

  public static final int ic_logo_schoolyard17 = 0x7f080288;

  public static final int ic_logo_schoolyard18 = 0x7f080289;

  public static final int ic_logo_schoolyard19 = 0x7f08028a;

  public static final int ic_logo_schoolyard2 = 0x7f08028b;

  public static final int ic_logo_schoolyard20 = 0x7f08028c;

  public static final int ic_logo_schoolyard21 = 0x7f08028d;

  public static final int ic_logo_schoolyard22 = 0x7f08028e;

  public static final int ic_logo_schoolyard23 = 0x7f08028f;

  public static final int ic_logo_schoolyard24 = 0x7f080290;

  public static final int ic_logo_schoolyard25 = 0x7f080291;

  public static final int ic_logo_schoolyard26 = 0x7f080292;

  public static final int ic_logo_schoolyard27 = 0x7f080293;

  public static final int ic_logo_schoolyard28 = 0x7f080294;

  public static final int ic_logo_schoolyard29 = 0x7f080295;

  public static final int ic_logo_schoolyard3 = 0x7f080296;

  public static final int ic_logo_schoolyard30 = 0x7f080297;

  public static final int ic_logo_schoolyard31 = 0x7f080298;

  public static final int ic_logo_schoolyard32 = 0x7f080299;

  public static final int ic_logo_schoolyard33 = 0x7f08029a;

  public static final int ic_logo_schoolyard34 = 0x7f08029b;

  public static final int ic_logo_schoolyard35 = 0x7f08029c;

  public static final int ic_logo_schoolyard36 = 0x7f08029d;

  public static final int ic_logo_schoolyard37 = 0x7f08029e;

  public static final int ic_logo_schoolyard38 = 0x7f08029f;

  public static final int ic_logo_schoolyard39 = 0x7f0802a0;

  public static final int ic_logo_schoolyard4 = 0x7f0802a1;

  public static final int ic_logo_schoolyard40 = 0x7f0802a2;

  public static final int ic_logo_schoolyard41 = 0x7f0802a3;

  public static final int ic_logo_schoolyard42 = 0x7f0802a4;

  public static final int ic_logo_schoolyard43 = 0x7f0802a5;

  public static final int ic_logo_schoolyard44 = 0x7f0802a6;

  public static final int ic_logo_schoolyard45 = 0x7f0802a7;

  public static final int ic_logo_schoolyard46 = 0x7f0802a8;

  public static final int ic_logo_schoolyard47 = 0x7f0802a9;

  public static final int ic_logo_schoolyard48 = 0x7f0802aa;

  public static final int ic_logo_schoolyard49 = 0x7f0802ab;

  public static final int ic_logo_schoolyard5 = 0x7f0802ac;

  public static final int ic_logo_schoolyard50 = 0x7f0802ad;

  public static final int ic_logo_schoolyard51 = 0x7f0802ae;

  public static final int ic_logo_schoolyard52 = 0x7f0802af;

  public static final int ic_logo_schoolyard53 = 0x7f0802b0;

  public static final int ic_logo_schoolyard54 = 0x7f0802b1;

  public static final int ic_logo_schoolyard55 = 0x7f0802b2;

  public static final int ic_logo_schoolyard56 = 0x7f0802b3;

  public static final int ic_logo_schoolyard57 = 0x7f0802b4;

  public static final int ic_logo_schoolyard58 = 0x7f0802b5;

  public static final int ic_logo_schoolyard59 = 0x7f0802b6;

  public static final int ic_logo_schoolyard6 = 0x7f0802b7;

  public static final int ic_logo_schoolyard60 = 0x7f0802b8;

  public static final int ic_logo_schoolyard61 = 0x7f0802b9;

  public static final int ic_logo_schoolyard7 = 0x7f0802ba;

  public static final int ic_logo_schoolyard8 = 0x7f0802bb;

  public static final int ic_logo_schoolyard9 = 0x7f0802bc;

  /**
   * The ic_logo_sportN fields fill 0x2bd to 0x2d7, 0x1b = 27 ids for sport1 to sport27. sport9 at
   * 0x2d7 is the last ic_logo_ field.
   */
  public static final int ic_logo_sport1 = 0x7f0802bd;

  public static final int ic_logo_sport10 = 0x7f0802be;

  public static final int ic_logo_sport11 = 0x7f0802bf;

  public static final int ic_logo_sport12 = 0x7f0802c0;

  public static final int ic_logo_sport13 = 0x7f0802c1;

  public static final int ic_logo_sport14 = 0x7f0802c2;

  public static final int ic_logo_sport15 = 0x7f0802c3;

  public static final int ic_logo_sport16 = 0x7f0802c4;

  public static final int ic_logo_sport17 = 0x7f0802c5;

  public static final int ic_logo_sport18 = 0x7f0802c6;

  public static final int ic_logo_sport19 = 0x7f0802c7;

  public static final int ic_logo_sport2 = 0x7f0802c8;

  public static final int ic_logo_sport20 = 0x7f0802c9;

  public static final int ic_logo_sport21 = 0x7f0802ca;

  public static final int ic_logo_sport22 = 0x7f0802cb;

  public static final int ic_logo_sport23 = 0x7f0802cc;

  public static final int ic_logo_sport24 = 0x7f0802cd;

  public static final int ic_logo_sport25 = 0x7f0802ce;

  public static final int ic_logo_sport26 = 0x7f0802cf;

  public static final int ic_logo_sport27 = 0x7f0802d0;

  public static final int ic_logo_sport3 = 0x7f0802d1;

  public static final int ic_logo_sport4 = 0x7f0802d2;

  public static final int ic_logo_sport5 = 0x7f0802d3;

  public static final int ic_logo_sport6 = 0x7f0802d4;

  public static final int ic_logo_sport7 = 0x7f0802d5;

  public static final int ic_logo_sport8 = 0x7f0802d6;

  public static final int ic_logo_sport9 = 0x7f0802d7;

  /**
   * ic_m3_ names come after every ic_logo_ name because 'm' sorts after 'l', so they continue at
   * 0x2d8 directly after sport9.
   */
  public static final int ic_m3_chip_check = 0x7f0802d8;

  public static final int ic_m3_chip_checked_circle = 0x7f0802d9;

  public static final int ic_m3_chip_close = 0x7f0802da;

  /**
   * ic_mtrl_ names follow ic_m3_ names because the digit '3' (0x33) sorts before 't'. The four
   * ic_mtrl_ fields take 0x2db to 0x2de.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0802db;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802dc;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802dd;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802de;

  /**
   * Last ic_ field, at 0x2df. The il_ fields begin at the very next value, 0x2e0.
   */
  public static final int ic_right = 0x7f0802df;

  /**
   * il_aa_01 to il_aa_09 fill 0x2e0 to 0x2e8. Their two-digit zero padding keeps name order and
   * number order the same, unlike the unpadded logo groups.
   */
  public static final int il_aa_01 = 0x7f0802e0;

  public static final int il_aa_02 = 0x7f0802e1;

  public static final int il_aa_03 = 0x7f0802e2;

  public static final int il_aa_04 = 0x7f0802e3;

  public static final int il_aa_05 = 0x7f0802e4;

  public static final int il_aa_06 = 0x7f0802e5;

  public static final int il_aa_07 = 0x7f0802e6;

  public static final int il_aa_08 = 0x7f0802e7;

  public static final int il_aa_09 = 0x7f0802e8;

  /**
   * il_aa_25 is 0x2e9, directly after il_aa_09 at 0x2e8, because no il_aa_10 to il_aa_24 fields
   * exist. From here to il_aa_50 at 0x302 the step is one, so the 35 il_aa_NN fields cover 0x2e0
   * to 0x302 with no gap.
   */
  public static final int il_aa_25 = 0x7f0802e9;

  public static final int il_aa_26 = 0x7f0802ea;

  public static final int il_aa_27 = 0x7f0802eb;

  public static final int il_aa_28 = 0x7f0802ec;

  public static final int il_aa_29 = 0x7f0802ed;

  public static final int il_aa_30 = 0x7f0802ee;

  public static final int il_aa_31 = 0x7f0802ef;

  public static final int il_aa_32 = 0x7f0802f0;

  public static final int il_aa_33 = 0x7f0802f1;

  public static final int il_aa_34 = 0x7f0802f2;

  public static final int il_aa_35 = 0x7f0802f3;

  public static final int il_aa_36 = 0x7f0802f4;

  public static final int il_aa_37 = 0x7f0802f5;

  public static final int il_aa_38 = 0x7f0802f6;

  public static final int il_aa_39 = 0x7f0802f7;

  public static final int il_aa_40 = 0x7f0802f8;

  public static final int il_aa_41 = 0x7f0802f9;

  public static final int il_aa_42 = 0x7f0802fa;

  public static final int il_aa_43 = 0x7f0802fb;

  public static final int il_aa_44 = 0x7f0802fc;

  public static final int il_aa_45 = 0x7f0802fd;

  public static final int il_aa_46 = 0x7f0802fe;

  public static final int il_aa_47 = 0x7f0802ff;

  public static final int il_aa_48 = 0x7f080300;

  public static final int il_aa_49 = 0x7f080301;

  public static final int il_aa_50 = 0x7f080302;

  /**
   * The il_aa_sy_ fields (0x303 to 0x308) follow all il_aa_NN fields because letters sort after
   * digits. Their suffixes are kept exactly as they appear in the names.
   */
  public static final int il_aa_sy_aich = 0x7f080303;

  public static final int il_aa_sy_cj = 0x7f080304;

  public static final int il_aa_sy_lj = 0x7f080305;

  public static final int il_aa_sy_tj = 0x7f080306;

  public static final int il_aa_sy_tz = 0x7f080307;

  public static final int il_aa_sy_wz = 0x7f080308;

  public static final int il_back_arrow = 0x7f080309;

  /**
   * Each colour's thumb drawables come as a _default then _pressed pair on consecutive ids: blue
   * 0x30a and 0x30b, green 0x312 and 0x313, red 0x323 and 0x324. Within a pair the pressed id is
   * the default id plus one.
   */
  public static final int il_blue_thumb_default = 0x7f08030a;

  public static final int il_blue_thumb_pressed = 0x7f08030b;

  public static final int il_crop_normal = 0x7f08030c;

  public static final int il_crop_pressed = 0x7f08030d;

  public static final int il_eraser_normal = 0x7f08030e;

  public static final int il_eraser_seleced = 0x7f08030f;

  /**
   * The _normal and _pressed pairs in this part of the il_ range line up the same way, for example
   * 0x310 and 0x311 here and 0x328 and 0x329 for the sticker pair. This holds only because
   * "normal" sorts before "pressed"; nothing else ties the two ids together.
   */
  public static final int il_fliters_normal = 0x7f080310;

  public static final int il_fliters_pressed = 0x7f080311;

  public static final int il_green_thumb_default = 0x7f080312;

  public static final int il_green_thumb_pressed = 0x7f080313;

  public static final int il_ic_back_02 = 0x7f080314;

  public static final int il_ic_xuanzhuan = 0x7f080315;

  public static final int il_image_edit_back = 0x7f080316;

  public static final int il_image_edit_icon_crop = 0x7f080317;

  public static final int il_image_edit_icon_filter = 0x7f080318;

  public static final int il_image_edit_icon_sticker = 0x7f080319;

  public static final int il_image_edit_icon_text = 0x7f08031a;

  public static final int il_materialcolorpicker__blue_progress = 0x7f08031b;

  public static final int il_materialcolorpicker__blue_thumb_drawable = 0x7f08031c;

  public static final int il_materialcolorpicker__color_button = 0x7f08031d;

  public static final int il_materialcolorpicker__color_button_16 = 0x7f08031e;

  public static final int il_materialcolorpicker__green_progress = 0x7f08031f;

  public static final int il_materialcolorpicker__green_thumb_drawable = 0x7f080320;

  public static final int il_materialcolorpicker__red_thumb_drawable = 0x7f080321;

  public static final int il_red_progress = 0x7f080322;

  public static final int il_red_thumb_default = 0x7f080323;

  public static final int il_red_thumb_pressed = 0x7f080324;

  public static final int il_redo = 0x7f080325;

  public static final int il_shape_rect = 0x7f080326;

  public static final int il_sticker_delete = 0x7f080327;

  public static final int il_sticker_normal = 0x7f080328;

  public static final int il_sticker_pressed = 0x7f080329;

  public static final int il_sticker_rotate = 0x7f08032a;

  public static final int il_texture_normal = 0x7f08032b;

  public static final int il_texture_pressed = 0x7f08032c;

  public static final int il_uodo = 0x7f08032d;

  public static final int il_yd_image_tx = 0x7f08032e;

  /**
   * The ksad_ fields cover 0x32f to 0x3fd without a break, 0xcf = 207 ids, the largest
   * single-prefix run in the class.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f08032f;

  public static final int ksad_ad_dislike_gray = 0x7f080330;

  public static final int ksad_ad_hand = 0x7f080331;

  public static final int ksad_ad_icon = 0x7f080332;

  public static final int ksad_ad_live_end = 0x7f080333;

  public static final int ksad_api_default_app_icon = 0x7f080334;

  public static final int ksad_arrow_left = 0x7f080335;

  public static final int ksad_author_icon_bg = 0x7f080336;

  public static final int ksad_button_bg = 0x7f080337;

  public static final int ksad_click_wave_bg = 0x7f080338;

  public static final int ksad_close_bg = 0x7f080339;

  public static final int ksad_compliance_view_bg = 0x7f08033a;

  public static final int ksad_compliance_white_bg = 0x7f08033b;

  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f08033c;

  public static final int ksad_coupon_dialog_bg = 0x7f08033d;

  public static final int ksad_default_app_icon = 0x7f08033e;

  public static final int ksad_download_progress_mask_bg = 0x7f08033f;

  public static final int ksad_draw_bottom_bg = 0x7f080340;

  public static final int ksad_draw_card_close = 0x7f080341;

  public static final int ksad_draw_card_white_bg = 0x7f080342;

  public static final int ksad_draw_concert_light_bg = 0x7f080343;

  public static final int ksad_draw_convert_light_press = 0x7f080344;

  public static final int ksad_draw_convert_light_unpress = 0x7f080345;

  public static final int ksad_draw_convert_normal_bg = 0x7f080346;

  public static final int ksad_draw_download_progress = 0x7f080347;

  public static final int ksad_feed_app_download_before_bg = 0x7f080348;

  public static final int ksad_feed_download_progress = 0x7f080349;

  public static final int ksad_feed_immerse_image_bg = 0x7f08034a;

  public static final int ksad_feed_immerse_video_bg = 0x7f08034b;

  public static final int ksad_feed_shake_bg = 0x7f08034c;

  public static final int ksad_feed_webview_bg = 0x7f08034d;

  public static final int ksad_ic_arrow_right = 0x7f08034e;

  public static final int ksad_ic_arrow_right_main_color = 0x7f08034f;

  public static final int ksad_ic_clock = 0x7f080350;

  public static final int ksad_ic_clock_grey = 0x7f080351;

  public static final int ksad_ic_default_user_avatar = 0x7f080352;

  public static final int ksad_ic_fire = 0x7f080353;

  public static final int ksad_ic_reflux_recommend = 0x7f080354;

  public static final int ksad_ic_rotate_line = 0x7f080355;

  public static final int ksad_ic_rotate_phone = 0x7f080356;

  public static final int ksad_ic_shake_hand = 0x7f080357;

  public static final int ksad_ic_shake_phone = 0x7f080358;

  public static final int ksad_icon_auto_close = 0x7f080359;

  /**
   * ksad_image_player_sweep1 and sweep2 take 0x35a and 0x35b. With fewer than ten such names,
   * suffix order and id order agree.
   */
  public static final int ksad_image_player_sweep1 = 0x7f08035a;

  public static final int ksad_image_player_sweep2 = 0x7f08035b;

  public static final int ksad_install_dialog_bg = 0x7f08035c;

  public static final int ksad_install_tips_bg = 0x7f08035d;

  public static final int ksad_install_tips_bottom_bg = 0x7f08035e;

  public static final int ksad_install_tips_btn_install_bg = 0x7f08035f;

  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f080360;

  public static final int ksad_install_tips_ic_close = 0x7f080361;

  public static final int ksad_interstitial_actionbar_app_progress = 0x7f080362;

  public static final int ksad_interstitial_btn_bg = 0x7f080363;

  public static final int ksad_interstitial_btn_voice = 0x7f080364;

  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f080365;

  public static final int ksad_interstitial_close = 0x7f080366;

  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f080367;

  public static final int ksad_interstitial_left_arrow = 0x7f080368;

  public static final int ksad_interstitial_left_slide_bg = 0x7f080369;

  public static final int ksad_interstitial_mute = 0x7f08036a;

  public static final int ksad_interstitial_playable_timer_bg = 0x7f08036b;

  public static final int ksad_interstitial_right_arrow = 0x7f08036c;

  public static final int ksad_interstitial_right_slide_bg = 0x7f08036d;

  public static final int ksad_interstitial_toast_bg = 0x7f08036e;

  public static final int ksad_interstitial_toast_logo = 0x7f08036f;

  public static final int ksad_interstitial_unmute = 0x7f080370;

  public static final int ksad_interstitial_video_play = 0x7f080371;

  public static final int ksad_jinniu_light_sweep = 0x7f080372;

  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f080373;

  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f080374;

  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f080375;

  public static final int ksad_live_icon_corner_badge_bg = 0x7f080376;

  public static final int ksad_live_top_back = 0x7f080377;

  public static final int ksad_logo_bg_big_radius = 0x7f080378;

  public static final int ksad_logo_gray = 0x7f080379;

  public static final int ksad_logo_white = 0x7f08037a;

  public static final int ksad_main_color_card_bg = 0x7f08037b;

  public static final int ksad_message_toast_2_bg = 0x7f08037c;

  public static final int ksad_message_toast_bg = 0x7f08037d;

  public static final int ksad_native_video_duration_bg = 0x7f08037e;

  public static final int ksad_navi_back_selector = 0x7f08037f;

  public static final int ksad_navi_close_selector = 0x7f080380;

  /**
   * The back and close navigation drawables each appear as a plain name followed by a _pressed
   * name, 0x381 and 0x382, then 0x383 and 0x384. The two _selector fields that sort before them
   * sit earlier at 0x37f and 0x380.
   */
  public static final int ksad_navigation_back = 0x7f080381;

  public static final int ksad_navigation_back_pressed = 0x7f080382;

  public static final int ksad_navigation_close = 0x7f080383;

  public static final int ksad_navigation_close_pressed = 0x7f080384;

  public static final int ksad_notification_control_btn_bg_checked = 0x7f080385;

  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f080386;

  public static final int ksad_notification_default_icon = 0x7f080387;

  public static final int ksad_notification_install_bg = 0x7f080388;

  public static final int ksad_notification_progress = 0x7f080389;

  public static final int ksad_notification_small_icon = 0x7f08038a;

  public static final int ksad_page_close = 0x7f08038b;

  public static final int ksad_photo_video_play_icon_2 = 0x7f08038c;

  public static final int ksad_play_again_dialog_img = 0x7f08038d;

  public static final int ksad_play_again_dialog_img_bg = 0x7f08038e;

  public static final int ksad_playable_pre_tips_bg = 0x7f08038f;

  public static final int ksad_reward_apk_stars_divider = 0x7f080390;

  public static final int ksad_reward_apk_tags_divider = 0x7f080391;

  public static final int ksad_reward_call_bg = 0x7f080392;

  public static final int ksad_reward_card_bg = 0x7f080393;

  public static final int ksad_reward_card_close = 0x7f080394;

  public static final int ksad_reward_card_tag_bg = 0x7f080395;

  public static final int ksad_reward_card_tag_white_bg = 0x7f080396;

  public static final int ksad_reward_deep_task_icon_bg = 0x7f080397;

  public static final int ksad_reward_deep_task_view_bg = 0x7f080398;

  public static final int ksad_reward_follow_add = 0x7f080399;

  public static final int ksad_reward_follow_arrow_down = 0x7f08039a;

  public static final int ksad_reward_gift = 0x7f08039b;

  public static final int ksad_reward_install_btn_bg = 0x7f08039c;

  public static final int ksad_reward_jinniu_close = 0x7f08039d;

  public static final int ksad_reward_live_action_bottom_bg = 0x7f08039e;

  public static final int ksad_reward_live_app_download_bg = 0x7f08039f;

  public static final int ksad_reward_live_download_progress = 0x7f0803a0;

  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f0803a1;

  public static final int ksad_reward_live_end_bottom_bg = 0x7f0803a2;

  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f0803a3;

  public static final int ksad_reward_open_land_page_time_bg = 0x7f0803a4;

  public static final int ksad_reward_order_card_coupon_divider = 0x7f0803a5;

  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f0803a6;

  public static final int ksad_reward_origrin_live_button_bg = 0x7f0803a7;

  public static final int ksad_reward_preview_bottom_bg = 0x7f0803a8;

  public static final int ksad_reward_preview_close = 0x7f0803a9;

  public static final int ksad_reward_preview_top_gift = 0x7f0803aa;

  public static final int ksad_reward_preview_topbar_progress = 0x7f0803ab;

  public static final int ksad_reward_red_right_arrow = 0x7f0803ac;

  public static final int ksad_reward_reflux_recommand = 0x7f0803ad;

  public static final int ksad_reward_reflux_title_close = 0x7f0803ae;

  public static final int ksad_reward_step_big_icon_forground = 0x7f0803af;

  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f0803b0;

  public static final int ksad_reward_step_icon_checked = 0x7f0803b1;

  public static final int ksad_reward_task_dialog_bg = 0x7f0803b2;

  public static final int ksad_sdk_logo = 0x7f0803b3;

  public static final int ksad_seconed_confirm_bg = 0x7f0803b4;

  public static final int ksad_seekbar_btn_slider = 0x7f0803b5;

  public static final int ksad_seekbar_btn_slider_gray = 0x7f0803b6;

  public static final int ksad_shake_center_bg = 0x7f0803b7;

  public static final int ksad_shake_layout_bg = 0x7f0803b8;

  public static final int ksad_shake_tips_bg = 0x7f0803b9;

  public static final int ksad_shake_tips_icon_bg = 0x7f0803ba;

  public static final int ksad_skip_view_bg = 0x7f0803bb;

  public static final int ksad_slide_hand = 0x7f0803bc;

  public static final int ksad_slide_hand_bg = 0x7f0803bd;

  public static final int ksad_splash_actionbar_bg = 0x7f0803be;

  public static final int ksad_splash_bg_slide = 0x7f0803bf;

  public static final int ksad_splash_default_bgimg = 0x7f0803c0;

  public static final int ksad_splash_default_icon = 0x7f0803c1;

  public static final int ksad_splash_endcard_btn_bg = 0x7f0803c2;

  public static final int ksad_splash_endcard_close = 0x7f0803c3;

  public static final int ksad_splash_endcard_close_bg = 0x7f0803c4;

  public static final int ksad_splash_endcard_giftbox = 0x7f0803c5;

  public static final int ksad_splash_endcard_title = 0x7f0803c6;

  public static final int ksad_splash_float_white_bg = 0x7f0803c7;

  public static final int ksad_splash_hand = 0x7f0803c8;

  public static final int ksad_splash_hand_lb = 0x7f0803c9;

  public static final int ksad_splash_hand_lt = 0x7f0803ca;

  public static final int ksad_splash_hand_rb = 0x7f0803cb;

  public static final int ksad_splash_hand_rt = 0x7f0803cc;

  public static final int ksad_splash_logo = 0x7f0803cd;

  public static final int ksad_splash_logo_bg = 0x7f0803ce;

  /**
   * The mute and unmute drawables each pair a plain name with a _pressed name on adjacent ids:
   * 0x3cf and 0x3d0 for mute, 0x3d3 and 0x3d4 for unmute. ksad_splash_side_bg and
   * ksad_splash_sound_selector sort between the two pairs.
   */
  public static final int ksad_splash_mute = 0x7f0803cf;

  public static final int ksad_splash_mute_pressed = 0x7f0803d0;

  public static final int ksad_splash_side_bg = 0x7f0803d1;

  public static final int ksad_splash_sound_selector = 0x7f0803d2;

  public static final int ksad_splash_unmute = 0x7f0803d3;

  public static final int ksad_splash_unmute_pressed = 0x7f0803d4;

  public static final int ksad_splash_vplus_close = 0x7f0803d5;

  public static final int ksad_split_mini_video_close_btn = 0x7f0803d6;

  public static final int ksad_star_checked = 0x7f0803d7;

  public static final int ksad_star_half = 0x7f0803d8;

  public static final int ksad_star_unchecked = 0x7f0803d9;

  public static final int ksad_tips_card_bg = 0x7f0803da;

  public static final int ksad_toast_corner_bg = 0x7f0803db;

  public static final int ksad_toast_text = 0x7f0803dc;

  public static final int ksad_video_actionbar_app_progress = 0x7f0803dd;

  public static final int ksad_video_actionbar_cover_bg = 0x7f0803de;

  public static final int ksad_video_actionbar_cover_normal = 0x7f0803df;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f0803e0;

  public static final int ksad_video_actionbar_h5_bg = 0x7f0803e1;

  /**
   * The _12, _16 and _20 suffixes all have two digits, so they take 0x3e2, 0x3e3 and 0x3e4 in
   * numeric order.
   */
  public static final int ksad_video_app_12_bg = 0x7f0803e2;

  public static final int ksad_video_app_16_bg = 0x7f0803e3;

  public static final int ksad_video_app_20_bg = 0x7f0803e4;

  public static final int ksad_video_btn_bg = 0x7f0803e5;

  public static final int ksad_video_closedialog_bg = 0x7f0803e6;

  public static final int ksad_video_install_bg = 0x7f0803e7;

  /**
   * _165 and _176 both have three digits and take 0x3e8 and 0x3e9 in numeric order.
   */
  public static final int ksad_video_play_165 = 0x7f0803e8;

  public static final int ksad_video_play_176 = 0x7f0803e9;

  public static final int ksad_video_player_back_btn = 0x7f0803ea;

  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0803eb;

  public static final int ksad_video_player_fullscreen_btn = 0x7f0803ec;

  public static final int ksad_video_player_pause_btn = 0x7f0803ed;

  public static final int ksad_video_player_pause_center = 0x7f0803ee;

  public static final int ksad_video_player_play_btn = 0x7f0803ef;

  public static final int ksad_video_progress = 0x7f0803f0;

  public static final int ksad_video_progress_normal = 0x7f0803f1;

  public static final int ksad_video_reward_deep_task_icon = 0x7f0803f2;

  public static final int ksad_video_reward_icon = 0x7f0803f3;

  public static final int ksad_video_skip_icon = 0x7f0803f4;

  public static final int ksad_video_sound_close = 0x7f0803f5;

  public static final int ksad_video_sound_open = 0x7f0803f6;

  public static final int ksad_video_sound_selector = 0x7f0803f7;

  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0803f8;

  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0803f9;

  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0803fa;

  public static final int ksad_web_reward_task_img = 0x7f0803fb;

  public static final int ksad_web_reward_task_text_bg = 0x7f0803fc;

  public static final int ksad_web_tip_bar_close_button = 0x7f0803fd;

  /**
   * The two live_loading_ fields, 0x3fe and 0x3ff, end the run that has continued without a break
   * from ksad_, and the m3_ fields start at 0x400.
   */
  public static final int live_loading_anim = 0x7f0803fe;

  public static final int live_loading_background = 0x7f0803ff;

  /**
   * The eight m3_ fields, 0x400 to 0x407, are separate from the three ic_m3_ fields at 0x2d8 to
   * 0x2da; names are grouped by their first characters, so the shared "m3" does not make the ids
   * adjacent.
   */
  public static final int m3_appbar_background = 0x7f080400;

  public static final int m3_popupmenu_background_overlay = 0x7f080401;

  public static final int m3_radiobutton_ripple = 0x7f080402;

  public static final int m3_selection_control_ripple = 0x7f080403;

  public static final int m3_tabs_background = 0x7f080404;

  public static final int m3_tabs_line_indicator = 0x7f080405;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080406;

  public static final int m3_tabs_transparent_background = 0x7f080407;

  /**
   * The material_ fields take 0x408 to 0x411. The keyboard-arrow names sort as left, next,
   * previous, right, so their ids are 0x40c to 0x40f in that alphabetical order, not in screen
   * order.
   */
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
   * The mtrl_ fields (0x412 to 0x41b) follow material_ because "mt" sorts after "ma". They are
   * distinct from the ic_mtrl_ fields near 0x2db.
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
   * The notification_ fields fill 0x41d to 0x427. notify_panel_notification_icon_bg follows at
   * 0x428 because "notify" sorts after "notification".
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
   * qulati is 0x467, while the field before it is 0x428. The difference is 0x3f, so the 62 values
   * 0x429 to 0x466 belong to no field in this class, the largest gap in it.
   */
  public static final int qulati = 0x7f080467;

  /**
   * The s_ fields fill 0x468 to 0x482, 0x1b = 27 ids. They precede every selector_, shape_ and
   * sticker_ name because the underscore, 0x5F, sorts before the lowercase letters.
   */
  public static final int s_seekbar_bg = 0x7f080468;

  public static final int s_seekbar_bg_thumb = 0x7f080469;

  public static final int s_selecter_checked = 0x7f08046a;

  public static final int s_selecter_radius = 0x7f08046b;

  public static final int s_selector_text_duiqi = 0x7f08046c;

  /**
   * s_shape_bg_black_8 (0x46d) is followed by its extended names _8_02 (0x46e) and _8_03 (0x46f),
   * since a longer name sharing the whole shorter name sorts right after it.
   */
  public static final int s_shape_bg_black_8 = 0x7f08046d;

  public static final int s_shape_bg_black_8_02 = 0x7f08046e;

  public static final int s_shape_bg_black_8_03 = 0x7f08046f;

  public static final int s_shape_bg_grey_12 = 0x7f080470;

  public static final int s_shape_bg_grey_2 = 0x7f080471;

  public static final int s_shape_bg_grey_8 = 0x7f080472;

  public static final int s_shape_bg_line_grey = 0x7f080473;

  public static final int s_shape_bg_line_yellow = 0x7f080474;

  public static final int s_shape_bg_line_yellow_12 = 0x7f080475;

  public static final int s_shape_bg_radius_black_5 = 0x7f080476;

  public static final int s_shape_bg_radius_white = 0x7f080477;

  public static final int s_shape_bg_radius_white_16 = 0x7f080478;

  public static final int s_shape_bg_radius_white_16_02 = 0x7f080479;

  public static final int s_shape_bg_white_shadow_8 = 0x7f08047a;

  public static final int s_shape_bg_yellow_12 = 0x7f08047b;

  public static final int s_shape_bg_yellow_8 = 0x7f08047c;

  public static final int s_shape_radius_grey = 0x7f08047d;

  public static final int s_shape_radius_yellow = 0x7f08047e;

  public static final int s_solid_shape_bottom_line = 0x7f08047f;

  public static final int s_switch_track_off = 0x7f080480;

  public static final int s_switch_track_on = 0x7f080481;

  public static final int s_switch_track_selector = 0x7f080482;

  /**
   * selector_crop_01 is 0x484, skipping 0x483 after s_switch_track_selector at 0x482. The eight
   * zero-padded crop fields then run in numeric order to 0x48b.
   */
  public static final int selector_crop_01 = 0x7f080484;

  public static final int selector_crop_02 = 0x7f080485;

  public static final int selector_crop_03 = 0x7f080486;

  public static final int selector_crop_04 = 0x7f080487;

  public static final int selector_crop_05 = 0x7f080488;

  public static final int selector_crop_06 = 0x7f080489;

  public static final int selector_crop_07 = 0x7f08048a;

  public static final int selector_crop_08 = 0x7f08048b;

  /**
   * shape_base_dialog_bg is 0x48d, so 0x48c between it and selector_crop_08 (0x48b) has no field.
   */
  public static final int shape_base_dialog_bg = 0x7f08048d;

  public static final int shape_base_round_search = 0x7f08048e;

  public static final int shape_base_toast_bg_gray = 0x7f08048f;

  /**
   * shape_seekbar_bg is 0x494, five above shape_base_toast_bg_gray at 0x48f, so 0x490 to 0x493
   * have no field.
   */
  public static final int shape_seekbar_bg = 0x7f080494;

  /**
   * shape_white_r20 (0x495) comes before shape_white_r8 (0x497) because '2' sorts before '8',
   * whatever the numbers mean. 0x496 between them has no field.
   */
  public static final int shape_white_r20 = 0x7f080495;

  public static final int shape_white_r8 = 0x7f080497;

  /**
   * sticker_ic_close_white_18dp is 0x499, one value past the next free id after shape_white_r8
   * (0x497), so 0x498 has no field. The four sticker_ fields then run to 0x49c.
   */
  public static final int sticker_ic_close_white_18dp = 0x7f080499;

  public static final int sticker_ic_flip_white_18dp = 0x7f08049a;

  public static final int sticker_ic_scale_white_18dp = 0x7f08049b;

  public static final int sticker_transparent_background = 0x7f08049c;

  /**
   * test_custom_background is 0x4a6, ten above sticker_transparent_background at 0x49c, so nine
   * values, 0x49d to 0x4a5, have no field.
   */
  public static final int test_custom_background = 0x7f0804a6;

  public static final int test_level_drawable = 0x7f0804a7;

  /**
   * tooltip_frame_dark and tooltip_frame_light take 0x4a8 and 0x4a9, dark before light, as in the
   * holo pairs earlier.
   */
  public static final int tooltip_frame_dark = 0x7f0804a8;

  public static final int tooltip_frame_light = 0x7f0804a9;

  /**
   * The tt_ fields cover 0x4aa to 0x536 without a break, 0x8d = 141 ids, the second-largest
   * single-prefix run in the class.
   */
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0804aa;

  /**
   * tt_ad_logo (0x4ab) is followed by _backup, _new and _small at 0x4ac to 0x4ae: the bare name
   * first, then its extensions in alphabetical order.
   */
  public static final int tt_ad_logo = 0x7f0804ab;

  public static final int tt_ad_logo_backup = 0x7f0804ac;

  public static final int tt_ad_logo_new = 0x7f0804ad;

  public static final int tt_ad_logo_small = 0x7f0804ae;

  public static final int tt_ad_skip_btn_bg = 0x7f0804af;

  public static final int tt_adapter_baidu_logo = 0x7f0804b0;

  public static final int tt_adapter_gdt_logo = 0x7f0804b1;

  public static final int tt_adapter_ks_logo = 0x7f0804b2;

  public static final int tt_app_detail_back_btn = 0x7f0804b3;

  public static final int tt_app_detail_black = 0x7f0804b4;

  public static final int tt_app_detail_info = 0x7f0804b5;

  public static final int tt_appdownloader_action_bg = 0x7f0804b6;

  public static final int tt_appdownloader_action_new_bg = 0x7f0804b7;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0804b8;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0804b9;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0804ba;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0804bb;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0804bc;

  public static final int tt_arrow_down = 0x7f0804bd;

  public static final int tt_arrow_left = 0x7f0804be;

  public static final int tt_arrow_right = 0x7f0804bf;

  public static final int tt_arrow_up = 0x7f0804c0;

  public static final int tt_back_video = 0x7f0804c1;

  public static final int tt_blue_hand = 0x7f0804c2;

  public static final int tt_browser_progress_style = 0x7f0804c3;

  public static final int tt_close_btn = 0x7f0804c4;

  public static final int tt_close_move_details_normal = 0x7f0804c5;

  public static final int tt_copy_privacy_url_btn = 0x7f0804c6;

  public static final int tt_coupon_bg = 0x7f0804c7;

  public static final int tt_dislike_icon = 0x7f0804c8;

  /**
   * tt_dislike_icon (0x4c8), icon2 (0x4c9), icon_inter_night (0x4ca) and icon_night (0x4cb) show
   * the ordering: the bare name first, then the digit suffix because '2' sorts below '_', then the
   * underscore names.
   */
  public static final int tt_dislike_icon2 = 0x7f0804c9;

  public static final int tt_dislike_icon_inter_night = 0x7f0804ca;

  public static final int tt_dislike_icon_night = 0x7f0804cb;

  public static final int tt_download_btn_bg = 0x7f0804cc;

  public static final int tt_download_dialog_btn_bg = 0x7f0804cd;

  public static final int tt_ecomm_page_backup_img = 0x7f0804ce;

  public static final int tt_ecomm_page_btn_bg = 0x7f0804cf;

  public static final int tt_ecomm_page_line = 0x7f0804d0;

  public static final int tt_enlarge_video = 0x7f0804d1;

  public static final int tt_forward_video = 0x7f0804d2;

  public static final int tt_ic_back_light = 0x7f0804d3;

  public static final int tt_ic_top_again_bg = 0x7f0804d4;

  public static final int tt_ic_top_arrow_right = 0x7f0804d5;

  public static final int tt_icon_live_video = 0x7f0804d6;

  public static final int tt_im_fs_handle = 0x7f0804d7;

  public static final int tt_im_fs_tip = 0x7f0804d8;

  public static final int tt_live_ad_loading_btn_status = 0x7f0804d9;

  public static final int tt_live_ad_status_icon = 0x7f0804da;

  public static final int tt_live_avatar_bg = 0x7f0804db;

  public static final int tt_live_feed_status_icon = 0x7f0804dc;

  public static final int tt_live_icon_red = 0x7f0804dd;

  public static final int tt_live_loading = 0x7f0804de;

  public static final int tt_live_video_loading_progress = 0x7f0804df;

  public static final int tt_lu_backup_img = 0x7f0804e0;

  public static final int tt_mute = 0x7f0804e1;

  public static final int tt_new_pause_video = 0x7f0804e2;

  public static final int tt_new_play_video = 0x7f0804e3;

  public static final int tt_normalscreen_loading = 0x7f0804e4;

  public static final int tt_open_app_detail_download_btn_bg = 0x7f0804e5;

  public static final int tt_open_app_detail_list_item = 0x7f0804e6;

  public static final int tt_play_movebar_textpage = 0x7f0804e7;

  public static final int tt_playable_btn_bk = 0x7f0804e8;

  public static final int tt_playable_game_icon = 0x7f0804e9;

  public static final int tt_ratingbar_empty_star2 = 0x7f0804ea;

  public static final int tt_ratingbar_full_star2 = 0x7f0804eb;

  public static final int tt_refreshing_video_textpage = 0x7f0804ec;

  public static final int tt_refreshing_video_textpage_normal = 0x7f0804ed;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0804ee;

  public static final int tt_retain_gift = 0x7f0804ef;

  public static final int tt_reward_again_gift = 0x7f0804f0;

  public static final int tt_reward_auth_gold_icon = 0x7f0804f1;

  public static final int tt_reward_box_time_bg = 0x7f0804f2;

  public static final int tt_reward_browse_multi_icon = 0x7f0804f3;

  public static final int tt_reward_chest_box = 0x7f0804f4;

  public static final int tt_reward_chest_btn_bg = 0x7f0804f5;

  public static final int tt_reward_chest_gift2 = 0x7f0804f6;

  public static final int tt_reward_chest_gift_open2 = 0x7f0804f7;

  public static final int tt_reward_chest_tip = 0x7f0804f8;

  public static final int tt_reward_coin = 0x7f0804f9;

  public static final int tt_reward_dislike_icon = 0x7f0804fa;

  public static final int tt_reward_full_feedback = 0x7f0804fb;

  public static final int tt_reward_full_mute = 0x7f0804fc;

  public static final int tt_reward_full_unmute = 0x7f0804fd;

  public static final int tt_right_arrow = 0x7f0804fe;

  public static final int tt_saas_close = 0x7f0804ff;

  public static final int tt_shadow_fullscreen_top = 0x7f080500;

  public static final int tt_shop_page_red_bag = 0x7f080501;

  public static final int tt_shop_page_return = 0x7f080502;

  public static final int tt_shrink_fullscreen = 0x7f080503;

  public static final int tt_shrink_video = 0x7f080504;

  public static final int tt_skip_btn = 0x7f080505;

  public static final int tt_splash_ad_backup_bg = 0x7f080506;

  public static final int tt_splash_ad_backup_btn_bg = 0x7f080507;

  public static final int tt_splash_arrow = 0x7f080508;

  public static final int tt_splash_card_btn_bg = 0x7f080509;

  public static final int tt_splash_card_close = 0x7f08050a;

  public static final int tt_splash_card_feedback_bg = 0x7f08050b;

  public static final int tt_splash_card_shake = 0x7f08050c;

  public static final int tt_splash_click_bar_go = 0x7f08050d;

  /**
   * tt_splash_hand, hand2 and hand3 take 0x50e, 0x50f and 0x510. The unnumbered name takes the
   * place a "hand1" would.
   */
  public static final int tt_splash_hand = 0x7f08050e;

  public static final int tt_splash_hand2 = 0x7f08050f;

  public static final int tt_splash_hand3 = 0x7f080510;

  public static final int tt_splash_mute = 0x7f080511;

  public static final int tt_splash_rock = 0x7f080512;

  public static final int tt_splash_shake_hand = 0x7f080513;

  public static final int tt_splash_slide_right_bg = 0x7f080514;

  public static final int tt_splash_slide_right_circle = 0x7f080515;

  /**
   * tt_splash_slide_up_10 (0x516) comes before tt_splash_slide_up_arrow (0x517) because digits
   * sort below letters, so a numeric suffix does not place the entry after the word suffixes.
   */
  public static final int tt_splash_slide_up_10 = 0x7f080516;

  public static final int tt_splash_slide_up_arrow = 0x7f080517;

  public static final int tt_splash_slide_up_bg = 0x7f080518;

  public static final int tt_splash_slide_up_circle = 0x7f080519;

  public static final int tt_splash_slide_up_finger = 0x7f08051a;

  public static final int tt_splash_twist = 0x7f08051b;

  public static final int tt_splash_unlock_btn_bg = 0x7f08051c;

  public static final int tt_splash_unlock_icon_empty = 0x7f08051d;

  public static final int tt_splash_unlock_image_arrow = 0x7f08051e;

  public static final int tt_splash_unlock_image_go = 0x7f08051f;

  public static final int tt_splash_unmute = 0x7f080520;

  public static final int tt_star = 0x7f080521;

  public static final int tt_star_empty_bg = 0x7f080522;

  public static final int tt_star_full_bg = 0x7f080523;

  public static final int tt_star_thick = 0x7f080524;

  public static final int tt_stop_movebar_textpage = 0x7f080525;

  public static final int tt_suggestion_logo = 0x7f080526;

  public static final int tt_tooltip_people = 0x7f080527;

  public static final int tt_ugen_back = 0x7f080528;

  public static final int tt_ugen_close = 0x7f080529;

  public static final int tt_ugen_logo = 0x7f08052a;

  public static final int tt_ugen_muted = 0x7f08052b;

  public static final int tt_ugen_rating_star = 0x7f08052c;

  public static final int tt_ugen_unmuted = 0x7f08052d;

  public static final int tt_unmute = 0x7f08052e;

  public static final int tt_user = 0x7f08052f;

  public static final int tt_video_close_drawable = 0x7f080530;

  public static final int tt_video_loading_progress_bar = 0x7f080531;

  public static final int tt_white_hand = 0x7f080532;

  public static final int tt_white_righterbackicon_titlebar = 0x7f080533;

  public static final int tt_white_slide_up = 0x7f080534;

  public static final int tt_wriggle_union = 0x7f080535;

  public static final int tt_wriggle_union_white = 0x7f080536;

  /**
   * The ttdownloader_ fields (0x537 to 0x541) come after every tt_ field because, after "tt", the
   * underscore (0x5F) sorts before 'd' (0x64).
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f080537;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f080538;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f080539;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f08053a;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f08053b;

  public static final int ttdownloader_bg_transparent = 0x7f08053c;

  public static final int ttdownloader_bg_white_corner = 0x7f08053d;

  public static final int ttdownloader_dash_line = 0x7f08053e;

  public static final int ttdownloader_icon_back_arrow = 0x7f08053f;

  public static final int ttdownloader_icon_download = 0x7f080540;

  public static final int ttdownloader_icon_yes = 0x7f080541;

  /**
   * utils_toast_bg is 0x555, twenty above ttdownloader_icon_yes at 0x541, so the nineteen values
   * 0x542 to 0x554 have no field.
   */
  public static final int utils_toast_bg = 0x7f080555;

  /**
   * The three vbp_ radio-button selectors take 0x556 to 0x558 in alphabetical order of their
   * suffixes.
   */
  public static final int vbp_selector_radiobutton_baohedu = 0x7f080556;

  public static final int vbp_selector_radiobutton_duibidu = 0x7f080557;

  public static final int vbp_selector_radiobutton_liangdu = 0x7f080558;

  public static final int vtb_permission_description_popup_bg = 0x7f080559;

  /**
   * Last and highest field. From aa_ic26 at 0x0007 to here at 0x055a the span holds 0x554 = 1364
   * values, but the class declares 1264 fields, so 100 values in the span have no field: 2, 62, 1,
   * 1, 4, 1, 1, 9 and 19 at the jumps noted above.
   */
  public static final int wheel = 0x7f08055a;

  /**
   * The only constructor is private, so no instance can be created and the class is reached only
   * through its static fields.
   */
  private R$drawable() {}
}
