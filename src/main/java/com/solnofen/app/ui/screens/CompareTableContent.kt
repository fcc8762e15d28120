/*
 * Lays out a product comparison table as a column of labelled rows, each built by mapping the
 * shared products state to one cell composable per product, so all rows list products in the same
 * order. Reading products.value here recomposes every row when the list changes.
 */
package com.solnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solnofen.app.data.api.Product
import com.solnofen.app.ui.viewmodel.ProductCompareViewModel

/**
 * lowestPriceIndex is only forwarded to the sale-price cells.
 */
@Composable
internal fun CompareTableContent(products: androidx.compose.runtime.State<List<Product>>, lowestPriceIndex: Int, onProductClick: (String) -> Unit, viewModel: ProductCompareViewModel) {
    Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CompareRow("商品图片", products.value.map { product -> @Composable { CompareImageCell(product) } })
        CompareRow("商品标题", products.value.map { product -> @Composable { CompareTitleCell(product) } })
        // Only this row uses mapIndexed, because each sale-price cell compares its own position
        // with lowestPriceIndex.
        CompareRow("到手价", products.value.mapIndexed { index, product -> @Composable { CompareSalePriceCell(index, lowestPriceIndex, product, products) } })
        CompareRow("原价", products.value.map { product -> @Composable { CompareOriginalPriceCell(product) } })
        CompareRow("店铺", products.value.map { product -> @Composable { CompareShopCell(product) } })
        CompareRow("销量", products.value.map { product -> @Composable { CompareSalesCell(product) } })
        CompareRow("所在地", products.value.map { product -> @Composable { ProvCityText(product) } })
        CompareRow("优惠券", products.value.map { product -> @Composable { CouponBadge(product) } })
        // Action cells, unlike the display rows, receive the click callback, the list state and
        // the view model.
        CompareRow("操作", products.value.map { product -> @Composable { CompareColumnContent(product, onProductClick, products, viewModel) } })
    }
}
