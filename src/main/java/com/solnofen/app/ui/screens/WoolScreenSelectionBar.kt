/*
 * Draws the batch-action row for the selected products: a count label, a favorite button and a
 * compare button. Selected IDs are read from a Compose State on every access, so each
 * recomposition shows the current count and compare receives the current selection. The favorite
 * action goes straight to the view model's batchFavorite, which takes no IDs. The compare action
 * hands the IDs as a list to the caller-supplied onBatchCompare. The class is invoked as a
 * ColumnScope extension, so it can only be called from inside a Column's content.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.solnofen.app.ui.viewmodel.WoolViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WoolScreenSelectionBar(
    private val selectedProductIdsState: State<Set<String>>,
    private val onBatchCompare: (List<String>) -> Unit,
    private val viewModel: WoolViewModel,
    private val scope: CoroutineScope
) {
    /**
     * This is a getter rather than a stored copy: it reads the State on each access, so the value
     * is never stale, and reading it during composition subscribes this UI to later changes.
     */
    private val selectedProductIds: Set<String> get() = selectedProductIdsState.value

    @Composable
    public operator fun ColumnScope.invoke() {
        // 批量操作面板
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is the size of a Set, so an ID appears at most once, and an empty
            // selection shows zero.
            Text(
                text = "已选择 ${selectedProductIds.size} 个商品",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedButton(
                    onClick = {
                        viewModel.batchFavorite()
                        scope.launch { }
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    border = ButtonDefaults.outlinedButtonBorder
                ) {
                    Text("收藏")
                }

                // The set is converted to a list at click time, in the set's iteration order; an
                // empty selection still calls onBatchCompare, with an empty list.
                Button(
                    onClick = { onBatchCompare(selectedProductIds.toList()) },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("对比")
                }
            }
        }
    }
}
