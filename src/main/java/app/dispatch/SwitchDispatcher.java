/*
 * Routes many single-method callback interfaces through one class whose behaviour is picked by an
 * int tag fixed when the object is built. Methods that switch on the tag send each listed tag to
 * its own static call, and send every unlisted tag to a default call. Methods without a switch
 * ignore the tag. The tag ranges of the switching methods do not overlap, so a caller must build
 * the instance with a tag meant for the method it will invoke. Otherwise the call falls to that
 * method's default branch, and its casts there usually throw ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.lorrivia.mobile.edistribuzione.model.vo.UserVO;
import com.lorrivia.mobile.edistribuzione.ui.activity.BaseActivity;
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaGraphFragment;
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsGraphFragment;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.datatransport.runtime.K_2;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.E_2;
import com.google.firebase.crashlytics.internal.model.C1_2;

import app.json.JsonParser;
import app.json.JsonParsers;
import callback2.DemolitionGripContract;
import callback2.ResultHandler;
import platform.VersionExtractor;
import report.ReportSerializer;
import retry.RetryStrategy;
import transport.ScheduleCallback;
import transport.Transformer;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.internal.ObjectServerFacade;
import io.realm.internal.OsSharedRealm;

import java.io.IOException;

/**
 * Dispatches a single operation selected by the constructor tag.
 */
public final class SwitchDispatcher implements JsonParser, RetryStrategy, OnApplyWindowInsetsListener, IAxisValueFormatter,
    ResultHandler, ScheduleCallback, SQLiteEventStore.Function, VersionExtractor, Transformer, Realm.Transaction,
    ObjectServerFacade.RealmCacheAccessor {
  /**
   * Written once in the constructor and read on every call to a switching method, so one instance
   * keeps the same routing for its whole life.
   */
  public final int tag;

  public SwitchDispatcher(int tag) {
    this.tag = tag;
  }

  @Override
  public Object apply(Object input) {
    // Tags 12 to 21 each cast the input to Cursor, SQLiteDatabase or Throwable, whichever that
    // case needs, before delegating.
    switch (tag) {
      case 12:
        return SQLiteEventStore.q((Cursor) input);
      case 13:
        return SQLiteEventStore.m((Cursor) input);
      case 14:
        return SQLiteEventStore.c((Cursor) input);
      case 15:
        return SQLiteEventStore.j((Cursor) input);
      case 16:
        return SQLiteEventStore.k((SQLiteDatabase) input);
      case 17:
        return SQLiteEventStore.y((Cursor) input);
      case 18:
        return SQLiteEventStore.r((Throwable) input);
      case 19:
        // Tag 19 only advances the cursor and returns the result boxed as a Boolean, which is
        // false once the cursor moves past the last row.
        return ((Cursor) input).moveToNext();
      case 20:
        return SQLiteEventStore.n((SQLiteDatabase) input);
      case 21:
        return SQLiteEventStore.e((Throwable) input);
    }
    // Every other tag, including 0 and the tags used by other methods, treats the input as C1_2. A
    // Cursor arriving here therefore fails the cast.
    return ReportSerializer.serialize((C1_2) input);
  }

  @Override
  public Realm createRealmOrGetFromCache(RealmConfiguration realmConfiguration, OsSharedRealm.VersionID versionID) {
    // Ignores the tag and hands both arguments straight to Realm.a.
    return Realm.a(realmConfiguration, versionID);
  }

  @Override
  public void execute(Realm realm) {
    // Ignores the tag and removes every stored UserVO. As a Realm.Transaction it is meant to run
    // inside the write transaction that Realm opens for it.
    RealmTransactions.deleteAllOfClass(UserVO.class, realm);
  }

  @Override
  public String extract(Object o) {
    // Tags 22 to 24 each choose one FirebaseCommonRegistrar method, and any other tag uses method
    // a. Every branch casts the argument to Context.
    switch (tag) {
      case 22:
        return FirebaseCommonRegistrar.c((Context) o);
      case 23:
        return FirebaseCommonRegistrar.b((Context) o);
      case 24:
        return FirebaseCommonRegistrar.d((Context) o);
    }
    return FirebaseCommonRegistrar.a((Context) o);
  }

  @Override
  public String getFormattedValue(float v, AxisBase axis) {
    switch (tag) {
      case 8:
        // Only tag 8 uses the GSETernaGraphFragment formatter. Every other tag, even one built for
        // another method, formats through ReadingsGraphFragment.
        return GSETernaGraphFragment.formatAxisValue(v, axis);
    }
    return ReadingsGraphFragment.formatWholeValue(v, axis);
  }

  @Override
  public Object parse(JsonReader reader) throws IOException {
    // Tags 1 to 5 choose a specific reader method, and all other tags read with readNode. Any
    // IOException from the reader propagates unchanged.
    switch (tag) {
      case 1:
        return JsonParsers.readEntry(reader);
      case 2:
        return JsonParsers.readItem(reader);
      case 3:
        return JsonParsers.readRecord(reader);
      case 4:
        return JsonParsers.readElement(reader);
      case 5:
        return JsonParsers.readValue(reader);
    }
    return JsonParsers.readNode(reader);
  }

  @Override
  public void handle(DemolitionGripContract contract) {
    // Ignores the tag and passes the contract to E_2.c.
    E_2.c(contract);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return BaseActivity.applyStatusBarInsets(view, insets);
  }

  @Override
  public void onSchedule(Exception e) {
    K_2.a(e);
  }

  @Override
  public Object shouldRetry(Object request, Object response) {
    return com.google.android.datatransport.cct.d_2.b((com.google.android.datatransport.cct.b_2) request,
        (com.google.android.datatransport.cct.c_2) response);
  }
}
