/*
 * Holds a flat table of named int values, each a public static final field read directly by other
 * code, with no methods and no state that changes after class initialization. All but one field
 * are constant expressions, so their values are fixed into any class that reads them when that
 * class is compiled. The one exception, fastadapter_item, is assigned in the static block at the
 * end. Values rise strictly in the order the fields are listed, so no two names share a value.
 */
package app.ids;

public final class IdRes {
  /**
   * Because this field is initialized with a literal, it is a constant expression, and classes
   * that read it are compiled with the number itself rather than a field read. Changing a value
   * here has no effect on those classes until they are recompiled too. The same holds for every
   * field here except fastadapter_item.
   */
  public static final int action0 = 2131296320;

  public static final int action_bar = 2131296321;

  public static final int action_bar_activity_content = 2131296322;

  public static final int action_bar_container = 2131296323;

  public static final int action_bar_root = 2131296324;

  public static final int action_bar_spinner = 2131296325;

  public static final int action_bar_subtitle = 2131296326;

  public static final int action_bar_title = 2131296327;

  public static final int action_container = 2131296328;

  public static final int action_context_bar = 2131296329;

  public static final int action_divider = 2131296330;

  public static final int action_image = 2131296331;

  public static final int action_menu_divider = 2131296332;

  public static final int action_menu_presenter = 2131296333;

  public static final int action_mode_bar = 2131296334;

  public static final int action_mode_bar_stub = 2131296335;

  public static final int action_mode_close_button = 2131296336;

  public static final int action_text = 2131296337;

  /**
   * The sequence is not contiguous: action_text is 2131296337 and actions is 2131296340. Callers
   * therefore cannot step from one value to the next by adding one, or treat the gap between two
   * values as a count of names.
   */
  public static final int actions = 2131296340;

  public static final int activity_chooser_view_content = 2131296341;

  public static final int add = 2131296357;

  public static final int alertTitle = 2131296363;

  public static final int async = 2131296386;

  public static final int auto = 2131296387;

  public static final int avatar = 2131296389;

  public static final int blocking = 2131296403;

  public static final int bottom = 2131296405;

  public static final int buttonPanel = 2131296440;

  public static final int cancel_action = 2131296446;

  public static final int center = 2131296454;

  public static final int checkbox = 2131296463;

  public static final int chronometer = 2131296470;

  public static final int container = 2131296510;

  public static final int contentPanel = 2131296513;

  public static final int content_layout = 2131296514;

  public static final int coordinator = 2131296515;

  public static final int custom = 2131296516;

  public static final int customPanel = 2131296517;

  public static final int decor_content_parent = 2131296524;

  public static final int default_activity_button = 2131296525;

  public static final int description = 2131296528;

  public static final int design_bottom_sheet = 2131296529;

  public static final int design_menu_item_action_area = 2131296530;

  public static final int design_menu_item_action_area_stub = 2131296531;

  public static final int design_menu_item_text = 2131296532;

  public static final int design_navigation_view = 2131296533;

  public static final int edit_query = 2131296566;

  public static final int end = 2131296584;

  public static final int end_padder = 2131296585;

  public static final int expand_activities_button = 2131296614;

  public static final int expanded_menu = 2131296615;

  /**
   * Declared without an initializer, so it is a blank final that must be assigned exactly once in
   * the static block. It is not a constant expression, so other classes read it at run time.
   * Unlike its neighbours, it cannot appear as a switch case label.
   */
  public static final int fastadapter_item;

  /**
   * Its value, 2131296622, is one above the 2131296621 that the static block gives
   * fastadapter_item, so the ascending order holds across the two fields.
   */
  public static final int fastadapter_item_adapter = 2131296622;

  public static final int fill = 2131296630;

  public static final int fixed = 2131296641;

  public static final int forever = 2131296656;

  public static final int ghost_view = 2131296668;

  public static final int home = 2131296722;

  public static final int icon = 2131296730;

  public static final int icon_group = 2131296732;

  public static final int image = 2131296743;

  public static final int info = 2131296756;

  public static final int italic = 2131296762;

  public static final int item_touch_helper_previous_elevation = 2131296773;

  public static final int largeLabel = 2131296920;

  public static final int left = 2131296925;

