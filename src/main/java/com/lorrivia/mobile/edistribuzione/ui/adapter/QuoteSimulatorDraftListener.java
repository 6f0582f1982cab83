/*
 * Receives a quote simulator draft row and an action word, "showDetail" or "delete", in the
 * parameter named draftID.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView;

public interface QuoteSimulatorDraftListener {

  void onQuoteSimulatorDraftClick(QuoteSimulatorDraftItemView draftItemView, String draftID);
}
