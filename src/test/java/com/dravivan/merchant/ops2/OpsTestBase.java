package com.dravivan.merchant.ops2;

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
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the button of the dialog on top. */
    protected static void press(String button) {
        tap(top().getWindow().getDecorView(), button);
    }

    protected static Dialog top() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the dialog on top shows this text. */
    protected static boolean dialogShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        Dialog d = top();
        if (d != null && d.isShowing()) {
            d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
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

    /** Taps the row of the list on the dialog on top that shows this text. */
    protected static void pickInDialog(int listId, String text) {
        View list = top().findViewById(listId);
        for (int i = 0; i < rows(list); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(list, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                View item = row(list, i).findViewById(R.id.rlItem);
                (item != null ? item : row(list, i)).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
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
