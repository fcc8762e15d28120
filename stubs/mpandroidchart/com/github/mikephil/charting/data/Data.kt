// Stand-in for MPAndroidChart's line data classes (see charts/LineChart.kt).
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    var color = Color.BLUE
    var lineWidth = 1f
    var circleColor = Color.BLUE
        private set
    var circleRadius = 4f
    var drawCircleHole = true
        private set
    var valueTextSize = 10f
    var valueTypeface: Typeface = Typeface.DEFAULT
    var drawFilled = false
        private set
    var fillColor = Color.BLUE
    var fillAlpha = 85

    fun setCircleColor(color: Int) { circleColor = color }

    fun setDrawCircleHole(enabled: Boolean) { drawCircleHole = enabled }

    fun setDrawFilled(enabled: Boolean) { drawFilled = enabled }
}

/**
 * Holds one data set, while the library's LineData accepts any number.
 */
class LineData(val dataSet: LineDataSet)
