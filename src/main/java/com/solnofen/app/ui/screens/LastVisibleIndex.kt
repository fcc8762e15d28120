/*
 * Function object that returns the list index of the last visible lazy-list item, or null when no
 * items are laid out.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState

internal class LastVisibleIndex(
    private val listState: LazyListState
) : () -> Int? {
    override fun invoke(): Int? {
        return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }
}
