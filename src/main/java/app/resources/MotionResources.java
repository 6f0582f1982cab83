/*
 * Holds integer resource IDs as compile-time constants behind a private constructor; no two fields
 * share a value, and the values span 2130837504 to 2130837519 but are not declared in numeric
 * order.
 */
package app.resources;

public final class MotionResources {

  private MotionResources() {
  }
  /**
   * This field holds 2130837517, which is declared before its neighbour at 2130837516.
   */
  public static final int mtrl_fab_show_motion_spec = 2130837517;

  public static final int mtrl_fab_hide_motion_spec = 2130837516;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837514;

  public static final int mtrl_btn_state_list_anim = 2130837513;

  public static final int mtrl_chip_state_list_anim = 2130837515;

  public static final int design_appbar_state_list_animator = 2130837504;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837518;
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837519;
  public static final int design_fab_hide_motion_spec = 2130837505;
  public static final int design_fab_show_motion_spec = 2130837506;

}
