package app.injection

import android.app.Application
import app.di.DaggerComponentInjector
import app.di.ComponentInjector
import app.di2.AppModule
import app.di2.NetworkModule
import app.di2.NetworkModule2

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
    fun initialize(application: Application, networkModule2: NetworkModule2 = NetworkModule2()) {
        component = DaggerComponentInjector
            .builder()
            .appModule(AppModule(application))
            .networkModule2(networkModule2)
            .networkModule(NetworkModule())
            .build()
    }
}
