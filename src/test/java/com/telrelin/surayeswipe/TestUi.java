package com.telrelin.surayeswipe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelin.surayeswipe.customviews.CustomProgressDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Test helper: the user's steps shared by the tests (clicks, taps, swipes, dialogs, texts on screen). */
public final class TestUi {

    private TestUi() {
    }

    // ------------------------------------------------------------------ touches

    /** Clicks the view, then idles the main looper once (ButterKnife drops a second click until it has). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger tap on the view (as the swipe-aware rows need it), then idles the main looper. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, 20, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A horizontal fling over the view (OnSwipeTouchListener rows), right-to-left when left; then idles. */
    public static void swipe(View view, boolean left) {
        long t = SystemClock.uptimeMillis();
        float from = left ? 400 : 50, to = left ? 50 : 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 20, 0));
        ShadowLooper.idleMainLooper();
    }

    // ------------------------------------------------------------------ dialogs

    /** The latest dialog shown, of any kind (it may have been dismissed since), or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Idles the main looper, then gives the latest androidx AlertDialog shown (progress dialogs skipped), or null. */
    public static AlertDialog latestAlert() {
        ShadowLooper.idleMainLooper();
        Dialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) alert = d;
        }
        return (AlertDialog) alert;
    }

    /** The latest dialog if it is a showing androidx AlertDialog, else null. */
    public static AlertDialog shownAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Waits until the latest dialog is a showing AlertDialog with this title, and gives it. */
    public static AlertDialog waitForAlert(String title) {
        TestServer.waitFor(() -> shownAlert() != null && title.equals(title(shownAlert())));
        return shownAlert();
    }

    /** The newest showing dialog with this title (androidx or framework AlertDialog), or null. */
    public static Dialog dialogTitled(String title) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && title.equals(title(shown.get(i)))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The dialog's title (androidx or framework AlertDialog); null without a dialog or a title view. */
    public static String title(Dialog dialog) {
        if (dialog == null) return null;
        TextView title = dialog.findViewById(dialog instanceof android.app.AlertDialog
                ? RuntimeEnvironment.getApplication().getResources().getIdentifier("alertTitle", "id", "android")
                : androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** The dialog's message; null without a dialog or a message view. */
    public static String message(Dialog dialog) {
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The button (DialogInterface.BUTTON_*) of an androidx or framework AlertDialog. */
    public static Button button(Dialog dialog, int which) {
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
    }

    /** Clicks a button of the showing dialog, then idles the main looper once. */
    public static void press(Dialog dialog, int which) {
        assertTrue(dialog.isShowing());
        button(dialog, which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** As {@link #press}, then idles the main looper a second time. */
    public static void clickButton(Dialog dialog, int which) {
        press(dialog, which);
        ShadowLooper.idleMainLooper();
    }

    /** Picks entry {@code which} of a list dialog (Util.showOptionsDialog), idles the looper; gives its text. */
    public static String pickItem(Dialog dialog, int which) {
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        String item = String.valueOf(list.getAdapter().getItem(which));
        list.performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
        return item;
    }

    /** Picks the entry with this text of a list dialog. */
    public static void pickItem(Dialog dialog, String text) {
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                pickItem(dialog, i);
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** Clicks the row with this text in the latest options dialog (Util.showIosOptionsDialog). */
    public static void pickOption(String text) {
        clickText(latestDialog().getWindow().getDecorView(), text);
    }

    // ------------------------------------------------------------------ views and texts

    /** The first text view under root (depth first) that shows exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        View[] found = new View[1];
        visit(root, v -> {
            found[0] = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
            return found[0] != null;
        });
        return found[0];
    }

    /** Idles the looper, clicks the nearest clickable view around the text under root, idles again. */
    public static void clickText(View root, String text) {
        ShadowLooper.idleMainLooper();
        View row = viewWithText(root, text);
        assertNotNull("no row " + text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** {@link #clickText(View, String)} over the activity's window. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Lays the view out large enough for every list row (1080 x 20000), then gives all visible texts under it. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        visit(laidOut(root), v -> {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
            return false;
        });
        return out;
    }

    /** The list row (a RecyclerView child) under root that shows this text, laid out as {@link #texts}. */
    public static View rowWithText(View root, String text) {
        View[] found = new View[1];
        visit(laidOut(root), v -> {
            if (found[0] == null && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                View r = v;
                while (r.getParent() instanceof View && !(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
                found[0] = r.getParent() instanceof RecyclerView ? r : null;
            }
            return false;
        });
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }

    /** Lays the list out 1080 x 1920 and gives the row at this adapter position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The text of the text view with this id in the activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the text view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The data binding of the activity's content view. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    // ------------------------------------------------------------------ waiting

    /** Waits for the next activity the activity starts, and gives its intent. */
    public static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until no request's progress dialog is showing (the answers have been handled). */
    public static void waitForLoaders() {
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing()));
    }

    /** Waits until a dialog has shown and the latest is no showing progress dialog (a screen's first answer). */
    public static void settle() {
        TestServer.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && !(d.isShowing() && d instanceof CustomProgressDialog);
        });
    }

    /** How many receivers listen for the action on the app's LocalBroadcastManager. */
    public static int listeners(String action) {
        try {
            java.lang.reflect.Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
            actions.setAccessible(true);
            List<?> records = ((Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).get(action);
            return records == null ? 0 : records.size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    /** Visits root and the views under it depth first until visitor answers true. */
    private static boolean visit(View v, Predicate<View> visitor) {
        if (visitor.test(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (visit(((ViewGroup) v).getChildAt(i), visitor)) return true;
            }
        }
        return false;
    }
}
