package com.solnofen.app.data.api

// ==================== 竞品对比 ====================

data class CompareRequest(
    val ids: List<String>,
    var sign: String? = null
)
