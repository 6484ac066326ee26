package com.dravivan.merchant;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dravivan.merchant.utils.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.fail;

/**
 * Runs each test against a fresh stand-in server on the port that res/values names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Requests in progress on RxJava's io threads, where each runs until its answer is handed to the main thread. */
    private static final AtomicInteger calls = new AtomicInteger();
    private static final ExecutorService io = Executors.newCachedThreadPool();
    protected StubServer server;

    @Before
    public void countCalls() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            calls.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    calls.decrementAndGet();
                }
            });
        }));
    }

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps the folders of the first test's device in a static cache
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url_user);
        server = new StubServer(new File("stubs/data")).start(Uri.parse(url).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Waits until every request sent has its answer handled, in whatever order the answers land. */
    protected static void answered() {
        waitFor(() -> calls.get() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out; the latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps until the condition holds: again only every two seconds, as a person would when nothing
     * shows, so that a slow answer doesn't open the same screen or dialog twice.
     */
    protected static void tapUntil(Runnable tap, BooleanSupplier condition) {
        long[] last = {0};
        waitFor(() -> {
            if (System.currentTimeMillis() - last[0] > 2000) {
                last[0] = System.currentTimeMillis();
                tap.run();
            }
            return condition.getAsBoolean();
        });
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The session a login leaves, so that a test can start behind the login screen. */
    protected static void loggedInAs(String bodyId, String bodyType, String password) {
        SPHelper.setNoFirst();
        SPHelper.setBodyId(bodyId);
        SPHelper.setBodyType(bodyType);
        SPHelper.setPassword(password);
        SPHelper.setIsHasVipSession("1");
    }
}
