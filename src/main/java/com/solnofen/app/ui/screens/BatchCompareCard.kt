/*
 * Renders a card that shows how many products are selected and offers two actions on that
 * selection. The selection is a MutableState set owned by the caller. The count text reads it. The
 * clear button replaces it and reports through the snackbar. The compare button hands a list copy
 * of it to onBatchCompare.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solnofen.app.ui.theme.accentGreen
import com.solnofen.app.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 批量比价操作卡片。
 * 显示已选商品数量，提供清空选择和批量比价按钮。
 *
 * @param selectedProductIds 已选中的商品ID集合
 * @param onBatchCompare 批量比价回调（传入选中商品ID列表）
 * @param viewModel 主页面 ViewModel
 * @param scope 协程作用域
 * @param snackbarHostState Snackbar宿主状态
 */
@Composable
internal fun BatchCompareCard(
    selectedProductIds: MutableState<Set<String>>,
    onBatchCompare: (List<String>) -> Unit,
    viewModel: MainViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // SpaceBetween pushes the count text to the start and the button group to the end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading value during composition subscribes this text to the state, so it recomposes
            // whenever the set is replaced. For example, a set of 3 IDs shows a count of 3.
            Text(
                text = "已选择 ${selectedProductIds.value.size} 个商品",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Clears by assigning a new empty set instead of mutating the old one, so
                // observers of the state are notified.
                OutlinedButton(
                    onClick = {
                        selectedProductIds.value = emptySet()
                        scope.launch {
                            // showSnackbar is a suspend function that waits until the message is
                            // dismissed, so it is launched in the given scope; the non-suspending
                            // click handler could not call it directly.
                            snackbarHostState.showSnackbar("已清空选择")
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = accentGreen
                    ),
                    border = ButtonDefaults.outlinedButtonBorder
                ) {
                    Text("清空")
                }
                // Passes a list snapshot of the current set. The button has no enabled condition,
                // so with nothing selected the callback receives an empty list.
                Button(
                    onClick = {
                        onBatchCompare(selectedProductIds.value.toList())
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("批量比价")
                }
            }
        }
    }
}
