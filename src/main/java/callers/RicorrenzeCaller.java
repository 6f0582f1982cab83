package callers;

/** The recurring-payment call that opened the 3-D Secure page. */
public enum RicorrenzeCaller {
    API_CREA_NONCE_PAGA_RICO_3DS
}
