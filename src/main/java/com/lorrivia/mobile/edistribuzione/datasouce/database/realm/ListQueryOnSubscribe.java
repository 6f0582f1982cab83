/*
 * Runs a caller-supplied Realm query when the Maybe is subscribed. It opens the default Realm,
 * emits a detached copy of results that are loaded and valid, or otherwise completes empty, then
 * hands the Realm to RealmCloseCancellable.
 */
package com.lorrivia.mobile.edistribuzione.datasouce.database.realm;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 *
 * Esegue la query e ritorno la lista serializzata
 */
public final class ListQueryOnSubscribe<T extends RealmObject> implements MaybeOnSubscribe<List<T>> {

    final Function<Realm, RealmResults<T>> query;

    public ListQueryOnSubscribe(Function<Realm, RealmResults<T>> query) {
        this.query = query;
    }


    @Override
    public void subscribe(MaybeEmitter<List<T>> emitter) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<T> collection = query.apply(realm);
        if (collection != null
                && collection.isLoaded()
                && collection.isValid()) {
            emitter.onSuccess(realm.copyFromRealm(collection));
        } else {
            // completa se non ci sono dati
            emitter.onComplete();
        }

        // The emitter has already terminated here, so RxJava calls cancel at once and the Realm
        // closes immediately, which is why the results are copied out first.
        emitter.setCancellable(new RealmCloseCancellable(this, realm));
    }
}