  public static final int line1 = 2131296932;

  public static final int line3 = 2131296933;

  public static final int listMode = 2131296935;

  public static final int list_item = 2131296937;

  public static final int masked = 2131296979;

  public static final int media_actions = 2131297000;

  public static final int message = 2131297001;

  public static final int mini = 2131297004;

  public static final int multiply = 2131297042;

  public static final int name = 2131297045;

  public static final int navigation_header_container = 2131297064;

  public static final int none = 2131297080;

  public static final int normal = 2131297081;

  public static final int notification_background = 2131297082;

  public static final int notification_main_column = 2131297084;

  public static final int notification_main_column_container = 2131297085;

  public static final int parallax = 2131297111;

  public static final int parentPanel = 2131297113;

  public static final int parent_matrix = 2131297115;

  public static final int pin = 2131297137;

  public static final int progress_bar = 2131297144;

  public static final int progress_circular = 2131297145;

  public static final int progress_horizontal = 2131297147;

  public static final int progress_item_id = 2131297148;

  public static final int radio = 2131297152;

  public static final int right = 2131297185;

  public static final int right_icon = 2131297187;

  public static final int right_side = 2131297188;

  public static final int save_non_transition_alpha = 2131297281;

  public static final int screen = 2131297284;

  public static final int scrollIndicatorDown = 2131297286;

  public static final int scrollIndicatorUp = 2131297287;

  public static final int scrollView = 2131297288;

  public static final int scrollable = 2131297290;

  public static final int search_badge = 2131297293;

  public static final int search_bar = 2131297294;

  public static final int search_button = 2131297295;

  public static final int search_close_btn = 2131297296;

  public static final int search_edit_frame = 2131297297;

  public static final int search_go_btn = 2131297298;

  public static final int search_mag_icon = 2131297299;

  public static final int search_plate = 2131297300;

  public static final int search_src_text = 2131297302;

  public static final int search_voice_btn = 2131297303;

  public static final int select_dialog_listview = 2131297306;

  public static final int shortcut = 2131297311;

  public static final int single_line_item_id = 2131297316;

  public static final int smallLabel = 2131297321;

  public static final int snackbar_action = 2131297322;

  public static final int snackbar_text = 2131297323;

  public static final int spacer = 2131297331;

  public static final int split_action_bar = 2131297344;

  public static final int src_atop = 2131297347;

  public static final int src_in = 2131297348;

  public static final int src_over = 2131297349;

  public static final int start = 2131297362;

  public static final int status_bar_latest_event_content = 2131297363;

  public static final int submenuarrow = 2131297372;

  public static final int submit_area = 2131297373;

  public static final int tabMode = 2131297384;

  public static final int tag_transition_group = 2131297391;

  public static final int text = 2131297398;

  public static final int text2 = 2131297399;

  public static final int textSpacerNoButtons = 2131297401;

  public static final int textSpacerNoTitle = 2131297402;

  public static final int textinput_counter = 2131297410;

  public static final int textinput_error = 2131297411;

  public static final int three_line_item_id = 2131297421;

  public static final int time = 2131297423;

  public static final int title = 2131297427;

  public static final int titleDividerNoCustom = 2131297428;

  public static final int title_template = 2131297433;

  public static final int top = 2131297439;

  public static final int topPanel = 2131297440;

  public static final int touch_outside = 2131297441;

  public static final int transition_current_scene = 2131297442;

  public static final int transition_layout_save = 2131297443;

  public static final int transition_position = 2131297444;

  public static final int transition_scene_layoutid_cache = 2131297445;

  public static final int transition_transform = 2131297446;

  public static final int two_line_item_id = 2131297529;

  public static final int uniform = 2131297532;

  public static final int up = 2131297536;

  public static final int view_offset_helper = 2131297549;

  public static final int visible = 2131297553;

  /**
   * This is the last and largest value. The range runs from 2131296320 at action0 to 2131297570
   * here, a span of 1250 values for 152 names.
   */
  public static final int wrap_content = 2131297570;

  static {
    // Runs once when the class is initialized, before other classes can read fastadapter_item
    // through normal access. Removing or repeating this assignment is a compile error, because the
    // blank final must be definitely assigned exactly once.
    fastadapter_item = 2131296621;
  }
}
