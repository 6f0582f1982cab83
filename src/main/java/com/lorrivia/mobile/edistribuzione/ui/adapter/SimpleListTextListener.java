/*
 * Text click callback for a simple list row, invoked by MultiClickListener with id 1 and the
 * holder's position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView;

public interface SimpleListTextListener {

  void onTextClick(SimpleListItemView simpleListItemView, int position);
}
