// Stand-in for appcompat-v7's AppCompatResources, which is not served: Glide's
// DrawableDecoderCompat calls getDrawable when it loads a placeholder drawable.
package android.support.v7.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    private AppCompatResources() {
    }
}
