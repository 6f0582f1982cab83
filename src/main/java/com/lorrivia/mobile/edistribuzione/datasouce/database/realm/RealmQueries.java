package com.lorrivia.mobile.edistribuzione.datasouce.database.realm;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 * Classe contenente l'interrogazioni a Realm basate su {@link Maybe}
 */
public final class RealmQueries {

    /**
     * Only static factories, so there are no instances.
     */
    private RealmQueries() {

    }

    /**
     * Esegue la query sul database e restituisce un elenco di elementi
     *
     * @param query query da eseguire
     */
    public static <T extends RealmObject> Maybe<List<T>> getList(final Function<Realm, RealmResults<T>> query) {
        // Trasforma la query in un elenco di risposte
        return Maybe.create(new ListQueryOnSubscribe<T>(query));
    }

    /**
     * Esegue la query sul database e restituisce un elemento
     *
     * @param query query da eseguire
     */
    public static  <T extends RealmObject>  Maybe<T> getElement(final Function<Realm, T> query) {
        // Nothing runs until subscription. A null, unloaded or invalid result completes empty
        // instead of erroring.
        return Maybe.create(new ObjectQueryOnSubscribe<T>(query));
    }


}
