/*
 * Shared base for Robolectric tests. It keeps one StandInServer per JVM in a static field,
 * prepares SoLoader and the category provider before each test, and offers waitFor, which drains
 * the main looper while polling a condition. Subclasses inherit the runner and annotations, so
 * they only add @Test methods.
 */
package cn.evmerix.aishangyichu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.function.BooleanSupplier;

import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;

import standin.StandInServer;

/**
 * Base of the app's tests: Robolectric host, the stand-in server on this machine (once per JVM)
 * and a wait that lets queued callbacks reach the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestCase {

    /**
     * Static and never stopped here, so later test classes in the same JVM reuse the running
     * server instead of binding port 8765 again.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once for every subclass; this null check makes the start happen only
        // once.
        if (server == null) {
            server = StandInServer.start(8765);
        }
    }

    /**
     * Fresco's SoLoader has no native library dir under Robolectric; must run before the app starts.
     * A device creates the content providers on the main thread when the app starts (the category
     * provider creates the database then); Robolectric creates each on first use, on whichever
     * thread asks, so a loader thread and the main thread could both create the tables.
     */
    @Before
    public void setUpApp() {
        SoLoader.setInTestMode();
        ShadowContentResolver.getProvider(CategoryContentProvider.CONTENT_URI);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed on entry; a condition that already holds returns without any
        // idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // Idling runs callbacks already posted to the main thread; the sleep lets background
            // threads post more before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
