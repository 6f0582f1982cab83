package com.lorrivia.mobile.edistribuzione.datasouce.database.realm;

import io.reactivex.functions.Cancellable;
import io.realm.Realm;

/**
 * Chiude la connessione a Realm quando il flusso viene cancellato da RxJava
 */
public final class RealmCloseCancellable implements Cancellable {

    final ListQueryOnSubscribe<?> owner;

    final Realm realm;

    public RealmCloseCancellable(ListQueryOnSubscribe<?> owner, Realm realm) {
        this.owner = owner;
        this.realm = realm;
    }

    /**
     * Runs when the Maybe is disposed. That includes right after onSuccess or onComplete, because
     * this is set on an already finished emitter.
     */
    @Override
    public void cancel() {
        realm.close();
    }
}
