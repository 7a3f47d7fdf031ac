/*
 * Pairs five attribute-id arrays with 34 index constants whose values fall within those arrays'
 * lengths, so they read as positions inside them. Every array is kept in ascending numeric order.
 * Inserting, removing or reordering an array entry shifts the positions after it, so any index
 * constant pointing past that spot would then address a different attribute. Several index
 * constants share a value, such as five that are 0, because each can refer to a different array.
 */
package app.res2;

public final class StyleableAttrs {
    /**
     * Indices range from 0 to 11; 11 and 10 fit only attrListD, since attrListC holds ten entries
     * (0 to 9) and the rest are shorter.
     */
    public static final int indexSlot01 = 6;
    public static final int indexSlot02 = 1;
    public static final int indexSlot03 = 3;
    public static final int indexSlot04 = 3;
    public static final int indexSlot05 = 7;
    public static final int indexSlot06 = 2;
    public static final int indexSlot07 = 2;
    public static final int indexSlot08 = 4;
    public static final int indexSlot09 = 5;
    public static final int indexSlot10 = 2;
    public static final int indexSlot11 = 1;
    public static final int indexSlot12 = 6;
    public static final int indexSlot13 = 8;
    public static final int indexSlot14 = 9;
    public static final int indexSlot15 = 1;
    public static final int indexSlot16 = 5;
    public static final int indexSlot17 = 0;
    public static final int indexSlot18 = 10;
    public static final int indexSlot19 = 0;
    public static final int indexSlot20 = 8;
    public static final int indexSlot21 = 0;
    public static final int indexSlot22 = 2;
    public static final int indexSlot23 = 7;
    public static final int indexSlot24 = 0;
    public static final int indexSlot25 = 9;
    public static final int indexSlot26 = 4;
    public static final int indexSlot27 = 0;
    public static final int indexSlot28 = 1;
    public static final int indexSlot29 = 6;
    public static final int indexSlot30 = 11;
    public static final int indexSlot31 = 5;
    public static final int indexSlot32 = 1;
    public static final int indexSlot33 = 3;
    public static final int indexSlot34 = 4;
    /**
     * The third element is AttrIds.customAttr itself, so that entry always matches the constant;
     * valid positions are 0 to 2.
     */
    public static final int[] attrListA = new int[]{
            16843173,
            16843551,
            AttrIds.customAttr,
    };
    /**
     * Seven consecutive ids, 2130903406 through 2130903412, so positions 0 to 6 exist.
     */
    public static final int[] attrListB = new int[]{
            2130903406,
            2130903407,
            2130903408,
            2130903409,
            2130903410,
            2130903411,
            2130903412,
    };
    /**
     * Ten ascending ids; positions run from 0 to 9.
     */
    public static final int[] attrListC = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903404,
            2130903413,
            2130903414,
            2130903415,
            2130904287,
    };
    /**
     * Twelve ascending ids, the longest array and the only one indexSlot18 (10) and indexSlot30
     * (11) can reach.
     */
    public static final int[] attrListD = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };
    /**
     * Two ids whose first equals attrListA's first element; only indices 0 and 1 are in range.
     */
    public static final int[] attrListE = new int[]{
            16843173,
            16844052,
    };
}
