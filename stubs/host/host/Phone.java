// Plays the phone's part around the app under Robolectric: puts the host stand-ins in place and lets the
// main looper run, as a phone's would, while the app's background threads work.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

public final class Phone {
    /** Starts the TikTok web stand-in and registers the MediaStore stand-in. */
    public static TikTokWeb standIns() throws Exception {
        TikTokWeb web = TikTokWeb.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return web;
    }

    /** Runs the main looper until condition holds or seconds pass; returns whether it held. */
    public static boolean runUntil(BooleanSupplier condition, int seconds) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets time pass on the main looper, running what falls due. */
    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
