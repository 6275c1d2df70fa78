/*
 * Wraps the Play Billing client in RxJava streams and caches the owned SKU in shared preferences.
 * The constructor builds the client with a purchase listener and starts connecting. Each
 * connection result is pushed into a behavior subject, which waitForConnection awaits before SKU
 * detail queries. Purchase results from the purchase-flow listener and from queryPurchases both
 * pass through handlePurchases. It records the SKU of the first completed purchase, or clears it,
 * then either emits on the shared purchase subject or ends it with a BillingException and swaps in
 * a fresh one. getFirstAvailablePurchase chains a subscription check with an in-app fallback.
 */
package managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public class BillingManager {
    public static final Companion Companion = new Companion();
    /**
     * Shared preferences file that holds the saved SKU and its check time under the keys declared
     * here.
     */
    private static String PREFS_NAME = "exampledev.readit.tomefreed";
    private static final String TRIAL_START_DATE_KEY = "TRIAL_START_DATE";
    private static final String TRIAL_LENGTH_KEY = "TRIAL_LENGTH";
    private static String PURCHASED_SKU_KEY = "PURCHASED_SKU";
    private static String LAST_PURCHASED_CHECK_DATE_KEY = "LAST_PURCHASED_CHECK_DATE";
    /**
     * Mirrors the latest setup result; waitForConnection reads it to decide whether to start a new
     * connection attempt first.
     */
    private boolean connected;
    /**
     * Shared by launchPurchaseFlow and queryPurchases. It is not final because handlePurchases
     * replaces it after ending it with an error, so later subscribers get a subject that can still
     * emit.
     */
    private PublishSubject<Purchase> purchaseSubject;
    /**
     * A BehaviorSubject replays its latest value, so a waiter that subscribes after setup has
     * already finished still sees true.
     */
    private final BehaviorSubject<Boolean> isConnectedSubject;
    private final String tag;
    private final SharedPreferences prefs;
    private final PurchasesUpdatedListener listener;
    private BillingClient billingClient;

    static {
        PREFS_NAME = "exampledev.readit.tomefreed";
        PURCHASED_SKU_KEY = "PURCHASED_SKU";
        LAST_PURCHASED_CHECK_DATE_KEY = "LAST_PURCHASED_CHECK_DATE";
    }

    private final void setLastCheckDate(long time) {
        prefs.edit().putLong(LAST_PURCHASED_CHECK_DATE_KEY, time).apply();
    }

    /**
     * Central sink for every purchase result. It keeps purchased and pending entries, and on
     * response code 0 saves the SKU of the first purchased entry or clears the stored SKU when
     * there is none. Example: code 0 with a single pending purchase saves null yet still emits
     * that pending purchase. Code 0 with an empty list clears the SKU and then errors with code 0.
     */
    private final void handlePurchases(BillingResult billingResult, List<? extends Purchase> list) {
        List<Purchase> filtered;
        if (list != null) {
            filtered = new ArrayList<>();
            for (Purchase purchase : list) {
                // keep purchased (1) and pending (2) purchases
                if (purchase.getPurchaseState() == 1 || purchase.getPurchaseState() == 2) {
                    filtered.add(purchase);
                }
            }
        } else {
            filtered = null;
        }
        if (filtered != null && billingResult.getResponseCode() == 0) {
            Purchase first = null;
            for (Purchase purchase : filtered) {
                if (purchase.getPurchaseState() == 1) {
                    first = purchase;
                    break;
                }
            }
            savePurchase(first != null ? first.getSku() : null);
        }
        String message;
        if (billingResult.getResponseCode() == 0 && filtered != null && !filtered.isEmpty()) {
            // Only the first kept entry is emitted, and it may be a pending one even when a later
            // entry is purchased.
            purchaseSubject.onNext(CollectionsKt.first(filtered));
        } else {
            if (billingResult.getResponseCode() == 1) {
                message = "User cancelled response code";
            } else {
                message = "errorCode received: " + billingResult.getResponseCode();
            }
            Log.v(tag, message);
            // A PublishSubject cannot emit after onError, so it is replaced below; anyone still
            // holding the old reference sees only this error.
            purchaseSubject.onError(new BillingException(billingResult.getResponseCode(), message));
            purchaseSubject.onComplete();
            purchaseSubject = PublishSubject.create();
        }
    }

    /**
     * These static accessors let the anonymous callbacks reach private state through an explicit
     * manager argument.
     */
    public static final void dispatchPurchases(BillingManager manager, BillingResult billingResult, List list) {
        manager.handlePurchases(billingResult, list);
    }

    public static final void setConnectedState(BillingManager manager, boolean isConnected) {
        manager.connected = isConnected;
    }

    public static final boolean isConnectedState(BillingManager manager) {
        return manager.connected;
    }

    public static final String getTag(BillingManager manager) {
        return manager.tag;
    }

    public static final BillingClient getBillingClient(BillingManager manager) {
        return manager.billingClient;
    }

    public static final PublishSubject getPurchaseSubject(BillingManager manager) {
        return manager.purchaseSubject;
    }

    /**
     * Emits true once the subject reports a connection, starting an attempt first if the flag is
     * false. False values are filtered out, so a failed or lost connection ends in a timeout error
     * after 10 seconds rather than an emission of false.
     */
    private final Single<Boolean> waitForConnection() {
        if (!connected) {
            Log.v(tag, "Not connected, attempting to connect..");
            connect();
        }
        Single<Boolean> result = isConnectedSubject.filter(ConnectionPassThrough.INSTANCE).doOnNext(new Consumer() {
            public final void onConnectionFound(Boolean isConnected) {
                Log.v(BillingManager.getTag(BillingManager.this), "Connection found!");
            }

            @Override
            public void accept(Object o) {
                onConnectionFound((Boolean) o);
            }
        }).timeout(10L, TimeUnit.SECONDS).doOnError(new Consumer() {
            public final void onConnectionError(Throwable error) {
                Log.e(BillingManager.getTag(BillingManager.this), "Error waiting for connection..", error);
            }

            @Override
            public void accept(Object o) {
                onConnectionError((Throwable) o);
            }
        }).firstOrError();
        return result;
    }

    /**
     * The listener field must already be set here, because every purchase-flow result reaches
     * handlePurchases through it; the constructor keeps that order.
     */
    public BillingClient createBillingClient(Context context) {
        BillingClient client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
        return client;
    }

    /**
     * A non-OK launch code fails at once. Otherwise the caller gets the subject current at this
     * moment, which the listener feeds once the user finishes the flow.
     */
    public final Observable<Purchase> launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        int responseCode = result.getResponseCode();
        Observable observable;
        if (responseCode != 0) {
            observable = Observable.error(new BillingException(responseCode, tag + ": error occurred with responseCode " + responseCode));
        } else {
            observable = purchaseSubject;
        }
        return observable;
    }

    /**
     * Runs the synchronous cached-purchases query on subscribe and routes its result through
     * handlePurchases, so it also updates the saved SKU as a side effect.
     */
    public final Single<Purchase> queryPurchases(String skuType) {
        Single single = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter emitter) {
                Purchase.PurchasesResult purchasesResult = BillingManager.getBillingClient(BillingManager.this).queryPurchases(skuType);
                // This subscription must come before dispatchPurchases below, because a
                // PublishSubject drops items sent before anyone subscribes.
                BillingManager.getPurchaseSubject(BillingManager.this).subscribe(new Consumer() {
                    public final void emitPurchase(Purchase purchase) {
                        emitter.onSuccess(purchase);
                    }

                    @Override
                    public void accept(Object o) {
                        emitPurchase((Purchase) o);
                    }
                }, new Consumer() {
                    public final void emitError(Throwable error) {
                        emitter.onError(error);
                    }

                    @Override
                    public void accept(Object o) {
                        emitError((Throwable) o);
                    }
                });
                BillingManager manager = BillingManager.this;
                BillingResult billingResult = purchasesResult.getBillingResult();
                BillingManager.dispatchPurchases(manager, billingResult, purchasesResult.getPurchasesList());
            }
        });
        return single;
    }

    /**
     * Waits for a connection, then queries the given SKUs asynchronously. Code 0 yields the list,
     * or an empty list if null; code 1 and every other code fail with a BillingException carrying
     * that code.
     */
    public final Single<List<SkuDetails>> querySkuDetails(List<String> skuList, String skuType) {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder().setSkusList(skuList);
        builder.setType(skuType);
        Single single = waitForConnection().flatMap(new Function() {
            public final Single queryWhenConnected(Boolean it) {
                return Single.create(new SingleOnSubscribe() {
                    @Override
                    public final void subscribe(SingleEmitter emitter) {
                        Log.v(BillingManager.getTag(BillingManager.this), "Querying for SKU details..");
                        BillingManager.getBillingClient(BillingManager.this).querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                Log.v(BillingManager.getTag(BillingManager.this), "Received sku details result with response code " + billingResult.getResponseCode() + "..");
                                int responseCode = billingResult.getResponseCode();
                                switch(responseCode) {
                                case 0:
                                    emitter.onSuccess(list != null ? list : CollectionsKt.emptyList());
                                    break;
                                case 1:
                                    emitter.onError(new BillingException(billingResult.getResponseCode(), "querySkuDetails user cancelled.."));
                                    break;
                                default:
                                    emitter.onError(new BillingException(billingResult.getResponseCode(), "querySkuDetails failed.."));
                                    break;
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return this.queryWhenConnected((Boolean) value);
            }
        });
        return single;
    }

    /**
     * Each call starts a new connection attempt. Both callbacks update the flag before publishing,
     * so the flag that waitForConnection checks agrees with the subject.
     */
    public final void connect() {
        Log.v(tag, "Attempting to connect..");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.e(BillingManager.getTag(BillingManager.this), "Billing service disconnected..");
                BillingManager.setConnectedState(BillingManager.this, false);
                BillingManager.this.emitConnectionState(false);
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                boolean success;
                if (billingResult.getResponseCode() == 0) {
                    Log.d(BillingManager.getTag(BillingManager.this), "Billing setup finished OK..");
                    success = true;
                } else {
                    Log.e(BillingManager.getTag(BillingManager.this), "Billing setup failed with code " + billingResult.getResponseCode() + "..");
                    success = false;
                }
                BillingManager.setConnectedState(BillingManager.this, success);
                BillingManager.this.emitConnectionState(BillingManager.isConnectedState(BillingManager.this));
            }
        });
    }

    public final void emitConnectionState(boolean isConnected) {
        isConnectedSubject.onNext(Boolean.valueOf(isConnected));
    }

    // checks subscriptions first and falls back to in-app purchases
    public final Single<Boolean> getFirstAvailablePurchase() {
        Log.v(tag, "Checking for firstAvailablePurchase..");
        // The subscription result maps to true only for a purchased state, and any error,
        // including the no-purchase error from handlePurchases, becomes false. After a 500 ms
        // delay, false triggers the same check for in-app items, while true passes straight
        // through.
        Single<Boolean> single = queryPurchases("subs").map(TruePurchaseFilter.INSTANCE).onErrorReturnItem(false).delay(500L, TimeUnit.MILLISECONDS).flatMap(new Function() {
            public final Single checkInApp(Boolean it) {
                return !it ? queryPurchases("inapp").map(TrueInAppPurchaseFilter.INSTANCE).onErrorReturnItem(false) : Single.just(it);
            }

            @Override
            public Object apply(Object value) {
                return this.checkInApp((Boolean) value);
            }
        });
        return single;
    }

    /**
     * A null SKU removes both keys and then writes 0 as the check date, so getLastCheckDate reads
     * 0 either way. A non-null SKU is stored together with the current time in milliseconds.
     */
    public final void savePurchase(String sku) {
        if (sku == null) {
            Log.v(tag, "Sku was null, clearing purchase..");
            prefs.edit().remove(PURCHASED_SKU_KEY).remove(LAST_PURCHASED_CHECK_DATE_KEY).apply();
            setLastCheckDate(0L);
        } else {
            Log.v(tag, "Saving purchase with sku " + sku + "..");
            prefs.edit().putString(PURCHASED_SKU_KEY, sku).apply();
            setLastCheckDate(System.currentTimeMillis());
        }
    }

    /**
     * A missing key reads as the empty default, so this is true only when a non-empty SKU is
     * stored.
     */
    public final boolean hasPurchase() {
        return !TextUtils.isEmpty(prefs.getString(PURCHASED_SKU_KEY, ""));
    }

    public final long getLastCheckDate() {
        return prefs.getLong(LAST_PURCHASED_CHECK_DATE_KEY, 0L);
    }

    /**
     * Order matters here: the listener is built before createBillingClient uses it, and the client
     * exists before connect starts it. Connecting begins immediately, so later waiters may find
     * setup already done.
     */
    public BillingManager(Context context) {
        PublishSubject<Purchase> purchases = PublishSubject.create();
        purchaseSubject = purchases;
        BehaviorSubject<Boolean> connection = BehaviorSubject.create();
        isConnectedSubject = connection;
        String simpleName = BillingManager.class.getSimpleName();
        tag = simpleName;
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
        listener = new PurchasesUpdatedListener() {
            @Override
            public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                Log.v(BillingManager.getTag(BillingManager.this), "Purchase listener called..");
                BillingManager.dispatchPurchases(BillingManager.this, billingResult, list);
            }
        };
        billingClient = createBillingClient(context);
        connect();
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * Carries the billing response code, so callers can tell a user cancel (1) from other
     * failures.
     */
    public static final class BillingException extends RuntimeException {
        private final int responseCode;

        public final int getResponseCode() {
            return this.responseCode;
        }

        public BillingException(int code, String cause) {
            super(cause);
            this.responseCode = code;
        }
    }
}
