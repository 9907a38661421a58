// Stand-in for the bottom-sheet dialog state app/compat/CompatWrapper's insets listener updates
// (material keeps these BottomSheetDialog fields private): the edge-to-edge callback (o), the
// behaviour's callback list (h.W), the edge-to-edge flag (k) and the window.
package k4;

import android.view.Window;
import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public g_2 o;
    public final Behavior h = new Behavior();
    public boolean k;
    private final Window window;

    public h_2(Window window) { this.window = window; }

    public Window getWindow() { return window; }

    public static class Behavior {
        public final List<Object> W = new ArrayList<>();
    }
}
