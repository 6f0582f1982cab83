/*
 * Target environments; BaseApiClient.setEnvironment maps each to a base domain, INTEG sharing the
 * TEST domain.
 */
package it.evroza.xpay.Utils;

public enum Environment2 {
    PROD,
    TEST,
    @Deprecated
    COLL,
    @Deprecated
    INTEG}
