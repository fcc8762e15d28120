/*
 * Hosts one WebView showing the chat page from chatUrl() inside a Scaffold. The WebView made in
 * the factory is kept in remembered state so that the top bar's refresh button can call reload on
 * it.
 */
package com.solnofen.app.ui.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.solnofen.app.di.AppModule

/**
 * AI 导购：在 WebView 中打开服务的聊天页
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen() {
    // Null until the factory runs, so a refresh tap before then does nothing through the safe
    // call.
    var webView by remember { mutableStateOf<WebView?>(null) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsChatScreen.title,
                actions = { IconButton(onClick = { webView?.reload() }, content = ComposableSingletonsChatScreen.refreshIcon) }
            )
        }
    ) { padding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps followed links inside this WebView, and the chat
                    // page is allowed to run JavaScript.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    loadUrl(chatUrl())
                    webView = this
                }
            },
            modifier = Modifier.fillMaxSize().padding(padding)
        )
    }
}

/**
 * trimEnd first drops any trailing slashes from AppModule.baseUrl, so a base with or without one
 * gives a single slash before chat/.
 */
internal fun chatUrl(): String = AppModule.baseUrl.trimEnd('/') + "/chat/"
