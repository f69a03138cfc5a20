/*
 * Defines the same resource id constants and attribute arrays as AppResources in app.resources,
 * name for name and value for value, in this separate package. Each nested holder gathers one kind
 * of resource, each int is a literal whose hexadecimal form is its name, and StyleableRes pairs
 * attribute arrays with the positions of their entries. Because the int values are inlined where
 * used, a caller compiled against either class gets the same numbers.
 */
package app.resources.alt;

/**
 * Resource id constants, named after their hexadecimal values.
 */
public final class AppResourcesAlt {
    /**
     * No instances: every member is static, and each nested holder also hides its constructor.
     */
    private AppResourcesAlt() {}
    /**
     * All twelve AttrRes ids share the base 0x7f040000, which is 2130968576 in decimal; adding the
     * suffix gives each value.
     */
    public static final class AttrRes {
        private AttrRes() {}
        public static final int id_7f04006a = 2130968682;
        public static final int id_7f040279 = 2130969209;
        public static final int id_7f04027b = 2130969211;
        public static final int id_7f04027c = 2130969212;
        public static final int id_7f04027d = 2130969213;
        public static final int id_7f04027e = 2130969214;
        public static final int id_7f04027f = 2130969215;
        public static final int id_7f040280 = 2130969216;
        /**
         * Example: 0x282 is 642, and 2130968576 + 642 = 2130969218.
         */
        public static final int id_7f040282 = 2130969218;
        public static final int id_7f040283 = 2130969219;
        public static final int id_7f040284 = 2130969220;
        public static final int id_7f04058d = 2130969997;
    }
    public static final class BoolRes {
        private BoolRes() {}
        /**
         * BoolRes base is 0x7f060000, or 2131099648; 0x371 (881) brings this id to 2131100529.
         */
        public static final int id_7f060371 = 2131100529;
        public static final int id_7f060372 = 2131100530;
        public static final int id_7f060382 = 2131100546;
        public static final int id_7f060384 = 2131100548;
    }
    public static final class ColorRes {
        private ColorRes() {}
        /**
         * Worked sum for ColorRes: 0x7f070000 is 2131165184, and 0x38b is 907, giving 2131166091.
         */
        public static final int id_7f07038b = 2131166091;
        public static final int id_7f07038c = 2131166092;
        public static final int id_7f07038d = 2131166093;
        public static final int id_7f07038e = 2131166094;
        public static final int id_7f07038f = 2131166095;
        public static final int id_7f070390 = 2131166096;
        public static final int id_7f070391 = 2131166097;
        /**
         * The second ColorRes run starts here at 0x63e, 1598 past the base, and continues without
         * gaps to 0x64c.
         */
        public static final int id_7f07063e = 2131166782;
        public static final int id_7f07063f = 2131166783;
        public static final int id_7f070640 = 2131166784;
        public static final int id_7f070641 = 2131166785;
        public static final int id_7f070642 = 2131166786;
        public static final int id_7f070643 = 2131166787;
        public static final int id_7f070644 = 2131166788;
        public static final int id_7f070645 = 2131166789;
        public static final int id_7f070646 = 2131166790;
        public static final int id_7f070647 = 2131166791;
        public static final int id_7f070648 = 2131166792;
        public static final int id_7f070649 = 2131166793;
        public static final int id_7f07064a = 2131166794;
        public static final int id_7f07064b = 2131166795;
        public static final int id_7f07064c = 2131166796;
    }
    public static final class DimenRes {
        private DimenRes() {}
        /**
         * DimenRes base 0x7f080000 is 2131230720; 0x2d4 (724) gives 2131231444, and each later
         * entry adds one.
         */
        public static final int id_7f0802d4 = 2131231444;
        public static final int id_7f0802d5 = 2131231445;
        public static final int id_7f0802d6 = 2131231446;
        public static final int id_7f0802d7 = 2131231447;
        public static final int id_7f0802d8 = 2131231448;
        public static final int id_7f0802d9 = 2131231449;
        public static final int id_7f0802da = 2131231450;
        public static final int id_7f0802db = 2131231451;
        public static final int id_7f0802dc = 2131231452;
        public static final int id_7f0802dd = 2131231453;
        public static final int id_7f0802de = 2131231454;
        public static final int id_7f0802df = 2131231455;
    }
    public static final class IdRes {
        private IdRes() {}
        /**
         * An edit to a value here reaches already compiled callers only when they are recompiled,
         * since javac copies constant values into each caller.
         */
        public static final int id_7f0a004e = 2131361870;
        public static final int id_7f0a0050 = 2131361872;
        public static final int id_7f0a0052 = 2131361874;
        public static final int id_7f0a0062 = 2131361890;
        public static final int id_7f0a0063 = 2131361891;
        public static final int id_7f0a00c5 = 2131361989;
        public static final int id_7f0a00d5 = 2131362005;
        public static final int id_7f0a0118 = 2131362072;
        public static final int id_7f0a01a8 = 2131362216;
        public static final int id_7f0a01c2 = 2131362242;
        public static final int id_7f0a01c9 = 2131362249;
        public static final int id_7f0a01da = 2131362266;
        public static final int id_7f0a01df = 2131362271;
        public static final int id_7f0a0216 = 2131362326;
        public static final int id_7f0a0217 = 2131362327;
        /**
         * From 0x217 to 0x332 the suffix jumps by 0x11b, which is 283, matching 2131362610 -
         * 2131362327.
         */
        public static final int id_7f0a0332 = 2131362610;
        public static final int id_7f0a0334 = 2131362612;
        public static final int id_7f0a0335 = 2131362613;
        public static final int id_7f0a0336 = 2131362614;
        public static final int id_7f0a036e = 2131362670;
        public static final int id_7f0a036f = 2131362671;
        public static final int id_7f0a03e7 = 2131362791;
        public static final int id_7f0a03e8 = 2131362792;
        public static final int id_7f0a03e9 = 2131362793;
        public static final int id_7f0a03eb = 2131362795;
        public static final int id_7f0a03ec = 2131362796;
        public static final int id_7f0a040b = 2131362827;
        public static final int id_7f0a040c = 2131362828;
    }
    public static final class IntegerRes {
        private IntegerRes() {}
        /**
         * The lone IntegerRes id: 0x7f0b0049 is 2131427328 + 73.
         */
        public static final int id_7f0b0049 = 2131427401;
    }
    public static final class LayoutRes {
        private LayoutRes() {}
        /**
         * LayoutRes base 0x7f0d0000 is 2131558400; adding 0x11b (283) gives 2131558683.
         */
        public static final int id_7f0d011b = 2131558683;
        public static final int id_7f0d011c = 2131558684;
        public static final int id_7f0d0123 = 2131558691;
        public static final int id_7f0d0124 = 2131558692;
        public static final int id_7f0d0128 = 2131558696;
        public static final int id_7f0d0129 = 2131558697;
    }
    public static final class PluralsRes {
        private PluralsRes() {}
        /**
         * The largest prefixes in the class: 7f13 for plurals, then 7f14 for StringRes2.
         */
        public static final int id_7f130259 = 2131952217;
    }
    public static final class StringRes2 {
        private StringRes2() {}
        /**
         * Two StringRes2 runs: 0x235 to 0x23d with gaps, then 0x3a2 and 0x3a3 side by side.
         */
        public static final int id_7f140235 = 2132017717;
        public static final int id_7f140236 = 2132017718;
        public static final int id_7f140238 = 2132017720;
        public static final int id_7f14023b = 2132017723;
        public static final int id_7f14023d = 2132017725;
        public static final int id_7f1403a2 = 2132018082;
        public static final int id_7f1403a3 = 2132018083;
    }
    /**
     * Attribute arrays, each followed by the indexes of its entries.
     */
    public static final class StyleableRes {
        /**
         * Each array is sorted from smallest to largest id, and the index constant named after an
         * id holds that id's position in the array; changing an array without renumbering its
         * index constants would make a lookup return a different attribute.
         */
        private StyleableRes() {}
        /**
         * The 0101-prefixed entries are below 0x7f000000, which is why they come first;
         * fiveAttrs_01010647 = 2 points at 16844359, the largest of them.
         */
        public static final int[] fiveAttrs = {16843173, 16843551, 16844359, 2130968682, 2130969321};
        public static final int fiveAttrs_010101a5 = 0;
        public static final int fiveAttrs_0101031f = 1;
        public static final int fiveAttrs_01010647 = 2;
        public static final int fiveAttrs_7f04006a = 3;
        public static final int fiveAttrs_7f0402e9 = 4;
        /**
         * Index check: sevenAttrs_7f04027b is 0 and sevenAttrs[0] is 2130969211, equal to
         * AttrRes.id_7f04027b.
         */
        public static final int[] sevenAttrs = {2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217};
        public static final int sevenAttrs_7f04027b = 0;
        public static final int sevenAttrs_7f04027c = 1;
        public static final int sevenAttrs_7f04027d = 2;
        public static final int sevenAttrs_7f04027e = 3;
        public static final int sevenAttrs_7f04027f = 4;
        public static final int sevenAttrs_7f040280 = 5;
        public static final int sevenAttrs_7f040281 = 6;
        /**
         * Reading tenAttrs_7f040279 gives 5; tenAttrs[5] is 2130969209, the first of the five 7f04
         * ids after the five smaller ones.
         */
        public static final int[] tenAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969209, 2130969218, 2130969219, 2130969220, 2130969997};
        public static final int tenAttrs_01010532 = 0;
        public static final int tenAttrs_01010533 = 1;
        public static final int tenAttrs_0101053f = 2;
        public static final int tenAttrs_0101056f = 3;
        public static final int tenAttrs_01010570 = 4;
        public static final int tenAttrs_7f040279 = 5;
        public static final int tenAttrs_7f040282 = 6;
        public static final int tenAttrs_7f040283 = 7;
        public static final int tenAttrs_7f040284 = 8;
        public static final int tenAttrs_7f04058d = 9;
        /**
         * twelveAttrs holds only 0101-prefixed ids, so all twelve index constants name ids below
         * any AttrRes value.
         */
        public static final int[] twelveAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int twelveAttrs_0101019d = 0;
        public static final int twelveAttrs_0101019e = 1;
        public static final int twelveAttrs_010101a1 = 2;
        public static final int twelveAttrs_010101a2 = 3;
        public static final int twelveAttrs_010101a3 = 4;
        public static final int twelveAttrs_010101a4 = 5;
        public static final int twelveAttrs_01010201 = 6;
        public static final int twelveAttrs_0101020b = 7;
        public static final int twelveAttrs_01010510 = 8;
        public static final int twelveAttrs_01010511 = 9;
        public static final int twelveAttrs_01010512 = 10;
        public static final int twelveAttrs_01010513 = 11;
        /**
         * The final modifier fixes only which array this name refers to; the array itself is the
         * one shared object every reader indexes into.
         */
        public static final int[] twoAttrs = {16843173, 16844052};
        public static final int twoAttrs_010101a5 = 0;
        public static final int twoAttrs_01010514 = 1;
    }
}
