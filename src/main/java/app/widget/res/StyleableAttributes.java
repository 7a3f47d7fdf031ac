/*
 * Holds a fixed table of 26 public integer arrays and 413 public int position constants, with no
 * methods. The static block fills every array once when the class is initialized, and each array
 * keeps its ids in ascending order. A position constant picks one entry of an array, so it is
 * meaningful only with an array longer than its value. Many ids appear in several arrays at
 * different positions, so a position found in one array cannot be reused in another. Nothing here
 * checks a pairing; an out-of-range position fails only on access, with
 * ArrayIndexOutOfBoundsException.
 */
package app.widget.res;

/**
 * Attribute id arrays for styleable views and the index of each attribute within its array.
 */
public final class StyleableAttributes {

    /**
     * Holds 109 ids, so its valid positions run from 0 to 108; 108 is also the largest position
     * constant in the class.
     */
    public static final int[] attrIds1;
    /**
     * Holds 90 ids at positions 0 to 89, so any constant of 90 or more is out of range for it.
     */
    public static final int[] attrIdsLayout;
    /**
     * Two ids, at positions 0 and 1 only.
     */
    public static final int[] attrIdsTheme;
    /**
     * The longest array, with 111 ids at positions 0 to 110; no constant here reaches 109 or 110.
     */
    public static final int[] attrIdsWidget;
    /**
     * Nine ids, positions 0 to 8.
     */
    public static final int[] attrIds2;
    /**
     * Nine ids, positions 0 to 8.
     */
    public static final int[] attrIdsDialog;
    /**
     * Eighteen ids, positions 0 to 17.
     */
    public static final int[] attrIdsMenu;
    /**
     * Twenty ids, positions 0 to 19.
     */
    public static final int[] attrIdsTextAppearance;
    /**
     * Twelve ids, positions 0 to 11.
     */
    public static final int[] attrIdsPreference;
    /**
     * Twenty ids, positions 0 to 19; same length as attrIdsTextAppearance, but not the same
     * contents.
     */
    public static final int[] attrIdsSearch;
    /**
     * Ten ids, positions 0 to 9.
     */
    public static final int[] attrIds3;
    /**
     * Sixty-seven ids, positions 0 to 66, so constants of 67 and above do not fit it.
     */
    public static final int[] attrIdsCompound;
    /**
     * Six ids, positions 0 to 5.
     */
    public static final int[] attrIds4;
    /**
     * Six ids, positions 0 to 5.
     */
    public static final int[] attrIds5;
    /**
     * Two ids, positions 0 and 1.
     */
    public static final int[] attrIds6;
    /**
     * Six ids, positions 0 to 5.
     */
    public static final int[] attrIds7;
    /**
     * Two ids, positions 0 and 1.
     */
    public static final int[] attrIdsProgress;
    /**
     * Three ids, positions 0 to 2.
     */
    public static final int[] attrIdsGradient;
    /**
     * Two ids, positions 0 and 1.
     */
    public static final int[] attrIdsShape;
    /**
     * Twelve ids, positions 0 to 11.
     */
    public static final int[] attrIdsScroll;
    /**
     * Five ids, positions 0 to 4.
     */
    public static final int[] attrIdsImage;
    /**
     * Two ids, positions 0 and 1.
     */
    public static final int[] attrIdsTabs;
    /**
     * A single id, so 0 is its only valid position.
     */
    public static final int[] attrIdsHint;
    /**
     * Eleven ids, positions 0 to 10.
     */
    public static final int[] attrIdsColorState;
    /**
     * Eleven ids, positions 0 to 10.
     */
    public static final int[] attrIdsDrawable;
    /**
     * Five ids, positions 0 to 4.
     */
    public static final int[] attrIdsMisc;

