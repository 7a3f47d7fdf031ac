/*
 * Declares three compile-time int id constants with no logic or shared state.
 */
package app.res2;

public final class StringIds {
    public static final int stringOne = 2131427471;
    public static final int stringTwo = 2131427464;
    public static final int stringThree = 2131427463;
}
