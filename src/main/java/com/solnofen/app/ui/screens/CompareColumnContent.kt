/*
 * Renders one product's column of actions in a comparison view. A filled button passes the
 * product's itemId to onProductClick. An outlined, error-coloured button asks the view model to
 * remove that product. Both handlers come from ProductClickAction and RemoveProductAction, which
 * capture this column's product so each button acts only on its own item.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.ProductCompareViewModel

/**
 * Reads products.value during composition, so the column recomposes when the compared list changes
 * and the remove button appears or disappears to match.
 */
@Composable
internal fun CompareColumnContent(
    product: Product,
    onProductClick: (String) -> Unit,
    products: State<List<Product>>,
    viewModel: ProductCompareViewModel
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Button(
            onClick = ProductClickAction(onProductClick, product),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            Text("详情", style = MaterialTheme.typography.labelMedium)
        }

        // Removing is only offered while more than one product is being compared
        if (products.value.size > 1) {
            // The error content colour sets removal apart from the primary-filled details button
            // beside it.
            OutlinedButton(
                onClick = RemoveProductAction(viewModel, product),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
            ) {
                Text("移除", style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