    static {
        // The static block runs once, on class initialization. It must assign every blank final
        // array exactly once, or the class does not compile. In attrIds1, 2130903617 lands at
        // position 102. It follows 27 ids from 16842948 to 16843840 and 75 ids from 2130903101 to
        // 2130903545. Inserting or removing an id shifts every later position, so any constant
        // meant for this array would have to move with it.
        attrIds1 = new int[] {
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903101,
                2130903131,
                2130903132,
                2130903133,
                2130903185,
                2130903254,
                2130903324,
                2130903385,
                2130903386,
                2130903387,
                2130903388,
                2130903389,
                2130903390,
                2130903391,
                2130903392,
                2130903393,
                2130903394,
                2130903395,
                2130903396,
                2130903397,
                2130903399,
                2130903400,
                2130903401,
                2130903402,
                2130903403,
                2130903495,
                2130903496,
                2130903497,
                2130903498,
                2130903499,
                2130903500,
                2130903501,
                2130903502,
                2130903503,
                2130903504,
                2130903505,
                2130903506,
                2130903507,
                2130903508,
                2130903509,
                2130903510,
                2130903511,
                2130903512,
                2130903513,
                2130903514,
                2130903515,
                2130903516,
                2130903517,
                2130903518,
                2130903519,
                2130903520,
                2130903521,
                2130903522,
                2130903523,
                2130903524,
                2130903525,
                2130903526,
                2130903527,
                2130903528,
                2130903529,
                2130903530,
                2130903531,
                2130903532,
                2130903533,
                2130903534,
                2130903535,
                2130903536,
                2130903538,
                2130903539,
                2130903540,
                2130903541,
                2130903542,
                2130903543,
                2130903544,
                2130903545,
                2130903617,
                2130903618,
                2130903654,
                2130903661,
                2130904280,
                2130904282,
                2130904293
        };
        // Shares most of its ids with attrIds1 but adds others, such as 16842965 to 16842969 near
        // the start, 2130903251, 2130903487 and 2130903548. Common ids therefore sit at different
        // positions: 2130903131 is at 28 in attrIds1 but at 14 here.
        attrIdsLayout = new int[] {
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843840,
                2130903131,
                2130903132,
                2130903133,
                2130903185,
                2130903251,
                2130903254,
                2130903385,
                2130903386,
                2130903387,
                2130903388,
                2130903389,
                2130903390,
                2130903391,
                2130903392,
                2130903393,
                2130903394,
                2130903395,
                2130903396,
                2130903397,
                2130903399,
                2130903400,
                2130903401,
                2130903402,
                2130903403,
                2130903487,
                2130903495,
                2130903496,
                2130903497,
                2130903498,
                2130903499,
                2130903500,
                2130903501,
                2130903502,
                2130903503,
                2130903504,
                2130903505,
                2130903506,
                2130903507,
                2130903508,
                2130903509,
                2130903510,
                2130903511,
                2130903512,
                2130903513,
                2130903514,
                2130903515,
                2130903516,
                2130903517,
                2130903518,
                2130903519,
                2130903520,
                2130903521,
                2130903522,
                2130903523,
                2130903524,
                2130903525,
                2130903526,
                2130903527,
                2130903528,
                2130903529,
                2130903530,
                2130903531,
                2130903532,
                2130903533,
                2130903534,
                2130903535,
                2130903536,
                2130903538,
                2130903539,
                2130903540,
                2130903541,
                2130903542,
                2130903543,
                2130903544,
                2130903545,
                2130903548
        };
        // Neither 2130903256 nor 2130903665 appears in any other array of this class.
        attrIdsTheme = new int[] {
                2130903256,
                2130903665
        };
        // Equals attrIds1 without 2130904293, plus three inserted ids: 16843189, 16843190 and
        // 2130903311. The first two shift each later shared id by two, and 2130903311 at position
        // 35 adds a third. So 2130903254 moves from 32 to 34, 2130903324 from 33 to 36, and
        // 2130903617 from 102 to 105.
        attrIdsWidget = new int[] {
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903101,
                2130903131,
                2130903132,
                2130903133,
                2130903185,
                2130903254,
                2130903311,
                2130903324,
                2130903385,
                2130903386,
                2130903387,
                2130903388,
                2130903389,
                2130903390,
                2130903391,
                2130903392,
                2130903393,
                2130903394,
                2130903395,
                2130903396,
                2130903397,
                2130903399,
                2130903400,
                2130903401,
                2130903402,
                2130903403,
                2130903495,
                2130903496,
                2130903497,
                2130903498,
                2130903499,
                2130903500,
                2130903501,
                2130903502,
                2130903503,
                2130903504,
                2130903505,
                2130903506,
                2130903507,
                2130903508,
                2130903509,
                2130903510,
                2130903511,
                2130903512,
                2130903513,
                2130903514,
                2130903515,
                2130903516,
                2130903517,
                2130903518,
                2130903519,
                2130903520,
                2130903521,
                2130903522,
                2130903523,
                2130903524,
                2130903525,
                2130903526,
                2130903527,
                2130903528,
                2130903529,
                2130903530,
                2130903531,
                2130903532,
                2130903533,
                2130903534,
                2130903535,
                2130903536,
                2130903538,
                2130903539,
                2130903540,
                2130903541,
                2130903542,
                2130903543,
                2130903544,
                2130903545,
                2130903617,
                2130903618,
                2130903654,
                2130903661,
                2130904280,
                2130904282
        };
        // Ascends with one gap: 2130903299 is absent, so 2130903298 sits at position 6 and
        // 2130903300 directly follows at 7.
        attrIds2 = new int[] {
                2130903108,
                2130903293,
                2130903294,
                2130903295,
                2130903296,
                2130903297,
                2130903298,
                2130903300,
                2130903301
        };
        // Its ids spread from 2130903100 at position 0 to 2130904295 at 8. They include the
        // consecutive run 2130904098 to 2130904100 at positions 5 to 7.
        attrIdsDialog = new int[] {
                2130903100,
                2130903163,
                2130903270,
                2130903290,
                2130903638,
                2130904098,
                2130904099,
                2130904100,
                2130904295
        };
        // Opens with the ten consecutive ids 16843551 to 16843560 at positions 0 to 9.
        // attrIdsColorState repeats positions 1 to 11 of this array at its positions 0 to 10. An
        // id's position there is therefore one less than here, for example 16843840 at 11 here and
        // 10 there.
        attrIdsMenu = new int[] {
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903292,
                2130903417,
                2130903617,
                2130903619,
                2130904280,
                2130904282
        };
        // Matches attrIdsMenu with 16843552 and 16843553 removed and four ids appended from
        // 2130904298 on. The removal pulls every later shared id two places earlier: 2130903617 is
        // at 14 in attrIdsMenu and at 12 here.
        attrIdsTextAppearance = new int[] {
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903292,
                2130903417,
                2130903617,
                2130903619,
                2130904280,
                2130904282,
                2130904298,
                2130904299,
                2130904300,
                2130904302
        };
        // 2130903292 at position 0 and 2130903417 at 2 also occur in attrIdsMenu, while the run
        // 2130903656 to 2130903659 fills positions 6 to 9. The array ends with 2130904280 at
        // position 11.
        attrIdsPreference = new int[] {
                2130903292,
                2130903324,
                2130903417,
                2130903480,
                2130903619,
                2130903654,
                2130903656,
                2130903657,
                2130903658,
                2130903659,
                2130904130,
                2130904280
        };
        // Its first 16 ids equal those of attrIdsTextAppearance, but the tails differ. Here
        // 2130904297 takes position 16 and 2130904298 moves to 17. attrIdsTextAppearance holds
        // 2130904298 at 16 and ends with 2130904302 instead.
        attrIdsSearch = new int[] {
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903292,
                2130903417,
                2130903617,
                2130903619,
                2130904280,
                2130904282,
                2130904297,
                2130904298,
                2130904299,
                2130904300
        };
        // 2130903417 and 2130903619 at positions 0 and 1 also appear in attrIdsMenu, at positions
        // 13 and 15.
        attrIds3 = new int[] {
                2130903417,
                2130903619,
                2130903620,
                2130903621,
                2130903631,
                2130903633,
                2130903634,
                2130904284,
                2130904285,
                2130904286
        };
        // Every id here except the last four also occurs in attrIds1. Those four, 2130903597,
        // 2130903602, 2130903605 and 2130903607, sit at positions 63 to 66. The run from
        // 2130903495 at position 14 skips 2130903526: 2130903525 is at 44 and 2130903527 directly
        // follows at 45.
        attrIdsCompound = new int[] {
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130903131,
                2130903132,
                2130903133,
                2130903185,
                2130903254,
                2130903495,
                2130903496,
                2130903497,
                2130903498,
                2130903499,
                2130903500,
                2130903501,
                2130903502,
                2130903503,
                2130903504,
                2130903505,
                2130903506,
                2130903507,
                2130903508,
                2130903509,
                2130903510,
                2130903511,
                2130903512,
                2130903513,
                2130903514,
                2130903515,
                2130903516,
                2130903517,
                2130903518,
                2130903519,
                2130903520,
                2130903521,
                2130903522,
                2130903523,
                2130903524,
                2130903525,
                2130903527,
                2130903528,
                2130903529,
                2130903530,
                2130903531,
                2130903532,
                2130903533,
                2130903534,
                2130903535,
                2130903536,
                2130903538,
                2130903539,
                2130903540,
                2130903541,
                2130903542,
                2130903543,
                2130903544,
                2130903545,
                2130903597,
                2130903602,
                2130903605,
                2130903607
        };
        // Six consecutive ids, so position k holds 2130903608 + k; for k = 5 that gives
        // 2130903613.
        attrIds4 = new int[] {
                2130903608,
                2130903609,
                2130903610,
                2130903611,
                2130903612,
                2130903613
        };
        // Five of its six ids also occur in attrIds1; only 2130903616 at position 2 does not.
        attrIds5 = new int[] {
                2130903101,
                2130903324,
                2130903616,
                2130903618,
                2130903654,
                2130904280
        };
        // 2130903632 at position 0 and 2130903635 at position 1; neither appears in any other
        // array here.
        attrIds6 = new int[] {
                2130903632,
                2130903635
        };
        // 2130903617 sits at position 4 here. 2130903487 at position 2 is also in attrIdsLayout,
        // at position 38.
        attrIds7 = new int[] {
                2130903104,
                2130903291,
                2130903487,
                2130903614,
                2130903617,
                2130904123
        };
        // 2130903488 at position 1 also occurs in attrIdsDrawable, at position 5.
        attrIdsProgress = new int[] {
                2130903306,
                2130903488
        };
        // Three consecutive ids, so position k holds 2130904201 + k; for k = 2 that gives
        // 2130904203.
        attrIdsGradient = new int[] {
                2130904201,
                2130904202,
                2130904203
        };
        // Its second id, 2130904200, is one below the first id of attrIdsGradient.
        attrIdsShape = new int[] {
                2130903215,
                2130904200
        };
        // Starts with the run 2130903321 to 2130903323 at positions 0 to 2 and ends with the run
        // 2130904269 to 2130904271 at positions 9 to 11.
        attrIdsScroll = new int[] {
                2130903321,
                2130903322,
                2130903323,
                2130903553,
                2130903593,
                2130903601,
                2130903622,
                2130903628,
                2130903636,
                2130904269,
                2130904270,
                2130904271
        };
        // All five ids also occur in attrIds1, at positions 2, 13, 83, 102 and 108. Here they are
        // packed into positions 0 to 4.
        attrIdsImage = new int[] {
                16842972,
                16843551,
                2130903526,
                2130903617,
                2130904293
        };
        // 16842960 at position 0 also opens attrIdsDrawable, and 2130903255 at position 1 also
        // opens attrIdsMisc.
        attrIdsTabs = new int[] {
                16842960,
                2130903255
        };
        // The id 2130903308 occurs in no other array of this class.
        attrIdsHint = new int[] {
                2130903308
        };
        // Ids 16843552 to 16843560 fill positions 0 to 8, with 16843770 at 9 and 16843840 at 10.
        attrIdsColorState = new int[] {
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840
        };
        // 16842960 at position 0 is below every other id here. 2130903654 at position 7 also sits
        // in attrIds1, attrIdsWidget, attrIdsPreference and attrIds5.
        attrIdsDrawable = new int[] {
                16842960,
                2130903115,
                2130903252,
                2130903253,
                2130903337,
                2130903488,
                2130903615,
                2130903654,
                2130904143,
                2130904279,
                2130904281
        };
        // 2130903255 at position 0, then the consecutive run 2130904092 to 2130904095 at positions
        // 1 to 4.
        attrIdsMisc = new int[] {
                2130903255,
                2130904092,
                2130904093,
                2130904094,
                2130904095
        };
    }

