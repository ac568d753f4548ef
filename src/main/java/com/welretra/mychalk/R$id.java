/*
 * Declares 715 named int constants that serve as integer identifiers and carry no behaviour of
 * their own. The class holds no mutable state, has no methods and cannot be instantiated, so the
 * only use is reading a field such as R$id.zoom. Every field is static final with a hex literal
 * initializer, which makes each one a compile-time constant that the Java compiler copies into any
 * class that reads it. All values share the upper half 0x7f0a, and the lower 16 bits count up by
 * one from 0 to 714 in the order the fields are listed, which is ASCII order of the names.
 */
package com.welretra.mychalk;

/**
 * The class is final and has a private constructor at the bottom, so it can be neither subclassed
 * nor instantiated, and its fields are reached statically. Each field is a constant variable, so a
 * class compiled against this one embeds the literal number rather than a field reference. A
 * changed value here therefore only reaches a caller after that caller is recompiled.
 */
public final class R$id {
    /**
     * This is the first entry: lower half 0x0000, decimal 2131361792 (0x7f times 2^24 is
     * 2130706432, plus 0x0a times 2^16 is 655360). The all-capitals names come first because
     * uppercase ASCII letters (0x41 to 0x5A) sort before lowercase ones (0x61 to 0x7A). The
     * ordering uses raw character codes, not dictionary rules.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * BOTTOM_END comes before BOTTOM_START because, at the first character that differs, 'E'
     * (0x45) is below 'S' (0x53). The same character-by-character comparison decides every pair of
     * neighbours in this list, which is why each value is exactly one more than the line above.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    public static final int CTRL = 0x7f0a0003;
    public static final int FUNCTION = 0x7f0a0004;
    public static final int META = 0x7f0a0005;
    /**
     * The values are dense: no index is skipped anywhere, so a name's position in the list fixes
     * its value. NO_DEBUG is the seventh name and therefore has lower half 6.
     */
    public static final int NO_DEBUG = 0x7f0a0006;
    public static final int SHIFT = 0x7f0a0007;
    public static final int SHOW_ALL = 0x7f0a0008;
    public static final int SHOW_PATH = 0x7f0a0009;
    /**
     * SHOW_PROGRESS has lower half 0x000a, decimal 10, giving 2131361792 + 10 = 2131361802. The
     * hex letters a to f appear in the low digits from the eleventh entry on, so compare these
     * values as numbers, not as text.
     */
    public static final int SHOW_PROGRESS = 0x7f0a000a;
    public static final int SYM = 0x7f0a000b;
    public static final int TOP_END = 0x7f0a000c;
    /**
     * TOP_START, at lower half 13, is the last all-capitals name. The next line, accelerate, takes
     * 14 (0x000e) because the lowercase names start immediately after, with no gap between the two
     * groups.
     */
    public static final int TOP_START = 0x7f0a000d;
    public static final int accelerate = 0x7f0a000e;
    public static final int accessibility_action_clickable_span = 0x7f0a000f;
    /**
     * The accessibility_custom_action_ names form one contiguous run of 32 constants, 0x7f0a0010
     * through 0x7f0a002f, with suffixes 0 to 31. The suffixes are sorted as text, not as numbers,
     * so the values do not follow the suffix. Code that needs the entry for suffix N must name the
     * field directly rather than compute it from the value of _0.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0010;
    public static final int accessibility_custom_action_1 = 0x7f0a0011;
    /**
     * _10 gets lower half 0x12, value 2131361810. The string "1" is a prefix of "10", so _1 sorts
     * first. At the first digit '1' is below '2', so _10 through _19 all sort before _2.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0012;
    public static final int accessibility_custom_action_11 = 0x7f0a0013;
    public static final int accessibility_custom_action_12 = 0x7f0a0014;
    public static final int accessibility_custom_action_13 = 0x7f0a0015;
    public static final int accessibility_custom_action_14 = 0x7f0a0016;
    public static final int accessibility_custom_action_15 = 0x7f0a0017;
    public static final int accessibility_custom_action_16 = 0x7f0a0018;
    public static final int accessibility_custom_action_17 = 0x7f0a0019;
    public static final int accessibility_custom_action_18 = 0x7f0a001a;
    public static final int accessibility_custom_action_19 = 0x7f0a001b;
    /**
     * _2 lands at 0x7f0a001c, twelve places after _0, because _10 through _19 all sort ahead of
     * it. Adding 2 to the value of _0 would give 0x7f0a0012, which is _10.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;
    public static final int accessibility_custom_action_20 = 0x7f0a001d;
    public static final int accessibility_custom_action_21 = 0x7f0a001e;
    public static final int accessibility_custom_action_22 = 0x7f0a001f;
    public static final int accessibility_custom_action_23 = 0x7f0a0020;
    public static final int accessibility_custom_action_24 = 0x7f0a0021;
    public static final int accessibility_custom_action_25 = 0x7f0a0022;
    public static final int accessibility_custom_action_26 = 0x7f0a0023;
    public static final int accessibility_custom_action_27 = 0x7f0a0024;
    public static final int accessibility_custom_action_28 = 0x7f0a0025;
    public static final int accessibility_custom_action_29 = 0x7f0a0026;
    /**
     * _3 sits at 0x7f0a0027, after the ten entries _20 through _29, and is followed by _30 and _31
     * before _4. From _4 to _9 the suffixes run in plain numeric order because no two-digit suffix
     * starts with those digits.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0027;
    public static final int accessibility_custom_action_30 = 0x7f0a0028;
    public static final int accessibility_custom_action_31 = 0x7f0a0029;
    public static final int accessibility_custom_action_4 = 0x7f0a002a;
    public static final int accessibility_custom_action_5 = 0x7f0a002b;
    public static final int accessibility_custom_action_6 = 0x7f0a002c;
    public static final int accessibility_custom_action_7 = 0x7f0a002d;
    public static final int accessibility_custom_action_8 = 0x7f0a002e;
    /**
     * _9 closes the run at 0x7f0a002f, decimal 2131361839. That equals 0x7f0a0010 + 31, which
     * confirms 32 entries with no gap.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a002f;
    /**
     * action0 comes before action_bar because the digit '0' (0x30) is below the underscore (0x5F).
     * Digits always sort before underscores in this list, and underscores always sort before
     * lowercase letters.
     */
    public static final int action0 = 0x7f0a0030;
    public static final int action_bar = 0x7f0a0031;
    public static final int action_bar_activity_content = 0x7f0a0032;
    public static final int action_bar_container = 0x7f0a0033;
    public static final int action_bar_root = 0x7f0a0034;
    public static final int action_bar_spinner = 0x7f0a0035;
    public static final int action_bar_subtitle = 0x7f0a0036;
    public static final int action_bar_title = 0x7f0a0037;
    public static final int action_bookmark = 0x7f0a0038;
    public static final int action_button = 0x7f0a0039;
    public static final int action_container = 0x7f0a003a;
    public static final int action_context_bar = 0x7f0a003b;
    public static final int action_divider = 0x7f0a003c;
    public static final int action_icon = 0x7f0a003d;
    public static final int action_image = 0x7f0a003e;
    public static final int action_menu_divider = 0x7f0a003f;
    public static final int action_menu_presenter = 0x7f0a0040;
    public static final int action_mode_bar = 0x7f0a0041;
    public static final int action_mode_bar_stub = 0x7f0a0042;
    public static final int action_mode_close_button = 0x7f0a0043;
    public static final int action_text = 0x7f0a0044;
    /**
     * actions follows action_text because, after the shared prefix "action", 's' (0x73) is
     * compared with '_' (0x5F) and the underscore is lower. As a result the whole action_ family
     * is listed before actions.
     */
    public static final int actions = 0x7f0a0045;
    public static final int activity_chooser_view_content = 0x7f0a0046;
    public static final int add = 0x7f0a0047;
    public static final int add_icon = 0x7f0a0048;
    public static final int add_text_view = 0x7f0a0049;
    public static final int adjust_height = 0x7f0a004a;
    public static final int adjust_width = 0x7f0a004b;
    public static final int alertTitle = 0x7f0a004c;
    public static final int aligned = 0x7f0a004d;
    public static final int all = 0x7f0a004e;
    public static final int always = 0x7f0a004f;
    public static final int animateToEnd = 0x7f0a0050;
    public static final int animateToStart = 0x7f0a0051;
    public static final int answer_edit_text = 0x7f0a0052;
    public static final int answer_text_view = 0x7f0a0053;
    public static final int asConfigured = 0x7f0a0054;
    public static final int async = 0x7f0a0055;
    public static final int attachment_barrier = 0x7f0a0056;
    public static final int attachment_divider = 0x7f0a0057;
    public static final int attachment_recycler_view = 0x7f0a0058;
    public static final int attachment_spacer = 0x7f0a0059;
    public static final int attempt_name_text_view = 0x7f0a005a;
    public static final int attempts_label_text_view = 0x7f0a005b;
    public static final int attempts_text_view = 0x7f0a005c;
    /**
     * authTokenButton and auth_token_button on the next line are two separate constants,
     * 0x7f0a005d and 0x7f0a005e. Despite the similar spelling they never share a value, so a
     * lookup written with one does not match anything identified by the other. The camelCase form
     * sorts first because 'T' (0x54) is below '_' (0x5F).
     */
    public static final int authTokenButton = 0x7f0a005d;
    public static final int auth_token_button = 0x7f0a005e;
    /**
     * Every value is a distinct constant expression, so any of these fields can be a case label in
     * a Java switch. A switch is rejected only when two labels hold the same value, and that
     * cannot happen between two entries of this class because each value is one more than the one
     * before it.
     */
    public static final int auto = 0x7f0a005f;
    public static final int autoComplete = 0x7f0a0060;
    public static final int autoCompleteToEnd = 0x7f0a0061;
    public static final int autoCompleteToStart = 0x7f0a0062;
    public static final int avatar = 0x7f0a0063;
    public static final int avatar_image_view = 0x7f0a0064;
    public static final int background = 0x7f0a0065;
    public static final int barrier = 0x7f0a0066;
    public static final int baseline = 0x7f0a0067;
    public static final int beginOnFirstDraw = 0x7f0a0068;
    public static final int beginning = 0x7f0a0069;
    public static final int binary_status_icon = 0x7f0a006a;
    public static final int blocking = 0x7f0a006b;
    public static final int bookmark_icon = 0x7f0a006c;
    public static final int bottom = 0x7f0a006d;
    public static final int bottom_navigation = 0x7f0a006e;
    public static final int bounce = 0x7f0a006f;
    public static final int browser_actions_header_text = 0x7f0a0070;
    public static final int browser_actions_menu_item_icon = 0x7f0a0071;
    public static final int browser_actions_menu_item_text = 0x7f0a0072;
    public static final int browser_actions_menu_items = 0x7f0a0073;
    public static final int browser_actions_menu_view = 0x7f0a0074;
    public static final int buttonPanel = 0x7f0a0075;
    public static final int cancel_action = 0x7f0a0076;
    public static final int cancel_button = 0x7f0a0077;
    public static final int category_chip = 0x7f0a0078;
    public static final int cd_action_delete = 0x7f0a0079;
    public static final int center = 0x7f0a007a;
    public static final int center_horizontal = 0x7f0a007b;
    public static final int center_vertical = 0x7f0a007c;
    public static final int chain = 0x7f0a007d;
    public static final int chains = 0x7f0a007e;
    public static final int chalkLogo = 0x7f0a007f;
    public static final int checkbox = 0x7f0a0080;
    public static final int checked = 0x7f0a0081;
    public static final int chevron_icon = 0x7f0a0082;
    /**
     * chip is followed by chip1, chip2 and chip3 at lower halves 0x84 to 0x86, then chip_group at
     * 0x87. A name that is a prefix of another always sorts first, and digits sort before the
     * underscore.
     */
    public static final int chip = 0x7f0a0083;
    public static final int chip1 = 0x7f0a0084;
    public static final int chip2 = 0x7f0a0085;
    public static final int chip3 = 0x7f0a0086;
    public static final int chip_group = 0x7f0a0087;
    public static final int chronometer = 0x7f0a0088;
    public static final int circle_center = 0x7f0a0089;
    public static final int class_name_text_view = 0x7f0a008a;
    public static final int clear_text = 0x7f0a008b;
    public static final int clip_horizontal = 0x7f0a008c;
    public static final int clip_vertical = 0x7f0a008d;
    public static final int clockwise = 0x7f0a008e;
    public static final int code_edit_text = 0x7f0a008f;
    public static final int code_label_text_view = 0x7f0a0090;
    public static final int code_wrapper = 0x7f0a0091;
    public static final int collapseActionView = 0x7f0a0092;
    public static final int colorBox = 0x7f0a0093;
    public static final int color_bar = 0x7f0a0094;
    public static final int comment_divider = 0x7f0a0095;
    public static final int comment_text_view = 0x7f0a0096;
    public static final int confirm_button = 0x7f0a0097;
    public static final int container = 0x7f0a0098;
    public static final int content = 0x7f0a0099;
    public static final int contentPanel = 0x7f0a009a;
    public static final int contentView = 0x7f0a009b;
    /**
     * Adding a new name at its sorted position while keeping the run dense would push every later
     * value up by one; for example, contiguous would move from 0x9c to 0x9d. Classes compiled
     * earlier would still hold the old numbers and would then point at the wrong entries, so every
     * user of this class must be rebuilt with it.
     */
    public static final int contiguous = 0x7f0a009c;
    public static final int continue_button = 0x7f0a009d;
    public static final int continue_button_background = 0x7f0a009e;
    public static final int coordinator = 0x7f0a009f;
    public static final int correctness_icon = 0x7f0a00a0;
    public static final int cos = 0x7f0a00a1;
    public static final int count_chip = 0x7f0a00a2;
    public static final int counterclockwise = 0x7f0a00a3;
    public static final int current_chip = 0x7f0a00a4;
    public static final int custom = 0x7f0a00a5;
    public static final int customPanel = 0x7f0a00a6;
    public static final int cut = 0x7f0a00a7;
    public static final int dark = 0x7f0a00a8;
    public static final int date_picker_actions = 0x7f0a00a9;
    public static final int date_text_view = 0x7f0a00aa;
    public static final int decelerate = 0x7f0a00ab;
    public static final int decelerateAndComplete = 0x7f0a00ac;
    public static final int decor_content_parent = 0x7f0a00ad;
    public static final int default_activity_button = 0x7f0a00ae;
    public static final int deltaRelative = 0x7f0a00af;
    public static final int description = 0x7f0a00b0;
    public static final int design_bottom_sheet = 0x7f0a00b1;
    public static final int design_menu_item_action_area = 0x7f0a00b2;
    public static final int design_menu_item_action_area_stub = 0x7f0a00b3;
    public static final int design_menu_item_text = 0x7f0a00b4;
    public static final int design_navigation_view = 0x7f0a00b5;
    public static final int details_divider = 0x7f0a00b6;
    public static final int details_label_text_view = 0x7f0a00b7;
    public static final int dialog_button = 0x7f0a00b8;
    public static final int dimensions = 0x7f0a00b9;
    public static final int direct = 0x7f0a00ba;
    public static final int disableHome = 0x7f0a00bb;
    public static final int disablePostScroll = 0x7f0a00bc;
    public static final int disableScroll = 0x7f0a00bd;
    public static final int disjoint = 0x7f0a00be;
    public static final int divider = 0x7f0a00bf;
    public static final int download_button = 0x7f0a00c0;
    public static final int dragDown = 0x7f0a00c1;
    public static final int dragEnd = 0x7f0a00c2;
    public static final int dragLeft = 0x7f0a00c3;
    public static final int dragRight = 0x7f0a00c4;
    public static final int dragStart = 0x7f0a00c5;
    public static final int dragUp = 0x7f0a00c6;
    public static final int dropdown_icon = 0x7f0a00c7;
    public static final int dropdown_menu = 0x7f0a00c8;
    public static final int due_date_text_view = 0x7f0a00c9;
    public static final int easeIn = 0x7f0a00ca;
    public static final int easeInOut = 0x7f0a00cb;
    public static final int easeOut = 0x7f0a00cc;
    public static final int edit_query = 0x7f0a00cd;
    public static final int elastic = 0x7f0a00ce;
    public static final int email = 0x7f0a00cf;
    public static final int emailButton = 0x7f0a00d0;
    public static final int email_check_box = 0x7f0a00d1;
    public static final int email_edit_text = 0x7f0a00d2;
    public static final int email_label_text_view = 0x7f0a00d3;
    public static final int email_wrapper = 0x7f0a00d4;
    public static final int empty_state_text_view = 0x7f0a00d5;
    public static final int end = 0x7f0a00d6;
    public static final int endToStart = 0x7f0a00d7;
    public static final int end_padder = 0x7f0a00d8;
    public static final int enterAlways = 0x7f0a00d9;
    public static final int enterAlwaysCollapsed = 0x7f0a00da;
    public static final int enter_manually_button = 0x7f0a00db;
    /**
     * The epoxy_ names form a contiguous run of five entries, lower halves 0xdc through 0xe0,
     * ordered by the text after the prefix.
     */
    public static final int epoxy_model_group_child_container = 0x7f0a00dc;
    public static final int epoxy_recycler_view_child_initial_size_id = 0x7f0a00dd;
    public static final int epoxy_saved_view_style = 0x7f0a00de;
    public static final int epoxy_touch_helper_selection_status = 0x7f0a00df;
    public static final int epoxy_visibility_tracker = 0x7f0a00e0;
    public static final int errorView = 0x7f0a00e1;
    public static final int exitUntilCollapsed = 0x7f0a00e2;
    /**
     * The exo_ names form the largest contiguous run that shares a prefix: 49 entries from
     * 0x7f0a00e3 to 0x7f0a0113. The count is 0x113 minus 0xe3, which is 0x30 or 48, plus one for
     * the first entry.
     */
    public static final int exo_ad_overlay = 0x7f0a00e3;
    public static final int exo_artwork = 0x7f0a00e4;
    public static final int exo_audio_track = 0x7f0a00e5;
    public static final int exo_basic_controls = 0x7f0a00e6;
    public static final int exo_bottom_bar = 0x7f0a00e7;
    public static final int exo_buffering = 0x7f0a00e8;
    public static final int exo_center_controls = 0x7f0a00e9;
    public static final int exo_check = 0x7f0a00ea;
    public static final int exo_content_frame = 0x7f0a00eb;
    public static final int exo_controller = 0x7f0a00ec;
    public static final int exo_controller_placeholder = 0x7f0a00ed;
    public static final int exo_controls_background = 0x7f0a00ee;
    public static final int exo_duration = 0x7f0a00ef;
    public static final int exo_error_message = 0x7f0a00f0;
    public static final int exo_extra_controls = 0x7f0a00f1;
    public static final int exo_extra_controls_scroll_view = 0x7f0a00f2;
    public static final int exo_ffwd = 0x7f0a00f3;
    public static final int exo_ffwd_with_amount = 0x7f0a00f4;
    public static final int exo_fullscreen = 0x7f0a00f5;
    public static final int exo_icon = 0x7f0a00f6;
    public static final int exo_main_text = 0x7f0a00f7;
    public static final int exo_minimal_controls = 0x7f0a00f8;
    public static final int exo_minimal_fullscreen = 0x7f0a00f9;
    public static final int exo_next = 0x7f0a00fa;
    public static final int exo_overflow_hide = 0x7f0a00fb;
    public static final int exo_overflow_show = 0x7f0a00fc;
    public static final int exo_overlay = 0x7f0a00fd;
    public static final int exo_pause = 0x7f0a00fe;
    public static final int exo_play = 0x7f0a00ff;
    /**
     * exo_play_pause is the first entry whose lower half, 0x0100 (256), needs more than one byte.
     * The increment carries into the next hex digit, and the upper half stays 0x7f0a.
     */
    public static final int exo_play_pause = 0x7f0a0100;
    /**
     * exo_playback_speed comes after exo_play_pause because, after "exo_play", the underscore
     * (0x5F) is below 'b' (0x62). exo_play itself is the shared prefix, so it comes first of the
     * three.
     */
    public static final int exo_playback_speed = 0x7f0a0101;
    public static final int exo_position = 0x7f0a0102;
    public static final int exo_prev = 0x7f0a0103;
    public static final int exo_progress = 0x7f0a0104;
    public static final int exo_progress_placeholder = 0x7f0a0105;
    public static final int exo_repeat_toggle = 0x7f0a0106;
    public static final int exo_rew = 0x7f0a0107;
    public static final int exo_rew_with_amount = 0x7f0a0108;
    public static final int exo_settings = 0x7f0a0109;
    public static final int exo_settings_listview = 0x7f0a010a;
    public static final int exo_shuffle = 0x7f0a010b;
    public static final int exo_shutter = 0x7f0a010c;
    public static final int exo_sub_text = 0x7f0a010d;
    public static final int exo_subtitle = 0x7f0a010e;
    public static final int exo_subtitles = 0x7f0a010f;
    public static final int exo_text = 0x7f0a0110;
    public static final int exo_time = 0x7f0a0111;
    public static final int exo_track_selection_view = 0x7f0a0112;
    /**
     * exo_vr ends the exo_ run at lower half 0x0113, decimal 275, for a full value of 2131361792 +
     * 275 = 2131362067.
     */
    public static final int exo_vr = 0x7f0a0113;
    public static final int expand_activities_button = 0x7f0a0114;
    public static final int expanded_menu = 0x7f0a0115;
    public static final int fade = 0x7f0a0116;
    public static final int fields_background = 0x7f0a0117;
    public static final int file_drag_wrapper = 0x7f0a0118;
    public static final int file_icon = 0x7f0a0119;
    public static final int file_limit_text_view = 0x7f0a011a;
    public static final int file_upload_recycler_view = 0x7f0a011b;
    public static final int filename_text_view = 0x7f0a011c;
    public static final int fill = 0x7f0a011d;
    public static final int fill_horizontal = 0x7f0a011e;
    public static final int fill_vertical = 0x7f0a011f;
    public static final int filled = 0x7f0a0120;
    public static final int first_name_edit_text = 0x7f0a0121;
    public static final int first_name_label_text_view = 0x7f0a0122;
    public static final int first_name_wrapper = 0x7f0a0123;
    public static final int fit = 0x7f0a0124;
    public static final int fitToContents = 0x7f0a0125;
    public static final int fixed = 0x7f0a0126;
    public static final int fixed_height = 0x7f0a0127;
    public static final int fixed_width = 0x7f0a0128;
    public static final int flip = 0x7f0a0129;
    public static final int floating = 0x7f0a012a;
    public static final int forever = 0x7f0a012b;
    /**
     * forgotButton (0x12c) and forgot_password_button (0x12d) are separate entries. As with the
     * auth token pair, the camelCase spelling sorts first, and the two values differ by one.
     */
    public static final int forgotButton = 0x7f0a012c;
    public static final int forgot_password_button = 0x7f0a012d;
    public static final int form_container = 0x7f0a012e;
    public static final int fragment_container_view_tag = 0x7f0a012f;
    public static final int ghost_view = 0x7f0a0130;
    public static final int ghost_view_holder = 0x7f0a0131;
    public static final int glide_custom_view_target_tag = 0x7f0a0132;
    public static final int gone = 0x7f0a0133;
    public static final int googleSignInButton = 0x7f0a0134;
    public static final int grade_text_view = 0x7f0a0135;
    public static final int graph = 0x7f0a0136;
    public static final int graph_wrap = 0x7f0a0137;
    public static final int group_divider = 0x7f0a0138;
    public static final int groups = 0x7f0a0139;
    public static final int guideline = 0x7f0a013a;
    public static final int header_divider = 0x7f0a013b;
    public static final int header_image_view = 0x7f0a013c;
    public static final int header_title = 0x7f0a013d;
    public static final int hideable = 0x7f0a013e;
    public static final int home = 0x7f0a013f;
    public static final int homeAsUp = 0x7f0a0140;
    public static final int honorRequest = 0x7f0a0141;
    public static final int icon = 0x7f0a0142;
    public static final int icon_group = 0x7f0a0143;
    public static final int icon_only = 0x7f0a0144;
    public static final int ifRoom = 0x7f0a0145;
    public static final int ignore = 0x7f0a0146;
    public static final int ignoreRequest = 0x7f0a0147;
    public static final int image = 0x7f0a0148;
    public static final int info = 0x7f0a0149;
    public static final int instructions_attachment_recycler_view = 0x7f0a014a;
    public static final int instructions_divider = 0x7f0a014b;
    public static final int instructions_group = 0x7f0a014c;
    public static final int instructions_label_text_view = 0x7f0a014d;
    public static final int instructions_text_view = 0x7f0a014e;
    public static final int invisible = 0x7f0a014f;
    public static final int inward = 0x7f0a0150;
    public static final int italic = 0x7f0a0151;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0152;
    public static final int jumpToEnd = 0x7f0a0153;
    public static final int jumpToStart = 0x7f0a0154;
    public static final int labelGroup = 0x7f0a0155;
    public static final int labeled = 0x7f0a0156;
    public static final int largeLabel = 0x7f0a0157;
    public static final int last_name_edit_text = 0x7f0a0158;
    public static final int last_name_label_text_view = 0x7f0a0159;
    public static final int last_name_wrapper = 0x7f0a015a;
    public static final int later_button = 0x7f0a015b;
    public static final int layout = 0x7f0a015c;
    public static final int learn_more_button = 0x7f0a015d;
    public static final int left = 0x7f0a015e;
    public static final int leftToRight = 0x7f0a015f;
    public static final int light = 0x7f0a0160;
    /**
     * line1 is followed directly by line3, with consecutive values 0x161 and 0x162. There is no
     * line2 constant, and because the numbering goes by list position, a missing name leaves no
     * hole in the values.
     */
    public static final int line1 = 0x7f0a0161;
    public static final int line3 = 0x7f0a0162;
    public static final int linear = 0x7f0a0163;
    public static final int listMode = 0x7f0a0164;
    public static final int list_item = 0x7f0a0165;
    public static final int loading = 0x7f0a0166;
    public static final int loadingView = 0x7f0a0167;
    public static final int login_button = 0x7f0a0168;
    public static final int login_button_background = 0x7f0a0169;
    public static final int magicLinkButton = 0x7f0a016a;
    public static final int magicLinkDescription = 0x7f0a016b;
    public static final int magicLinkTitle = 0x7f0a016c;
    public static final int masked = 0x7f0a016d;
    /**
     * The material_ names form a contiguous run of 19 entries, lower halves 0x16e through 0x180.
     */
    public static final int material_clock_display = 0x7f0a016e;
    public static final int material_clock_face = 0x7f0a016f;
    public static final int material_clock_hand = 0x7f0a0170;
    public static final int material_clock_period_am_button = 0x7f0a0171;
    public static final int material_clock_period_pm_button = 0x7f0a0172;
    public static final int material_clock_period_toggle = 0x7f0a0173;
    public static final int material_hour_text_input = 0x7f0a0174;
    public static final int material_hour_tv = 0x7f0a0175;
    public static final int material_label = 0x7f0a0176;
    public static final int material_minute_text_input = 0x7f0a0177;
    public static final int material_minute_tv = 0x7f0a0178;
    public static final int material_textinput_timepicker = 0x7f0a0179;
    public static final int material_timepicker_cancel_button = 0x7f0a017a;
    public static final int material_timepicker_container = 0x7f0a017b;
    public static final int material_timepicker_edit_text = 0x7f0a017c;
    public static final int material_timepicker_mode_button = 0x7f0a017d;
    public static final int material_timepicker_ok_button = 0x7f0a017e;
    public static final int material_timepicker_view = 0x7f0a017f;
    public static final int material_value_index = 0x7f0a0180;
    public static final int media_actions = 0x7f0a0181;
    public static final int media_controller_compat_view_tag = 0x7f0a0182;
    public static final int message = 0x7f0a0183;
    public static final int middle = 0x7f0a0184;
    public static final int mini = 0x7f0a0185;
    public static final int month_grid = 0x7f0a0186;
    public static final int month_navigation_bar = 0x7f0a0187;
    public static final int month_navigation_fragment_toggle = 0x7f0a0188;
    public static final int month_navigation_next = 0x7f0a0189;
    public static final int month_navigation_previous = 0x7f0a018a;
    public static final int month_title = 0x7f0a018b;
    public static final int motion_base = 0x7f0a018c;
    public static final int mp_action_download = 0x7f0a018d;
    public static final int mrChalkDesk = 0x7f0a018e;
    public static final int mrChalkMail = 0x7f0a018f;
    /**
     * The mtrl_ names form a contiguous run of 23 entries, 0x190 through 0x1a6 (0x1a6 minus 0x190
     * is 0x16, or 22, plus one).
     */
    public static final int mtrl_anchor_parent = 0x7f0a0190;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0191;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0192;
    public static final int mtrl_calendar_frame = 0x7f0a0193;
    public static final int mtrl_calendar_main_pane = 0x7f0a0194;
    public static final int mtrl_calendar_months = 0x7f0a0195;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0196;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0197;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0198;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0199;
    public static final int mtrl_child_content_container = 0x7f0a019a;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a019b;
    public static final int mtrl_motion_snapshot_view = 0x7f0a019c;
    public static final int mtrl_picker_fullscreen = 0x7f0a019d;
    public static final int mtrl_picker_header = 0x7f0a019e;
    public static final int mtrl_picker_header_selection_text = 0x7f0a019f;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a01a0;
    public static final int mtrl_picker_header_toggle = 0x7f0a01a1;
    public static final int mtrl_picker_text_input_date = 0x7f0a01a2;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a01a3;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a01a4;
    public static final int mtrl_picker_title_text = 0x7f0a01a5;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a01a6;
    public static final int multiple_choice_recycler_view = 0x7f0a01a7;
    public static final int multiply = 0x7f0a01a8;
    public static final int name = 0x7f0a01a9;
    public static final int name_edit_text = 0x7f0a01aa;
    public static final int name_text_view = 0x7f0a01ab;
    public static final int nav_class_feed = 0x7f0a01ac;
    public static final int nav_grades = 0x7f0a01ad;
    public static final int nav_profile = 0x7f0a01ae;
    public static final int nav_todo = 0x7f0a01af;
    public static final int navigation_header_container = 0x7f0a01b0;
    public static final int negative_button = 0x7f0a01b1;
    public static final int nested_icon = 0x7f0a01b2;
    public static final int never = 0x7f0a01b3;
    public static final int next_question_fab = 0x7f0a01b4;
    public static final int noScroll = 0x7f0a01b5;
    public static final int no_access_code_button = 0x7f0a01b6;
    public static final int no_account_button = 0x7f0a01b7;
    public static final int no_files_text_view = 0x7f0a01b8;
    public static final int none = 0x7f0a01b9;
    public static final int normal = 0x7f0a01ba;
    public static final int notification_background = 0x7f0a01bb;
    public static final int notification_main_column = 0x7f0a01bc;
    public static final int notification_main_column_container = 0x7f0a01bd;
    public static final int off = 0x7f0a01be;
    public static final int on = 0x7f0a01bf;
    public static final int one = 0x7f0a01c0;
    public static final int openMailAppButton = 0x7f0a01c1;
    public static final int option_info_text_view = 0x7f0a01c2;
    public static final int option_title_text_view = 0x7f0a01c3;
    public static final int options_container = 0x7f0a01c4;
    public static final int or_text_view = 0x7f0a01c5;
    public static final int out_of_label_text_view = 0x7f0a01c6;
    public static final int out_of_text_view = 0x7f0a01c7;
    public static final int outline = 0x7f0a01c8;
    public static final int outward = 0x7f0a01c9;
    public static final int overall_comment_text_view = 0x7f0a01ca;
    public static final int overall_grade_text_view = 0x7f0a01cb;
    public static final int overdue_chip = 0x7f0a01cc;
    public static final int packed = 0x7f0a01cd;
    public static final int parallax = 0x7f0a01ce;
    public static final int parent = 0x7f0a01cf;
    public static final int parentPanel = 0x7f0a01d0;
    public static final int parentRelative = 0x7f0a01d1;
    public static final int parent_matrix = 0x7f0a01d2;
    /**
     * password, passwordWrapper and then the password_ family follow in that order. The bare word
     * is a prefix of the others, and 'W' (0x57) is below '_' (0x5F).
     */
    public static final int password = 0x7f0a01d3;
    public static final int passwordWrapper = 0x7f0a01d4;
    public static final int password_confirmation_edit_text = 0x7f0a01d5;
    public static final int password_confirmation_label_text_view = 0x7f0a01d6;
    public static final int password_confirmation_wrapper = 0x7f0a01d7;
    public static final int password_edit_text = 0x7f0a01d8;
    public static final int password_label_text_view = 0x7f0a01d9;
    public static final int password_toggle = 0x7f0a01da;
    /**
     * password_wrapper (0x1db) and passwordWrapper (0x1d4) are different entries seven places
     * apart, with the other password_ names between them. Code that mixes the two spellings refers
     * to two distinct values.
     */
    public static final int password_wrapper = 0x7f0a01db;
    public static final int path = 0x7f0a01dc;
    public static final int pathRelative = 0x7f0a01dd;
    public static final int peekHeight = 0x7f0a01de;
    public static final int percent = 0x7f0a01df;
    public static final int photo_view = 0x7f0a01e0;
    public static final int photo_view_drag_wrapper = 0x7f0a01e1;
    public static final int pii_info_button = 0x7f0a01e2;
    public static final int pin = 0x7f0a01e3;
    public static final int player_view = 0x7f0a01e4;
    public static final int points_text_view = 0x7f0a01e5;
    public static final int position = 0x7f0a01e6;
    public static final int positive_button = 0x7f0a01e7;
    public static final int postLayout = 0x7f0a01e8;
    public static final int preview_image_view = 0x7f0a01e9;
    public static final int progress_bar = 0x7f0a01ea;
    public static final int progress_circular = 0x7f0a01eb;
    public static final int progress_horizontal = 0x7f0a01ec;
    public static final int question_chevron = 0x7f0a01ed;
    public static final int question_footer = 0x7f0a01ee;
    public static final int question_header = 0x7f0a01ef;
    public static final int question_header_divider = 0x7f0a01f0;
    public static final int question_number_text_view = 0x7f0a01f1;
    /**
     * The question_overview_ names form a contiguous run of 14 entries, lower halves 0x1f2 through
     * 0x1ff.
     */
    public static final int question_overview_assessment_title_text_view = 0x7f0a01f2;
    public static final int question_overview_expand_icon = 0x7f0a01f3;
    public static final int question_overview_points_text_view = 0x7f0a01f4;
    public static final int question_overview_question_number_text_view = 0x7f0a01f5;
    public static final int question_overview_recycler_view = 0x7f0a01f6;
    public static final int question_overview_saving_icon = 0x7f0a01f7;
    public static final int question_overview_saving_text = 0x7f0a01f8;
    public static final int question_overview_sheet = 0x7f0a01f9;
    public static final int question_overview_sheet_tab_layout = 0x7f0a01fa;
    public static final int question_overview_sheet_toolbar = 0x7f0a01fb;
    public static final int question_overview_sheet_toolbar_collapsed = 0x7f0a01fc;
    public static final int question_overview_sheet_toolbar_expanded = 0x7f0a01fd;
    public static final int question_overview_subtitle = 0x7f0a01fe;
    public static final int question_overview_title = 0x7f0a01ff;
    /**
     * The lower half reaches 0x0200 (512) here. question_review_ follows question_overview_
     * because 'r' sorts after 'o'.
     */
    public static final int question_review_recycler_view = 0x7f0a0200;
    public static final int question_status_icon = 0x7f0a0201;
    public static final int question_text_view = 0x7f0a0202;
    public static final int question_title_text_view = 0x7f0a0203;
    public static final int radio = 0x7f0a0204;
    public static final int radio_button = 0x7f0a0205;
    public static final int ratio = 0x7f0a0206;
    public static final int rectangles = 0x7f0a0207;
    /**
     * recyclerView (0x208) and recycler_view (0x209) are two distinct adjacent entries. The
     * camelCase spelling comes first because 'V' (0x56) is below '_' (0x5F).
     */
    public static final int recyclerView = 0x7f0a0208;
    public static final int recycler_view = 0x7f0a0209;
    public static final int resources_divider = 0x7f0a020a;
    public static final int resources_group = 0x7f0a020b;
    public static final int resources_label_text_view = 0x7f0a020c;
    public static final int resources_recycler_view = 0x7f0a020d;
    public static final int reverseSawtooth = 0x7f0a020e;
    public static final int right = 0x7f0a020f;
    public static final int rightToLeft = 0x7f0a0210;
    public static final int right_icon = 0x7f0a0211;
    public static final int right_side = 0x7f0a0212;
    public static final int rounded = 0x7f0a0213;
    public static final int row_index_key = 0x7f0a0214;
    public static final int save_non_transition_alpha = 0x7f0a0215;
    public static final int save_overlay_view = 0x7f0a0216;
    public static final int sawtooth = 0x7f0a0217;
    public static final int scale = 0x7f0a0218;
    public static final int scan_button = 0x7f0a0219;
    public static final int scanner_view = 0x7f0a021a;
    public static final int school_name_text_view = 0x7f0a021b;
    public static final int score_barrier = 0x7f0a021c;
    public static final int score_container = 0x7f0a021d;
    public static final int score_divider = 0x7f0a021e;
    public static final int score_text_view = 0x7f0a021f;
    public static final int screen = 0x7f0a0220;
    /**
     * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable are listed in that
     * order. The bare prefix comes first, then 'I' (0x49), 'V' (0x56) and finally lowercase 'a'
     * (0x61).
     */
    public static final int scroll = 0x7f0a0221;
    public static final int scrollIndicatorDown = 0x7f0a0222;
    public static final int scrollIndicatorUp = 0x7f0a0223;
    public static final int scrollView = 0x7f0a0224;
    public static final int scrollable = 0x7f0a0225;
    /**
     * The search_ names form a contiguous run of ten entries, lower halves 0x226 through 0x22f.
     */
    public static final int search_badge = 0x7f0a0226;
    public static final int search_bar = 0x7f0a0227;
    public static final int search_button = 0x7f0a0228;
    public static final int search_close_btn = 0x7f0a0229;
    public static final int search_edit_frame = 0x7f0a022a;
    public static final int search_go_btn = 0x7f0a022b;
    public static final int search_mag_icon = 0x7f0a022c;
    public static final int search_plate = 0x7f0a022d;
    public static final int search_src_text = 0x7f0a022e;
    public static final int search_voice_btn = 0x7f0a022f;
    public static final int secondaryButton = 0x7f0a0230;
    public static final int section_name = 0x7f0a0231;
    public static final int section_name_text_view = 0x7f0a0232;
    public static final int select_dialog_listview = 0x7f0a0233;
    public static final int selected = 0x7f0a0234;
    public static final int selected_color_bar = 0x7f0a0235;
    public static final int selected_icon = 0x7f0a0236;
    public static final int selection_type = 0x7f0a0237;
    public static final int semester_spinner = 0x7f0a0238;
    public static final int short_long_answer_text_view = 0x7f0a0239;
    public static final int short_long_empty_text_view = 0x7f0a023a;
    public static final int shortcut = 0x7f0a023b;
    public static final int showCustom = 0x7f0a023c;
    public static final int showHome = 0x7f0a023d;
    public static final int showTitle = 0x7f0a023e;
    public static final int sin = 0x7f0a023f;
    public static final int skipCollapsed = 0x7f0a0240;
    public static final int slide = 0x7f0a0241;
    public static final int smallLabel = 0x7f0a0242;
    public static final int snackbar_action = 0x7f0a0243;
    public static final int snackbar_text = 0x7f0a0244;
    public static final int snap = 0x7f0a0245;
    public static final int snapMargins = 0x7f0a0246;
    public static final int spacer = 0x7f0a0247;
    public static final int special_effects_controller_view_tag = 0x7f0a0248;
    public static final int spherical_gl_surface_view = 0x7f0a0249;
    public static final int spline = 0x7f0a024a;
    public static final int split_action_bar = 0x7f0a024b;
    public static final int spread = 0x7f0a024c;
    public static final int spread_inside = 0x7f0a024d;
    public static final int square = 0x7f0a024e;
    public static final int src_atop = 0x7f0a024f;
    public static final int src_in = 0x7f0a0250;
    public static final int src_over = 0x7f0a0251;
    public static final int standard = 0x7f0a0252;
    public static final int start = 0x7f0a0253;
    public static final int startHorizontal = 0x7f0a0254;
    public static final int startToEnd = 0x7f0a0255;
    public static final int startVertical = 0x7f0a0256;
    public static final int staticLayout = 0x7f0a0257;
    public static final int staticPostLayout = 0x7f0a0258;
    public static final int status_bar_latest_event_content = 0x7f0a0259;
    public static final int status_icon = 0x7f0a025a;
    public static final int status_label_text_view = 0x7f0a025b;
    public static final int status_text_view = 0x7f0a025c;
    public static final int stop = 0x7f0a025d;
    public static final int stretch = 0x7f0a025e;
    public static final int subject_name = 0x7f0a025f;
    public static final int subject_name_text_view = 0x7f0a0260;
    public static final int submenuarrow = 0x7f0a0261;
    public static final int submission_date_text_view = 0x7f0a0262;
    public static final int submission_divider = 0x7f0a0263;
    public static final int submission_icon = 0x7f0a0264;
    public static final int submission_spacer = 0x7f0a0265;
    public static final int submission_status_group = 0x7f0a0266;
    public static final int submit_area = 0x7f0a0267;
    public static final int subtitle_text_view = 0x7f0a0268;
    public static final int surface_view = 0x7f0a0269;
    public static final int swipe_refresh_layout = 0x7f0a026a;
    public static final int tabMode = 0x7f0a026b;
    public static final int tab_layout = 0x7f0a026c;
    /**
     * The tag_ names form a contiguous run of 13 entries, 0x26d through 0x279 (0x279 minus 0x26d
     * is 12, plus one).
     */
    public static final int tag_accessibility_actions = 0x7f0a026d;
    public static final int tag_accessibility_clickable_spans = 0x7f0a026e;
    public static final int tag_accessibility_heading = 0x7f0a026f;
    public static final int tag_accessibility_pane_title = 0x7f0a0270;
    public static final int tag_on_apply_window_listener = 0x7f0a0271;
    public static final int tag_on_receive_content_listener = 0x7f0a0272;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0273;
    public static final int tag_screen_reader_focusable = 0x7f0a0274;
    public static final int tag_state_description = 0x7f0a0275;
    public static final int tag_transition_group = 0x7f0a0276;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0277;
    public static final int tag_unhandled_key_listeners = 0x7f0a0278;
    public static final int tag_window_insets_animation_callback = 0x7f0a0279;
    public static final int teacher_comment_text_view = 0x7f0a027a;
    public static final int terms_check_box = 0x7f0a027b;
    /**
     * The four test_ entries sit at 0x27c to 0x27f. checkbox precedes radiobutton, and within each
     * pair android precedes app because 'n' is below 'p'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f0a027c;
    public static final int test_checkbox_app_button_tint = 0x7f0a027d;
    public static final int test_radiobutton_android_button_tint = 0x7f0a027e;
    public static final int test_radiobutton_app_button_tint = 0x7f0a027f;
    /**
     * text is followed by text2 and then the camelCase textEnd and textStart names. '2' (0x32)
     * sorts before every capital letter.
     */
    public static final int text = 0x7f0a0280;
    public static final int text2 = 0x7f0a0281;
    public static final int textEnd = 0x7f0a0282;
    public static final int textSpacerNoButtons = 0x7f0a0283;
    public static final int textSpacerNoTitle = 0x7f0a0284;
    public static final int textStart = 0x7f0a0285;
    public static final int textTop = 0x7f0a0286;
    /**
     * The text_input_ names come before the textinput_ names because, after "text", '_' (0x5F) is
     * below 'i' (0x69). Despite the near-identical spelling, the two families never share values.
     */
    public static final int text_input_end_icon = 0x7f0a0287;
    public static final int text_input_error_icon = 0x7f0a0288;
    public static final int text_input_start_icon = 0x7f0a0289;
    /**
     * The textinput_ names form a contiguous run of six entries, lower halves 0x28a through 0x28f.
     */
    public static final int textinput_counter = 0x7f0a028a;
    public static final int textinput_error = 0x7f0a028b;
    public static final int textinput_helper_text = 0x7f0a028c;
    public static final int textinput_placeholder = 0x7f0a028d;
    public static final int textinput_prefix_text = 0x7f0a028e;
    public static final int textinput_suffix_text = 0x7f0a028f;
    public static final int texture_view = 0x7f0a0290;
    public static final int thumbnail_image_view = 0x7f0a0291;
    public static final int time = 0x7f0a0292;
    public static final int timer_label_text_view = 0x7f0a0293;
    public static final int timer_text_view = 0x7f0a0294;
    public static final int title = 0x7f0a0295;
    public static final int titleDividerNoCustom = 0x7f0a0296;
    public static final int title_template = 0x7f0a0297;
    public static final int title_text_view = 0x7f0a0298;
    public static final int toggle = 0x7f0a0299;
    public static final int toolbar = 0x7f0a029a;
    public static final int toolbar_subtitle = 0x7f0a029b;
    public static final int toolbar_timer_icon = 0x7f0a029c;
    public static final int toolbar_title = 0x7f0a029d;
    public static final int top = 0x7f0a029e;
    public static final int topPanel = 0x7f0a029f;
    public static final int top_divider = 0x7f0a02a0;
    public static final int top_spacer = 0x7f0a02a1;
    public static final int touch_outside = 0x7f0a02a2;
    public static final int transitionToEnd = 0x7f0a02a3;
    public static final int transitionToStart = 0x7f0a02a4;
    /**
     * The transition_ names form a contiguous run of five entries, 0x2a5 through 0x2a9.
     * transitionToEnd and transitionToStart precede them because 'T' is below '_'.
     */
    public static final int transition_current_scene = 0x7f0a02a5;
    public static final int transition_layout_save = 0x7f0a02a6;
    public static final int transition_position = 0x7f0a02a7;
    public static final int transition_scene_layoutid_cache = 0x7f0a02a8;
    public static final int transition_transform = 0x7f0a02a9;
    public static final int triangle = 0x7f0a02aa;
    public static final int true_false_recycler_view = 0x7f0a02ab;
    public static final int typePasswordButton = 0x7f0a02ac;
    public static final int unchecked = 0x7f0a02ad;
    public static final int uniform = 0x7f0a02ae;
    public static final int unlabeled = 0x7f0a02af;
    public static final int up = 0x7f0a02b0;
    public static final int useLogo = 0x7f0a02b1;
    public static final int verify_button = 0x7f0a02b2;
    public static final int verify_button_background = 0x7f0a02b3;
    public static final int versionChanges = 0x7f0a02b4;
    public static final int versionTitle = 0x7f0a02b5;
    public static final int video_decoder_gl_surface_view = 0x7f0a02b6;
    public static final int video_drag_wrapper = 0x7f0a02b7;
    public static final int view_model_state_saving_id = 0x7f0a02b8;
    public static final int view_offset_helper = 0x7f0a02b9;
    public static final int view_pager = 0x7f0a02ba;
    /**
     * The three view_tree_ entries occupy 0x2bb to 0x2bd, ordered by the text after the prefix.
     */
    public static final int view_tree_lifecycle_owner = 0x7f0a02bb;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a02bc;
    public static final int view_tree_view_model_store_owner = 0x7f0a02bd;
    public static final int visible = 0x7f0a02be;
    public static final int visible_removing_fragment_view_tag = 0x7f0a02bf;
    public static final int warning_text_view = 0x7f0a02c0;
    public static final int welcome_text_view = 0x7f0a02c1;
    public static final int when_playing = 0x7f0a02c2;
    public static final int wide = 0x7f0a02c3;
    public static final int withText = 0x7f0a02c4;
    public static final int withinBounds = 0x7f0a02c5;
    public static final int word_count_text_view = 0x7f0a02c6;
    /**
     * wrap_content follows wrap because a name that is a prefix of another always sorts first.
     */
    public static final int wrap = 0x7f0a02c7;
    public static final int wrap_content = 0x7f0a02c8;
    public static final int zero_corner_chip = 0x7f0a02c9;
    /**
     * zoom is the last entry: lower half 0x02ca (714), full value 2131361792 + 714 = 2131362506.
     * With 715 entries from index 0, that is also the highest value. The top bit is clear
     * throughout, so every value is positive and well below Integer.MAX_VALUE, and none is zero or
     * negative. An entry appended after this one in sorted order would take 0x7f0a02cb.
     */
    public static final int zoom = 0x7f0a02ca;

    /**
     * This private constructor is the only constructor, so no other class can create an instance.
     * The fields are read statically, and no instance would add anything.
     */
    private R$id() {
    }
}
