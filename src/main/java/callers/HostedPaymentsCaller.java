package callers;

/** The Hosted Payments call that opened the 3-D Secure page. */
public enum HostedPaymentsCaller {
    API_CREA_NONCE
}
