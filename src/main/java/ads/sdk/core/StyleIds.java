/*
 * Exposes six fixed integer constants through a public, mutable static array.
 */
package ads.sdk.core;

public final class StyleIds {
    public static final int[] ids = {
            0x7f03005e,
            0x7f03019d,
            0x7f030230,
            0x7f030447,
            0x7f0304e8,
            0x7f0304ed,
    };
}
