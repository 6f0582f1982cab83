/*
 * Holds int constants for style resource identifiers, with a private constructor so the class is
 * used only through its static fields.
 */
package resourceids;

/**
 * Style resource identifiers.
 */
public final class StyleIds {
    public static final int TextAppearance_Compat_Notification = 2131951912;
    public static final int TextAppearance_Compat_Notification_Info = 2131951913;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131951915;
    public static final int TextAppearance_Compat_Notification_Time = 2131951918;
    public static final int TextAppearance_Compat_Notification_Title = 2131951920;
    public static final int Widget_Compat_NotificationActionContainer = 2131952092;
    public static final int Widget_Compat_NotificationActionText = 2131952093;
    /**
     * A blank final assigned in the static block, so it is not a compile-time constant and cannot
     * be used as a case label or annotation value.
     */
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131952140;
    }

    private StyleIds() {
    }
}