    /**
     * These constants are compile-time literals, so Java copies their values into each class that
     * reads them. Reading one does not initialize this class or run its static block, and changing
     * a value requires recompiling every reader. No constant records its array, so range is the
     * only check visible here: attrIndex16 = 90 passes the last position of attrIdsLayout, 89, and
     * fits only attrIds1 or attrIdsWidget.
     */
    public final static int attrIndex1 = 85;
    public final static int attrIndex2 = 25;
    public final static int attrIndex3 = 63;
    public final static int attrIndex4 = 9;
    public final static int attrIndex5 = 4;
    /**
     * 89 is the last valid position of attrIdsLayout and is also in range for attrIds1 and
     * attrIdsWidget.
     */
    public final static int attrIndex6 = 89;
    public final static int attrIndex7 = 6;
    public final static int attrIndex8 = 87;
    public final static int attrIndex9 = 19;
    public final static int attrIndex10 = 71;
    public final static int attrIndex11 = 27;
    public final static int attrIndex12 = 38;
    public final static int attrIndex13 = 5;
    public final static int attrIndex14 = 81;
    public final static int attrIndex15 = 3;
    public final static int attrIndex16 = 90;
    public final static int attrIndex17 = 2;
    public final static int attrIndex18 = 5;
    public final static int attrIndex19 = 10;
    public final static int attrIndex20 = 3;
    public final static int attrIndex21 = 20;
    public final static int attrIndex22 = 33;
    public final static int attrIndex23 = 59;
    public final static int attrIndex24 = 72;
    public final static int attrIndex25 = 80;
    public final static int attrIndex26 = 75;
    public final static int attrIndex27 = 88;
    public final static int attrIndex28 = 7;
    public final static int attrIndex29 = 22;

