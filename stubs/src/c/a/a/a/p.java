// Stand-in for Play Billing's BillingClientImpl (minified name p). No store is reached: the client connects
// at once, sells nothing, and every purchase flow ends as the user closing it without buying. Only a
// test's own call to recordPurchase stands for a user who paid; nothing in the app calls it.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class p extends c_2 {
    static final List<v> purchases = Collections.synchronizedList(new ArrayList<>());
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final w purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * Context, the child-directed and consent flags and the pending-purchase setting are ignored;
     * only the listener is kept.
     */
    public p(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, w listener) {
        this.purchasesListener = listener;
    }

    /** For tests only: the user bought productId. */
    public static void recordPurchase(String productId) throws JSONException {
        purchases.add(new v("{\"productId\":\"" + productId + "\",\"purchaseState\":1}"));
    }

    public static void clearPurchases() {
        purchases.clear();
    }

    public boolean a() {
        return ready;
    }

    /**
     * The timeout and onTimeout are ignored: the task is only queued on one shared thread, so it
     * never times out.
     */
    public <T> Future<T> a(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        return executor.submit(task);
    }

    @Override
    public void a(e listener) {
        handler.post(() -> {
            ready = true;
            listener.a(u.OK);
        });
    }

    @Override
    public void a(y params, z listener) {
        List<x> details = new ArrayList<>();
        for (String productId : params.b) {
            details.add(new x(productId));
        }
        handler.post(() -> listener.a(u.OK, details));
    }

    @Override
    public t a(Activity activity, x skuDetails) {
        List<v> bought = new ArrayList<>();
        for (v purchase : new ArrayList<>(purchases)) {
            if (purchase.a().equals(skuDetails.a)) {
                bought.add(purchase);
            }
        }
        handler.post(() -> {
            if (bought.isEmpty()) {
                purchasesListener.a(u.USER_CANCELED, null);
            } else {
                purchasesListener.a(u.OK, bought);
            }
        });
        return u.OK;
    }
}
