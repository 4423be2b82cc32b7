/*
 * Holds fixed tables of int ids as public static arrays, and int constants that each give one
 * position inside one of those arrays. A constant named styleableNIndexK holds K and pairs by name
 * with the array styleableN, so styleable29Index4 selects styleable29[4], which is 16843039. There
 * are no methods, so nothing runs here beyond static initialization of the arrays, and callers
 * index the arrays directly. The constants are declared in an interleaved order that does not
 * follow the arrays, and they cover only some positions of some arrays, leaving gaps such as
 * styleable29Index2.
 */
package app.resources;

/**
 * Attribute id arrays, and the positions of single attributes within those arrays.
 */
public final class ResourceIds {

    /**
     * Used as styleable29[styleable29Index4], this reads position 4 of the 42-element array
     * styleable29, which is 16843039. The digits after "styleable" name the array; the digits
     * after "Index" equal the value. Reading a different array with this constant gives an
     * unrelated element, or an ArrayIndexOutOfBoundsException if that array has five or fewer
     * elements.
     */
    public final static int styleable29Index4 = 4;
    public final static int styleable34Index5 = 5;
    /**
     * Position 16 is the last slot of styleable49, which has 17 elements, so styleable49[16] is
     * 2130969787. Positions 13 and 14 of that array have no constant here.
     */
    public final static int styleable49Index16 = 16;
    public final static int styleable74Index12 = 12;
    /**
     * Second slot of the two-element styleable108, giving 2130969792. As a static final int with a
     * constant initializer, this is a constant variable under Java rules, so its value is fixed
     * into any code that reads it when that code is built, and a change here needs those readers
     * rebuilt too.
     */
    public final static int styleable108Index1 = 1;
    public final static int styleable118Index9 = 9;
    /**
     * styleable130 has 67 elements, positions 0 through 66. Counting through it, position 51 holds
     * 2130969457. Positions 57 and 58 have no constant in this class.
     */
    public final static int styleable130Index51 = 51;
    public final static int styleable29Index5 = 5;
    public final static int styleable34Index6 = 6;
    public final static int styleable74Index13 = 13;
    /**
     * styleable130[0] is 16842766. The same value is also the first element of styleable49,
     * styleable116 and styleable130, so an equal value alone does not say which array a position
     * came from.
     */
    public final static int styleable130Index0 = 0;
    public final static int styleable130Index52 = 52;
    public final static int styleable29Index6 = 6;
    public final static int styleable34Index7 = 7;
    /**
     * styleable50 has a single element, 2130968667, so 0 is its only valid position. That value is
     * also styleable48[0], reached through styleable48Index0.
     */
    public final static int styleable50Index0 = 0;
    public final static int styleable74Index14 = 14;
    /**
     * styleable85 is {16843958, 16844159, 2130969252}. styleable86 holds the same last two values
     * at positions 1 and 2 but starts with 16842804, so styleable85Index0 and styleable86Index0
     * select different values even though both equal 0.
     */
    public final static int styleable85Index0 = 0;
    public final static int styleable130Index1 = 1;
    public final static int styleable130Index53 = 53;
    /**
     * Together with the neighbouring styleable29 constants, this continues an unbroken run from
     * position 3 up to 37. styleable29[7] is 2130968739, the first of that array's larger values,
     * after seven smaller ones at positions 0 through 6.
     */
    public final static int styleable29Index7 = 7;
    public final static int styleable34Index8 = 8;
    public final static int styleable74Index15 = 15;
    public final static int styleable85Index1 = 1;
    public final static int styleable130Index2 = 2;
    public final static int styleable130Index54 = 54;
    public final static int styleable29Index8 = 8;
    public final static int styleable34Index9 = 9;
    public final static int styleable74Index16 = 16;
    public final static int styleable85Index2 = 2;
    public final static int styleable130Index3 = 3;
    public final static int styleable130Index55 = 55;
    /**
     * styleable20 has 12 elements and its constants run without gaps from 0 to 11. Position 0
     * holds 2130968647.
     */
    public final static int styleable20Index0 = 0;
    public final static int styleable29Index9 = 9;
    public final static int styleable34Index10 = 10;
    public final static int styleable74Index19 = 19;
    /**
     * styleable112 holds one element, 2130968674, so position 0 is the only valid read.
     */
    public final static int styleable112Index0 = 0;
    public final static int styleable130Index4 = 4;
    public final static int styleable130Index56 = 56;
    public final static int styleable20Index1 = 1;
    public final static int styleable29Index10 = 10;
    public final static int styleable34Index11 = 11;
    public final static int styleable74Index20 = 20;
    /**
     * styleable86[0] is 16842804, the same value found at position 0 of styleable17, styleable18,
     * styleable131 and styleable133.
     */
    public final static int styleable86Index0 = 0;
    public final static int styleable130Index5 = 5;
    public final static int styleable130Index59 = 59;
    public final static int styleable20Index2 = 2;
    public final static int styleable29Index11 = 11;
    public final static int styleable34Index12 = 12;
    /**
     * styleable54 is {16843017, 16843264, 2130969083}, so this reads 16843017. The three
     * styleable54 constants cover the whole array.
     */
    public final static int styleable54Index0 = 0;
    public final static int styleable74Index21 = 21;
    public final static int styleable86Index1 = 1;
    public final static int styleable130Index6 = 6;
    public final static int styleable130Index60 = 60;
    public final static int styleable20Index3 = 3;
    public final static int styleable29Index12 = 12;
    public final static int styleable34Index13 = 13;
    public final static int styleable54Index1 = 1;
    public final static int styleable86Index2 = 2;
    /**
     * styleable114[0] is 2130968883. Elements cannot be computed as the first value plus the
     * index: the array skips 2130968888, so styleable114Index5 reads 2130968889 rather than
     * 2130968888.
     */
    public final static int styleable114Index0 = 0;
    public final static int styleable130Index7 = 7;
    public final static int styleable130Index61 = 61;
    public final static int styleable20Index4 = 4;
    public final static int styleable29Index13 = 13;
    public final static int styleable34Index14 = 14;
    public final static int styleable54Index2 = 2;
    /**
     * styleable75 is {2130968737, 2130969525, 2130969557}. Its last two values also close
     * styleable30, at positions 5 and 6 there.
     */
    public final static int styleable75Index0 = 0;
    public final static int styleable114Index1 = 1;
    public final static int styleable130Index8 = 8;
    public final static int styleable130Index62 = 62;
    public final static int styleable20Index5 = 5;
    public final static int styleable29Index14 = 14;
    public final static int styleable34Index15 = 15;
    public final static int styleable75Index1 = 1;
    public final static int styleable114Index2 = 2;
    /**
     * styleable127 has 26 elements and its constants run from 0 to 25 without gaps.
     * styleable127Index25 therefore reads the last value, 2130969649.
     */
    public final static int styleable127Index0 = 0;
    public final static int styleable130Index9 = 9;
    public final static int styleable130Index63 = 63;
    public final static int styleable20Index6 = 6;
    public final static int styleable29Index15 = 15;
    public final static int styleable34Index16 = 16;
    public final static int styleable75Index2 = 2;
    public final static int styleable114Index3 = 3;
    public final static int styleable127Index1 = 1;
    public final static int styleable130Index10 = 10;
    /**
     * Position 64 of styleable130 holds 2130969606. Together with Index65 and Index66, it reads
     * the final three slots of that array.
     */
    public final static int styleable130Index64 = 64;
    public final static int styleable20Index7 = 7;
    public final static int styleable29Index16 = 16;
    public final static int styleable34Index17 = 17;
    public final static int styleable114Index4 = 4;
    public final static int styleable127Index2 = 2;
    public final static int styleable130Index11 = 11;
    public final static int styleable130Index65 = 65;
    public final static int styleable20Index8 = 8;
    public final static int styleable29Index17 = 17;
    public final static int styleable34Index18 = 18;
    /**
     * The styleable76 constants start at 1. Position 0 (16843277) has no constant, and position 5
     * is skipped as well, so styleable76Index4 is followed by styleable76Index6.
     */
    public final static int styleable76Index1 = 1;
    public final static int styleable114Index5 = 5;
    public final static int styleable127Index3 = 3;
    public final static int styleable130Index12 = 12;
    public final static int styleable130Index66 = 66;
    public final static int styleable20Index9 = 9;
    public final static int styleable29Index18 = 18;
    public final static int styleable34Index19 = 19;
    public final static int styleable76Index2 = 2;
    public final static int styleable114Index6 = 6;
    public final static int styleable127Index4 = 4;
    public final static int styleable130Index13 = 13;
    public final static int styleable20Index10 = 10;
    public final static int styleable29Index19 = 19;
    public final static int styleable34Index20 = 20;
    public final static int styleable76Index3 = 3;
    public final static int styleable114Index7 = 7;
    public final static int styleable127Index5 = 5;
    public final static int styleable130Index14 = 14;
    /**
     * styleable131 is {16842804, 2130968984, 2130968985}, and its three constants cover every
     * slot.
     */
    public final static int styleable131Index0 = 0;
    public final static int styleable20Index11 = 11;
    public final static int styleable29Index20 = 20;
    public final static int styleable34Index21 = 21;
    public final static int styleable76Index4 = 4;
    public final static int styleable114Index8 = 8;
    public final static int styleable127Index6 = 6;
    public final static int styleable130Index15 = 15;
    public final static int styleable131Index1 = 1;
    public final static int styleable29Index21 = 21;
    public final static int styleable34Index22 = 22;
    /**
     * Between styleable76Index4 and this constant, position 5, which holds 2130969493, has no
     * named index. Code that needs it would have to use a literal 5 or add a constant.
     */
    public final static int styleable76Index6 = 6;
    public final static int styleable114Index9 = 9;
    public final static int styleable127Index7 = 7;
    public final static int styleable130Index16 = 16;
    public final static int styleable131Index2 = 2;
    public final static int styleable29Index22 = 22;
    public final static int styleable34Index23 = 23;
    public final static int styleable76Index7 = 7;
    public final static int styleable127Index8 = 8;
    public final static int styleable130Index17 = 17;
    public final static int styleable29Index23 = 23;
    public final static int styleable76Index8 = 8;
    public final static int styleable127Index9 = 9;
    public final static int styleable130Index18 = 18;
    /**
     * styleable23 is {16843072, 2130969143}. The value 16843072 is also found in styleable27 at
     * position 1 and in styleable133 at position 5.
     */
    public final static int styleable23Index0 = 0;
    public final static int styleable29Index24 = 24;
    /**
     * styleable35 has two elements, 2130969190 and 2130969191, and both have constants.
     */
    public final static int styleable35Index0 = 0;
    public final static int styleable76Index9 = 9;
    /**
     * styleable116 has 22 elements. Its constants cover 0 and then 2 through 21, so position 1
     * (16842788) has no name.
     */
    public final static int styleable116Index0 = 0;
    public final static int styleable127Index10 = 10;
    public final static int styleable130Index19 = 19;
    /**
     * styleable133 has eight elements, positions 0 to 7, all of which have constants. Position 0
     * is 16842804.
     */
    public final static int styleable133Index0 = 0;
    public final static int styleable23Index1 = 1;
    public final static int styleable29Index25 = 25;
    public final static int styleable35Index1 = 1;
    /**
     * styleable98 is {16843093, 16843097, 16843173, 2130969295, 2130969527}, and Index0 to Index4
     * cover it fully.
     */
    public final static int styleable98Index0 = 0;
    public final static int styleable116Index2 = 2;
    public final static int styleable127Index11 = 11;
    public final static int styleable130Index20 = 20;
    public final static int styleable133Index1 = 1;
    public final static int styleable29Index26 = 26;
    /**
     * styleable77[0] is 16843191. styleable74 holds the same four values 16843191 to 16843194 at
     * positions 1 to 4, so the same value sits at a different position in each array.
     */
    public final static int styleable77Index0 = 0;
    public final static int styleable98Index1 = 1;
    public final static int styleable116Index3 = 3;
    public final static int styleable127Index12 = 12;
    public final static int styleable130Index21 = 21;
    public final static int styleable133Index2 = 2;
    /**
     * styleable24[0] is 16843039. The styleable24 constants run from 0 to 20, and the last slot,
     * 21 (2130969535), has no constant.
     */
    public final static int styleable24Index0 = 0;
    public final static int styleable29Index27 = 27;
    public final static int styleable77Index1 = 1;
    public final static int styleable98Index2 = 2;
    public final static int styleable116Index4 = 4;
    public final static int styleable127Index13 = 13;
    public final static int styleable130Index22 = 22;
    public final static int styleable133Index3 = 3;
    public final static int styleable24Index1 = 1;
    public final static int styleable29Index28 = 28;
    public final static int styleable77Index2 = 2;
    public final static int styleable98Index3 = 3;
    public final static int styleable116Index5 = 5;
    public final static int styleable127Index14 = 14;
    public final static int styleable130Index23 = 23;
    public final static int styleable133Index4 = 4;
    public final static int styleable24Index2 = 2;
    public final static int styleable29Index29 = 29;
    public final static int styleable77Index3 = 3;
    public final static int styleable98Index4 = 4;
    public final static int styleable116Index6 = 6;
    public final static int styleable127Index15 = 15;
    public final static int styleable130Index24 = 24;
    public final static int styleable133Index5 = 5;
    public final static int styleable24Index3 = 3;
    public final static int styleable29Index30 = 30;
    public final static int styleable77Index4 = 4;
    public final static int styleable116Index7 = 7;
    public final static int styleable127Index16 = 16;
    public final static int styleable130Index25 = 25;
    public final static int styleable133Index6 = 6;
    public final static int styleable24Index4 = 4;
    public final static int styleable29Index31 = 31;
    /**
     * styleable71 is four consecutive values, 2130968648 to 2130968651, each with a constant at
     * positions 0 to 3.
     */
    public final static int styleable71Index0 = 0;
    public final static int styleable77Index5 = 5;
    /**
     * styleable99 starts with 2130968655. The same value is styleable49[1] and styleable118[4],
     * one more case of a shared value whose position depends on the array.
     */
    public final static int styleable99Index0 = 0;
    public final static int styleable116Index8 = 8;
    public final static int styleable127Index17 = 17;
    public final static int styleable130Index26 = 26;
    public final static int styleable133Index7 = 7;
    public final static int styleable24Index5 = 5;
    public final static int styleable29Index32 = 32;
    public final static int styleable71Index1 = 1;
    public final static int styleable77Index6 = 6;
    public final static int styleable99Index1 = 1;
    public final static int styleable116Index9 = 9;
    public final static int styleable127Index18 = 18;
    public final static int styleable130Index27 = 27;
    /**
     * styleable24Index6 reads styleable24[6], 2130968671, inside a run of nearly consecutive
     * values that skips 2130968674. An element cannot be derived by adding the index to the first
     * of the larger values.
     */
    public final static int styleable24Index6 = 6;
    public final static int styleable29Index33 = 33;
    public final static int styleable71Index2 = 2;
    public final static int styleable77Index7 = 7;
    public final static int styleable99Index2 = 2;
    public final static int styleable116Index10 = 10;
    public final static int styleable127Index19 = 19;
    public final static int styleable130Index28 = 28;
    public final static int styleable24Index7 = 7;
    public final static int styleable29Index34 = 34;
    public final static int styleable71Index3 = 3;
    public final static int styleable77Index8 = 8;
    public final static int styleable99Index3 = 3;
    public final static int styleable116Index11 = 11;
    public final static int styleable127Index20 = 20;
    public final static int styleable130Index29 = 29;
    public final static int styleable24Index8 = 8;
    public final static int styleable29Index35 = 35;
    public final static int styleable77Index9 = 9;
    public final static int styleable99Index4 = 4;
    public final static int styleable116Index12 = 12;
    public final static int styleable127Index21 = 21;
    public final static int styleable130Index30 = 30;
    public final static int styleable24Index9 = 9;
    public final static int styleable29Index36 = 36;
    public final static int styleable99Index5 = 5;
    public final static int styleable116Index13 = 13;
    public final static int styleable127Index22 = 22;
    public final static int styleable130Index31 = 31;
    public final static int styleable24Index10 = 10;
    public final static int styleable29Index37 = 37;
    /**
     * styleable73 has six elements, and its constants 0 to 5 cover them all. Position 0 is
     * 16843296, also the third element of styleable113.
     */
    public final static int styleable73Index0 = 0;
    public final static int styleable99Index6 = 6;
    public final static int styleable116Index14 = 14;
    public final static int styleable127Index23 = 23;
    public final static int styleable130Index32 = 32;
    public final static int styleable24Index11 = 11;
    /**
     * styleable29 has no constant for position 38, so this one follows Index37 directly.
     * styleable29[39] is 2130969544.
     */
    public final static int styleable29Index39 = 39;
    public final static int styleable73Index1 = 1;
    /**
     * styleable79 has 11 elements. Its constants cover 0 to 4 and 6 to 10, leaving position 5
     * (2130968713) unnamed.
     */
    public final static int styleable79Index0 = 0;
    public final static int styleable99Index7 = 7;
    public final static int styleable116Index15 = 15;
    public final static int styleable127Index24 = 24;
    public final static int styleable130Index33 = 33;
    public final static int styleable24Index12 = 12;
    public final static int styleable29Index40 = 40;
    /**
     * styleable48 is {2130968667, 2130968668}. Its first value also makes up the whole of
     * styleable50.
     */
    public final static int styleable48Index0 = 0;
    public final static int styleable73Index2 = 2;
    public final static int styleable79Index1 = 1;
    public final static int styleable99Index8 = 8;
    public final static int styleable116Index16 = 16;
    public final static int styleable127Index25 = 25;
    public final static int styleable130Index34 = 34;
    public final static int styleable24Index13 = 13;
    public final static int styleable29Index41 = 41;
    public final static int styleable48Index1 = 1;
    public final static int styleable73Index3 = 3;
    public final static int styleable79Index2 = 2;
    public final static int styleable99Index9 = 9;
    public final static int styleable116Index17 = 17;
    public final static int styleable130Index35 = 35;
    /**
     * styleable11[0] is 16842964. Its eight elements are all named by styleable11Index0 to
     * styleable11Index7.
     */
    public final static int styleable11Index0 = 0;
    public final static int styleable24Index14 = 14;
    public final static int styleable73Index4 = 4;
    public final static int styleable79Index3 = 3;
    public final static int styleable99Index10 = 10;
    public final static int styleable116Index18 = 18;
    /**
     * styleable128 has 16 elements. Its constants name 0 to 10, 12 and 14, so positions 11, 13 and
     * 15 are read only through literals.
     */
    public final static int styleable128Index0 = 0;
    public final static int styleable130Index36 = 36;
    public final static int styleable11Index1 = 1;
    public final static int styleable24Index15 = 15;
    /**
     * styleable49[0] is 16842766. The constants for this array stop at 12, pick up again at 15 and
     * end at 16.
     */
    public final static int styleable49Index0 = 0;
    public final static int styleable73Index5 = 5;
    public final static int styleable79Index4 = 4;
    public final static int styleable99Index11 = 11;
    public final static int styleable116Index19 = 19;
    public final static int styleable128Index1 = 1;
    public final static int styleable130Index37 = 37;
    public final static int styleable11Index2 = 2;
    public final static int styleable24Index16 = 16;
    public final static int styleable49Index1 = 1;
    /**
     * Follows styleable79Index4 with no constant for 5 between them. styleable79[6] is 2130968730.
     */
    public final static int styleable79Index6 = 6;
    public final static int styleable99Index12 = 12;
    public final static int styleable116Index20 = 20;
    public final static int styleable128Index2 = 2;
    public final static int styleable130Index38 = 38;
    public final static int styleable11Index3 = 3;
    public final static int styleable24Index17 = 17;
    /**
     * styleable32 is {2130968773, 2130968776}, a two-element array fully covered by Index0 and
     * Index1.
     */
    public final static int styleable32Index0 = 0;
    public final static int styleable49Index2 = 2;
    /**
     * styleable74[0] is 16842964, which is also styleable11[0] and styleable138[0]. styleable74
     * has 22 elements, and its constants skip positions 17 and 18.
     */
    public final static int styleable74Index0 = 0;
    public final static int styleable79Index7 = 7;
    public final static int styleable99Index13 = 13;
    public final static int styleable116Index21 = 21;
    public final static int styleable128Index3 = 3;
    public final static int styleable130Index39 = 39;
    public final static int styleable11Index4 = 4;
    public final static int styleable24Index18 = 18;
    public final static int styleable32Index1 = 1;
    public final static int styleable49Index3 = 3;
    public final static int styleable74Index1 = 1;
    public final static int styleable79Index8 = 8;
    public final static int styleable128Index4 = 4;
    public final static int styleable130Index40 = 40;
    public final static int styleable11Index5 = 5;
    public final static int styleable24Index19 = 19;
    public final static int styleable49Index4 = 4;
    public final static int styleable74Index2 = 2;
    public final static int styleable79Index9 = 9;
    public final static int styleable128Index5 = 5;
    public final static int styleable130Index41 = 41;
    public final static int styleable11Index6 = 6;
    public final static int styleable24Index20 = 20;
    /**
     * styleable33 is {2130968774, 2130969327, 2130969526}. Its middle value is the sole element of
     * styleable107.
     */
    public final static int styleable33Index0 = 0;
    public final static int styleable49Index5 = 5;
    public final static int styleable74Index3 = 3;
    public final static int styleable79Index10 = 10;
    /**
     * styleable118 has ten elements, and styleable118Index0 to Index9 name every one. Position 0
     * is 16843039.
     */
    public final static int styleable118Index0 = 0;
    public final static int styleable128Index6 = 6;
    public final static int styleable130Index42 = 42;
    public final static int styleable11Index7 = 7;
    public final static int styleable33Index1 = 1;
    public final static int styleable49Index6 = 6;
    public final static int styleable74Index4 = 4;
    public final static int styleable118Index1 = 1;
    public final static int styleable128Index7 = 7;
    public final static int styleable130Index43 = 43;
    public final static int styleable33Index2 = 2;
    public final static int styleable49Index7 = 7;
    public final static int styleable74Index5 = 5;
    public final static int styleable118Index2 = 2;
    public final static int styleable128Index8 = 8;
    public final static int styleable130Index44 = 44;
    public final static int styleable49Index8 = 8;
    public final static int styleable74Index6 = 6;
    public final static int styleable118Index3 = 3;
    public final static int styleable128Index9 = 9;
    public final static int styleable130Index45 = 45;
    /**
     * styleable13 holds three consecutive values, 2130969246 to 2130969248, at positions 0 to 2.
     */
    public final static int styleable13Index0 = 0;
    public final static int styleable34Index0 = 0;
    public final static int styleable49Index9 = 9;
    public final static int styleable74Index7 = 7;
    /**
     * styleable82 is {2130968713, 2130969788}. Its second value is also the only element of
     * styleable125 and the last element of styleable79.
     */
    public final static int styleable82Index0 = 0;
    public final static int styleable118Index4 = 4;
    public final static int styleable128Index10 = 10;
    public final static int styleable130Index46 = 46;
    public final static int styleable13Index1 = 1;
    public final static int styleable34Index1 = 1;
    public final static int styleable49Index10 = 10;
    public final static int styleable74Index8 = 8;
    public final static int styleable82Index1 = 1;
    public final static int styleable118Index5 = 5;
    /**
     * Follows styleable128Index10 with 11 skipped. styleable128[12] is 2130969070, the first of
     * that array's larger values.
     */
    public final static int styleable128Index12 = 12;
    public final static int styleable130Index47 = 47;
    public final static int styleable13Index2 = 2;
    /**
     * styleable29[0] is 16842804. This array has no constant for position 2, so styleable29Index1
     * is followed by styleable29Index3.
     */
    public final static int styleable29Index0 = 0;
    public final static int styleable34Index2 = 2;
    public final static int styleable49Index11 = 11;
    public final static int styleable74Index9 = 9;
    /**
     * styleable107 has a single element, 2130969327, so 0 is its only index.
     */
    public final static int styleable107Index0 = 0;
    public final static int styleable118Index6 = 6;
    public final static int styleable128Index14 = 14;
    public final static int styleable130Index48 = 48;
    public final static int styleable29Index1 = 1;
    public final static int styleable34Index3 = 3;
    public final static int styleable49Index12 = 12;
    public final static int styleable74Index10 = 10;
    /**
     * styleable83 is {2130969527, 2130969535}. The same pair sits at positions 20 and 21 of
     * styleable24, and at positions 57 and 58 of styleable130, where no constants name them.
     */
    public final static int styleable83Index0 = 0;
    public final static int styleable118Index7 = 7;
    public final static int styleable130Index49 = 49;
    public final static int styleable29Index3 = 3;
    public final static int styleable34Index4 = 4;
    public final static int styleable49Index15 = 15;
    public final static int styleable74Index11 = 11;
    public final static int styleable83Index1 = 1;
    /**
     * styleable108 is {2130969359, 2130969792}, so this reads 2130969359.
     */
    public final static int styleable108Index0 = 0;
    public final static int styleable118Index8 = 8;
    /**
     * styleable129 has one element, 2130969699.
     */
    public final static int styleable129Index0 = 0;
    /**
     * The last index constant declared. It reads styleable130[50], which is 2130969446.
     */
    public final static int styleable130Index50 = 50;

