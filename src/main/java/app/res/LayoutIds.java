/*
 * Holds layout resource ids as static int constants, and nothing else. Because each field is a
 * compile-time constant, the Java compiler copies its value into every class that reads it. A
 * changed value only takes effect in those classes after they are recompiled.
 */
package app.res;

/** Layout resource ids. */
public final class LayoutIds {

  /**
   * The abc_ entries rise by exactly one each, from this value up to abc_tooltip. After that the
   * values jump, so an id cannot be worked out from a field's position in the list.
   */
  public static final int abc_action_bar_title_item = 2131558400;

  public static final int abc_action_bar_up_container = 2131558401;

  public static final int abc_action_menu_item_layout = 2131558402;

  public static final int abc_action_menu_layout = 2131558403;

  public static final int abc_action_mode_bar = 2131558404;

  public static final int abc_action_mode_close_item_material = 2131558405;

  public static final int abc_activity_chooser_view = 2131558406;

  public static final int abc_activity_chooser_view_list_item = 2131558407;

  public static final int abc_alert_dialog_button_bar_material = 2131558408;

  public static final int abc_alert_dialog_material = 2131558409;

  public static final int abc_alert_dialog_title_material = 2131558410;

  public static final int abc_cascading_menu_item_layout = 2131558411;

  public static final int abc_dialog_title_material = 2131558412;

  public static final int abc_expanded_menu_layout = 2131558413;

  public static final int abc_list_menu_item_checkbox = 2131558414;

  public static final int abc_list_menu_item_icon = 2131558415;

  public static final int abc_list_menu_item_layout = 2131558416;

  public static final int abc_list_menu_item_radio = 2131558417;

  public static final int abc_popup_menu_header_item_layout = 2131558418;

  public static final int abc_popup_menu_item_layout = 2131558419;

  public static final int abc_screen_content_include = 2131558420;

  public static final int abc_screen_simple = 2131558421;

  public static final int abc_screen_simple_overlay_action_mode = 2131558422;

  public static final int abc_screen_toolbar = 2131558423;

  public static final int abc_search_dropdown_item_icons_2line = 2131558424;

  public static final int abc_search_view = 2131558425;

  public static final int abc_select_dialog_material = 2131558426;

  public static final int abc_tooltip = 2131558427;

  /**
   * Not adjacent to the abc_ block: the gap from abc_tooltip to this value is 49.
   */
  public static final int custom_dialog = 2131558476;

  /**
   * The notification entries also skip values, for example from notification_template_icon_group
   * to notification_template_part_chronometer.
   */
  public static final int notification_action = 2131558691;

  public static final int notification_action_tombstone = 2131558692;

  public static final int notification_template_custom_big = 2131558699;

  public static final int notification_template_icon_group = 2131558700;

  public static final int notification_template_part_chronometer = 2131558704;

  public static final int notification_template_part_time = 2131558705;

  public static final int select_dialog_item_material = 2131558706;

  public static final int select_dialog_multichoice_material = 2131558707;

  public static final int select_dialog_singlechoice_material = 2131558708;

  public static final int support_simple_spinner_dropdown_item = 2131558709;

  /**
   * A private constructor, so no instance can be created; callers only read the static fields.
   */
  private LayoutIds() {
  }
}
