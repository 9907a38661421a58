/*
 * Holds five public static int arrays of fixed attribute ids and no logic. Code that reads them by
 * index depends on the order of the elements, so the entries must not be reordered or removed.
 */
package app.attrs;

public abstract class StyleableIds {
    public static final int[] ATTR_IDS_A = {
            16842960, 2130969018, 2130969086, 2130969097, 2130969294, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969668
    };
    public static final int[] ATTR_IDS_B = {
            16842755, 16843245, 2130968682, 2130969568
    };
    public static final int[] ATTR_IDS_C = {
            16844014, 2130968578, 2130969495, 2130969999
    };
    public static final int[] ATTR_IDS_D = {
            2130969768
    };
    public static final int[] ATTR_IDS_E = {
            16842753, 16842960, 2130969675
    };
}
