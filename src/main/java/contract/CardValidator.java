/*
 * Declares the card-form checks and the nonce requests as one contract: the check methods answer
 * with an int code or a boolean, while the createNonce methods report failures either as checked
 * exceptions or through the callback.
 */
package contract;

import android.content.Context;
import android.text.Editable;

import java.io.InputStream;

import callback.ResultCallback;
import errors.NonceException;
import it.evroza.xpay.Utils.CardBrand;
import it.evroza.xpay.Utils.Environment2;
import validation.InvalidCvvException;
import validation.InvalidExpiryDateException;
import validation.InvalidPanException;

/**
 * Checks and formats what is typed in the native card form, and asks XPay for a nonce.
 */
public interface CardValidator {
    int checkCvvError(String cvv, int noCvvError);

    int checkExpiryError(String expiry);

    /**
     * Declared to throw for an invalid PAN, CVV or expiry date, or when a nonce cannot be asked
     * for, so callers must catch all four; any other outcome reaches cb.
     */
    void createNonce(Context context, String orderCode, String alias, int amount, int currency,
                     String customInfo, Environment2 env, ResultCallback cb)
            throws NonceException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException;

    /**
     * Takes the same arguments and throws the same exceptions as createNonce, so a caller can
     * switch between the two without other changes.
     */
    void createNoncePP(Context context, String orderCode, String alias, int amount, int currency,
                       String customInfo, Environment2 env, ResultCallback cb)
            throws NonceException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException;

    CardBrand decodeBrand(String pan);

    int getCursorPosition();

    String getFormattedPan(String pan);

    String insertionManager(Editable s, int start, int before, CharSequence text);

    boolean isValidCvv(String cvv);

    boolean isValidPan(String pan);

    void onExpiryChanged(String newExpiry);

    String panCancellationManager(String currentPAN, int start, int end);

    void parseXmlCardFormats(InputStream xmlFileStream);

    void setBrand(CardBrand cardBrand);
}
