/*
 * Holds compile-time int constants and int arrays, with no methods and no mutable state of its
 * own. Each attrSlot constant is a zero-based position into one of the attrIdsGroup arrays. A
 * reader takes an array, gets one value per entry in that array's order, and picks a value out
 * with a constant. The table stays consistent only while each constant points at the entry it was
 * built for. Inserting, removing or reordering an id shifts every later position and silently
 * changes what the matching constants select. The names do not say which array a constant pairs
 * with, and nothing here records that pairing.
 */
package app.res.styles;

// Attribute indices and attribute id arrays used when reading styled attributes.
public final class StyleableIdTable {
/**
 * Zero is the first entry of whichever array this constant is used with; every one of the 32
 * arrays has at least one entry, so index 0 is in range for all of them.
 */
public static final int   attrSlot001               =  0;
public static final int   attrSlot002               =  3;
/**
 * At 30 this index is in range only for attrIdsGroup13, the only array with more than 22 entries
 * (it has 34, positions 0 to 33); the next longest, attrIdsGroup27, has 22 entries and stops at
 * 21.
 */
public static final int   attrSlot003               = 30;
/**
 * The value 3 recurs across many constants because constants aimed at different arrays may share a
 * position; equal values here say nothing about equal attributes.
 */
public static final int   attrSlot004               = 17;
public static final int   attrSlot005               =  8;
public static final int   attrSlot006               =  9;
public static final int   attrSlot007               =  6;
public static final int   attrSlot008               =  1;
public static final int   attrSlot009               =  3;
public static final int   attrSlot010               =  3;
public static final int   attrSlot011               =  0;
public static final int   attrSlot012               =  2;
/**
 * The values 22 through 33 each appear exactly once among these constants (this one is 26), and
 * every one of them fits only attrIdsGroup13.
 */
public static final int   attrSlot013               = 26;
public static final int   attrSlot014               = 31;
public static final int   attrSlot015               =  3;
public static final int   attrSlot016               =  7;
public static final int   attrSlot017               =  4;
public static final int   attrSlot018               =  1;
public static final int   attrSlot019               =  1;
public static final int   attrSlot020               =  0;
public static final int   attrSlot021               =  7;
public static final int   attrSlot022               =  1;
public static final int   attrSlot023               =  3;
public static final int   attrSlot024               =  1;
public static final int   attrSlot025               =  0;
public static final int   attrSlot026               =  1;
public static final int   attrSlot027               =  1;
public static final int   attrSlot028               =  4;
public static final int   attrSlot029               =  4;
public static final int   attrSlot030               =  1;
/**
 * 12 needs an array of at least 13 entries, which only attrIdsGroup01, 13, 27, 31 and 32 have; the
 * twelve-entry attrIdsGroup22 ends at 11.
 */
public static final int   attrSlot031               = 12;
public static final int   attrSlot032               =  4;
public static final int   attrSlot033               =  8;
public static final int   attrSlot034               =  4;
public static final int   attrSlot035               = 11;
public static final int   attrSlot036               =  0;
public static final int   attrSlot037               = 12;
public static final int   attrSlot038               = 14;
public static final int   attrSlot039               = 25;
public static final int   attrSlot040               =  0;
public static final int   attrSlot041               =  5;
public static final int   attrSlot042               =  3;
public static final int   attrSlot043               =  3;
public static final int   attrSlot044               =  7;
public static final int   attrSlot045               =  0;
public static final int   attrSlot046               =  0;
public static final int   attrSlot047               =  3;
/**
 * 16 is in range for arrays of at least 17 entries: attrIdsGroup01 (where it is the last of 17
 * slots), attrIdsGroup13, attrIdsGroup27 and attrIdsGroup32.
 */
public static final int   attrSlot048               = 16;
public static final int   attrSlot049               =  4;
public static final int   attrSlot050               =  2;
public static final int   attrSlot051               =  8;
public static final int   attrSlot052               =  8;
public static final int   attrSlot053               =  4;
public static final int   attrSlot054               =  7;
public static final int   attrSlot055               =  7;
public static final int   attrSlot056               =  0;
public static final int   attrSlot057               =  9;
public static final int   attrSlot058               =  9;
public static final int   attrSlot059               =  6;
public static final int   attrSlot060               =  2;
public static final int   attrSlot061               =  7;
public static final int   attrSlot062               =  6;
/**
 * 17 fits attrIdsGroup13, attrIdsGroup27 and attrIdsGroup32, where it is the last of 18 entries;
 * it is one past the end of attrIdsGroup01, and a direct Java read there would throw
 * ArrayIndexOutOfBoundsException.
 */
public static final int   attrSlot063               = 17;
public static final int   attrSlot064               =  3;
public static final int   attrSlot065               =  1;
/**
 * 10 is the final position of each eleven-entry array and one past the end of the ten-entry
 * attrIdsGroup05 and attrIdsGroup30.
 */
public static final int   attrSlot066               = 10;
public static final int   attrSlot067               = 16;
public static final int   attrSlot068               =  3;
public static final int   attrSlot069               = 14;
public static final int   attrSlot070               =  0;
public static final int   attrSlot071               =  5;
public static final int   attrSlot072               = 12;
public static final int   attrSlot073               =  2;
/**
 * 21 is the final position of attrIdsGroup27 (22 entries) and is also valid in attrIdsGroup13; no
 * other array reaches it.
 */
public static final int   attrSlot074               = 21;
public static final int   attrSlot075               =  0;
public static final int   attrSlot076               =  7;
public static final int   attrSlot077               = 10;
public static final int   attrSlot078               =  5;
public static final int   attrSlot079               =  1;
public static final int   attrSlot080               =  5;
public static final int   attrSlot081               =  0;
public static final int   attrSlot082               =  4;
public static final int   attrSlot083               =  8;
public static final int   attrSlot084               =  1;
public static final int   attrSlot085               = 11;
public static final int   attrSlot086               =  0;
public static final int   attrSlot087               =  0;
public static final int   attrSlot088               =  4;
public static final int   attrSlot089               =  1;
public static final int   attrSlot090               = 11;
public static final int   attrSlot091               =  5;
public static final int   attrSlot092               = 27;
public static final int   attrSlot093               =  3;
public static final int   attrSlot094               =  0;
public static final int   attrSlot095               =  7;
public static final int   attrSlot096               =  4;
public static final int   attrSlot097               =  1;
public static final int   attrSlot098               =  2;
public static final int   attrSlot099               =  5;
public static final int   attrSlot100               = 24;
public static final int   attrSlot101               =  4;
public static final int   attrSlot102               =  0;
public static final int   attrSlot103               =  4;
public static final int   attrSlot104               = 10;
public static final int   attrSlot105               = 23;
public static final int   attrSlot106               =  2;
public static final int   attrSlot107               =  6;
public static final int   attrSlot108               =  1;
/**
 * 13 and 14 are in range only for the five arrays with 15 or more entries: attrIdsGroup01, 13, 27,
 * 31 and 32.
 */
public static final int   attrSlot109               = 13;
public static final int   attrSlot110               =  5;
public static final int   attrSlot111               =  2;
public static final int   attrSlot112               =  3;
public static final int   attrSlot113               =  2;
public static final int   attrSlot114               =  3;
public static final int   attrSlot115               =  0;
public static final int   attrSlot116               =  6;
public static final int   attrSlot117               = 13;
public static final int   attrSlot118               =  1;
public static final int   attrSlot119               =  1;
public static final int   attrSlot120               =  7;
public static final int   attrSlot121               =  9;
public static final int   attrSlot122               =  4;
public static final int   attrSlot123               =  9;
public static final int   attrSlot124               =  2;
public static final int   attrSlot125               =  0;
public static final int   attrSlot126               =  6;
public static final int   attrSlot127               =  2;
public static final int   attrSlot128               =  3;
public static final int   attrSlot129               = 10;
public static final int   attrSlot130               =  4;
public static final int   attrSlot131               =  7;
public static final int   attrSlot132               =  0;
/**
 * 15 is one past the end of attrIdsGroup31 (15 entries), so it can pair only with attrIdsGroup01,
 * attrIdsGroup13, attrIdsGroup27 or attrIdsGroup32.
 */
public static final int   attrSlot133               = 15;
public static final int   attrSlot134               =  6;
public static final int   attrSlot135               =  0;
public static final int   attrSlot136               =  5;
public static final int   attrSlot137               =  9;
public static final int   attrSlot138               =  6;
public static final int   attrSlot139               = 12;
public static final int   attrSlot140               = 13;
public static final int   attrSlot141               = 21;
public static final int   attrSlot142               =  8;
public static final int   attrSlot143               =  8;
/**
 * 18 fits only attrIdsGroup13 and attrIdsGroup27, since attrIdsGroup32 ends at 17.
 */
public static final int   attrSlot144               = 18;
public static final int   attrSlot145               =  6;
public static final int   attrSlot146               =  5;
public static final int   attrSlot147               =  7;
public static final int   attrSlot148               =  5;
public static final int   attrSlot149               = 20;
public static final int   attrSlot150               = 10;
public static final int   attrSlot151               =  0;
public static final int   attrSlot152               =  3;
public static final int   attrSlot153               =  1;
public static final int   attrSlot154               =  1;
public static final int   attrSlot155               =  7;
public static final int   attrSlot156               = 19;
public static final int   attrSlot157               =  2;
public static final int   attrSlot158               = 12;
public static final int   attrSlot159               =  0;
public static final int   attrSlot160               =  7;
public static final int   attrSlot161               =  9;
public static final int   attrSlot162               =  9;
public static final int   attrSlot163               =  7;
public static final int   attrSlot164               = 20;
public static final int   attrSlot165               =  9;
public static final int   attrSlot166               =  3;
public static final int   attrSlot167               =  6;
public static final int   attrSlot168               =  2;
public static final int   attrSlot169               =  0;
public static final int   attrSlot170               =  2;
public static final int   attrSlot171               =  2;
public static final int   attrSlot172               =  6;
public static final int   attrSlot173               = 13;
public static final int   attrSlot174               = 10;
public static final int   attrSlot175               = 19;
public static final int   attrSlot176               = 29;
public static final int   attrSlot177               =  8;
public static final int   attrSlot178               =  7;
public static final int   attrSlot179               =  6;
public static final int   attrSlot180               =  2;
public static final int   attrSlot181               =  6;
/**
 * 22 is the smallest value that no array except attrIdsGroup13 can take, one past the end of
 * attrIdsGroup27.
 */
public static final int   attrSlot182               = 22;
public static final int   attrSlot183               = 14;
public static final int   attrSlot184               = 15;
public static final int   attrSlot185               =  1;
public static final int   attrSlot186               =  3;
public static final int   attrSlot187               =  5;
public static final int   attrSlot188               = 16;
public static final int   attrSlot189               = 10;
public static final int   attrSlot190               =  5;
public static final int   attrSlot191               = 15;
public static final int   attrSlot192               =  0;
public static final int   attrSlot193               =  8;
public static final int   attrSlot194               =  6;
public static final int   attrSlot195               =  1;
public static final int   attrSlot196               =  4;
public static final int   attrSlot197               =  5;
public static final int   attrSlot198               =  0;
public static final int   attrSlot199               =  8;
public static final int   attrSlot200               = 13;
public static final int   attrSlot201               =  0;
public static final int   attrSlot202               =  0;
public static final int   attrSlot203               = 16;
public static final int   attrSlot204               =  4;
public static final int   attrSlot205               =  3;
public static final int   attrSlot206               =  4;
public static final int   attrSlot207               =  5;
public static final int   attrSlot208               =  7;
public static final int   attrSlot209               =  6;
public static final int   attrSlot210               =  3;
public static final int   attrSlot211               =  1;
public static final int   attrSlot212               = 14;
public static final int   attrSlot213               =  8;
public static final int   attrSlot214               =  9;
public static final int   attrSlot215               =  1;
public static final int   attrSlot216               =  2;
public static final int   attrSlot217               =  0;
public static final int   attrSlot218               =  3;
public static final int   attrSlot219               =  5;
public static final int   attrSlot220               = 10;
public static final int   attrSlot221               =  0;
public static final int   attrSlot222               =  0;
public static final int   attrSlot223               = 18;
/**
 * 33 is the largest index in the table and the last position of attrIdsGroup13, so that array
 * cannot lose an entry without this constant running off its end.
 */
public static final int   attrSlot224               = 33;
public static final int   attrSlot225               =  5;
public static final int   attrSlot226               =  3;
public static final int   attrSlot227               = 11;
public static final int   attrSlot228               =  2;
public static final int   attrSlot229               = 11;
public static final int   attrSlot230               =  1;
public static final int   attrSlot231               =  0;
public static final int   attrSlot232               =  1;
public static final int   attrSlot233               =  6;
public static final int   attrSlot234               =  2;
public static final int   attrSlot235               =  1;
public static final int   attrSlot236               =  2;
public static final int   attrSlot237               =  2;
public static final int   attrSlot238               =  0;
public static final int   attrSlot239               = 32;
public static final int   attrSlot240               =  9;
public static final int   attrSlot241               = 28;
public static final int   attrSlot242               =  8;
public static final int   attrSlot243               = 10;
public static final int   attrSlot244               = 14;
public static final int   attrSlot245               =  2;
public static final int   attrSlot246               =  5;
public static final int   attrSlot247               =  1;
public static final int   attrSlot248               = 11;
public static final int   attrSlot249               = 15;
public static final int   attrSlot250               =  6;
public static final int   attrSlot251               =  8;
public static final int   attrSlot252               = 10;
public static final int   attrSlot253               =  1;
public static final int   attrSlot254               =  8;
/**
 * 8 is in range only for arrays of nine or more entries; attrIdsGroup24 has eight, so 8 is one
 * past its end, while the nine-entry attrIdsGroup23 and attrIdsGroup25 take it as their last slot.
 */
public static final int   attrSlot255               =  8;
/**
 * Seventeen ids in ascending order with no repeats, so valid indices run 0 to 16. As in every
 * array here, the attrSlot constants refer to the positions, not to the id values.
 */
public static final int   attrIdsGroup01[]          = new int[]
{
        2130903723, 2130903724, 2130903755, 2130903804, 2130903805, 2130903806,
        2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903889, 2130903890, 2130904025,
        2130904054, 2130904055, 2130904057
};
/**
 * Two entries, so only indices 0 and 1 are valid; the same holds for attrIdsGroup06, 12, 14, 15,
 * 16 and 26.
 */
public static final int   attrIdsGroup02[]          = new int[]
{
        2130903820, 2130903821
};
public static final int   attrIdsGroup03[]          = new int[]
{
        2130903677, 2130903725, 2130903740, 2130903843
};
public static final int   attrIdsGroup04[]          = new int[]
{
        2130903761, 2130903762, 2130903764, 2130903766
};
/**
 * Ten ids in one ascending run: six from the smaller numeric range, then four from the larger one.
 * Some ids recur elsewhere; 16842901 also starts attrIdsGroup07, 17, 22, 29, 30 and 31. Each array
 * keeps its own copy, so one id's position differs between arrays.
 */
public static final int   attrIdsGroup05[]          = new int[]
{
        16842901, 16842903, 16842904, 16842927, 16842964, 16843071, 2130903760,
        2130903765, 2130903787, 2130903789
};
public static final int   attrIdsGroup06[]          = new int[]
{
        2130903781, 2130903783
};
/**
 * Its three ids also appear in attrIdsGroup05 at positions 0, 2 and 3, but sit here at 0, 1 and 2,
 * so an index meant for one of these arrays cannot be reused on the other.
 */
public static final int   attrIdsGroup07[]          = new int[]
{
        16842901, 16842904, 16842927
};
/**
 * A single entry, so 0 is the only valid index; attrIdsGroup09 and attrIdsGroup18 are the same
 * size.
 */
public static final int   attrIdsGroup08[]          = new int[]
{
        2130903851
};
public static final int   attrIdsGroup09[]          = new int[]
{
        2130903850
};
public static final int   attrIdsGroup10[]          = new int[]
{
        2130903719, 2130903759, 2130903901, 2130904056
};
public static final int   attrIdsGroup11[]          = new int[]
{
        16842927, 16843091, 2130903721, 2130903722, 2130903835
};
public static final int   attrIdsGroup12[]          = new int[]
{
        2130903836, 2130903838
};
/**
 * With 34 entries this is the longest array and the only one the constants valued 22 to 33 can
 * address. It shares some ids with attrIdsGroup25: 2130903685 sits at position 4 here and at
 * position 1 there.
 */
public static final int   attrIdsGroup13[]          = new int[]
{
        16843039, 16843040, 16843071, 16843072, 2130903685, 2130903686, 2130903689,
        2130903690, 2130903691, 2130903692, 2130903814, 2130903824, 2130903825, 2130903826, 2130903827,
        2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903875, 2130903883,
        2130903884, 2130903885, 2130903886, 2130903898, 2130903899, 2130903900, 2130904058, 2130904059,
        2130904060, 2130904061, 2130904082
};
public static final int   attrIdsGroup14[]          = new int[]
{
        2130903828, 2130903830
};
public static final int   attrIdsGroup15[]          = new int[]
{
        16843173, 2130903834
};
public static final int   attrIdsGroup16[]          = new int[]
{
        2130903822, 2130903823
};
public static final int   attrIdsGroup17[]          = new int[]
{
        16842901, 16842904, 2130903684, 2130903837, 2130903859, 2130904026, 2130904027,
        2130904081, 2130904083
};
public static final int   attrIdsGroup18[]          = new int[]
{
        2130903861
};
/**
 * Eleven ascending ids with valid indices 0 to 10. attrIdsGroup20, 28 and 29 have the same length,
 * so an index up to 10 does not by itself identify its array.
 */
public static final int   attrIdsGroup19[]          = new int[]
{
        2130903678, 2130903720, 2130903818, 2130903842, 2130903860, 2130903869, 2130903880,
        2130903891, 2130903892, 2130904044, 2130904080
};
/**
 * Eleven ids in two gap-free runs: 2130903862 to 2130903868 at positions 0 to 6, and 2130903963 to
 * 2130903966 at 7 to 10.
 */
public static final int   attrIdsGroup20[]          = new int[]
{
        2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867,
        2130903868, 2130903963, 2130903964, 2130903965, 2130903966
};
public static final int   attrIdsGroup21[]          = new int[]
{
        2130903681, 2130903682, 2130903803, 2130903881, 2130903882, 2130904042,
        2130904043
};
/**
 * Twelve ids, eight from the smaller range followed by four from the larger one; indices 0 to 11
 * are valid.
 */
public static final int   attrIdsGroup22[]          = new int[]
{
        16842901, 16842904, 16842923, 16843039, 16843087, 16843091, 16843101, 16843287,
        2130903839, 2130903840, 2130903841, 2130904024
};
/**
 * Nine ids that differ from attrIdsGroup24 only by 2130903817 at position 4. Because of that extra
 * entry, 2130903819 is at position 5 here but 4 in attrIdsGroup24, and the last id, 2130903897, is
 * at 8 here and 7 there.
 */
public static final int   attrIdsGroup23[]          = new int[]
{
        2130903687, 2130903688, 2130903758, 2130903816, 2130903817, 2130903819, 2130903895,
        2130903896, 2130903897
};
/**
 * Eight entries, so index 8 runs past the end. Positions 0 to 3 match attrIdsGroup23 exactly, and
 * from 4 on each id sits one place earlier than there.
 */
public static final int   attrIdsGroup24[]          = new int[]
{
        2130903687, 2130903688, 2130903758, 2130903816, 2130903819, 2130903895, 2130903896,
        2130903897
};
/**
 * Nine ids; 2130903685, 2130903686 and 2130903875 also occur in attrIdsGroup13 but at different
 * positions, so indices for the two arrays are not interchangeable.
 */
public static final int   attrIdsGroup25[]          = new int[]
{
        2130903683, 2130903685, 2130903686, 2130903815, 2130903875, 2130903876, 2130903877,
        2130903878, 2130903879
};
public static final int   attrIdsGroup26[]          = new int[]
{
        2130903893, 2130903894
};
/**
 * Twenty-two ids in two gap-free runs: 2130903902 to 2130903915 at positions 0 to 13, and
 * 2130904005 to 2130904012 at 14 to 21.
 */
public static final int   attrIdsGroup27[]          = new int[]
{
        2130903902, 2130903903, 2130903904, 2130903905, 2130903906, 2130903907, 2130903908,
        2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914, 2130903915, 2130904005,
        2130904006, 2130904007, 2130904008, 2130904009, 2130904010, 2130904011, 2130904012
};
/**
 * Eleven ids that continue straight on from the end of attrIdsGroup27, 2130904013 through
 * 2130904023 without gaps, at positions 0 to 10.
 */
public static final int   attrIdsGroup28[]          = new int[]
{
        2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904019,
        2130904020, 2130904021, 2130904022, 2130904023
};
public static final int   attrIdsGroup29[]          = new int[]
{
        16842901, 2130904028, 2130904029, 2130904030, 2130904031, 2130904032, 2130904033,
        2130904034, 2130904035, 2130904036, 2130904041
};
/**
 * Ten ids: nine from the smaller range, then one larger id last, so that larger id is at index 9.
 */
public static final int   attrIdsGroup30[]          = new int[]
{
        16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106, 16843107,
        16843108, 2130904204
};
/**
 * Fifteen ascending ids, all from the smaller range and none from the larger; indices 0 to 14 are
 * valid.
 */
public static final int   attrIdsGroup31[]          = new int[]
{
        16842901, 16842903, 16842904, 16842906, 16842923, 16842927, 16842964, 16842966,
        16842967, 16842968, 16842969, 16843091, 16843101, 16843121, 16843287
};
/**
 * Eighteen ids: one from the smaller range at position 0, then 2130904063 through 2130904079
 * without gaps at positions 1 to 17.
 */
public static final int   attrIdsGroup32[]          = new int[]
{
        16842923, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068,
        2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076,
        2130904077, 2130904078, 2130904079
};
}
