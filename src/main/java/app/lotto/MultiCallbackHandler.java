/*
 * One adapter that implements several callback interfaces and reads its single delegate
 * differently in each method. The delegate can be a store action, a map filled from a cursor, a
 * latch, a connector handle, a fragment receiving purchase updates, a database or a transport.
 * Every method casts delegate without a check, so an instance only works through the methods
 * matching the object it was built with; the others throw ClassCastException. handlePurchases also
 * updates the fragment's shared static purchased flag and persists it only when it changes.
 */
package app.lotto;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import analytics.BundleListener;
import background.BackgroundExecutors;
import callbacks.CallbackDispatcher;
import connector.ConnectorHandle;
import events.EventPipeline;
import persistence.EventStore;
import persistence.StoreAction;
import runtime.TransportImpl;
import synchronization.Guard;
import transport.Encoding;
import transport.Event;
import transport.Priority;
import transport.Transport;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCallbackHandler
        implements Guard.CriticalSection, EventStore.Function, BundleListener, Continuation, EventPipeline.Listener, PurchasesUpdatedListener {
    /**
     * Typed as Object; each method casts it to the one type that method needs.
     */
    public final Object delegate;

    @Override
    public Object execute() {
        // Runs the wrapped StoreAction and returns its result unchanged.
        return ((StoreAction) delegate).perform();
    }

    @Override
    public Object apply(Object obj) {
        // Groups cursor rows by the long in column 0 and adds a Metadata built from columns 1 and
        // 2 to that id's set, creating the set on the first row for each id. E.g. rows (5, a, b)
        // and (7, c, d) give keys 5 and 7 with one entry each. The cursor is read until moveToNext
        // returns false, is not closed here, and the method returns null.
        Map map = (Map) delegate;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) delegate;
        ExecutorService executorService = BackgroundExecutors.DEFAULT;
        // Counts the latch down once per completed task, whatever the task's outcome; the task
        // itself is never read.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((ConnectorHandle) delegate).listener.onBundle(bundle);
    }

    public void handlePurchases(BillingResult billingResult, List list) {
        PremiumStoreFragment premiumStoreFragment = (PremiumStoreFragment) delegate;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any response code other than 0 (OK) returns here, leaving both purchased and the stored
        // preference untouched.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        boolean wasPurchased = PremiumStoreFragment.purchased;
        // The previous value is kept so a change can be detected. The flag is then cleared, so if
        // no handlePurchase call sets it again, as with a null or empty list, it ends false.
        PremiumStoreFragment.purchased = false;
        if (list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                premiumStoreFragment.handlePurchase(purchase);
            }
        }
        // Writes only on a change, storing 1 or 0 under isPremium in the PremiumMain preferences;
        // apply() saves asynchronously.
        if (wasPurchased != PremiumStoreFragment.purchased) {
            SharedPreferences.Editor editor = premiumStoreFragment.requireContext().getSharedPreferences("PremiumMain", 0).edit();
            editor.putInt("isPremium", PremiumStoreFragment.purchased ? 1 : 0);
            editor.apply();
        }
    }

    public Object startTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) delegate;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Opens a transaction on the wrapped database and returns null; this method neither ends
        // nor commits it.
        database.beginTransaction();
        return null;
    }

    public void saveBytes(byte[] bytes) {
        Transport transport = (Transport) delegate;
        // Wraps the bytes in an event at default priority and schedules it on the transport, with
        // a CallbackDispatcher built from 0.
        Event event = new Event<>(bytes, Priority.DEFAULT);
        TransportImpl transportImpl = (TransportImpl) transport;
        // getClass() throws NullPointerException here if the delegate is null, before scheduling
        // is attempted.
        transportImpl.getClass();
        transportImpl.schedule(event, new CallbackDispatcher(0));
    }

    public MultiCallbackHandler(Object obj) {
        delegate = obj;
    }
}
