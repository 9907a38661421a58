// Stand-in for a myTarget SDK internal (mytarget-sdk, not served) used by the copied in-app
// browser and native ad code (ads/banner/BrowserAdHandler): orders Wi-Fi scan results by signal, strongest
// first.
package comparators;

import android.net.wifi.ScanResult;

import java.util.Comparator;

public class ScanResultComparator implements Comparator<ScanResult> {
    public final int kind;

    public ScanResultComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ScanResult a, ScanResult b) {
        return Integer.compare(b.level, a.level);
    }
}
