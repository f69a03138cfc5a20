/*
 * Two overloads, one for literal text and one for a string resource id, each showing a short toast
 * once the context passes the null check.
 */
package message;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's one toast helper. A null context (a fragment already detached) shows nothing.
 */
public class MessageUtils {

    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, int messageRes) {
        if (context != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
        }
    }
}
