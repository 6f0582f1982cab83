/*
 * Holds int constants for attribute resource identifiers. The private constructor keeps the class
 * from being instantiated, so its members are only read statically.
 */
package resourceids;

/**
 * Attribute resource identifiers.
 */
public final class AttributeIds {
    public static final int alpha = 2130968619;
    /**
     * Declared blank and set in the static block, so unlike its neighbours it is not a constant
     * expression. It cannot serve as a switch case label or annotation value, and reading it
     * triggers class initialization.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130968812;
    public static final int fontProviderAuthority = 2130968814;
    public static final int fontProviderCerts = 2130968815;
    public static final int fontProviderFetchStrategy = 2130968816;
    public static final int fontProviderFetchTimeout = 2130968817;
    public static final int fontProviderPackage = 2130968818;
    public static final int fontProviderQuery = 2130968819;
    public static final int fontStyle = 2130968821;
    public static final int fontVariationSettings = 2130968822;
    public static final int fontWeight = 2130968823;
    public static final int keylines = 2130968871;
    public static final int layout_anchor = 2130968877;
    public static final int layout_anchorGravity = 2130968878;
    public static final int layout_behavior = 2130968879;
    public static final int layout_dodgeInsetEdges = 2130968923;
    public static final int layout_insetEdge = 2130968935;
    public static final int layout_keyline = 2130968936;
    public static final int statusBarBackground = 2130969051;
    public static final int ttcIndex = 2130969150;

    static {
        coordinatorLayoutStyle = 2130968746;
    }

    /**
     * Only this class could call this constructor, and it does not.
     */
    private AttributeIds() {
    }
}
