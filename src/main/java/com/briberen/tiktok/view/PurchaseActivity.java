/*
 * Abstract activity base that queries and launches an in-app purchase of the "no_ad" product. On
 * creation it builds billingClient, registers billingStateListener with it and queries owned
 * "inapp" purchases, and onResume runs that query again. restorePurchases and the overridden a
 * both call the subclass's onAdsRemoved when they find "no_ad". launchPurchaseFlow passes the
 * product list with type "inapp" to billingClient.
 */
package com.briberen.tiktok.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.c_2;
import c.a.a.a.l;
import c.a.a.a.p;
import c.a.a.a.t;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.w;
import c.a.a.a.y;
import c.c.a.d.h;
import c.c.a.d.i;

import com.briberen.tiktok.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class PurchaseActivity extends AppCompatActivity implements w {

    /**
     * Holds the single id "no_ad"; launchPurchaseFlow copies it into each request.
     */
    public final ArrayList<String> productIds = new ArrayList<>();
    {
        productIds.add("no_ad");
    }

    public c_2 billingClient;

    /*
        Handler for doing payment logic
     */
    @Override
    public void a(t billingResult, List<? extends v> list) {

        // Only code 0 with a non-null list reaches the product check; code 0 with a null list
        // falls through to the unknown-error log.
        if (billingResult.a == 0 && list != null) {

            for (v purchase : list) {
                // Each matching entry shows the toast and calls onAdsRemoved, so two "no_ad"
                // entries trigger it twice.
                if("no_ad".equals(purchase.a())) {
                    Toast.makeText(this, getString(R.string.no_ads_msg), Toast.LENGTH_LONG).show();
                    onAdsRemoved();
                }
            }

        } else if (billingResult.a == 1) {
            Log.d("InAppPurchase", "User canceled purchase");
        } else {
            Log.d("InAppPurchase", "Unknown error");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup failures are only logged, and the activity still opens.
        try {

            // Billing client with this activity as the purchases listener
            billingClient = new p(this, 0, 0, true, this);

            billingClient.a(billingStateListener);

            restorePurchases();

        }catch (Exception e){
            Log.e("Purchase","Error init purchases",e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the query on every return to the foreground, after the first run in onCreate.
        restorePurchases();
    }

    public abstract void onAdsRemoved();

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate
     * registers it.
     */
    public final h billingStateListener = new h(this);

    public static final c_2 getBillingClient(PurchaseActivity activity) {
        return activity.billingClient;
    }

    public final void restorePurchases(){

        // The cast relies on onCreate having built billingClient as p.
        p client = (p) billingClient;

        v.a_2 purchases = null;
        // Each branch leaves purchases non-null: u.k when client.a() is false, otherwise a future
        // result, with timeout or cancellation mapped to u.l and any other exception to u.g.
        if (!client.a()) {
            purchases = new v.a_2(u.k, null);
        } else if (TextUtils.isEmpty("inapp")) {
            c.a.a.b.a_2.c("BillingClient", "Please provide a valid SKU type.");
            purchases = new v.a_2(u.e, null);
        } else {
            Future future = client.a(new l(client, "inapp"), 5000L, null);

            try {
                // Blocks the calling thread, the main thread when run from onCreate or onResume,
                // for up to 5000 ms.
                purchases = (v.a_2) future.get(5000, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchases = new v.a_2(u.l, null);
            } catch (Exception e) {
                purchases = new v.a_2(u.g, null);
            }
        }

        List<v> list = purchases.a;

        if(list != null){

            for (v purchase : list){
                if(purchase.c_4.optString("productId").equals("no_ad")){
                    getSharedPreferences("tik_shared_tok",0).edit().putBoolean("no_ads",false).apply();
                    onAdsRemoved();
                }
            }

        }

    }

    public final void launchPurchaseFlow(){
        try {

            ArrayList productList  = new ArrayList(this.productIds);
            final y params = new y();
            params.a = "inapp";
            params.b = productList;

            // Any Throwable from building or sending the request is logged and shown as a toast.
            this.billingClient.a(params, new i(this));
        }catch (Throwable e){
            Log.e("Purchase","Error open flow",e);
            Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        }
    }

}
