/*
 * Declares versioned deletion of a file by its id for a user.
 */
package api;

import app.response.DeleteFileResponse;

import io.reactivex.Single;

public interface FileDeleteApi {

    Single<DeleteFileResponse> deleteFile(String token, String userId, String fileId, String version);
}
