package com.dravivan.merchant.ops;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivan.merchant.AppTestBase;
import com.dravivan.merchant.Host;
import com.dravivan.merchant.MainActivity;
import com.dravivan.merchant.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Screens of jobs E1-E6 as agent01 reaches them from the home menu. */
public abstract class OpsTestBase extends AppTestBase {
    protected final Host host = new Host();

    @Before
    public void login() {
        loggedInAs("10086", "1", "abc12345");
    }

    /** Taps the home menu entry and gives the screen it opens. */
    protected Activity fromHome(int entry, Class<? extends Activity> expected) {
        Activity main = host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main, entry);
        Activity screen = host.settle();
        assertTrue(expected.isInstance(screen));
        return screen;
    }

    /** Taps the view that shows this text (a tab, a button declared with onClick). */
    protected static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        View target = found.get(0);
        for (View v : found) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                target = v;
            }
        }
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the button of the latest open dialog that has it. */
    protected static void press(String button) {
        Dialog d = dialogWith(button);
        assertTrue("no dialog shows " + button, d != null);
        tap(d.getWindow().getDecorView(), button);
    }

    /** Whether an open dialog shows this text. */
    protected static boolean dialogShows(String text) {
        return dialogWith(text) != null;
    }

    private static Dialog dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            if (!found.isEmpty()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The latest open dialog of this class, or null. */
    protected static <T extends Dialog> T showing(Class<T> cls) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return cls.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** Taps the opener until the picker dialog of this class is open (its data may still be loading) and gives it. */
    protected static <T extends Dialog> T open(View opener, Class<T> cls) {
        tapUntil(opener::performClick, () -> showing(cls) != null);
        return showing(cls);
    }

    protected static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new IllegalStateException("no " + cls.getSimpleName());
    }

    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row at position, laid out so that it can be read and tapped. */
    protected static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a row of the list that shows this text and taps it (its rlItem where it has one). */
    protected static void pick(View list, String text) {
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < rows(list); i++) {
                ArrayList<View> found = new ArrayList<>();
                row(list, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        View item = row(list, at[0]).findViewById(R.id.rlItem);
        (item != null ? item : row(list, at[0])).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of the dialog's list that shows this text. */
    protected static void pick(Dialog dialog, String text) {
        pick(dialog.findViewById(R.id.recyclerView), text);
    }

    /** Opens the picker of SelectSubActivity by tapping the view, picks the row and is back. */
    protected void pickFromList(Activity caller, View opener, String text) {
        opener.performClick();
        Activity list = host.settle();
        pick(list.findViewById(R.id.recyclerView), text);
        assertTrue(host.settle() == caller);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected Map<String, Object> record(String table, String field, String value) {
        return server.store.table(table).stream().filter(r -> value.equals(String.valueOf(r.get(field))))
                .findFirst().orElse(null);
    }
}
