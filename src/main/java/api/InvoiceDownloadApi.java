package api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface InvoiceDownloadApi {

    /**
     * Returns a raw ResponseBody rather than a typed response; documentId precedes version.
     */
    Single<ResponseBody> downloadInvoice(String token, String userId, String pod, String documentId, String version);
}
