// Plays the phone's part around the app under Robolectric: puts the host stand-ins in place and lets the
// main looper run, as a phone's would, while the app's background threads work.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briberen.tiktok.R;
import com.briberen.tiktok.view.main.MainActivity;
import com.briberen.tiktok.view.splash.SplashActivity;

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

    /** Starts the launcher activity and, when it opens the main screen, shows that; returns it. */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        runUntil(() -> main.findViewById(R.id.edit_url) != null && main.findViewById(R.id.recycler_videos) != null, 10);
        wait(100);
        return main;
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
