package api;

import app.response.UploadFileResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface FileUploadApi {

    /**
     * The file is a MultipartBody.Part part; description and fileName are RequestBody values.
     */
    Single<UploadFileResponse> uploadFile(String token, String userId, String pod,
            MultipartBody.Part file, RequestBody description, RequestBody fileName);
}
