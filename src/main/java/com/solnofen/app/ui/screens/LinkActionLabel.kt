/*
 * Text label for the link action, reading "已下架" for off-shelf items and "复制链接" otherwise, at 12sp
 * medium weight.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.LinkActionLabel(isOffShelf: Boolean) {
    Text(
        text = if (isOffShelf) "已下架" else "复制链接",
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
