/*
 * Holds three static int constants, styleId1 to styleId3, whose values descend by one.
 */
package app.res.styles;

public final class StyleIds {
    public static final int styleId1 = 2131427483;
    public static final int styleId2 = 2131427482;
    public static final int styleId3 = 2131427481;
}
