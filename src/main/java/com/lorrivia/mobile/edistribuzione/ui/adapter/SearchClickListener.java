/*
 * Single no-argument callback, onSearchClick, reported when a search click happens.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

public interface SearchClickListener {

  void onSearchClick();
}
