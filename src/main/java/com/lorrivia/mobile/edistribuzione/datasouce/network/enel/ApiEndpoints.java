/*
 * Collects the base URLs of the backend services as string constants, each ending in a slash.
 */
package com.lorrivia.mobile.edistribuzione.datasouce.network.enel;

/**
 * Base URLs of the backend APIs.
 */

public final class ApiEndpoints {

    public static final String ENDPOINT_URL = "https://app-api.example/";

    public static final String ENDPOINT_URL_USERVICE = "https://platform-api.example/";

    /**
     * Same value as ENDPOINT_URL_USERVICE, but a separate literal, so editing one does not change
     * the other.
     */
    public static final String ENDPOINT_API_URL = "https://platform-api.example/";

    public static final String ENDPOINT_URL_SUPPLIES = "https://measures-api.example/xs/misure/";

    public static final String ENDPOINT_URL_E_PAYMENT = "https://gateway.example/xs/epayment/api/manager/";

    /**
     * Aliases ENDPOINT_URL, so changing the main app host also moves the notification endpoint.
     */
    public static final String ENDPOINT_URL_E_NOTIFY = ENDPOINT_URL;


    public static final String ENDPOINT_URL_FEEDBACK = "https://gateway.example/xs/custeng/api/";
    /**
     * Same base as feedback, kept as its own constant so either can be changed alone.
     */
    public static final String ENDPOINT_URL_TRACKING = "https://gateway.example/xs/custeng/api/";
    public static final String ENDPOINT_URL_OUTAGES = "https://gateway.example/xs/guasti/api/app/";

    public static final String ENDPOINT_URL_MOCK = "https://mock-api.example/";

    public static final String ENDPOINT_SALESFORCE_URL = "https://customer-portal.example/PortaleClienti/";

    static final ApiEndpoints instance = new ApiEndpoints();

    private ApiEndpoints() {
    }

}
