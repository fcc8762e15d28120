/*
 * Builds a full-width row for the top of the result list, with a bold fixed title at the left edge
 * and a rounded count badge at the right edge. The count comes from the same State passed on to
 * ProductCountTextLambda.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* Search result header: title on the left, product count badge on the right */

@Suppress("FileName")
internal class ResultHeaderLambda(
    private val primaryColor: androidx.compose.ui.graphics.Color,
    private val productCount: androidx.compose.runtime.State<Int>
) {

    /**
     * Takes a LazyItemScope so it can serve as the content of a single lazy-list item.
     */
    @Composable
    operator fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope) {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            androidx.compose.material3.Text(
                text = "搜索结果",
                fontSize = 17.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground
            )
            // The badge background is primaryColor at 10% alpha, with corners rounded by 12 dp.
            androidx.compose.material3.Surface(
                shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                color = primaryColor.copy(alpha = 0.1f)
            ) {
                // A new ProductCountTextLambda is created and invoked on each recomposition, and
                // it reads productCount itself.
                ProductCountTextLambda(primaryColor, productCount)()
            }
        }
    }
}
