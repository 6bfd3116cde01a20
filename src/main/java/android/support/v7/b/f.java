/*
 * Holds a flat table of public int constants, one per named entry, whose values run upward by one
 * in declaration order from 2130837504 to 2130837586, with a single outlier at the end. Some
 * fields get their value in the declaration and the rest are blank finals filled in by the static
 * initializer, so one sequence is split across two places. Other code reads these fields by name;
 * nothing here computes or looks anything up.
 */
package android.support.v7.b;

/**
 * Only static final fields and one static initializer live here; there is no instance state, and
 * the final modifier keeps the class from being subclassed.
 */
public final class f {
    /**
     * Blank final: it has no value here and receives 2130837504 in the static block. Because it is
     * not initialized with a constant expression, other classes read it at run time, the first
     * read triggers class initialization, and it cannot serve as a case label in a switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized in place with a literal, so this is a compile-time constant that the Java
     * compiler copies into every class that reads it; changing the number means those classes must
     * be recompiled. It fills the 2130837505 slot between abc_ab_share_pack_mtrl_alpha
     * (2130837504) and abc_btn_borderless_material (2130837506), showing how inline and
     * static-block values interleave in one sequence.
     */
    public static final int abc_action_bar_item_background_material = 2130837505;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    /**
     * The two check frames take 2130837508 and 2130837509, directly after abc_btn_check_material
     * (2130837507) from the static block, so adding a value anywhere in the run means checking its
     * neighbours in both the declarations and the initializer to avoid reusing a number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837513;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2130837520;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2130837524;
    public static final int abc_ic_clear_material = 2130837525;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2130837527;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2130837530;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2130837534;
    public static final int abc_ic_star_black_16dp = 2130837535;
    public static final int abc_ic_star_black_36dp = 2130837536;
    public static final int abc_ic_star_black_48dp = 2130837537;
    public static final int abc_ic_star_half_black_16dp = 2130837538;
    public static final int abc_ic_star_half_black_36dp = 2130837539;
    public static final int abc_ic_star_half_black_48dp = 2130837540;
    public static final int abc_ic_voice_search_api_material = 2130837541;
    public static final int abc_item_background_holo_dark = 2130837542;
    public static final int abc_item_background_holo_light = 2130837543;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2130837545;
    public static final int abc_list_longpressed_holo = 2130837546;
    public static final int abc_list_pressed_holo_dark = 2130837547;
    public static final int abc_list_pressed_holo_light = 2130837548;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837549;
    public static final int abc_list_selector_background_transition_holo_light = 2130837550;
    public static final int abc_list_selector_disabled_holo_dark = 2130837551;
    public static final int abc_list_selector_disabled_holo_light = 2130837552;
    public static final int abc_list_selector_holo_dark = 2130837553;
    public static final int abc_list_selector_holo_light = 2130837554;
    /**
     * The run from here to abc_ratingbar_small_material (2130837555 to 2130837559) is assigned
     * entirely in the static block, then abc_scrubber_control_off_mtrl_alpha resumes inline at
     * 2130837560.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837560;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837561;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837562;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837563;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837564;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837573;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test;
    /**
     * The only value outside the consecutive run: the previous highest, abc_vector_test, is
     * 2130837586, so this one sits 168 higher (2130837754 minus 2130837586), and no constant here
     * takes the numbers in between.
     */
    public static final int notification_template_icon_bg = 2130837754;

    static {
        // Assigns each blank final declared above exactly once, in the same order as the
        // declarations; Java's definite-assignment rule rejects the class at compile time if a
        // blank static final is left out or assigned twice here. These assignments run once, when
        // the class is first initialized.
        abc_ab_share_pack_mtrl_alpha = 2130837504;
        abc_btn_borderless_material = 2130837506;
        abc_btn_check_material = 2130837507;
        abc_btn_colored_material = 2130837510;
        abc_btn_default_mtrl_shape = 2130837511;
        abc_btn_radio_material = 2130837512;
        abc_cab_background_internal_bg = 2130837517;
        abc_cab_background_top_material = 2130837518;
        abc_cab_background_top_mtrl_alpha = 2130837519;
        abc_dialog_material_background = 2130837521;
        abc_edit_text_material = 2130837522;
        abc_ic_ab_back_material = 2130837523;
        abc_ic_commit_search_api_mtrl_alpha = 2130837526;
        abc_ic_menu_copy_mtrl_am_alpha = 2130837528;
        abc_ic_menu_cut_mtrl_alpha = 2130837529;
        abc_ic_menu_paste_mtrl_am_alpha = 2130837531;
        abc_ic_menu_selectall_mtrl_alpha = 2130837532;
        abc_ic_menu_share_mtrl_alpha = 2130837533;
        abc_list_divider_mtrl_alpha = 2130837544;
        abc_menu_hardkey_panel_mtrl_mult = 2130837555;
        abc_popup_background_mtrl_mult = 2130837556;
        abc_ratingbar_indicator_material = 2130837557;
        abc_ratingbar_material = 2130837558;
        abc_ratingbar_small_material = 2130837559;
        abc_seekbar_thumb_material = 2130837565;
        abc_seekbar_tick_mark_material = 2130837566;
        abc_seekbar_track_material = 2130837567;
        abc_spinner_mtrl_am_alpha = 2130837568;
        abc_spinner_textfield_background_material = 2130837569;
        abc_switch_thumb_material = 2130837570;
        abc_switch_track_mtrl_alpha = 2130837571;
        abc_tab_indicator_material = 2130837572;
        abc_text_cursor_material = 2130837574;
        abc_text_select_handle_left_mtrl_dark = 2130837575;
        abc_text_select_handle_left_mtrl_light = 2130837576;
        abc_text_select_handle_middle_mtrl_dark = 2130837577;
        abc_text_select_handle_middle_mtrl_light = 2130837578;
        abc_text_select_handle_right_mtrl_dark = 2130837579;
        abc_text_select_handle_right_mtrl_light = 2130837580;
        abc_textfield_activated_mtrl_alpha = 2130837581;
        abc_textfield_default_mtrl_alpha = 2130837582;
        abc_textfield_search_activated_mtrl_alpha = 2130837583;
        abc_textfield_search_default_mtrl_alpha = 2130837584;
        abc_textfield_search_material = 2130837585;
        // Last assignment and highest value in the block, 2130837586; the next field in value
        // order is notification_template_icon_bg, initialized inline.
        abc_vector_test = 2130837586;
    }
}
