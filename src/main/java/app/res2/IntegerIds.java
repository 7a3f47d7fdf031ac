/*
 * Declares one compile-time int constant identifier with no logic.
 */
package app.res2;

public final class IntegerIds {
    public static final int integerOne = 2131296277;
}
