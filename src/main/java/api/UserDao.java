/*
 * Declares reactive storage of the current User: reading it, saving it, and clearing all data.
 */
package api;

import app.model.User;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface UserDao {
    Single<Boolean> clearAllData();

    Maybe<User> getCurrentUser();

    Maybe<User> saveCurrentUser(User user);
}
