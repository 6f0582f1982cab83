/*
 * Holds drawable resource ids as int constants in a class that cannot be instantiated.
 */
package app.resources2;

public final class DrawableIds
{
  /**
   * The private constructor leaves the static fields as the only way to use the class.
   */
  private DrawableIds() { }

  /**
   * This field has no initializer, so as a blank final it must be assigned exactly once in the
   * static block below. That also keeps it from being a compile-time constant, so callers read it
   * at run time instead of inlining it.
   */
  public static final int abc_vector_test;
  public static final int notification_action_background = 2131230949;
  public static final int notification_bg = 2131230950;
  public static final int notification_bg_low = 2131230951;
  public static final int notification_bg_low_normal = 2131230952;
  public static final int notification_bg_low_pressed = 2131230953;
  public static final int notification_bg_normal = 2131230954;
  public static final int notification_bg_normal_pressed = 2131230955;
  public static final int notification_icon_background = 2131230956;
  public static final int notification_template_icon_bg = 2131230957;
  public static final int notification_template_icon_low_bg = 2131230958;
  public static final int notification_tile_bg = 2131230959;
  public static final int notify_panel_notification_icon_bg = 2131230960;

  static
  {
    abc_vector_test = 2131230805;
  }
}
