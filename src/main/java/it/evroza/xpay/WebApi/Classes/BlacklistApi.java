/*
 * Blacklist and tax code to card number association operations, each sending one request object
 * and returning a typed response through a ResultCallback. Every method lists its parameter types,
 * resolves its path from its own ApiEndpoint annotation through ApiUtils.getURIByAPI, then calls
 * ApiRequestUtils.doRequest with the context, timeout and environment held by BaseApiClient. The
 * paths fall under two groups, "/blacklist" and "/cfpan", served by the same client and settings.
 * Each method's response class must match its callback type, since doRequest receives both
 * separately.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;


import annotations.ApiEndpoint;
import app.model2.CardGroupEntry;
import app.model2.CardGroupRecord;
import app.model2.DescribedValueField;
import app.model2.GroupedValueField;
import app.model2.ReportBlackListRequest;
import app.model2.ValueField;
import app.model2.ValueRecord;
import blacklistresponses.AggiungiBlackListResponse;
import blacklistresponses.ControllaBlackListResponse;
import blacklistresponses.ControllaEsistenzaCFPanResponse;
import blacklistresponses.ReportAssociazioniCFPanResponse;
import blacklistresponses.ReportBlackListResponse;
import blacklistresponses.RimuoviBlackListResponse;
import blacklistresponses.RimuoviCFPanResponse;
import callback.ResultCallback;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

/**
 * Class exposing all the Blacklist API calls to the developer.
 */
public final class BlacklistApi extends BaseApiClient {
    /**
     * Stores the context in BaseApiClient; environment starts as PROD and timeout as 30000 ms.
     */
    public BlacklistApi(Context context) {
        super(context);
    }


    /**
     * Adds a value with a description to the blacklist; the path is read from this annotation at
     * run time.
     */
    @ApiEndpoint(uriName = "/blacklist/aggiungi")
    public void aggiungiBlackList(DescribedValueField describedValueField, final ResultCallback<AggiungiBlackListResponse> responseCallback){
        // The types here and the name string below identify this exact method for the annotation
        // lookup, so they must change together with its signature.
        Class[] arguments = {DescribedValueField.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "aggiungiBlackList", arguments); //Get Annotations

        // The request object is passed as given; the response is read into
        // AggiungiBlackListResponse and handed to the callback.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, describedValueField, responseCallback, AggiungiBlackListResponse.class);
    }

    @ApiEndpoint(uriName = "/blacklist/controlla")
    public void controllaBlackList(ValueField valueField, final ResultCallback<ControllaBlackListResponse> responseCallback){
        Class[] arguments = {ValueField.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "controllaBlackList", arguments); //Get Annotations

        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, valueField, responseCallback, ControllaBlackListResponse.class);
    }

    /**
     * The first of the association calls; its path belongs to the "/cfpan" group, not
     * "/blacklist".
     */
    @ApiEndpoint(uriName = "/cfpan/controllaEsistenza")
    public void controllaEsistenzaCFPan(CardGroupRecord cardGroupRecord, final ResultCallback<ControllaEsistenzaCFPanResponse> responseCallback){
        Class[] arguments = {CardGroupRecord.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "controllaEsistenzaCFPan", arguments); //Get Annotations

        // Existence is checked using a CardGroupRecord, and the answer comes back as
        // ControllaEsistenzaCFPanResponse.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, cardGroupRecord, responseCallback, ControllaEsistenzaCFPanResponse.class);
    }

    @ApiEndpoint(uriName = "/cfpan/reportAssociazioni")
    public void reportAssociazioniCFPan(GroupedValueField groupedValueField, final ResultCallback<ReportAssociazioniCFPanResponse> responseCallback){
        Class[] arguments = {GroupedValueField.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "reportAssociazioniCFPan", arguments); //Get Annotations

        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, groupedValueField, responseCallback, ReportAssociazioniCFPanResponse.class);
    }

    /**
     * This is the only blacklist call with its own request type rather than a shared value field
     * model.
     */
    @ApiEndpoint(uriName = "/blacklist/reportBlackList")
    public void reportBlackList(ReportBlackListRequest reportBlackListRequest, final ResultCallback<ReportBlackListResponse> responseCallback){
        Class[] arguments = {ReportBlackListRequest.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "reportBlackList", arguments); //Get Annotations

        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, reportBlackListRequest, responseCallback, ReportBlackListResponse.class);
    }

    @ApiEndpoint(uriName = "/blacklist/rimuovi")
    public void rimuoviBlackList(ValueRecord valueRecord, final ResultCallback<RimuoviBlackListResponse> responseCallback){
        Class[] arguments = {ValueRecord.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "rimuoviBlackList", arguments); //Get Annotations

        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, valueRecord, responseCallback, RimuoviBlackListResponse.class);
    }

    /**
     * Removes an association; this and the "/blacklist/rimuovi" call above differ only in path,
     * request and response types.
     */
    @ApiEndpoint(uriName = "/cfpan/rimuovi")
    public void rimuoviCFPan(CardGroupEntry cardGroupEntry, final ResultCallback<RimuoviCFPanResponse> responseCallback){
        Class[] arguments = {CardGroupEntry.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BlacklistApi.class, "rimuoviCFPan", arguments); //Get Annotations

        // Like the other methods, it returns nothing itself; its only result is what the callback
        // receives.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, cardGroupEntry, responseCallback, RimuoviCFPanResponse.class);
    }
}
