/*
 * Declares twelve distinct int constants, so all of them can appear together as case labels in a
 * single switch.
 */
package app.res;

public final class ResourceIdsGroupB {
    /**
     * Declaration order does not follow value order: resourceId01 is 785 greater than
     * resourceId02.
     */
    public static final int resourceId01 = 2131100456;
    public static final int resourceId02 = 2131099671;
    public static final int resourceId03 = 2131099670;
    public static final int id04 = 2131100460;
    public static final int id05 = 2131099702;
    public static final int id06 = 2131099658;
    public static final int id07 = 2131099690;
    public static final int id08 = 2131099703;
    public static final int id09 = 2131100457;
    public static final int id10 = 2131100459;
    public static final int id11 = 2131099689;
    public static final int id12 = 2131099657;

}
