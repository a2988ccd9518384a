package e.b;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import e.b.i.d1;
import e.b.i.z0;

import java.lang.reflect.Field;

public final class a {
    public static Field a;
    /**
     * Each boolean marks a reflective lookup as already attempted, so a failed lookup is not
     * retried and its holder stays null.
     */
    public static boolean b;
    public static Class<?> c;
    public static boolean d;
    public static Field e_3;
    public static boolean f;
    public static Field g;
    public static boolean h;

    // Sets a tooltip, falling back to the long-press/hover handler before API 26.
    public static void c(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(charSequence);
            return;
        }
        // If the static z0.k entry belongs to this view, it is cleared before the tooltip is
        // replaced or removed.
        z0 handler = z0.k;
        if (handler != null && handler.b == view) {
            z0.c(null);
        }
        // Null or empty text removes the tooltip: the z0.l entry for this view is dismissed and
        // the long-press and hover hooks are dropped.
        if (TextUtils.isEmpty(charSequence)) {
            handler = z0.l;
            if (handler != null && handler.b == view) {
                handler.b();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new z0(view, charSequence);
    }

    // Clears the unthemed entries of the given ThemedResourceCache via reflection.
    public static void a(Object object) {
        // d is set even when the class is missing, so later calls return early on the null class
        // without looking it up again.
        if (!d) {
            try {
                c = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            d = true;
        }
        Class cls = c;
        if (cls == null) {
            return;
        }
        // The same once-only rule applies to the field: after a failed lookup e_3 stays null and
        // every later call returns here.
        if (!f) {
            try {
                Field declaredField = cls.getDeclaredField("mUnthemedEntries");
                e_3 = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            f = true;
        }
        Field field = e_3;
        if (field == null) {
            return;
        }
        // A failed read leaves this null, so nothing is cleared.
        LongSparseArray longSparseArray = null;
        try {
            longSparseArray = (LongSparseArray) field.get(object);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }
        if (longSparseArray != null) {
            longSparseArray.clear();
        }
    }

    // Takes the hint text from the nearest hint-providing parent if none is set.
    public static InputConnection b(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never overwritten, and a null connection is returned unchanged.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        // The walk stops at the first parent that is not a View, and only the nearest d1 ancestor
        // supplies the hint.
        while (parent instanceof View) {
            if (parent instanceof d1) {
                editorInfo.hintText = ((d1) parent).a();
                break;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }
}
