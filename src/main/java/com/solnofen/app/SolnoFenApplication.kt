package com.solnofen.app

import coil.Coil
import com.solnofen.app.utils.CoilConfig
import dagger.hilt.android.HiltAndroidApp

// Application 入口，集成 Hilt 并全局配置 Coil 图片加载
@HiltAndroidApp
class SolnoFenApplication : Hilt_SolnoFenApplication() {
    override fun onCreate() {
        super.onCreate()

        // 初始化全局 ImageLoader
        val imageLoader = CoilConfig.createImageLoader(this)
        // Runs in Application.onCreate, before any activity, so every image load uses this loader.
        Coil.setImageLoader(imageLoader)
    }
}
