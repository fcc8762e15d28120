/*
 * Builds a Coil ImageLoader with the library's default settings.
 */
package com.solnofen.app.utils

import android.content.Context
import coil.ImageLoader

/**
 * 全局图片加载配置
 */
object CoilConfig {
    fun createImageLoader(context: Context): ImageLoader = ImageLoader(context)
}
