package app.res2;

/**
 * Declares 31 distinct int view id constants, so a single value identifies exactly one field.
 * Values run from 2131230739 (viewId28) to 2131231361 (viewId01) with no link between suffix
 * number and magnitude. Because they are static final literals, javac inlines them into
 * referencing classes, so an edited value takes effect there only after those classes recompile.
 */
public final class ViewIds {
    /**
     * Some values are consecutive, such as viewId30, viewId07, viewId15, viewId24 and viewId04
     * covering 2131231327 to 2131231331, yet each is a separate literal.
     */
    public static final int viewId01 = 2131231361;
    public static final int viewId02 = 2131231018;
    public static final int viewId03 = 2131231344;
    public static final int viewId04 = 2131231331;
    public static final int viewId05 = 2131231339;
    public static final int viewId06 = 2131231252;
    public static final int viewId07 = 2131231328;
    public static final int viewId08 = 2131231359;
    public static final int viewId09 = 2131230783;
    public static final int viewId10 = 2131230782;
    public static final int viewId11 = 2131231147;
    public static final int viewId12 = 2131231334;
    public static final int viewId13 = 2131231335;
    public static final int viewId14 = 2131230877;
    public static final int viewId15 = 2131231329;
    public static final int viewId16 = 2131230780;
    public static final int viewId17 = 2131231337;
    public static final int viewId18 = 2131231336;
    public static final int viewId19 = 2131230790;
    public static final int viewId20 = 2131231009;
    public static final int viewId21 = 2131231149;
    public static final int viewId22 = 2131231051;
    public static final int viewId23 = 2131231251;
    public static final int viewId24 = 2131231330;
    public static final int viewId25 = 2131231052;
    public static final int viewId26 = 2131231338;
    public static final int viewId27 = 2131230789;
    public static final int viewId28 = 2131230739;
    public static final int viewId29 = 2131231148;
    public static final int viewId30 = 2131231327;
    public static final int viewId31 = 2131231345;
}
