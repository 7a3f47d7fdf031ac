/*
 * Twenty-four compile-time int constants. Because they are literal-initialized static finals,
 * their values are copied into each class that reads them, so changing one requires recompiling
 * those readers.
 */
package app.res.styles;

public final class ResIdsC {
  public static final int resId00 = 2131230942;
  public static final int resId01 = 2131230943;
  public static final int resId02 = 2131230944;
  public static final int resId03 = 2131230945;
  /**
   * The numbers in the names run in order but the values do not, jumping here after resId03, so no
   * constant can be derived from another by adding an offset.
   */
  public static final int resId04 = 2131230979;
  public static final int resId05 = 2131230980;
  public static final int resId06 = 2131230981;
  public static final int resId07 = 2131230982;
  public static final int resId08 = 2131230983;
  public static final int resId09 = 2131230984;
  public static final int resId10 = 2131230985;
  public static final int resId11 = 2131230986;
  public static final int resId12 = 2131230987;
  public static final int resId13 = 2131231207;
  public static final int resId14 = 2131231210;
  public static final int resId15 = 2131231211;
  public static final int resId16 = 2131231216;
  public static final int resId17 = 2131231217;
  public static final int resId18 = 2131231218;
  public static final int resId19 = 2131231220;
  public static final int resId20 = 2131231222;
  public static final int resId21 = 2131231223;
  public static final int resId22 = 2131231224;
  public static final int resId23 = 2131231225;
}
