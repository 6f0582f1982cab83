package callers;

/** The first-payment call that opened the 3-D Secure page. */
public enum PrimiPagamentiCaller {
    API_CREA_NONCE_PRIMO_PAGAMENTO_3DS,
    API_CREA_NONCE_VERIFICA_CARTA
}
