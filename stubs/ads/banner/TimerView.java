// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a countdown indicator: colour, length and current time in seconds, shown or hidden;
// only the members the app's files call.
package ads.banner;

/**
 * A countdown indicator: colour, length and current time in seconds, shown or hidden.
 */
public interface TimerView {
    void setColor(int color);

    void setMaxTime(float time);

    void setTimeChanged(float time);

    void setVisible(boolean visible);
}
