package com.solnofen.app.data.api

import com.solnofen.app.util.MD5Util
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

/**
 * 签名拦截器，用于自动为POST请求添加签名
 */
class SignInterceptor @Inject constructor() : Interceptor {
    
    companion object {
        private const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
    }
    
    /**
     * Only POST requests that have a body are signed. Every other request passes through
     * untouched.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // 只有POST请求需要添加签名
        if (originalRequest.method != "POST") {
            return chain.proceed(originalRequest)
        }
        
        // 获取原始请求体
        val originalBody = originalRequest.body ?: return chain.proceed(originalRequest)
        
        // A body that is not a JSON object makes JSONObject throw, and the catch then sends the
        // original request unchanged. A failure while sending goes to the caller and is not resent.
        try {
            // 读取原始请求体
            val requestBodyString = readRequestBody(originalBody)
            
            // 解析JSON
            val jsonObject = JSONObject(requestBodyString)
            
            // 如果没有sign字段则添加
            if (!jsonObject.has("sign")) {
                // An existing sign field is kept, so requests that were already signed are not
                // re-signed.
                jsonObject.put("sign", MD5Util.generateSign())
            }
            
            // 重新创建请求体
            val newBodyString = jsonObject.toString()
            // The rebuilt body is always sent as UTF-8 JSON, whatever the original media type was.
            val newRequestBody = newBodyString.toRequestBody(JSON_MEDIA_TYPE.toMediaType())
            
            // 创建新请求
            val newRequest = originalRequest.newBuilder()
                .post(newRequestBody)
                .build()
            
            return chain.proceed(newRequest)
        } catch (e: JSONException) {
            // 如果处理失败，则使用原始请求
            return chain.proceed(originalRequest)
        }
    }
    
    /**
     * 读取请求体内容
     */
    private fun readRequestBody(body: RequestBody): String {
        val buffer = Buffer()
        // writeTo copies the body into the buffer, and the bytes are then decoded as UTF-8.
        body.writeTo(buffer)
        return buffer.readUtf8()
    }
}
