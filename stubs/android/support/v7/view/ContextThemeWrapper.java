// Stand-in for appcompat-v7's ContextThemeWrapper, which is not served: Glide's
// DrawableDecoderCompat names it when it loads a placeholder drawable, and the JVM must find it.
package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
