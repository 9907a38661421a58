// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (package-private in material),
// copied by app.util.TaggedDelegate.
package app.core;

import android.view.View;

import app.common.RelativePadding;
import app.view.ViewInsets;

public interface Callback {
    ViewInsets onApplyWindowInsets(View view, ViewInsets insets, RelativePadding padding);
}
