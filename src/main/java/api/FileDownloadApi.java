/*
 * Declares a versioned download of a file by id, emitting a DownloadFileResponse.
 */
package api;

import app.response.DownloadFileResponse;

import io.reactivex.Single;

public interface FileDownloadApi {

    Single<DownloadFileResponse> downloadFile(String token, String userId, String fileId, String version);
}
