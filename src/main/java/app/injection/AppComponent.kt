package app.injection

import android.app.Application
import app.di.DaggerComponentInjector
import app.di.ComponentInjector
import app.di2.AppModule
import app.di2.NetworkModule
import app.di2.ApiModule

/**
 * Holds the Dagger component of the app.
 */
object AppComponent {

    private var component: ComponentInjector? = null

    /**
     * Callers must run initialize first, otherwise this throws.
     */
    fun getComponent(): ComponentInjector {
        return component ?: throw IllegalStateException("Dagger is not initialized")
    }

    /**
     * Builds the Dagger component for [application] from the app's modules.
     */
    fun initialize(application: Application, apiModule: ApiModule = ApiModule()) {
        component = DaggerComponentInjector
            .builder()
            .appModule(AppModule(application))
            .apiModule(apiModule)
            .networkModule(NetworkModule())
            .build()
    }
}