    /**
     * Values in this run reach 99 at attrIndex52. That is inside attrIds1 (0 to 108) and
     * attrIdsWidget (0 to 110), and past the end of every other array.
     */
    public final static int attrIndex30 = 4;
    public final static int attrIndex31 = 89;
    public final static int attrIndex32 = 73;
    public final static int attrIndex33 = 5;
    public final static int attrIndex34 = 2;
    public final static int attrIndex35 = 4;
    public final static int attrIndex36 = 30;
    public final static int attrIndex37 = 1;
    public final static int attrIndex38 = 22;
    public final static int attrIndex39 = 46;
    public final static int attrIndex40 = 23;
    public final static int attrIndex41 = 40;
    public final static int attrIndex42 = 13;
    public final static int attrIndex43 = 52;
    public final static int attrIndex44 = 5;
    public final static int attrIndex45 = 61;
    public final static int attrIndex46 = 65;
    public final static int attrIndex47 = 8;
    public final static int attrIndex48 = 1;
    public final static int attrIndex49 = 59;
    public final static int attrIndex50 = 27;
    public final static int attrIndex51 = 28;
    public final static int attrIndex52 = 99;
    public final static int attrIndex53 = 3;
    public final static int attrIndex54 = 47;
    public final static int attrIndex55 = 29;

