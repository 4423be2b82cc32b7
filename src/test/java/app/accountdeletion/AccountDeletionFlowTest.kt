package app.accountdeletion

import accountdeletion.DeletionState
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.accountdeletion.viewmodel.AccountDeletionViewModel
import app.api.ApiError
import app.api.EmptyBodyInterceptor
import app.api.Result
import app.api.SolvarenService
import app.di2.ApiModule
import app.injection.AppComponent
import app.session.Session
import app.storymap.GsonProvider
import auth.AuthRepository
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * Account deletion as AccountDeletionActivity runs it: its view model from the factory the app's
 * component injects, the repository behind it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionFlowTest {

    private lateinit var backend: BackendStub
    private lateinit var session: Session
    private lateinit var api: SolvarenService

    @Before
    fun setUp() {
        // Every URL below reads the port back through port(), not from the 0 passed here.
        backend = BackendStub.start("stubs/backend/sample-data.json", 0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This must run before any activity is built, so the viewModelFactory injected into
        // AccountDeletionActivity reaches this backend.
        AppComponent.initialize(app, object : ApiModule() {
            override fun getBaseUrl(context: Context) = "http://127.0.0.1:${backend.port()}/"
        })
        session = Session(PreferenceManager.getDefaultSharedPreferences(app), app.resources, GsonProvider.GSON)
        // This separate client signs in and checks tokens directly, outside the view model under
        // test.
        api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${backend.port()}")
            .client(OkHttpClient.Builder().addInterceptor(EmptyBodyInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.GSON))
            .build()
            .create(SolvarenService::class.java)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * With [token] given, the server is not asked and that token is stored as it is. This lets a
     * test plant a token the backend never issued.
     */
    private fun signIn(token: AccessTokenResponse? = null): AccessTokenResponse = runBlocking {
        val response = token ?: (AuthRepository(api, session)
            .getAccessToken(UserCredentials("anna@example.org", "anna-secret-1")) as Result.Success).value
        session.putObject(R.string.io_accesstoken, response, AccessTokenResponse::class.java)
        response
    }

    private fun openDeletion(): AccountDeletionViewModel {
        val activity = Robolectric.buildActivity(AccountDeletionActivity::class.java).setup().get()
        return ViewModelProvider(activity, activity.viewModelFactory)[AccountDeletionViewModel::class.java]
    }

    /**
     * The view model works through the main looper and network threads. The loop idles the looper
     * until the state leaves Loading or 10 s pass, then returns whatever state it holds.
     */
    private fun AccountDeletionViewModel.deleteAndWait(): DeletionState {
        deleteAccount()
        val deadline = System.currentTimeMillis() + 10_000
        while (state.value == DeletionState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    private fun errorOf(result: Result<*>) = ApiError.fromApiException((result as Result.Error).apiException).errorMessageId

    @Test
    fun deletionEndsTheTokenAndClearsTheSession() {
        val token = signIn()

        assertEquals(DeletionState.Done, openDeletion().deleteAndWait())

        assertNull(session.getAccessTokenResponse())
        assertFalse(backend.stateJson().contains("anna@example.org"))
        // After deletion the old token must be refused: a validity check with it maps to the 401
        // message.
        val later = runBlocking { AuthRepository(api, session).getTrackingValidity(token.auth) }
        assertEquals(R.string.error_401, errorOf(later))
    }

    @Test
    fun aRefusedDeletionKeepsTheAccountAndShowsTheError() {
        // The server rejects this token, so deletion fails with 401 and the session keeps it
        // unchanged.
        signIn(AccessTokenResponse("Bearer", "not-issued", "anna@example.org"))

        assertEquals(DeletionState.Failure(R.string.error_401), openDeletion().deleteAndWait())

        assertEquals("not-issued", session.getAccessTokenResponse()!!.accessToken)
        assertTrue(backend.stateJson().contains("anna@example.org"))
    }

    @Test
    fun withoutATokenNothingIsSent() {
        // With no token stored, the view model fails with the unknown-error message and the
        // account stays.
        assertEquals(DeletionState.Failure(R.string.error_unknown), openDeletion().deleteAndWait())
        assertTrue(backend.stateJson().contains("anna@example.org"))
    }
}
