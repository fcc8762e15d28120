package com.solnofen.app

import com.solnofen.app.data.api.LoginData
import com.solnofen.app.data.api.SignInterceptor
import com.solnofen.app.data.api.LoginResponse
import com.solnofen.app.data.api.Meta
import com.solnofen.app.data.api.UserData
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class RepositoryTest : RunningAppTest() {
    @Test
    fun searchesCatalogueAndNeedsSessionForFavorites() = runBlocking {
        val repository = TestHost.repository()
        val found = repository.searchProducts("手机").getOrThrow().data
        assertTrue(found.products.isNotEmpty())
        assertTrue(found.products.all { it.title!!.contains("手机") })

        // Checked before signedIn stores a session, so this repository has none and the call must
        // fail.
        assertTrue(repository.getFavorites().isFailure)
        assertEquals(0, signedIn("ann").getFavorites().getOrThrow().data.total)
    }

    @Test
    fun passwordChangeChecksOldPasswordAndTakesTheNewOne() = runBlocking {
        val repository = signedIn("cy")
        // A wrong old password fails carrying the reply's own message; the right one succeeds.
        assertEquals("旧密码错误", repository.changePassword("nope", "secret2", "secret2").exceptionOrNull()?.message)
        assertEquals("密码修改成功", repository.changePassword("secret1", "secret2", "secret2").getOrThrow().meta.message)
        assertTrue(repository.login("cy@example.com", "secret1").isFailure)
        assertTrue(repository.login("cy@example.com", "secret2").isSuccess)
    }

    @Test
    fun loginErrorComesFromBodyMetaThenErrorBodyThenDefault() = runBlocking {
        TestHost.online()
        val json = "application/json".toMediaType()
        val replies = ArrayDeque<Response<LoginResponse>>(listOf(
            Response.success(LoginResponse(LoginData(UserData(), "", ""), Meta(false, "body meta"))),
            Response.error(400, """{"meta":{"success":false,"message":"error body"}}""".toResponseBody(json)),
            Response.error(400, "not json".toResponseBody(json))
        ))
        // Each call pops the next scripted reply, whatever its method, so the three logins below
        // consume the replies in order.
        val repository = TestHost.repository(TestHost.fakeApi { _, _ -> replies.removeFirst() })
        // Expected in turn: the meta message of a 200 body, the meta message parsed from a 400
        // error body, and the default for an error body that isn't JSON.
        for (expected in listOf("body meta", "error body", "登录失败")) {
            assertEquals(expected, repository.login("a@b.c", "x").exceptionOrNull()?.message)
        }
    }

    @Test
    fun accountBodiesStayOutOfTheLog() {
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // Gathers every record sent to the logger named after OkHttpClient while signedIn sends
        // secret1 in its requests.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(handler)
        signedIn("dee")
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(handler)
        assertTrue(logged.none { "secret1" in it })
    }

    @Test
    fun signedPostThatFailsOnTheWayIsNotSentAgain() {
        val request = Request.Builder().url(standIn.baseUrl).post("{}".toRequestBody("application/json".toMediaType())).build()
        var sent = 0
        // request() returns the POST; any other chain call counts as a send and throws a timeout.
        val chain = Proxy.newProxyInstance(Interceptor.Chain::class.java.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, method, _ ->
            if (method.name == "request") request else { sent++; throw IOException("timeout") }
        } as Interceptor.Chain
        assertThrows(IOException::class.java) { SignInterceptor().intercept(chain) }
        // One send means the IOException reached the caller with no retry.
        assertEquals(1, sent)
    }
}
