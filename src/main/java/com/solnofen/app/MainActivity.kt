/*
 * Hosts the Compose UI: on creation the activity logs a visit through the injected VisitorLogger
 * and then sets SolnoFenApp as its content. SolnoFenApp reads the current back stack route to
 * decide whether the bottom bar shows. It wraps the Scaffold in SolnoFenTheme, driven by
 * ThemeViewModel's theme mode, so a change in either the route or the theme recomposes the screen.
 */
package com.solnofen.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.solnofen.app.navigation.BottomNavBar
import com.solnofen.app.navigation.SolnoFenNavHost
import com.solnofen.app.ui.theme.SolnoFenTheme
import com.solnofen.app.ui.viewmodel.ThemeViewModel
import com.solnofen.app.util.VisitorLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// 主 Activity，使用 Compose 作为 UI 根节点
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt fills this lateinit field during super.onCreate, and reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var visitorLogger: VisitorLogger

    // Activity 创建时记录访问并初始化界面
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay after super.onCreate because injection happens there.
        visitorLogger.logVisit(this)

        setContent {
            SolnoFenApp()
        }
    }
}

// App 入口 Composable，集成底部导航和页面
@Composable
fun SolnoFenApp() {
    val navController = rememberNavController()

    // 底部导航显示的主页面路由
    val mainRoutes = setOf("home", "wool", "search", "chat", "profile")
    // The back stack entry is observed as state, so each navigation recomposes this function and
    // recomputes showBottomBar.
    val navBackStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry.value?.destination?.route
    // A null entry or a route outside mainRoutes gives false and hides the bar; a route with
    // arguments never matches these plain names.
    val showBottomBar = currentRoute in mainRoutes

    val themeViewModel: ThemeViewModel = hiltViewModel()
    // Collecting the theme mode as state makes a mode change re-theme the whole tree.
    SolnoFenTheme(themeViewModel.themeMode.collectAsState().value) {
        Scaffold(
            bottomBar = {
                if (showBottomBar) {
                    BottomNavBar(navController)
                }
            }
        ) { paddingValues ->
            // 主导航容器，加载各个页面内容
            SolnoFenNavHost(
                navController = navController,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}
