package com.solnofen.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.solnofen.app.data.repository.SolnoFenRepository
import com.solnofen.stub.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A test of the app as it runs on the API stand-in: TestHost's part is done before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RunningAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var standIn: ApiStandIn

    @Before
    fun startHost() {
        standIn = TestHost.start()
    }

    @After
    fun stopHost() = standIn.stop()

    /** Registers [name] with the mailed code and logs in, leaving the session stored. */
    fun signedIn(name: String): SolnoFenRepository = runBlocking {
        val repository = TestHost.repository()
        val email = "$name@example.com"
        repository.registerSendCode(email).getOrThrow()
        repository.register(email, name, "secret1", "secret1", standIn.verificationCode(email)!!).getOrThrow()
        repository.login(email, "secret1").getOrThrow()
        repository
    }
}
