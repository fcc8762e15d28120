package com.solnofen.app.ui.screens

import androidx.compose.runtime.MutableState
import com.solnofen.app.data.api.Product

/**
 * 切换商品选中状态的回调。
 *
 * @param selectedProductIds 已选中的商品ID集合（MutableState）
 * @param product 当前商品
 */
internal fun ToggleSelectionAction(
    selectedProductIds: MutableState<Set<String>>,
    product: Product
): (Boolean) -> Unit = { selected ->
    val newSet = selectedProductIds.value.toMutableSet()
    if (selected) newSet.add(product.itemId) else newSet.remove(product.itemId)
    selectedProductIds.value = newSet
}
