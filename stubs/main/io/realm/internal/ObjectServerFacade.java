package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Stand-in for Realm's internal ObjectServerFacade: only the RealmCacheAccessor callback, which the
 * app implements (app.dispatch.SwitchDispatcher) by handing back Realm.a(configuration, version).
 */
public class ObjectServerFacade {

    public interface RealmCacheAccessor {
        Realm createRealmOrGetFromCache(RealmConfiguration configuration, OsSharedRealm.VersionID versionID);
    }
}
