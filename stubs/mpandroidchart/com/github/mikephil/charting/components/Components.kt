// Stand-in for MPAndroidChart's chart components (see charts/LineChart.kt).
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class Description {
    var isEnabled = true
}

open class AxisBase {
    var isEnabled = true
    var granularity = 0f
    var valueFormatter: IndexAxisValueFormatter? = null
    var drawGridLines = true
        private set
    var labelCount = 6
        private set

    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }

    /**
     * The force flag is ignored here; in the library it forces exactly this many labels.
     */
    fun setLabelCount(count: Int, force: Boolean) { labelCount = count }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
    var labelRotationAngle = 0f
}

class YAxis : AxisBase()
