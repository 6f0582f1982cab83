package client;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import it.evroza.xpay.Utils.CardFormatConfig;
import it.evroza.xpay.WebApi.Classes.ApiActivityHostedPayments;
import it.evroza.xpay.WebApi.Classes.ApiActivityPrimiPagamenti;
import it.evroza.xpay.WebApi.Classes.ApiActivityRicorrenze;
import it.evroza.xpay.WebApi.Utils.ApiUtils;
import mac.ApiParameter;

/**
 * Entry point of the XPay client: the API groups for one terminal alias, the MAC configuration
 * (the terminal's secret key) and the card formats read by the card form.
 */
public final class HostedPaymentsClient {
    /** Set before any signed call or any check of a signed answer. */
    public static MacConfig macConfig;
    /** Card number formats by CardBrand name, filled by CardValidator.parseXmlCardFormats. */
    public static HashMap<String, CardFormatConfig> cardConfig = new HashMap<>();

    public final ApiActivityHostedPayments HostedPayments;
    public final ApiActivityPrimiPagamenti PrimiPagamentiRecurring;
    public final ApiActivityRicorrenze Ricorrenze;

    public HostedPaymentsClient(Context context, String alias) {
        HostedPayments = new ApiActivityHostedPayments(context);
        PrimiPagamentiRecurring = new ApiActivityPrimiPagamenti(context);
        Ricorrenze = new ApiActivityRicorrenze(context);
    }

    /**
     * Computes the MAC of a request or answer: the SHA-1, in lower-case hex, of its ApiParamField
     * values written name=value in priority order, followed by the secret key.
     */
    public static final class MacConfig {
        private final String secretKey;

        public MacConfig(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getParametricMAC(Object instance) throws UnsupportedEncodingException {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = instance.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    fields.add(field);
                }
            }
            StringBuilder text = new StringBuilder();
            for (ApiParameter parameter : ApiUtils.getParametersByAPI(fields.toArray(new Field[0]), instance)) {
                text.append(parameter.getName()).append('=').append(parameter.getValue());
            }
            text.append(secretKey);
            try {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
