/*
 * Declares eight compile-time int id constants. Their values are neither in declaration order nor
 * contiguous, so code must refer to each by name rather than derive one from another.
 */
package app.res2;

public final class ColorIds {
    public static final int colorOne = 2131100369;
    public static final int colorTwo = 2131100367;
    public static final int colorThree = 2131100372;
    public static final int colorFour = 2131100364;
    public static final int colorFive = 2131100371;
    public static final int colorSix = 2131100373;
    public static final int colorSeven = 2131100370;
    public static final int colorEight = 2131100361;
}
