/*
 * Groups int constants under view-style names so callers can refer to each number by name. The
 * class has no methods and no state beyond these static finals, and every entry is a compile-time
 * constant. Entries run in name order and the values rise strictly with them, so no two names
 * share a value. The range 2131427334 to 2131428674 sits entirely below the values in LayoutIds.
 */
package app.bootstrap;

/**
 * The class is final and has only static fields, so it cannot be subclassed.
 */
public final class ViewIds {
    /**
     * Each field is a compile-time constant, so javac copies the number into each class that reads
     * it, and those classes must be recompiled to see a changed value; such constants can also
     * serve as switch case labels.
     */
    public static final int FillInner = 2131427334;
    public static final int FillInnerArc = 2131427335;
    /**
     * Normal and normal (further down, 2131428182) are separate constants because Java names are
     * case-sensitive; the capitalized names sort first, ahead of all lowercase ones.
     */
    public static final int Normal = 2131427341;
    public static final int action0 = 2131427384;
    /**
     * action_bar through action_divider form ten consecutive values, 2131427386 to 2131427395.
     */
    public static final int action_bar = 2131427386;
    public static final int action_bar_activity_content = 2131427387;
    public static final int action_bar_container = 2131427388;
    public static final int action_bar_root = 2131427389;
    public static final int action_bar_spinner = 2131427390;
    public static final int action_bar_subtitle = 2131427391;
    public static final int action_bar_title = 2131427392;
    public static final int action_container = 2131427393;
    public static final int action_context_bar = 2131427394;
    public static final int action_divider = 2131427395;
    /**
     * action_image through action_mode_close_button are six consecutive values, 2131427402 to
     * 2131427407.
     */
    public static final int action_image = 2131427402;
    public static final int action_menu_divider = 2131427403;
    public static final int action_menu_presenter = 2131427404;
    public static final int action_mode_bar = 2131427405;
    public static final int action_mode_bar_stub = 2131427406;
    public static final int action_mode_close_button = 2131427407;
    public static final int action_text = 2131427410;
    public static final int actions = 2131427411;
    public static final int activity_chooser_view_content = 2131427413;
    public static final int add = 2131427415;
    public static final int alertTitle = 2131427416;
    public static final int anim_back_view = 2131427420;
    public static final int anim_container = 2131427421;
    public static final int async = 2131427429;
    public static final int blocking = 2131427451;
    public static final int bottom = 2131427452;
    public static final int buttonPanel = 2131427478;
    public static final int cancel_action = 2131427482;
    /**
     * cbLoopViewPager through centerInside take five consecutive values, 2131427486 to 2131427490.
     */
    public static final int cbLoopViewPager = 2131427486;
    public static final int cb_item_tag = 2131427487;
    public static final int center = 2131427488;
    public static final int centerCrop = 2131427489;
    public static final int centerInside = 2131427490;
    public static final int checkbox = 2131427496;
    public static final int chronometer = 2131427499;
    public static final int content = 2131427513;
    public static final int contentPanel = 2131427514;
    public static final int convenientBanner = 2131427526;
    public static final int custom = 2131427551;
    public static final int customPanel = 2131427552;
    public static final int decor_content_parent = 2131427557;
    public static final int default_activity_button = 2131427558;
    public static final int down_layout = 2131427593;
    public static final int edit_query = 2131427611;
    /**
     * The eight entries from emptyStateContentTextView to end_padder run consecutively, 2131427614
     * to 2131427621; emptyStateContentTextView sorts before empty_textview because capital letters
     * come before the underscore.
     */
    public static final int emptyStateContentTextView = 2131427614;
    public static final int emptyStateImageView = 2131427615;
    public static final int emptyStateRelativeLayout = 2131427616;
    public static final int emptyStateTitleTextView = 2131427617;
    public static final int emptyViewRelativeLayout = 2131427618;
    public static final int empty_textview = 2131427619;
    public static final int end = 2131427620;
    public static final int end_padder = 2131427621;
    /**
     * The five errorState and errorView entries are consecutive, 2131427629 to 2131427633.
     */
    public static final int errorStateButton = 2131427629;
    public static final int errorStateContentTextView = 2131427630;
    public static final int errorStateImageView = 2131427631;
    public static final int errorStateRelativeLayout = 2131427632;
    public static final int errorViewRelativeLayout = 2131427633;
    public static final int expand_activities_button = 2131427688;
    public static final int expanded_menu = 2131427689;
    /**
     * The four fit entries run from 2131427721 to 2131427724.
     */
    public static final int fitCenter = 2131427721;
    public static final int fitEnd = 2131427722;
    public static final int fitStart = 2131427723;
    public static final int fitXY = 2131427724;
    public static final int fl_content_container = 2131427739;
    public static final int focusCrop = 2131427742;
    public static final int forever = 2131427744;
    public static final int freshDownloadView = 2131427785;
    public static final int glide_custom_view_target_tag = 2131427796;
    public static final int group_divider = 2131427805;
    public static final int home = 2131427837;
    public static final int icon = 2131427847;
    public static final int icon_group = 2131427848;
    public static final int image = 2131427852;
    public static final int info = 2131427887;
    public static final int italic = 2131427895;
    public static final int item_touch_helper_previous_elevation = 2131427898;
    public static final int iv_close = 2131427917;
    /**
     * Here the values jump from 2131427917 to 2131428005, a gap of 88, so neighbouring names must
     * not be assumed to differ by one.
     */
    public static final int layout = 2131428005;
    public static final int left = 2131428048;
    /**
     * line1 and line3 hold consecutive values, 2131428053 and 2131428054, so the digit in a name
     * says nothing about its value.
     */
    public static final int line1 = 2131428053;
    public static final int line3 = 2131428054;
    public static final int listMode = 2131428066;
    public static final int list_item = 2131428067;
    public static final int loPageTurningPoint = 2131428101;
    public static final int loadingStateProgressBar = 2131428104;
    public static final int loadingStateRelativeLayout = 2131428105;
    public static final int loading_text = 2131428108;
    public static final int main_simple_drawee_view = 2131428124;
    public static final int media_actions = 2131428142;
    public static final int message = 2131428147;
    public static final int multiply = 2131428157;
    /**
     * none through notification_main_column_container are five consecutive values, 2131428181 to
     * 2131428185.
     */
    public static final int none = 2131428181;
    /**
     * normal is distinct from Normal (2131427341) above; the two differ by 2131428182 - 2131427341
     * = 841.
     */
    public static final int normal = 2131428182;
    public static final int notification_background = 2131428183;
    public static final int notification_main_column = 2131428184;
    public static final int notification_main_column_container = 2131428185;
    public static final int parentPanel = 2131428204;
    public static final int progress_circular = 2131428254;
    public static final int progress_horizontal = 2131428255;
    public static final int radio = 2131428258;
    public static final int right = 2131428281;
    public static final int right_icon = 2131428283;
    public static final int right_side = 2131428284;
    public static final int screen = 2131428306;
    /**
     * The scroll entries take 2131428308 to 2131428310, and the search entries just below continue
     * at 2131428312, skipping one value.
     */
    public static final int scrollIndicatorDown = 2131428308;
    public static final int scrollIndicatorUp = 2131428309;
    public static final int scrollView = 2131428310;
    public static final int search_badge = 2131428312;
    public static final int search_bar = 2131428313;
    public static final int search_button = 2131428314;
    public static final int search_close_btn = 2131428316;
    public static final int search_edit_frame = 2131428317;
    public static final int search_go_btn = 2131428318;
    public static final int search_mag_icon = 2131428323;
    public static final int search_plate = 2131428328;
    public static final int search_src_text = 2131428330;
    public static final int search_voice_btn = 2131428331;
    public static final int select_dialog_listview = 2131428335;
    public static final int shortcut = 2131428346;
    public static final int spacer = 2131428358;
    public static final int split_action_bar = 2131428371;
    /**
     * src_atop, src_in and src_over are consecutive, 2131428375 to 2131428377.
     */
    public static final int src_atop = 2131428375;
    public static final int src_in = 2131428376;
    public static final int src_over = 2131428377;
    public static final int start = 2131428379;
    public static final int status_bar_latest_event_content = 2131428384;
    public static final int submenuarrow = 2131428387;
    public static final int submit_area = 2131428389;
    public static final int tabMode = 2131428395;
    /**
     * The three tag entries run from 2131428407 to 2131428409.
     */
    public static final int tag_transition_group = 2131428407;
    public static final int tag_unhandled_key_event_manager = 2131428408;
    public static final int tag_unhandled_key_listeners = 2131428409;
    /**
     * text through textSpacerNoTitle are four consecutive values, 2131428413 to 2131428416.
     */
    public static final int text = 2131428413;
    public static final int text2 = 2131428414;
    public static final int textSpacerNoButtons = 2131428415;
    public static final int textSpacerNoTitle = 2131428416;
    /**
     * time, title and titleDividerNoCustom take 2131428428 to 2131428430; titleDividerNoCustom
     * sorts before title_template because D precedes the underscore.
     */
    public static final int time = 2131428428;
    public static final int title = 2131428429;
    public static final int titleDividerNoCustom = 2131428430;
    public static final int title_template = 2131428433;
    public static final int top = 2131428436;
    public static final int topPanel = 2131428437;
    public static final int tv_count_down = 2131428478;
    public static final int tv_tip = 2131428565;
    public static final int uniform = 2131428613;
    public static final int up = 2131428615;
    /**
     * This is the largest value in the class, still 16,054,973 below Integer.MAX_VALUE
     * (2147483647); any added entry must stay under that bound to compile as an int.
     */
    public static final int wrap_content = 2131428674;
}
