package com.lorrivia.mobile.edistribuzione.util

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Selection callback that opens no action mode, so the text of a field cannot be copied or cut.
 */
object DisabledSelectionCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
