/*
 * Builds a horizontal row with a rounded background holding an icon followed by a title of up to
 * five lines. The pressed and normal backgrounds are built identically, and touches are never
 * intercepted, so they are dispatched to the icon and title first.
 */
package ads.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CallToActionView extends LinearLayout {
    public final TextView titleView;
    public final SmartImageView iconView;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false lets the child views receive each touch event before this layout.
        return false;
    }

    public CallToActionView(Context context) {
        super(context);
        TextView title = new TextView(context);
        this.titleView = title;
        SmartImageView icon = new SmartImageView(context);
        this.iconView = icon;
        MultiModeHelper helper = MultiModeHelper.createForContext(context);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        // Pressed and normal drawables use the same colors, stroke and radius, so pressing does
        // not change the look.
        GradientDrawable normal = new GradientDrawable(orientation, new int[]{-1157627904, -1157627904});
        normal.setStroke(helper.toPixels(1f), -1157627904);
        normal.setCornerRadius(helper.toPixels(10f));
        GradientDrawable pressed = new GradientDrawable(orientation, new int[]{-1157627904, -1157627904});
        pressed.setStroke(helper.toPixels(1f), -1157627904);
        pressed.setCornerRadius(helper.toPixels(10f));
        StateListDrawable background = new StateListDrawable();
        // The pressed state is added before the wildcard because a StateListDrawable uses the
        // first matching entry and WILD_CARD matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(StateSet.WILD_CARD, normal);
        // Padding of 6 by 12 units, a 1-unit stroke and 10-unit corners are converted to pixels
        // through the helper.
        int vPadding = helper.toPixels(6);
        int hPadding = helper.toPixels(12);

        title.setTextColor(-1);
        title.setTextSize(18f);
        title.setMaxLines(5);
        title.setEllipsize(TextUtils.TruncateAt.END);

        int iconSize = MultiModeHelper.dpToPx(32, context);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        setBackgroundDrawable(background);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // Each child gets an accessibility label before it is added; the icon goes first so it
        // sits left of the text.
        MultiModeHelper.applyAccessibilityDelegate(icon, "ctc_icon");
        addView(icon, iconSize, iconSize);
        MultiModeHelper.applyAccessibilityDelegate(title, "ctc_text");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
