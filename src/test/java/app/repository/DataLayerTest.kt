package app.repository

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiError
import app.api.EmptyBodyInterceptor
import app.api.Result
import app.api.SolvarenService
import app.attributes.AttributesRepository
import app.session.Session
import app.storyline.StorylineRepository
import app.storymap.GsonProvider
import app.survey.SurveyRepository
import auth.AuthRepository
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import okhttp3.OkHttpClient
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/**
 * The app's data layer (Session and the repositories over SolvarenService, with the app's
 * EmptyBodyInterceptor as ApiModule adds it) against the backend stand-in started on a free
 * port.
 */
@RunWith(AndroidJUnit4::class)
class DataLayerTest {

    private lateinit var backend: BackendStub
    private lateinit var session: Session
    private lateinit var api: SolvarenService

    @Before
    fun setUp() {
        backend = BackendStub.start("stubs/backend/sample-data.json", 0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        session = Session(PreferenceManager.getDefaultSharedPreferences(app), app.resources, GsonProvider.GSON)
        api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${backend.port()}")
            .client(OkHttpClient.Builder().addInterceptor(EmptyBodyInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.GSON))
            .build()
            .create(SolvarenService::class.java)
    }

    @After
    fun tearDown() = backend.stop()

    private fun signIn() = runBlocking {
        val result = AuthRepository(api, session).getAccessToken(UserCredentials("anna@example.org", "anna-secret-1"))
        session.putObject(R.string.io_accesstoken, (result as Result.Success).value, AccessTokenResponse::class.java)
    }

    @Test
    fun loginStoresTokenAndEmail() {
        assertNull(session.email)
        signIn()
        assertEquals("anna@example.org", session.email)
        assertTrue(session.getAccessTokenResponse()!!.auth.startsWith("Bearer "))
    }

    @Test
    fun wrongPasswordGivesUnauthorizedError() = runBlocking {
        val result = AuthRepository(api, session).getAccessToken(UserCredentials("anna@example.org", "wrong"))
        assertTrue(result is Result.Error)
        assertEquals(R.string.error_401, ApiError.fromApiException((result as Result.Error).apiException).errorMessageId)
    }

    @Test
    fun activationLinkTokenSignsIn() = runBlocking {
        val result = AuthRepository(api, session).getAccessToken(ActivationToken("activate-anna-7f3c"))
        assertEquals("anna@example.org", (result as Result.Success).value.email)
        val unknown = AuthRepository(api, session).getAccessToken(ActivationToken("no-such-token"))
        assertTrue(unknown is Result.Error)
    }

    @Test
    fun storylineLoadsAndTrackModeUpdateShowsOnNextLoad() = runBlocking {
        signIn()
        val repository = StorylineRepository(session, api)
        val days = (repository.getDays() as Result.Success).value.days
        assertTrue(days.any { it.hasUnconfirmedTracks })
        val stories = (repository.getStoryline("2026-12-02") as Result.Success).value.storyline
        val tram = stories.first { it.id == 112L }
        assertEquals("Mode::Tram", tram.mode)

        assertTrue(repository.updateTrack(UpdateTrack(editedMode = "Mode::Train"), 112L).isSuccess)

        val reloaded = (repository.getStoryline("2026-12-02") as Result.Success).value.storyline
        assertEquals("Mode::Train", reloaded.first { it.id == 112L }.mode)
    }

    @Test
    fun confirmingADayClearsItsUnconfirmedMark() = runBlocking {
        signIn()
        val repository = StorylineRepository(session, api)
        val ids = (repository.getStoryline("2026-12-03") as Result.Success).value.storyline.map { it.id }.toLongArray()
        assertTrue(repository.confirmDay(ConfirmDay(ids), "2026-12-03").isSuccess)
        val day = (repository.getDays() as Result.Success).value.days.first { it.date.startsWith("2026-12-03") }
        assertFalse(day.hasUnconfirmedTracks)
    }

    @Test
    fun modesPurposesStatisticsAndSurveyLoad() = runBlocking {
        signIn()
        val attributes = AttributesRepository(session, api)
        assertTrue((attributes.getModes() as Result.Success).value.modes.any { it.id == "Mode::Walk" })
        assertTrue((attributes.getPurposes() as Result.Success).value.purposes.any { it.id == "Purpose::Home" })

        val statistics = StatisticRepository(session, api)
        val user = (statistics.loadStatistics("2026-12-01--2026-12-31") as Result.Success).value.data
        assertTrue(user.attributes.days > 0)
        val both = (statistics.getStatistics("2026-12-01--2026-12-31") as Result.Success).value.data
        assertEquals(2, both.size)

        val survey = (SurveyRepository(session, api).fetchSurvey() as Result.Success).value
        assertTrue(survey.url.startsWith("https://survey.example.org/"))
    }

    @Test
    fun callsWithoutTokenBecomeErrors() = runBlocking {
        assertTrue(SurveyRepository(session, api).fetchSurvey() is Result.Error)
        assertTrue(StatisticRepository(session, api).loadStatistics("2026-12-01--2026-12-31") is Result.Error)
    }
}
