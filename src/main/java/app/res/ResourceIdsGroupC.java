/*
 * Defines eight int constants whose values all differ, spanning 2131034117 to 2131034136.
 */
package app.res;

public final class ResourceIdsGroupC {
    public static final int resourceId01 = 2131034132;
    public static final int resourceId02 = 2131034131;
    public static final int resourceId03 = 2131034135;
    /**
     * id04 is exactly one above id08, which is declared later, so the names do not follow the
     * numeric order.
     */
    public static final int id04 = 2131034118;
    public static final int id05 = 2131034134;
    public static final int id06 = 2131034136;
    public static final int id07 = 2131034133;
    public static final int id08 = 2131034117;

}