    /**
     * attrIndex57, attrIndex58 and attrIndex60 equal 0, the first position. Every array here has
     * at least one id, so 0 is in range for all of them.
     */
    public final static int attrIndex56 = 3;
    public final static int attrIndex57 = 0;
    public final static int attrIndex58 = 0;
    public final static int attrIndex59 = 9;
    public final static int attrIndex60 = 0;
    public final static int attrIndex61 = 18;
    public final static int attrIndex62 = 1;
    public final static int attrIndex63 = 4;
    public final static int attrIndex64 = 79;
    public final static int attrIndex65 = 2;
    public final static int attrIndex66 = 17;
    public final static int attrIndex67 = 41;
    public final static int attrIndex68 = 24;
    public final static int attrIndex69 = 82;
    public final static int attrIndex70 = 36;
    public final static int attrIndex71 = 11;
    public final static int attrIndex72 = 21;
    public final static int attrIndex73 = 0;
    /**
     * 84 needs an array of at least 85 ids, which only attrIds1, attrIdsLayout and attrIdsWidget
     * provide.
     */
    public final static int attrIndex74 = 84;
    public final static int attrIndex75 = 2;
    public final static int attrIndex76 = 20;
    public final static int attrIndex77 = 14;
    public final static int attrIndex78 = 1;
    public final static int attrIndex79 = 32;

    /**
     * The largest value here is attrIndex86 = 92, which is in range only for attrIds1 and
     * attrIdsWidget.
     */
    public final static int attrIndex80 = 11;
    public final static int attrIndex81 = 0;
    public final static int attrIndex82 = 8;
    public final static int attrIndex83 = 5;
    public final static int attrIndex84 = 56;
    public final static int attrIndex85 = 9;
    public final static int attrIndex86 = 92;
    public final static int attrIndex87 = 0;
    public final static int attrIndex88 = 43;
    public final static int attrIndex89 = 48;
    public final static int attrIndex90 = 17;
    public final static int attrIndex91 = 3;
    public final static int attrIndex92 = 13;
    public final static int attrIndex93 = 1;
    public final static int attrIndex94 = 61;
    public final static int attrIndex95 = 9;
    public final static int attrIndex96 = 2;
    public final static int attrIndex97 = 61;
    public final static int attrIndex98 = 31;
    public final static int attrIndex99 = 3;

    /**
     * This run holds three of the largest values: attrIndex101 = 106, attrIndex110 = 102 and
     * attrIndex114 = 100. All are past 89, so they are usable only with attrIds1 or attrIdsWidget.
     */
    public final static int attrIndex100 = 4;
    public final static int attrIndex101 = 106;
    public final static int attrIndex102 = 4;
    public final static int attrIndex103 = 6;
    public final static int attrIndex104 = 1;
    public final static int attrIndex105 = 8;
    public final static int attrIndex106 = 14;
    public final static int attrIndex107 = 0;
    public final static int attrIndex108 = 5;
    public final static int attrIndex109 = 59;
    public final static int attrIndex110 = 102;
    public final static int attrIndex111 = 34;
    public final static int attrIndex112 = 73;
    public final static int attrIndex113 = 24;
    public final static int attrIndex114 = 100;
    public final static int attrIndex115 = 24;
    public final static int attrIndex116 = 42;
    public final static int attrIndex117 = 12;
    public final static int attrIndex118 = 0;
    public final static int attrIndex119 = 39;

    /**
     * Values here stay at or below 84 (attrIndex140). attrIndex121 = 68 and attrIndex128 = 70
     * already pass attrIdsCompound's last position, 66.
     */
    public final static int attrIndex120 = 1;
    public final static int attrIndex121 = 68;
    public final static int attrIndex122 = 22;
    public final static int attrIndex123 = 19;
    public final static int attrIndex124 = 7;
    public final static int attrIndex125 = 28;
    public final static int attrIndex126 = 15;
    public final static int attrIndex127 = 17;
    public final static int attrIndex128 = 70;
    public final static int attrIndex129 = 16;
    public final static int attrIndex130 = 32;
    public final static int attrIndex131 = 3;
    public final static int attrIndex132 = 23;
    public final static int attrIndex133 = 4;
    public final static int attrIndex134 = 25;
    public final static int attrIndex135 = 55;
    public final static int attrIndex136 = 79;
    public final static int attrIndex137 = 25;
    public final static int attrIndex138 = 6;
    public final static int attrIndex139 = 0;
    public final static int attrIndex140 = 84;
    public final static int attrIndex141 = 18;
    public final static int attrIndex142 = 3;
    public final static int attrIndex143 = 37;
    public final static int attrIndex144 = 16;
    public final static int attrIndex145 = 15;
    public final static int attrIndex146 = 5;
    public final static int attrIndex147 = 6;
    public final static int attrIndex148 = 16;
    public final static int attrIndex149 = 24;

