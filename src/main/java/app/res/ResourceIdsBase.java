/*
 * Holds one int compile-time constant, which referencing code copies in when it is compiled.
 */
package app.res;

public final class ResourceIdsBase {
    public static final int resourceId01 = 2130968576;

}
