// Stand-in for the parts of MPAndroidChart (com.github.mikephil.charting) that PriceHistoryChart
// calls; the library is not served here. Written from its callers: LineChart is a real View that
// draws the axes, the line of its data set and the x labels from the formatter.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context) : View(context) {
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var isDragEnabled = false
    var data: LineData? = null
    private var touchEnabled = false
    private var pinchZoom = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun clear() {
        data = null
        invalidate()
    }

    /**
     * This flag is only stored. With touch on, MPAndroidChart's chart answers drags and pinches;
     * this view handles no touch input at all.
     */
    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }

    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }

    override fun onDraw(canvas: Canvas) {
        // With no data this stub draws nothing, where the library's chart draws its no-data text.
        val set = data?.dataSet ?: return
        val pad = 48f
        val w = width - 2 * pad
        val h = height - 2 * pad
        paint.color = Color.GRAY
        paint.strokeWidth = 2f
        canvas.drawLine(pad, pad, pad, pad + h, paint)
        canvas.drawLine(pad, pad + h, pad + w, pad + h, paint)
        val points = set.entries
        if (points.isEmpty()) return
        val minY = points.minOf { it.y }
        val maxY = points.maxOf { it.y }
        val spanY = (maxY - minY).takeIf { it > 0f } ?: 1f
        val spanX = (points.size - 1).coerceAtLeast(1).toFloat()
        fun px(i: Int) = pad + w * i / spanX
        fun py(y: Float) = pad + h - h * (y - minY) / spanY
        paint.color = set.color
        paint.strokeWidth = set.lineWidth
        for (i in 1 until points.size) {
            canvas.drawLine(px(i - 1), py(points[i - 1].y), px(i), py(points[i].y), paint)
        }
        paint.textSize = set.valueTextSize
        paint.typeface = set.valueTypeface
        points.forEachIndexed { i, e ->
            paint.color = set.circleColor
            canvas.drawCircle(px(i), py(e.y), set.circleRadius, paint)
            paint.color = Color.DKGRAY
            canvas.drawText(e.y.toString(), px(i), py(e.y) - 8f, paint)
            canvas.drawText(xAxis.valueFormatter?.getFormattedValue(e.x) ?: "", px(i), pad + h + 32f, paint)
        }
    }
}
