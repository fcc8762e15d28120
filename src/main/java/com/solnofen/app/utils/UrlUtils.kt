package com.solnofen.app.utils

/**
 * URL 工具类
 */
object UrlUtils {
    
    /**
     * 将协议相对 URL 转换为完整的 HTTPS URL
     * 例如：//gaitaobao4.alicdn.com/xxx.jpg -> https://gaitaobao4.alicdn.com/xxx.jpg
     */
    fun fixImageUrl(url: String?): String? {
        if (url == null) return null
        
        // Only a leading "//" gets a scheme; other relative paths and schemes are returned
        // unchanged.
        return when {
            // 已经是完整的 HTTP/HTTPS URL
            url.startsWith("http://") || url.startsWith("https://") -> url
            
            // 协议相对 URL，添加 HTTPS
            url.startsWith("//") -> "https:$url"
            
            // 其他情况直接返回
            else -> url
        }
    }
}
