/*
 * Applies the same tag-switch routing as SwitchDispatcher, but each instance also captures a
 * target object at construction. Each delegated call uses that target as its receiver or first
 * argument. What type the target must be depends on both the tag and the method called. It is only
 * checked by a cast at call time, so a mismatched pairing fails on first use rather than at
 * construction.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsFirstBarChartFragment;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.q_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.s_2;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.b0_2;
import com.google.firebase.crashlytics.internal.common.g0_2;

import callback.ResultCallback;
import callback2.DemolitionGripContract;
import callback2.ResultHandler;
import guard.CriticalSection;
import retry.RetryFunction;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Dispatches a single operation selected by the constructor tag.
 */
public final class TaggedDispatcher implements IAxisValueFormatter, Realm.Transaction, RetryFunction, CriticalSection,
    SQLiteEventStore.Function, SQLiteEventStore.Producer, ResultHandler, Continuation, Response.ErrorListener {
  public final int tag;
  /**
   * Stored without a null check and cast to a different type in each branch. Its runtime class
   * must match the branch the tag selects.
   */
  public final Object target;

  public TaggedDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }

  @Override
  public Object apply(Object input) {
    switch (tag) {
      case 2:
        return com.google.android.datatransport.cct.d_2.a((com.google.android.datatransport.cct.d_2) target,
            (com.google.android.datatransport.cct.b_2) input);
    }
    // Any tag other than 2 expects the target to be a HashMap and the input a Cursor.
    return SQLiteEventStore.t((HashMap) target, (Cursor) input);
  }

  @Override
  public Object execute() {
    // Tags 3 and 4 call methods directly on an SQLiteEventStore target, and tag 5 needs a q_2
    // target. Any other tag treats the target as s_2.
    switch (tag) {
      case 3:
        return ((SQLiteEventStore) target).cleanUp();
      case 4:
        return ((SQLiteEventStore) target).loadClientMetrics();
      case 5:
        return q_2.c((q_2) target);
    }
    return s_2.a((s_2) target);
  }

  @Override
  public String getFormattedValue(float v, AxisBase axis) {
    // Ignores the tag; the target must be the fragment whose month-label formatter is used.
    return LoadChartsFirstBarChartFragment.formatMonthLabel((LoadChartsFirstBarChartFragment) target, v, axis);
  }

  @Override
  public void handle(DemolitionGripContract contract) {
    com.google.firebase.crashlytics.internal.d_2.b((com.google.firebase.crashlytics.internal.d_2) target, contract);
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Ignores the tag and passes the Volley error along with the target, which must be a
    // ResultCallback.
    it.evroza.xpay.WebApi.Utils.b_2.b((ResultCallback) target, error);
  }

  @Override
  public Object produce() {
    switch (tag) {
      case 8:
        // Tag 8 needs an SQLiteDatabase target. All other tags expect a SchemaManager and return
        // its writable database.
        return SQLiteEventStore.p((SQLiteDatabase) target);
    }
    return ((SchemaManager) target).getWritableDatabase();
  }

  @Override
  public Object then(Task task) {
    switch (tag) {
      case 11:
        return b0_2.b((b0_2) target, task);
    }
    // Tags other than 11 expect the target to be a CountDownLatch handed over together with the
    // task.
    return g0_2.c((CountDownLatch) target, task);
  }

  @Override
  public void execute(Realm realm) {
    // Writes the RealmObject held in target into the given Realm through copyOrUpdateObject.
    RealmTransactions.copyOrUpdateObject((RealmObject) target, realm);
  }
}
