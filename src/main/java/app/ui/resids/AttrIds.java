/*
 * Holds fixed integer data: ten int constants, every one 0, and ten int arrays whose values ascend
 * within each array.
 */
package app.ui.resids;

public final class AttrIds {

    /**
     * The zero constants take the letters B through T in steps of two, and the arrays take the
     * letters in between, A through S.
     */
    public static final int zeroB = 0;
    public static final int zeroD = 0;
    public static final int zeroF = 0;
    public static final int zeroH = 0;
    public static final int zeroJ = 0;
    public static final int zeroL = 0;
    public static final int zeroN = 0;
    public static final int zeroP = 0;
    public static final int zeroR = 0;
    public static final int zeroT = 0;

    /**
     * Only the references are final; the array elements can still be changed by any caller, and
     * every reader of the shared array would then see the change.
     */
    public static final int[] ATTR_SET_A = new int[]{
            2130968649,
            2130969060,
    };
    /**
     * Array sizes range from one value (ATTR_SET_C, ATTR_SET_E, ATTR_SET_Q) to fifteen
     * (ATTR_SET_I).
     */
    public static final int[] ATTR_SET_C = new int[]{
            2130968973,
    };
    public static final int[] ATTR_SET_E = new int[]{
            2130968764,
    };
    /**
     * Its 13 values are consecutive integers.
     */
    public static final int[] ATTR_SET_G = new int[]{
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130968923,
            2130968924,
    };
    /**
     * Its 15 values are consecutive integers.
     */
    public static final int[] ATTR_SET_I = new int[]{
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968739,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130968747,
            2130968748,
            2130968749,
    };
    public static final int[] ATTR_SET_K = new int[]{
            2130968929,
            2130968970,
    };
    public static final int[] ATTR_SET_M = new int[]{
            2130968969,
            2130969021,
    };
    public static final int[] ATTR_SET_O = new int[]{
            2130968810,
            2130968906,
            2130969027,
            2130969028,
            2130969029,
            2130969035,
            2130969070,
            2130969108,
            2130969112,
    };
    public static final int[] ATTR_SET_Q = new int[]{
            2130969056,
    };
    public static final int[] ATTR_SET_S = new int[]{
            2130968635,
            2130968785,
            2130968807,
            2130968974,
            2130968975,
            2130969068,
            2130969069,
            2130969071,
    };

}
