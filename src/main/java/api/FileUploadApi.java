package api;

import app.response.UploadFileResponse;

import io.reactivex.Single;

import okhttp3.J0_2;
import okhttp3.u0_2;

public interface FileUploadApi {

    /**
     * The file is a u0_2 part; description and fileName are J0_2 values.
     */
    Single<UploadFileResponse> uploadFile(String token, String userId, String pod,
            u0_2 file, J0_2 description, J0_2 fileName);
}
