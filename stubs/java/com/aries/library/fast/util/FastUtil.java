// A small replacement of FastLib's FastUtil, written for this app from its callers.
package com.aries.library.fast.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aries.library.fast.FastManager;

/** Starting screens, hiding the keyboard and tinting drawables. */
public class FastUtil {

    public static void startActivity(Context context, Class<? extends Activity> activity) {
        startActivity(context, activity, null);
    }

    /**
     * Starts the activity with the bundle as its extras. A null context falls back to the
     * application; a context that is not an activity starts it in a new task.
     */
    public static void startActivity(Context context, Class<? extends Activity> activity, Bundle bundle) {
        if (context == null) {
            context = FastManager.getApplication();
            if (context == null) {
                return;
            }
        }
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static Drawable getTintDrawable(Drawable drawable, int color) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
