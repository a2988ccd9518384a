package e.b;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import e.b.i.TooltipCompatHandler;

import java.lang.reflect.Field;

public final class a {
    public static Field a;
    /**
     * Each boolean marks a reflective lookup as already attempted, so a failed lookup is not
     * retried and its holder stays null.
     */
    public static boolean b;
    public static Class<?> themedResourceCacheClass;
    public static boolean themedResourceCacheClassFetched;
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldFetched;
    public static Field g;
    public static boolean h;

    // Sets a tooltip, falling back to the long-press/hover handler before API 26.
    public static void setTooltipText(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(charSequence);
            return;
        }
        // If the pending handler belongs to this view, it is cleared before the tooltip is
        // replaced or removed.
        TooltipCompatHandler handler = TooltipCompatHandler.pendingHandler;
        if (handler != null && handler.anchor == view) {
            TooltipCompatHandler.setPendingHandler(null);
        }
        // Null or empty text removes the tooltip: the active handler of this view is dismissed and
        // the long-press and hover hooks are dropped.
        if (TextUtils.isEmpty(charSequence)) {
            handler = TooltipCompatHandler.activeHandler;
            if (handler != null && handler.anchor == view) {
                handler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipCompatHandler(view, charSequence);
    }

    // Clears the unthemed entries of the given ThemedResourceCache via reflection.
    public static void flushThemedResourcesCache(Object object) {
        // The flag is set even when the class is missing, so later calls return early on the null
        // class without looking it up again.
        if (!themedResourceCacheClassFetched) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedResourceCacheClassFetched = true;
        }
        Class cls = themedResourceCacheClass;
        if (cls == null) {
            return;
        }
        // The same once-only rule applies to the field: after a failed lookup it stays null and
        // every later call returns here.
        if (!unthemedEntriesFieldFetched) {
            try {
                Field declaredField = cls.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            unthemedEntriesFieldFetched = true;
        }
        Field field = unthemedEntriesField;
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
    public static InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never overwritten, and a null connection is returned unchanged.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        // The walk stops at the first parent that is not a View, and only the nearest WithHint
        // ancestor supplies the hint.
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                break;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }
}
