package com.solnofen.app.ui.screens

/** 对索引位置取商品的内容类型，用于 [androidx.compose.foundation.lazy.LazyListScope.items] 的 contentType 参数。 */
internal fun ItemContentTypeAt(items: List<Any?>, contentType: (Any?) -> Any?): (Int) -> Any? =
    { items[it].let(contentType) }
