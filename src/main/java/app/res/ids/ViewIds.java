/*
 * Groups four static int constants, viewId1 through viewId4, whose values descend by one.
 */
package app.res.ids;

public final class ViewIds {
    public static final int viewId1 = 2131231072;
    public static final int viewId2 = 2131231071;
    public static final int viewId3 = 2131231070;
    public static final int viewId4 = 2131231069;

}
