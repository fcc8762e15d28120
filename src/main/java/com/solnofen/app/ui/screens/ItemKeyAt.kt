package com.solnofen.app.ui.screens

/** 对索引位置取商品稳定 key，用于 [androidx.compose.foundation.lazy.LazyListScope.items] 的 key 参数。 */
internal fun ItemKeyAt(items: List<Any?>, key: (Any?) -> Any?): (Int) -> Any? = { items[it].let(key) }
