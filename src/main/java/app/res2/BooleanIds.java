/*
 * Declares a single compile-time int constant identifier with no logic.
 */
package app.res2;

public final class BooleanIds {
    public static final int booleanOne = 2131689606;
}
