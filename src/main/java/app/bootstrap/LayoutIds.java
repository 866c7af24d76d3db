/*
 * Names int layout identifiers as public constants. Entries run in name order, and their values
 * rise strictly with them, so each name has its own value. The range 2131623936 to 2131624215 lies
 * above every value in ViewIds.
 */
package app.bootstrap;

/**
 * The class is final and has only static fields, so it cannot be subclassed and holds no
 * per-instance state.
 */
public final class LayoutIds {
    /**
     * Each field is a compile-time constant, so javac inlines the number into every class that
     * reads it; a changed value reaches those classes only once they are recompiled.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    /**
     * Closes a run of 28 consecutive values: abc_action_bar_title_item is 2131623936, and this is
     * 2131623936 + 27 = 2131623963.
     */
    public static final int abc_tooltip = 2131623963;
    /**
     * From here the values skip ahead (2131623963 to 2131624005), so code must not assume that
     * neighbouring names differ by one.
     */
    public static final int anim_dialog_layout = 2131624005;
    public static final int banner_item = 2131624008;
    public static final int include_viewpager = 2131624063;
    public static final int item_convenient_banner = 2131624067;
    /**
     * The fifteen notification entries are consecutive, 2131624172 through 2131624186.
     */
    public static final int notification_action = 2131624172;
    public static final int notification_action_tombstone = 2131624173;
    public static final int notification_media_action = 2131624174;
    public static final int notification_media_cancel_action = 2131624175;
    public static final int notification_template_big_media = 2131624176;
    public static final int notification_template_big_media_custom = 2131624177;
    public static final int notification_template_big_media_narrow = 2131624178;
    public static final int notification_template_big_media_narrow_custom = 2131624179;
    public static final int notification_template_custom_big = 2131624180;
    public static final int notification_template_icon_group = 2131624181;
    public static final int notification_template_lines_media = 2131624182;
    public static final int notification_template_media = 2131624183;
    public static final int notification_template_media_custom = 2131624184;
    public static final int notification_template_part_chronometer = 2131624185;
    public static final int notification_template_part_time = 2131624186;
    /**
     * The five progress entries are consecutive, 2131624196 through 2131624200.
     */
    public static final int progress_empty_custom_view = 2131624196;
    public static final int progress_empty_view = 2131624197;
    public static final int progress_error_view = 2131624198;
    public static final int progress_error_view_small = 2131624199;
    public static final int progress_loading_view = 2131624200;
    /**
     * The three select_dialog entries take 2131624209 to 2131624211, one apart.
     */
    public static final int select_dialog_item_material = 2131624209;
    public static final int select_dialog_multichoice_material = 2131624210;
    public static final int select_dialog_singlechoice_material = 2131624211;
    /**
     * This is the largest value in the class; a new entry must stay below Integer.MAX_VALUE
     * (2147483647) to compile as an int literal.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624215;
}
