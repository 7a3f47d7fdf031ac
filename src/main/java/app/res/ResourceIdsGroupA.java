/*
 * Groups five int constants, and javac copies each value directly into every class that reads it.
 */
package app.res;

public final class ResourceIdsGroupA {
    public static final int resourceId01 = 2131755517;
    public static final int resourceId02 = 2131755505;
    public static final int resourceId03 = 2131755446;
    public static final int id04 = 2131755518;
    public static final int id05 = 2131755014;

}
