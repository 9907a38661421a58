/*
 * Builds, once when the class loads, an array indexed by FFMpegMode ordinal. Its entries are the
 * case numbers 1 to 5 for EMPTY, LOADING, SUCCESS, CANCEL and ERROR.
 */
package app.preview.coroutines;

import com.example.timewarpscan.utils.states.FFMpegMode;

// Maps each FFMpegMode to the case index used by switches over it
public abstract class FFMpegModeMappings {
    public static final int[] $SwitchMap$com$example$timewarpscan$utils$states$FFMpegMode;

    static {
        // The array is sized from values(), so any mode not listed below keeps the value 0.
        int[] mappings = new int[FFMpegMode.values().length];
        // Each NoSuchFieldError is caught, so a missing constant only leaves its slot at 0 and
        // class loading does not fail.
        try {
            mappings[FFMpegMode.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[FFMpegMode.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[FFMpegMode.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[FFMpegMode.CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[FFMpegMode.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$example$timewarpscan$utils$states$FFMpegMode = mappings;
    }
}
