/*
 * Declares reactive storage for Pod records scoped by user id: a bulk delete answered by a
 * Boolean, single and list lookups that emit through Maybe, and saves that take an overwrite flag.
 */
package api;

import app.model.Pod;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface PodDao {
    Single<Boolean> deleteAllPODs();

    Maybe<Pod> getCalviVik(String userId, String podId);

    Maybe<Pod> getCalviVikByPEDPOD(String userId, String pedPod);

    /**
     * The list queries take filter arguments; active is a boxed Boolean, so callers can pass null
     * for it.
     */
    Maybe<List<Pod>> getUserPODs(String userId, String supplyType, Boolean active, String orderBy, String query);

    Maybe<List<Pod>> getUserPODsByITP(String userId, String supplyType, Boolean active, String orderBy, String query);

    Maybe<List<Pod>> getUserProductivePODs(String userId, String supplyType);

    Maybe<Pod> savePOD(String userId, Pod pod, boolean overwrite, Boolean selected, boolean primary);

    Maybe<List<Pod>> savePODs(String userId, List<Pod> pods, boolean overwrite);
}
