/*
 * Declares one compile-time int attribute constant, which StyleableAttrs reuses inside attrListA.
 */
package app.res2;

public final class AttrIds {
    public static final int customAttr = 2130903098;
}
