/*
 * Renders the count read from the shared State as text, so the badge recomposes whenever that
 * State's value changes. ResultHeaderLambda builds and invokes it inside its tinted Surface.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* Product count text shown inside the search result header badge */

@Suppress("FileName")
internal class ProductCountTextLambda(
    private val primaryColor: androidx.compose.ui.graphics.Color,
    private val productCount: androidx.compose.runtime.State<Int>
) {

    @Composable
    operator fun invoke() {
        // The text uses primaryColor at full strength, while the surrounding Surface uses the same
        // color at 10% alpha, so the number stands out from its background.
        androidx.compose.material3.Text(
            text = "${productCount.value} 个商品",
            modifier = androidx.compose.ui.Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = primaryColor,
            fontSize = 13.sp
        )
    }
}
