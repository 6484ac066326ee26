/*
 * Keeps a stack of Robolectric activity controllers so that tests can move through the screens the
 * app opens itself. A test calls start once for the first screen, then calls settle after any tap
 * that may open or close a screen; both return the activity on top. Each pass of settle does three
 * things: it launches one recorded start, pops a finishing top and passes its result down, and
 * drops finishing entries below the top. Passes repeat until one changes nothing. The head of the
 * deque is the top entry.
 */
package com.dravivan.merchant;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part that Robolectric leaves out: starts the activities the app starts, keeps
 * them on a stack, and when one finishes, destroys it and hands its result to the one below.
 */
public class Host {
    /**
     * push, peek and pop all work on the head of the ArrayDeque, so the head is the visible
     * activity.
     */
    private final Deque<Entry> stack = new ArrayDeque<>();

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * start() uses -1, so finishing a screen opened that way delivers no result.
         */
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before it goes on the stack.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(new Entry(controller, intent, -1));
        settle();
        @SuppressWarnings("unchecked")
        T top = (T) top();
        return top;
    }

    /**
     * Null once the stack is empty, for example after the first activity itself finishes.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main looper, then starts and finishes activities until nothing changes. */
    @SuppressWarnings("unchecked")
    public Activity settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowLooper.idleMainLooper();
            // The scan runs from the top entry down. Each getNextStartedActivityForResult call
            // takes one recorded start off that activity's queue, so a start whose intent has no
            // component is dropped and the scan moves on.
            for (Entry e : stack.toArray(new Entry[0])) {
                ShadowActivity.IntentForResult next = shadowOf(e.controller.get()).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() != null) {
                    try {
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
                        Activity below = top();
                        if (below != null) {
                            // The covered activity is paused and stopped before the new one is set
                            // up on top of it.
                            stack.peek().controller.pause().stop();
                        }
                        stack.push(new Entry(Robolectric.buildActivity(cls, next.intent).setup(), next.intent, next.requestCode));
                        changed = true;
                    } catch (ClassNotFoundException ex) {
                        throw new IllegalStateException(ex);
                    }
                    // Only one start per pass; any other recorded start is picked up on the next
                    // pass of the while loop.
                    break;
                }
            }
            Entry top = stack.peek();
            if (top != null && top.controller.get().isFinishing()) {
                stack.pop();
                Activity finished = top.controller.get();
                top.controller.pause().stop().destroy();
                Entry below = stack.peek();
                if (below != null) {
                    // A plain startActivity records request code -1, so only starts for a result
                    // hand back the result code and data.
                    if (top.requestCode >= 0) {
                        ShadowActivity shadow = shadowOf(finished);
                        shadowOf(below.controller.get()).receiveResult(top.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    // A screen that already finished is not resumed; on the next pass it is the
                    // top and gets popped.
                    if (!below.controller.get().isFinishing()) {
                        below.controller.restart().resume();
                    }
                }
                changed = true;
            }
            // activities below the top that finished themselves (finish() after startActivity)
            for (Entry e : stack.toArray(new Entry[0])) {
                // The top is left to the pop step above, so that its result still reaches the
                // entry below.
                if (e != stack.peek() && e.controller.get().isFinishing()) {
                    stack.remove(e);
                    e.controller.destroy();
                    changed = true;
                }
            }
        }
        return top();
    }
}
