/*
 * A mutable settings holder for one banner request, keyed by a network id and an ad unit id that
 * are fixed at construction. The pixel sizes, minimum sizes, ratios and scale start at -1 to mark
 * them unset, and the nullable Boolean flags start as null. getParamsByKey filters the params2
 * list by name.
 */
package ads.banner;

import java.util.ArrayList;

import app.stat.StatHolder;

public class BannerParams {
    public final String networkId;
    public final String adUnitId;
    public final ArrayList params = new ArrayList();
    /**
     * getParamsByKey reads only this list and casts each element to TrimDialogFragment, while
     * params is never read here.
     */
    public final ArrayList params2 = new ArrayList();
    public final StatHolder json = StatHolder.create();
    public Boolean flagT;
    public Boolean flagA;
    public Boolean flagC;
    public Boolean flagB;
    public int format;
    public MenuState primaryConfig;
    public MenuState secondaryConfig;
    public ArrayList banners;
    public ArrayList mediations;
    public String placement;
    public Boolean flagD;
    public boolean flagQ;
    public boolean flagR;
    public Boolean flagE;
    public Boolean flagU;
    public Boolean flagV;
    public Boolean flagW;
    public Boolean flagX;
    public Boolean flagY;
    public Boolean flagZ;
    public int widthPx = -1;
    public int heightPx = -1;

    public int minWidthPx = -1;
    public int minHeightPx = -1;
    public float ratioX = -1.0f;
    public float ratioY = -1.0f;
    public float scale = -1.0f;
    public String sizeName;


    public BannerParams(String networkId, String adUnitId) {
        this.networkId = networkId;
        this.adUnitId = adUnitId;
    }

    /**
     * Returns a new list, in insertion order, of every params2 entry whose name equals paramName.
     * Duplicates all match, and an empty list comes back when none do. A null paramName throws
     * NullPointerException, and any element that is not a TrimDialogFragment throws
     * ClassCastException.
     */
    public final ArrayList getParamsByKey(String paramName) {
        ArrayList list = new ArrayList();

        for (TrimDialogFragment bannerParam : (ArrayList<TrimDialogFragment>) this.params2) {
            if (paramName.equals(bannerParam.name)) {
                list.add(bannerParam);
            }
        }

        return list;
    }
    public java.util.ArrayList creatives;
    public String label;
}