    /**
     * attrIndex166 to attrIndex168 all equal 0. Equal values select the same id only when used
     * with the same array. attrIndex152 = 95 is the peak of this run.
     */
    public final static int attrIndex150 = 2;
    public final static int attrIndex151 = 21;
    public final static int attrIndex152 = 95;
    public final static int attrIndex153 = 5;
    public final static int attrIndex154 = 7;
    public final static int attrIndex155 = 34;
    public final static int attrIndex156 = 64;
    public final static int attrIndex157 = 3;
    public final static int attrIndex158 = 6;
    public final static int attrIndex159 = 70;
    public final static int attrIndex160 = 93;
    public final static int attrIndex161 = 3;
    public final static int attrIndex162 = 57;
    public final static int attrIndex163 = 28;
    public final static int attrIndex164 = 1;
    public final static int attrIndex165 = 21;
    public final static int attrIndex166 = 0;
    public final static int attrIndex167 = 0;
    public final static int attrIndex168 = 0;
    public final static int attrIndex169 = 64;

    /**
     * attrIndex175 = 94 is the largest here and fits only attrIds1 or attrIdsWidget; the rest stay
     * at 69 or below.
     */
    public final static int attrIndex170 = 1;
    public final static int attrIndex171 = 69;
    public final static int attrIndex172 = 2;
    public final static int attrIndex173 = 23;
    public final static int attrIndex174 = 0;
    public final static int attrIndex175 = 94;
    public final static int attrIndex176 = 4;
    public final static int attrIndex177 = 0;
    public final static int attrIndex178 = 18;
    public final static int attrIndex179 = 11;
    public final static int attrIndex180 = 2;
    public final static int attrIndex181 = 7;
    public final static int attrIndex182 = 1;
    public final static int attrIndex183 = 33;
    public final static int attrIndex184 = 68;
    public final static int attrIndex185 = 12;
    public final static int attrIndex186 = 55;
    public final static int attrIndex187 = 40;
    public final static int attrIndex188 = 27;
    public final static int attrIndex189 = 7;

    /**
     * attrIndex195 = 101 is past attrIdsLayout's range. In attrIds1 it picks 2130903545, and in
     * attrIdsWidget 2130903541.
     */
    public final static int attrIndex190 = 53;
    public final static int attrIndex191 = 2;
    public final static int attrIndex192 = 66;
    public final static int attrIndex193 = 2;
    public final static int attrIndex194 = 8;
    public final static int attrIndex195 = 101;
    public final static int attrIndex196 = 26;
    public final static int attrIndex197 = 1;
    public final static int attrIndex198 = 0;
    public final static int attrIndex199 = 10;
    public final static int attrIndex200 = 45;
    public final static int attrIndex201 = 4;
    public final static int attrIndex202 = 12;
    public final static int attrIndex203 = 4;
    public final static int attrIndex204 = 3;
    public final static int attrIndex205 = 21;
    public final static int attrIndex206 = 23;
    public final static int attrIndex207 = 18;
    public final static int attrIndex208 = 1;
    public final static int attrIndex209 = 83;

    /**
     * attrIndex211 = 91 and attrIndex213 = 98 exceed 89, so only the two longest arrays can take
     * them.
     */
    public final static int attrIndex210 = 7;
    public final static int attrIndex211 = 91;
    public final static int attrIndex212 = 0;
    public final static int attrIndex213 = 98;
    public final static int attrIndex214 = 7;
    public final static int attrIndex215 = 55;
    public final static int attrIndex216 = 36;
    public final static int attrIndex217 = 5;
    public final static int attrIndex218 = 9;
    public final static int attrIndex219 = 10;
    public final static int attrIndex220 = 18;
    public final static int attrIndex221 = 60;
    public final static int attrIndex222 = 71;
    public final static int attrIndex223 = 62;
    public final static int attrIndex224 = 41;
    public final static int attrIndex225 = 0;
    public final static int attrIndex226 = 35;
    public final static int attrIndex227 = 5;
    public final static int attrIndex228 = 17;
    public final static int attrIndex229 = 0;

