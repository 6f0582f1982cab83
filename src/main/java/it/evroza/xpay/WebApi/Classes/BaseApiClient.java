package it.evroza.xpay.WebApi.Classes;

import android.content.Context;
import android.os.Parcel;

import it.evroza.xpay.Utils.Environment2;
import it.evroza.xpay.Utils.UrlConstants;

/**
 * BaseApiClient is the superclass of the Api Client classes.
 * It holds the context, environment and timeout used by their calls.
 */
public abstract class BaseApiClient {
    protected Context context = null;
    /**
     * Defaults until a setter runs: PROD and 30000 ms, i.e. 30 s.
     */
    protected Environment2 selectedEnvironment = Environment2.PROD;
    protected int timeout = 30000;

    public BaseApiClient(Context context) {
        this.context = context;
    }

    /**
     * The Parcel constructor leaves context null and keeps the default environment and timeout.
     */
    public BaseApiClient(Parcel parcel) {}

    /**
     * Set a custom domain for the SDK calls.
     *
     * @param domain the base domain to use, e.g. "http://localhost:port"
     */
    public void setDomain(String domain) {
        // Writes the shared static domain for all clients; a later setEnvironment call replaces
        // it.
        UrlConstants.BASE_DOMAIN = domain;
    }

    /**
     * Set the environment for the SDK.
     *
     * @param environment the type of environment that you want to use, for now PROD and TEST are available.
     */
    public void setEnvironment(Environment2 environment) {
        this.selectedEnvironment = environment;

        // Every Environment2 value is covered. A null environment throws NullPointerException
        // here, after selectedEnvironment has already been assigned.
        switch (environment) {
            case TEST:
                UrlConstants.BASE_DOMAIN = UrlConstants.TEST_DOMAIN;
                break;
            case COLL:
                UrlConstants.BASE_DOMAIN = UrlConstants.COLL_DOMAIN;
                break;
            case PROD:
                UrlConstants.BASE_DOMAIN = UrlConstants.PROD_DOMAIN;
                break;
            case INTEG:
                UrlConstants.BASE_DOMAIN = UrlConstants.TEST_DOMAIN;
                break;
        }
    }

    /**
     * Set the timeout value for the SDK calls to the APIs.
     *
     * @param timeout the value in ms of the timeout.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
