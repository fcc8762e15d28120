/*
 * Draws a line chart of one chosen price field across a list of dated price records, with a row of
 * tabs above it for picking the field. PriceHistoryChart places PriceTypeTabs and a wrapped
 * LineChart inside a card. A tab click only reports the chosen type through onPriceTypeChange, so
 * the caller must keep the selection and pass it back in. setupChart rebuilds the whole chart from
 * the current list and type each time it runs, both when the view is created and on later updates.
 */
package com.solnofen.app.ui.components

import android.graphics.Color
import android.graphics.Typeface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.solnofen.app.data.api.PriceHistoryItem

@Composable
fun PriceHistoryChart(
    priceHistory: List<PriceHistoryItem>,
    selectedPriceType: PriceType,
    onPriceTypeChange: (PriceType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Card content stacks vertically, so the tabs sit above the chart area.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // 价格类型选择标签
        PriceTypeTabs(
            selectedType = selectedPriceType,
            onTypeChange = onPriceTypeChange
        )
        
        // 图表区域
        AndroidView(
            factory = { context ->
                LineChart(context).apply {
                    // The factory builds the view once, while update reapplies the same setup when
                    // recomposition brings a new list or type.
                    setupChart(this, priceHistory, selectedPriceType)
                }
            },
            update = { chart ->
                setupChart(chart, priceHistory, selectedPriceType)
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun PriceTypeTabs(
    selectedType: PriceType,
    onTypeChange: (PriceType) -> Unit
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // There is one tab per enum constant, in declaration order.
        PriceType.values().forEach { type ->
            Text(
                text = type.displayName,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { onTypeChange(type) },
                color = if (type == selectedType) {
                    // Only the tab matching selectedType is drawn bold in the primary colour.
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                fontWeight = if (type == selectedType) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                }
            )
        }
    }
}

private fun setupChart(
    chart: LineChart,
    priceHistory: List<PriceHistoryItem>,
    selectedPriceType: PriceType
) {
    chart.apply {
        // Clearing first drops the previous dataset so that a rebuild never keeps stale points.
        clear()
        
        description.isEnabled = false
        setTouchEnabled(true)
        isDragEnabled = true
        setPinchZoom(true)
        
        // 设置X轴
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            labelRotationAngle = 45f
            
            // 日期作为X轴标签
            val dates = priceHistory.map { it.date }
            // Entries use list indices as x values, so the formatter labels index i with dates[i];
            // for example, the point at x=2 shows the third record's date.
            valueFormatter = IndexAxisValueFormatter(dates)
            // Forcing the label count to the item count aims for one label per point.
            setLabelCount(priceHistory.size, true)
        }
        
        // 设置Y轴
        axisLeft.apply {
            setDrawGridLines(true)
            // A granularity of 1 keeps y-axis steps at least one unit apart.
            granularity = 1f
        }
        
        axisRight.isEnabled = false
        
        // 准备数据
        val entries = priceHistory.mapIndexed { index, item ->
            val value = when (selectedPriceType) {
                PriceType.RESERVE_PRICE -> item.reservePrice
                PriceType.ZK_FINAL_PRICE -> item.zkFinalPrice
                PriceType.FINAL_PROMOTION_PRICE -> item.finalPromotionPrice
                PriceType.PREDICT_ROUNDING_UP_PRICE -> item.predictRoundingUpPrice
            }
            // Prices are strings, so any value that does not parse as a number is plotted as 0;
            // for example, "19.90" becomes 19.9f and "" becomes 0f.
            Entry(index.toFloat(), value.toFloatOrNull() ?: 0f)
        }
        
        // The legend shows the selected type's display name.
        val dataSet = LineDataSet(entries, selectedPriceType.displayName).apply {
            color = Color.BLUE
            lineWidth = 2f
            setCircleColor(Color.BLUE)
            circleRadius = 4f
            setDrawCircleHole(false)
            valueTextSize = 12f
            valueTypeface = Typeface.DEFAULT_BOLD
            setDrawFilled(true)
            fillColor = Color.BLUE
            fillAlpha = 100
        }
        
        // Assigning data and then invalidating triggers a redraw with the new dataset.
        data = LineData(dataSet)
        invalidate()
    }
}