    /**
     * attrIndex237 = 88 is still within attrIdsLayout, whose last position is 89, as well as
     * attrIds1 and attrIdsWidget.
     */
    public final static int attrIndex230 = 8;
    public final static int attrIndex231 = 5;
    public final static int attrIndex232 = 44;
    public final static int attrIndex233 = 5;
    public final static int attrIndex234 = 9;
    public final static int attrIndex235 = 6;
    public final static int attrIndex236 = 53;
    public final static int attrIndex237 = 88;
    public final static int attrIndex238 = 4;
    public final static int attrIndex239 = 4;
    public final static int attrIndex240 = 57;
    public final static int attrIndex241 = 33;
    public final static int attrIndex242 = 13;
    public final static int attrIndex243 = 2;
    public final static int attrIndex244 = 1;
    public final static int attrIndex245 = 10;
    public final static int attrIndex246 = 45;
    public final static int attrIndex247 = 13;
    public final static int attrIndex248 = 0;
    public final static int attrIndex249 = 69;

    /**
     * attrIndex253 = 108 is the maximum in the class and the last position of attrIds1, which
     * holds 2130904293 there. The same position in attrIdsWidget holds 2130903661, so the result
     * depends on the array it is paired with.
     */
    public final static int attrIndex250 = 2;
    public final static int attrIndex251 = 52;
    public final static int attrIndex252 = 75;
    public final static int attrIndex253 = 108;
    public final static int attrIndex254 = 5;
    public final static int attrIndex255 = 16;
    public final static int attrIndex256 = 67;
    public final static int attrIndex257 = 7;
    public final static int attrIndex258 = 66;
    public final static int attrIndex259 = 5;
    public final static int attrIndex260 = 4;
    public final static int attrIndex261 = 7;
    public final static int attrIndex262 = 97;
    public final static int attrIndex263 = 2;
    public final static int attrIndex264 = 77;
    public final static int attrIndex265 = 8;
    public final static int attrIndex266 = 19;
    public final static int attrIndex267 = 7;
    public final static int attrIndex268 = 57;
    public final static int attrIndex269 = 39;

    /**
     * The largest value in this run is attrIndex280 = 74, so every constant here fits
     * attrIdsLayout. Most are 11 or below; 11 is the last position of both attrIdsPreference and
     * attrIdsScroll.
     */
    public final static int attrIndex270 = 11;
    public final static int attrIndex271 = 54;
    public final static int attrIndex272 = 38;
    public final static int attrIndex273 = 4;
    public final static int attrIndex274 = 18;
    public final static int attrIndex275 = 54;
    public final static int attrIndex276 = 29;
    public final static int attrIndex277 = 6;
    public final static int attrIndex278 = 2;
    public final static int attrIndex279 = 9;
    public final static int attrIndex280 = 74;
    public final static int attrIndex281 = 1;
    public final static int attrIndex282 = 11;
    public final static int attrIndex283 = 6;
    public final static int attrIndex284 = 8;
    public final static int attrIndex285 = 3;
    public final static int attrIndex286 = 9;
    public final static int attrIndex287 = 10;
    public final static int attrIndex288 = 8;
    public final static int attrIndex289 = 6;

    /**
     * attrIndex299 = 103 picks 2130903618 in attrIds1 but 2130903544 in attrIdsWidget, because of
     * the three extra ids the latter carries before that point.
     */
    public final static int attrIndex290 = 8;
    public final static int attrIndex291 = 10;
    public final static int attrIndex292 = 10;
    public final static int attrIndex293 = 13;
    public final static int attrIndex294 = 1;
    public final static int attrIndex295 = 7;
    public final static int attrIndex296 = 1;
    public final static int attrIndex297 = 19;
    public final static int attrIndex298 = 1;
    public final static int attrIndex299 = 103;
    public final static int attrIndex300 = 4;
    public final static int attrIndex301 = 50;
    public final static int attrIndex302 = 77;
    public final static int attrIndex303 = 29;
    public final static int attrIndex304 = 44;
    public final static int attrIndex305 = 3;
    public final static int attrIndex306 = 58;
    public final static int attrIndex307 = 86;
    public final static int attrIndex308 = 2;
    public final static int attrIndex309 = 0;

    /**
     * attrIndex328 = 104 and attrIndex314 = 96 need the two arrays longer than 90; the remaining
     * values in this run are 83 or less.
     */
    public final static int attrIndex310 = 3;
    public final static int attrIndex311 = 35;
    public final static int attrIndex312 = 54;
    public final static int attrIndex313 = 78;
    public final static int attrIndex314 = 96;
    public final static int attrIndex315 = 58;
    public final static int attrIndex316 = 48;
    public final static int attrIndex317 = 1;
    public final static int attrIndex318 = 26;
    public final static int attrIndex319 = 11;
    public final static int attrIndex320 = 83;
    public final static int attrIndex321 = 9;
    public final static int attrIndex322 = 63;
    public final static int attrIndex323 = 17;
    public final static int attrIndex324 = 49;
    public final static int attrIndex325 = 3;
    public final static int attrIndex326 = 22;
    public final static int attrIndex327 = 74;
    public final static int attrIndex328 = 104;
    public final static int attrIndex329 = 4;

