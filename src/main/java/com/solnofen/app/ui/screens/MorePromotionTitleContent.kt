/*
 * Renders one promotion's title as a compact 10sp white label with 6dp by 3dp padding. It sets no
 * background itself, so the text is only readable on a container drawn by the caller.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnofen.app.data.api.MorePromotion

/**
 * Composable content that labels one promotion, falling back to "活动" without a title.
 */
internal class MorePromotionTitleContent(
    private val promotion: MorePromotion
) {

    @Composable
    operator fun invoke() {

        // Only a null title is replaced, because ?: reacts only to null. An empty, non-null title
        // is passed through and shows as blank text.
        Text(
            text = promotion.promotionTitle ?: "活动",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
