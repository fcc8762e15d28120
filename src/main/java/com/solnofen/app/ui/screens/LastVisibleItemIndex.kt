/*
 * Reports the index of the last item currently laid out on screen, or null when none is.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState

internal class LastVisibleItemIndex(private val listState: LazyListState) : () -> Int? {
    override fun invoke(): Int? {
        return listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }
}