    /**
     * attrIndex331 = 85 is the largest here, within attrIds1, attrIdsLayout and attrIdsWidget;
     * attrIndex340 = 0 fits every array.
     */
    public final static int attrIndex330 = 0;
    public final static int attrIndex331 = 85;
    public final static int attrIndex332 = 6;
    public final static int attrIndex333 = 15;
    public final static int attrIndex334 = 56;
    public final static int attrIndex335 = 5;
    public final static int attrIndex336 = 6;
    public final static int attrIndex337 = 2;
    public final static int attrIndex338 = 17;
    public final static int attrIndex339 = 16;
    public final static int attrIndex340 = 0;
    public final static int attrIndex341 = 51;
    public final static int attrIndex342 = 49;
    public final static int attrIndex343 = 2;
    public final static int attrIndex344 = 12;
    public final static int attrIndex345 = 13;
    public final static int attrIndex346 = 82;
    public final static int attrIndex347 = 8;
    public final static int attrIndex348 = 14;
    public final static int attrIndex349 = 3;

    /**
     * attrIndex358 = 107 picks 2130904282 in attrIds1 and 2130903654 in attrIdsWidget.
     * attrIndex351 = 87 also fits attrIdsLayout.
     */
    public final static int attrIndex350 = 28;
    public final static int attrIndex351 = 87;
    public final static int attrIndex352 = 15;
    public final static int attrIndex353 = 43;
    public final static int attrIndex354 = 37;
    public final static int attrIndex355 = 78;
    public final static int attrIndex356 = 4;
    public final static int attrIndex357 = 72;
    public final static int attrIndex358 = 107;
    public final static int attrIndex359 = 12;
    public final static int attrIndex360 = 65;
    public final static int attrIndex361 = 20;
    public final static int attrIndex362 = 3;
    public final static int attrIndex363 = 76;
    public final static int attrIndex364 = 8;
    public final static int attrIndex365 = 86;
    public final static int attrIndex366 = 1;
    public final static int attrIndex367 = 47;
    public final static int attrIndex368 = 67;
    public final static int attrIndex369 = 10;

    /**
     * The peak of this run is attrIndex379 = 80; attrIndex381 = 0 is valid for every array.
     */
    public final static int attrIndex370 = 1;
    public final static int attrIndex371 = 30;
    public final static int attrIndex372 = 62;
    public final static int attrIndex373 = 1;
    public final static int attrIndex374 = 5;
    public final static int attrIndex375 = 26;
    public final static int attrIndex376 = 20;
    public final static int attrIndex377 = 50;
    public final static int attrIndex378 = 15;
    public final static int attrIndex379 = 80;
    public final static int attrIndex380 = 11;
    public final static int attrIndex381 = 0;
    public final static int attrIndex382 = 10;
    public final static int attrIndex383 = 9;
    public final static int attrIndex384 = 7;
    public final static int attrIndex385 = 4;
    public final static int attrIndex386 = 14;
    public final static int attrIndex387 = 19;
    public final static int attrIndex388 = 62;
    public final static int attrIndex389 = 16;

    /**
     * attrIndex390 = 81 is the largest here, and attrIndex399 and attrIndex400 both equal 0.
     */
    public final static int attrIndex390 = 81;
    public final static int attrIndex391 = 8;
    public final static int attrIndex392 = 7;
    public final static int attrIndex393 = 1;
    public final static int attrIndex394 = 15;
    public final static int attrIndex395 = 6;
    public final static int attrIndex396 = 19;
    public final static int attrIndex397 = 2;
    public final static int attrIndex398 = 8;
    public final static int attrIndex399 = 0;
    public final static int attrIndex400 = 0;
    public final static int attrIndex401 = 42;
    public final static int attrIndex402 = 27;
    public final static int attrIndex403 = 56;
    public final static int attrIndex404 = 46;
    public final static int attrIndex405 = 31;
    public final static int attrIndex406 = 3;
    public final static int attrIndex407 = 76;
    public final static int attrIndex408 = 6;
    public final static int attrIndex409 = 60;

    /**
     * The table ends at attrIndex413. attrIndex411 = 58 and attrIndex413 = 60 are below 67, so
     * they are in range for attrIdsCompound as well as the three longer arrays.
     */
    public final static int attrIndex410 = 14;
    public final static int attrIndex411 = 58;
    public final static int attrIndex412 = 1;
    public final static int attrIndex413 = 60;

}