    /**
     * The first of the id tables, with 29 elements. Each array is a distinct object even when its
     * contents match another one. final fixes only the reference, so a write into any element
     * changes what every reader of the shared static array sees.
     */
    public final static int[] styleable1 = {2130968646, 2130968653, 2130968654, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870,
            2130968871, 2130968909, 2130968936, 2130968937, 2130968970, 2130969093, 2130969100, 2130969106,
            2130969107, 2130969111, 2130969125, 2130969149, 2130969271, 2130969411, 2130969468, 2130969487,
            2130969488, 2130969601, 2130969605, 2130969728, 2130969742};
    /**
     * A one-element table holding 16842931. That value also opens styleable43, styleable68 and
     * styleable101.
     */
    public final static int[] styleable2 = {16842931};
    public final static int[] styleable3 = {16843071};
    /**
     * An empty array. Its length is 0, so every index throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times.
     */
    public final static int[] styleable4 = {};
    /**
     * Shares its first two values, 2130968646 and 2130968653, with styleable1, and its last value,
     * 2130969742, also ends styleable1.
     */
    public final static int[] styleable5 = {2130968646, 2130968653, 2130968784, 2130969093, 2130969605, 2130969742};
    public final static int[] styleable6 = {2130969000, 2130969131};
    public final static int[] styleable7 = {16842994, 2130968706, 2130968709, 2130969259, 2130969260, 2130969406, 2130969548, 2130969554};
    /**
     * Same six values in the same order as styleable121. Arrays.equals reports them equal, but ==
     * does not, because they are separate objects.
     */
    public final static int[] styleable8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two values. The second, 16843161, also opens styleable10 and is the only element of
     * styleable122.
     */
    public final static int[] styleable9 = {16842960, 16843161};
    public final static int[] styleable10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight elements, read through styleable11Index0 to Index7. For example, styleable11[3] is
     * 2130968970, the value that alone makes up styleable46.
     */
    public final static int[] styleable11 = {16842964, 16843919, 16844096, 2130968970, 2130969001, 2130969249, 2130969250, 2130969591};
    public final static int[] styleable12 = {2130969582, 2130969583, 2130969587, 2130969588};
    public final static int[] styleable13 = {2130969246, 2130969247, 2130969248};
    /**
     * Another empty array. It has no valid index and no index constants here.
     */
    public final static int[] styleable14 = {};
    public final static int[] styleable15 = {16843033, 2130969572, 2130969726, 2130969727};
    public final static int[] styleable16 = {16843074, 2130969722, 2130969723, 2130969724};
    public final static int[] styleable17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 elements, beginning with 16842804, the same opening value as styleable17, styleable86,
     * styleable131 and styleable133.
     */
    public final static int[] styleable18 = {16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968949, 2130968950,
            2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957, 2130968974, 2130969034,
            2130969070, 2130969079, 2130969176, 2130969252, 2130969655, 2130969704};
    /**
     * One of the longest tables here. It starts with two smaller values, followed by a long
     * ascending run of larger ones. No index constant in this class names a position in it.
     */
    public final static int[] styleable19 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968639,
            2130968679, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968711, 2130968712,
            2130968736, 2130968747, 2130968797, 2130968798, 2130968799, 2130968801, 2130968802, 2130968803,
            2130968804, 2130968822, 2130968824, 2130968835, 2130968881, 2130968927, 2130968932, 2130968933,
            2130968939, 2130968944, 2130968961, 2130968962, 2130968966, 2130968967, 2130968969, 2130969106,
            2130969123, 2130969255, 2130969256, 2130969257, 2130969258, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969439, 2130969440,
            2130969441, 2130969467, 2130969469, 2130969492, 2130969494, 2130969495, 2130969496, 2130969516,
            2130969521, 2130969523, 2130969524, 2130969565, 2130969566, 2130969618, 2130969678, 2130969680,
            2130969681, 2130969682, 2130969684, 2130969685, 2130969686, 2130969687, 2130969693, 2130969694,
            2130969745, 2130969746, 2130969748, 2130969749, 2130969795, 2130969805, 2130969806, 2130969807,
            2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814};
    /**
     * The 12-element array that styleable20Index0 to styleable20Index11 cover in full. Position 11
     * is 2130969794.
     */
    public final static int[] styleable20 = {2130968647, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969108, 2130969109,
            2130969344, 2130969419, 2130969793, 2130969794};
    public final static int[] styleable21 = {16843065, 2130969098, 2130969126, 2130969358, 2130969540, 2130969542, 2130969757, 2130969760,
            2130969765};
    public final static int[] styleable22 = {2130968655, 2130968970, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969101, 2130969353, 2130969410, 2130969432, 2130969434, 2130969435, 2130969502};
    /**
     * The pair read by styleable23Index0 and Index1: 16843072 at position 0 and 2130969143 at
     * position 1.
     */
    public final static int[] styleable23 = {16843072, 2130969143};
    /**
     * The 22-element array behind the styleable24 constants. For example, styleable24Index20 reads
     * 2130969527 here.
     */
    public final static int[] styleable24 = {16843039, 16843040, 16843840, 2130968655, 2130968669, 2130968670, 2130968671, 2130968672,
            2130968673, 2130968675, 2130968676, 2130968677, 2130969087, 2130969296, 2130969297, 2130969298,
            2130969432, 2130969434, 2130969435, 2130969438, 2130969527, 2130969535};
    public final static int[] styleable25 = {2130968624};
    public final static int[] styleable26 = {2130969491, 2130969538};
    public final static int[] styleable27 = {16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728,
            2130968872, 2130968873, 2130968875, 2130968876, 2130968878};
    public final static int[] styleable28 = {16843016, 2130968733, 2130968734, 2130968735};
    /**
     * The 42-element array behind the styleable29 constants. It is seven smaller values, 16842804
     * to 16843237, followed by 35 larger ones, so indexes 0 to 6 reach the first group.
     */
    public final static int[] styleable29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968739, 2130968740,
            2130968744, 2130968745, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754,
            2130968755, 2130968756, 2130968757, 2130968758, 2130968763, 2130968764, 2130968765, 2130968767,
            2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968986,
            2130969099, 2130969112, 2130969117, 2130969505, 2130969527, 2130969535, 2130969544, 2130969695,
            2130969705};
    public final static int[] styleable30 = {2130968738, 2130968759, 2130968760, 2130968761, 2130969525, 2130969555, 2130969557};
    public final static int[] styleable31 = {2130969127, 2130969129, 2130969130};
    public final static int[] styleable32 = {2130968773, 2130968776};
    public final static int[] styleable33 = {2130968774, 2130969327, 2130969526};
    /**
     * 24 elements, covered without gaps by styleable34Index0 to Index23. Index23 reads the last
     * value, 2130969744.
     */
    public final static int[] styleable34 = {2130968788, 2130968789, 2130968790, 2130968879, 2130969003, 2130969004, 2130969005, 2130969006,
            2130969007, 2130969008, 2130969009, 2130969010, 2130969017, 2130969082, 2130969347, 2130969511,
            2130969513, 2130969592, 2130969728, 2130969730, 2130969731, 2130969738, 2130969741, 2130969744};
    /**
     * The two values read by styleable35Index0 and Index1.
     */
    public final static int[] styleable35 = {2130969190, 2130969191};
    public final static int[] styleable36 = {16843173, 16843551, 16844359, 2130968625, 2130969172};
    public final static int[] styleable37 = {16843015, 2130968703, 2130968713, 2130968714};
    /**
     * A long table that shares a long ascending run, 2130969192 up to 2130969242 without
     * 2130969234, with styleable39, styleable41 and styleable66. The same value therefore sits at
     * different positions across those arrays.
     */
    public final static int[] styleable38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968664,
            2130968665, 2130968666, 2130968731, 2130968862, 2130968948, 2130969050, 2130969051, 2130969052,
            2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060,
            2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
            2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969400, 2130969401, 2130969447, 2130969455, 2130969769, 2130969771, 2130969796};
    /**
     * Like styleable38, this uses the shared run from 2130969192, but it adds 2130969245 at its
     * end.
     */
    public final static int[] styleable39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968664, 2130968665, 2130968666, 2130968731,
            2130968859, 2130968862, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
            2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064,
            2130969065, 2130969066, 2130969067, 2130969068, 2130969184, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969245};
    public final static int[] styleable40 = {2130968864, 2130969460};
    /**
     * Holds the same opening values as styleable38, plus 16843189 and 16843190 inserted after
     * 16843072. Every later position is shifted by two against styleable38, so positions cannot be
     * reused across these two arrays.
     */
    public final static int[] styleable41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968630, 2130968664, 2130968665, 2130968666, 2130968731, 2130968862, 2130968925, 2130968948,
            2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066,
            2130969067, 2130969068, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969400, 2130969401, 2130969447, 2130969455,
            2130969769, 2130969771};
    /**
     * Two values. 2130969234, which the long shared runs skip, appears in the next array,
     * styleable43.
     */
    public final static int[] styleable42 = {2130969171, 2130969590};
    public final static int[] styleable43 = {16842931, 2130969187, 2130969188, 2130969189, 2130969234, 2130969243, 2130969244};
    public final static int[] styleable44 = {2130968638, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968910,
            2130968911};
    public final static int[] styleable45 = {2130968636, 2130968637, 2130968663, 2130968796, 2130968953, 2130969086, 2130969564, 2130969707};
    /**
     * A one-element table holding 2130968970, a value that recurs in many other arrays, including
     * styleable1, styleable11, styleable22 and styleable49.
     */
    public final static int[] styleable46 = {2130968970};
    public final static int[] styleable47 = {2130968787, 2130968970, 2130969011, 2130969099, 2130969544, 2130969549};
    public final static int[] styleable48 = {2130968667, 2130968668};
    /**
     * The 17 elements read by the styleable49 constants. 16842766 is at 0 and 2130969787 at 16.
     */
    public final static int[] styleable49 = {16842766, 2130968655, 2130968656, 2130968678, 2130968970, 2130968986, 2130969025, 2130969026,
            2130969099, 2130969110, 2130969346, 2130969485, 2130969505, 2130969527, 2130969535, 2130969544,
            2130969787};
    /**
     * The single-element array read by styleable50Index0.
     */
    public final static int[] styleable50 = {2130968667};
    public final static int[] styleable51 = {2130969160, 2130969253};
    public final static int[] styleable52 = {2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077};
    public final static int[] styleable53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969069, 2130969078, 2130969079, 2130969080,
            2130969776};
    /**
     * The three-element array read by styleable54Index0 to Index2.
     */
    public final static int[] styleable54 = {16843017, 16843264, 2130969083};
    /**
     * styleable56 is this same list without its middle value 16842960, so 16842961 is at position
     * 2 here and at position 1 there.
     */
    public final static int[] styleable55 = {16842755, 16842960, 16842961};
    public final static int[] styleable56 = {16842755, 16842961};
    public final static int[] styleable57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public final static int[] styleable58 = {16843173, 16844052};
    public final static int[] styleable59 = {2130968627, 2130968697, 2130968880, 2130968900, 2130969430, 2130969506, 2130969507, 2130969509,
            2130969798};
    public final static int[] styleable60 = {2130969296, 2130969297, 2130969298, 2130969432, 2130969434, 2130969435, 2130969438};
    public final static int[] styleable61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968902, 2130969085, 2130969400, 2130969402, 2130969769, 2130969771};
    /**
     * Shares its first 16 values with styleable64. The arrays differ only at the tail: this one
     * ends 2130969800 to 2130969803, and styleable64 ends 2130969799 to 2130969802, both 20
     * elements long.
     */
    public final static int[] styleable62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968902, 2130969085, 2130969400, 2130969402, 2130969769, 2130969771, 2130969800,
            2130969801, 2130969802, 2130969803};
    public final static int[] styleable63 = {2130968902, 2130968948, 2130969085, 2130969169, 2130969402, 2130969447, 2130969449, 2130969450,
            2130969451, 2130969452, 2130969558, 2130969769};
    public final static int[] styleable64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968902, 2130969085, 2130969400, 2130969402, 2130969769, 2130969771, 2130969799,
            2130969800, 2130969801, 2130969802};
    public final static int[] styleable65 = {2130969085, 2130969402, 2130969403, 2130969404, 2130969421, 2130969423, 2130969424, 2130969773,
            2130969774, 2130969775};
    public final static int[] styleable66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968664, 2130968665, 2130968666, 2130968731, 2130968862, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969345, 2130969349,
            2130969357, 2130969361};
    /**
     * Nine elements, five smaller values then four larger ones. No index constants refer to it.
     */
    public final static int[] styleable67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968937, 2130968942, 2130969351, 2130969543};
    public final static int[] styleable68 = {16842931, 16842996, 16842997, 16843137};
    public final static int[] styleable69 = {2130969124, 2130969128};
    public final static int[] styleable70 = {16843436, 16843437};
    /**
     * The four-element array read by styleable71Index0 to Index3.
     */
    public final static int[] styleable71 = {2130968648, 2130968649, 2130968650, 2130968651};
    public final static int[] styleable72 = {2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304};
    /**
     * The six-element array read by styleable73Index0 to Index5.
     */
    public final static int[] styleable73 = {16843296, 16843916, 2130969550, 2130969551, 2130969552, 2130969553};
    /**
     * The 22-element array read by the styleable74 constants. Positions 17 and 18 (2130969527,
     * 2130969535) are the ones left without constants.
     */
    public final static int[] styleable74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968888,
            2130968970, 2130969111, 2130969113, 2130969114, 2130969115, 2130969118, 2130969119, 2130969505,
            2130969527, 2130969535, 2130969593, 2130969594, 2130969743};
    /**
     * The three-element array read by styleable75Index0 to Index2.
     */
    public final static int[] styleable75 = {2130968737, 2130969525, 2130969557};
    /**
     * Ten elements. Constants name positions 1 to 4 and 6 to 9.
     */
    public final static int[] styleable76 = {16843277, 2130968914, 2130968915, 2130968916, 2130968917, 2130969417, 2130969493, 2130969815,
            2130969816, 2130969817};
    /**
     * Ten elements, all named by styleable77Index0 to Index9.
     */
    public final static int[] styleable77 = {16843191, 16843192, 16843193, 16843194, 2130969141, 2130969153, 2130969154, 2130969161,
            2130969162, 2130969166};
    public final static int[] styleable78 = {16843237, 2130968725, 2130968739, 2130968741, 2130968742, 2130968743, 2130968744, 2130969505,
            2130969527, 2130969535, 2130969584, 2130969593, 2130969594};
    /**
     * Eleven elements, read by the styleable79 constants. Position 10 is 2130969788.
     */
    public final static int[] styleable79 = {16843015, 2130968703, 2130968705, 2130968707, 2130968708, 2130968713, 2130968730, 2130968746,
            2130968990, 2130968996, 2130969788};
    public final static int[] styleable80 = {2130969585, 2130969586};
    public final static int[] styleable81 = {2130968938, 2130968940, 2130968941, 2130968943, 2130969177};
    /**
     * The pair read by styleable82Index0 and Index1.
     */
    public final static int[] styleable82 = {2130968713, 2130969788};
    /**
     * The pair read by styleable83Index0 and Index1.
     */
    public final static int[] styleable83 = {2130969527, 2130969535};
    public final static int[] styleable84 = {2130969710, 2130969711, 2130969712, 2130969761, 2130969762, 2130969763};
    /**
     * Read by styleable85Index0 to Index2. Only position 0 differs from styleable86.
     */
    public final static int[] styleable85 = {16843958, 16844159, 2130969252};
    /**
     * Read by styleable86Index0 to Index2.
     */
    public final static int[] styleable86 = {16842804, 16844159, 2130969252};
    public final static int[] styleable87 = {2130968775, 2130969170};
    public final static int[] styleable88 = {2130969272, 2130969274, 2130969410, 2130969602, 2130969729};
    public final static int[] styleable89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public final static int[] styleable90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968626, 2130968865,
            2130969118, 2130969119, 2130969420, 2130969541, 2130969751};
    public final static int[] styleable91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969484, 2130969595};
    public final static int[] styleable92 = {2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367};
    public final static int[] styleable93 = {2130968630, 2130968948, 2130969399, 2130969401, 2130969447, 2130969769};
    public final static int[] styleable94 = {2130969422, 2130969425};
    public final static int[] styleable95 = {2130968633, 2130968901, 2130969184, 2130969368, 2130969400, 2130969545};
    public final static int[] styleable96 = {2130968918, 2130969185};
    public final static int[] styleable97 = {2130969652, 2130969653, 2130969654};
    /**
     * Five elements, read by styleable98Index0 to Index4.
     */
    public final static int[] styleable98 = {16843093, 16843097, 16843173, 2130969295, 2130969527};
    /**
     * Fourteen elements, all named by styleable99Index0 to Index13. Index13 reads 2130969352.
     */
    public final static int[] styleable99 = {2130968655, 2130968970, 2130969139, 2130969140, 2130969145, 2130969146, 2130969150, 2130969151,
            2130969152, 2130969164, 2130969165, 2130969166, 2130969175, 2130969352};
    public final static int[] styleable100 = {2130969092, 2130969148, 2130969354, 2130969432, 2130969438};
    public final static int[] styleable101 = {16842931, 16842964, 16842973, 16843039, 2130968681, 2130968940, 2130968941, 2130968959,
            2130968970, 2130969092, 2130969140, 2130969142, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969163, 2130969166, 2130969167, 2130969352, 2130969527, 2130969535, 2130969596, 2130969597,
            2130969598, 2130969599, 2130969752};
    public final static int[] styleable102 = {2130968772, 2130969650};
    public final static int[] styleable103 = {2130968945, 2130968946, 2130968947, 2130969251, 2130969341, 2130969348, 2130969405, 2130969415,
            2130969426, 2130969753, 2130969754, 2130969755};
    public final static int[] styleable104 = {16843126, 16843465, 2130969429};
    public final static int[] styleable105 = {2130969581};
    /**
     * Five values, beginning with 16842972 and 16843551, which are two of the smaller values that
     * styleable38 and styleable41 also hold.
     */
    public final static int[] styleable106 = {16842972, 16843551, 2130969223, 2130969400, 2130969796};
    /**
     * The one-element array read by styleable107Index0.
     */
    public final static int[] styleable107 = {2130969327};
    /**
     * The pair read by styleable108Index0 and Index1.
     */
    public final static int[] styleable108 = {2130969359, 2130969792};
    public final static int[] styleable109 = {2130969431, 2130969437};
    public final static int[] styleable110 = {16842948, 16842987, 16842993, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031,
            2130969186, 2130969504, 2130969563, 2130969573};
    public final static int[] styleable111 = {2130969133};
    /**
     * The one-element array read by styleable112Index0.
     */
    public final static int[] styleable112 = {2130968674};
    public final static int[] styleable113 = {16842970, 16843039, 16843296, 16843364, 2130968777, 2130968843, 2130968919, 2130969088,
            2130969120, 2130969183, 2130969489, 2130969490, 2130969514, 2130969515, 2130969600, 2130969609,
            2130969797};
    /**
     * Ten elements, all named by the styleable114 constants. One value in its sequence,
     * 2130968888, is not present.
     */
    public final static int[] styleable114 = {2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968889, 2130968890, 2130968891,
            2130968892, 2130968893};
    public final static int[] styleable115 = {2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130969527,
            2130969535, 2130969593, 2130969594};
    /**
     * 22 elements, read by the styleable116 constants, which name every position except 1.
     */
    public final static int[] styleable116 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969090, 2130969091, 2130969173, 2130969174,
            2130969708, 2130969709, 2130969713, 2130969714, 2130969715, 2130969719, 2130969720, 2130969721,
            2130969725, 2130969757, 2130969758, 2130969759, 2130969764};
    public final static int[] styleable117 = {2130969560, 2130969561, 2130969562};
    /**
     * Ten elements, all named by styleable118Index0 to Index9.
     */
    public final static int[] styleable118 = {16843039, 2130968611, 2130968631, 2130968652, 2130968655, 2130968656, 2130968970, 2130969342,
            2130969527, 2130969535};
    public final static int[] styleable119 = {16842930, 16843126, 16843131, 16843362, 2130969468};
    public final static int[] styleable120 = {16842960, 2130968863};
    /**
     * Element for element equal to styleable8, but a separate array object.
     */
    public final static int[] styleable121 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public final static int[] styleable122 = {16843161};
    public final static int[] styleable123 = {2130968920};
    public final static int[] styleable124 = {16843044, 16843045, 16843074, 2130969547, 2130969571, 2130969614, 2130969615, 2130969619,
            2130969716, 2130969717, 2130969718, 2130969756, 2130969766, 2130969767};
    public final static int[] styleable125 = {2130969788};
    public final static int[] styleable126 = {16842754, 16842994, 16843087};
    /**
     * 26 elements, read by styleable127Index0 to Index25. The values skip 2130969644 and
     * 2130969646, so position 22 holds 2130969643 and position 23 holds 2130969645.
     */
    public final static int[] styleable127 = {2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629,
            2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637,
            2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969645, 2130969647,
            2130969648, 2130969649};
    /**
     * Sixteen elements, twelve smaller then four larger. Position 14 holds 2130969655, read
     * through styleable128Index14.
     */
    public final static int[] styleable128 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969070, 2130969079, 2130969655, 2130969704};
    /**
     * The one-element array read by styleable129Index0.
     */
    public final static int[] styleable129 = {2130969699};
    /**
     * The longest table with index constants: 67 elements, read by styleable130Index0 to Index66,
     * except for 57 and 58. Index66 reads the final value, 2130969608.
     */
    public final static int[] styleable130 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968686, 2130968687,
            2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
            2130968696, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968978,
            2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968991, 2130968992, 2130968993,
            2130968994, 2130968995, 2130968997, 2130968998, 2130969002, 2130969094, 2130969095, 2130969096,
            2130969097, 2130969102, 2130969103, 2130969104, 2130969105, 2130969442, 2130969443, 2130969444,
            2130969445, 2130969446, 2130969457, 2130969458, 2130969459, 2130969481, 2130969482, 2130969483,
            2130969527, 2130969535, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969606,
            2130969607, 2130969608};
    /**
     * The three-element array read by styleable131Index0 to Index2.
     */
    public final static int[] styleable131 = {16842804, 2130968984, 2130968985};
    public final static int[] styleable132 = {16842927, 16843072, 2130968704, 2130968785, 2130968786, 2130968866, 2130968867, 2130968868,
            2130968869, 2130968870, 2130968871, 2130969271, 2130969273, 2130969343, 2130969352, 2130969408,
            2130969409, 2130969468, 2130969601, 2130969603, 2130969604, 2130969728, 2130969732, 2130969733,
            2130969734, 2130969735, 2130969736, 2130969737, 2130969739, 2130969740};
    /**
     * The eight-element array read by styleable133Index0 to Index7. Position 7 holds 2130968655.
     */
    public final static int[] styleable133 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
    /**
     * Eleven smaller values that also appear, in the same order, inside styleable38 and
     * styleable41.
     */
    public final static int[] styleable134 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840};
    public final static int[] styleable135 = {16842960, 2130968645, 2130968860, 2130968861, 2130968964, 2130969185, 2130969397, 2130969447,
            2130969574, 2130969768, 2130969770};
    public final static int[] styleable136 = {2130968863, 2130969498, 2130969499, 2130969500, 2130969501};
    public final static int[] styleable137 = {16842752, 16842970, 2130969433, 2130969436, 2130969706};
    public final static int[] styleable138 = {16842964, 2130968655, 2130968656};
    public final static int[] styleable139 = {16842948};
    /**
     * The last table, with three values. 16842960 is also found at position 0 of styleable120 and
     * styleable135.
     */
    public final static int[] styleable140 = {16842960, 16842994, 16842995};
}
