/*
 * Declares five int id constants. Their values are neither contiguous nor in declaration order, so
 * none can be computed from another.
 */
package app.res2;

public final class LayoutIds {
    public static final int layoutPrimary = 2131165463;
    public static final int layoutSecondary = 2131165462;
    public static final int layoutTertiary = 2131165457;
    public static final int layoutQuaternary = 2131165464;
    public static final int layoutQuinary = 2131165456;
}
