/*
 * Static domain and path constants for the SDK's HTTP calls; BASE_DOMAIN is the one mutable value.
 */
package it.evroza.xpay.Utils;

public final class UrlConstants {
    public static final String TEST_DOMAIN = "https://int-ecommerce.nexi.it";
    public static final String COLL_DOMAIN = "https://coll-ecommerce.nexi.it";
    public static final String PROD_DOMAIN = "https://ecommerce.nexi.it";
    /**
     * Shared by every client instance: BaseApiClient.setDomain and setEnvironment overwrite it, so
     * the last call made by any client applies to all.
     */
    public static String BASE_DOMAIN = PROD_DOMAIN; //Prod as default value

    public static final String BASE_API_URL = "/ecomm/api";
    public static final String FRONT_OFFICE_PAYMENT = "/ecomm/ecomm/DispatcherServlet";
}
