/*
 * Exposes to the Dagger graph the Application given at construction, together with objects derived
 * from it or taken from library singletons. Only the EventBus provider is scoped. Every other
 * provider runs on each injection, although several of them just return a library's own shared
 * instance.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.webkit.CookieManager
import app.storymap.GsonProvider
import app.solvaren.SolvaRenManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import androidx.preference.PreferenceManager
import androidx.work.WorkManager

@Module
class AppModule(private val application: Application) {

    /**
     * Disables the log line and the NoSubscriberEvent that EventBus otherwise emits when a posted
     * event has no subscriber.
     */
    @Provides
    @Singleton
    fun createConfig(): EventBus {
        return EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build()
    }

    @Provides
    fun getApplication(): Application {
        return application
    }

    @Provides
    fun getAppContext(): Context {
        return application.applicationContext
    }

    /**
     * CookieManager.getInstance can throw when WebView cannot be loaded; in that case consumers
     * receive null and must handle it.
     */
    @Provides
    fun getCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (e: Exception) {
            null
        }
    }

    @Provides
    fun getCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    @Provides
    fun getMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    @Provides
    fun getGson(): Gson {
        return GsonProvider.GSON
    }

    /**
     * Injected code that switches to this dispatcher runs on the shared IO thread pool.
     */
    @Provides
    fun getDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    fun createTracker(): SolvaRenManager {
        // A new SolvaRenManager is created on each injection, since this provider has no scope.
        return SolvaRenManager()
    }

    @Provides
    fun getResources(): Resources {
        return application.resources
    }

    @Provides
    fun getPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    /**
     * The injected Context is the application context supplied by getAppContext.
     */
    @Provides
    fun getWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }
}
