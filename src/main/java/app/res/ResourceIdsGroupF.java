/*
 * Thirteen int constants, all named resourceIdNN and all distinct, so every one of them may serve
 * as a case label in the same switch statement.
 */
package app.res;

public final class ResourceIdsGroupF {
    public static final int resourceId01 = 2131689487;
    public static final int resourceId02 = 2131689482;
    public static final int resourceId03 = 2131689481;
    public static final int resourceId04 = 2131689490;
    public static final int resourceId05 = 2131689485;
    public static final int resourceId06 = 2131689477;
    public static final int resourceId07 = 2131689484;
    public static final int resourceId08 = 2131689486;
    public static final int resourceId09 = 2131689488;
    public static final int resourceId10 = 2131689489;
    public static final int resourceId11 = 2131689483;
    public static final int resourceId12 = 2131689474;
    /**
     * resourceId13 holds the largest value, 2131689494, and resourceId12 the smallest, 2131689474,
     * which leaves a gap of 20.
     */
    public static final int resourceId13 = 2131689494;
}
