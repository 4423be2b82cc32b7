/*
 * Exposes the public SolvaRen API as a process-wide singleton that checks state and forwards each
 * call to an injected SolvaRenExecutor. initialize must run first: it sets up the component holder
 * from the Application, injects into this object and hands the notification and callback to the
 * executor. Every other member calls checkInitialized before delegating, and all are synchronized
 * on the instance, so calls from different threads are serialized. The user-token setter also
 * rejects null before the value reaches the executor.
 */
package app.tracker

import android.app.Activity
import android.app.Application
import android.app.Notification
import eventbus.TrackerComponentHolder
import de.solvaren.tracker.SolvaRen

/**
 * The private constructor limits creation to getInstance.
 */
class SolvaRenImpl private constructor() : SolvaRen() {

    companion object {
        @Volatile
        private var instance: SolvaRenImpl? = null

        fun getInstance(): SolvaRenImpl {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second check inside synchronized stops two threads that both saw null from
            // creating two instances.
            return instance ?: synchronized(this) {
                instance ?: SolvaRenImpl().also { instance = it }
            }
        }
    }

    /**
     * Becomes true only after executor.initialize returns. If setup throws, it stays false and a
     * later initialize runs the whole setup again.
     */
    private var initialized = false
    /**
     * Read only after registerWithEventBus has run the injection into this object.
     */
    lateinit var executor: SolvaRenExecutor

    private fun registerWithEventBus(application: Application) {
        TrackerComponentHolder.setup(application)
        TrackerComponentHolder.instance.inject(this)
    }

    override var notification: Notification
        @Synchronized
        get() {
            checkInitialized()
            return executor.getNotification()
        }
        @Synchronized
        set(value) {
            checkInitialized()
            executor.setNotification(value)
        }

    override var userToken: String?
        @Synchronized
        get() {
            checkInitialized()
            return executor.getUserToken()
        }
        @Synchronized
        set(value) {
            checkInitialized()
            // A null token is rejected here with IllegalStateException, so this setter never
            // passes null to the executor.
            validateUserToken(value)
            executor.setUserToken(value)
        }

    override var wifiOnlyDataTransfer: Boolean
        @Synchronized
        get() {
            checkInitialized()
            return executor.getWifiOnlyDataTransfer()
        }
        @Synchronized
        set(value) {
            checkInitialized()
            executor.setWifiOnlyDataTransfer(value)
        }

    @Synchronized
    override fun clearData(onComplete: (() -> Unit)?) {
        checkInitialized()
        // The lock is released once the executor has launched its coroutine, so the clearing
        // itself runs outside this synchronization.
        executor.clearData(onComplete)
    }

    @Synchronized
    override fun getDeniedRequiredPermissions(): List<String> {
        checkInitialized()
        return executor.getDeniedRequiredPermissions()
    }

    @Synchronized
    override fun getRequiredPermissions(): List<String> {
        checkInitialized()
        return executor.getRequiredPermissions()
    }

    @Synchronized
    override fun getVersion(): String {
        checkInitialized()
        return executor.getVersion()
    }

    @Synchronized
    override fun hasRequiredLocationSettings(): Boolean {
        checkInitialized()
        return executor.hasRequiredLocationSettings()
    }

    @Synchronized
    override fun hasRequiredPermissions(): Boolean {
        checkInitialized()
        return executor.hasRequiredPermissions()
    }

    @Synchronized
    override fun initialize(application: Application, notification: Notification, callback: Callback) {
        // A repeat call returns without effect, so any notification and callback passed in later
        // calls are ignored.
        if (initialized) {
            return
        }
        registerWithEventBus(application)
        // Called without a ready listener, so no ReadyEvent is posted on this path.
        executor.initialize(notification, callback)
        initialized = true
    }

    @Synchronized
    override fun isBatteryOptimizationsEnabled(): Boolean {
        checkInitialized()
        return executor.isBatteryOptimizationsEnabled()
    }

    @Synchronized
    override fun isPowerSaveModeEnabled(): Boolean {
        checkInitialized()
        return executor.isPowerSaveModeEnabled()
    }

    @Synchronized
    override fun isTrackingActive(): Boolean {
        checkInitialized()
        return executor.isTrackingActive()
    }

    @Synchronized
    override fun requestRequiredLocationSettings(activity: Activity, requestCode: Int) {
        checkInitialized()
        executor.requestRequiredLocationSettings(activity, requestCode)
    }

    @Synchronized
    override fun start() {
        checkInitialized()
        executor.start()
    }

    @Synchronized
    override fun stop() {
        checkInitialized()
        executor.stop()
    }

    private fun validateUserToken(token: String?) {
        if (token == null) {
            throw IllegalStateException("User token can not be set to null")
        }
    }

    /**
     * Every public member other than initialize calls this first, so any use before initialize
     * throws IllegalStateException.
     */
    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("The SDK must be initialized inside the Application's onCreate() method!")
        }
    }
}
