// Stand-in for MPAndroidChart's IndexAxisValueFormatter (see charts/LineChart.kt).
package com.github.mikephil.charting.formatter

/**
 * Labels an axis value by its index into the given labels; values off the list have no label.
 */
class IndexAxisValueFormatter(private val values: List<String>) {
    fun getFormattedValue(value: Float): String = values.getOrNull(value.toInt()) ?: ""
}
