package api;

import io.reactivex.Single;

import okhttp3.P0_2;

public interface InvoiceDownloadApi {

    /**
     * Returns a raw P0_2 rather than a typed response; documentId precedes version.
     */
    Single<P0_2> downloadInvoice(String token, String userId, String pod, String documentId, String version);
}
