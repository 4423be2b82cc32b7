/*
 * Models each onboarding screen as a singleton object that builds its own fragment. A list of
 * these objects can then set which screens appear and in what order, while fragments are created
 * only when they are asked for.
 */
package onboarding

import androidx.fragment.app.Fragment
import app.onboarding.ActivityPermissionFragment
import app.onboarding.AllSetFragment
import app.onboarding.BatteryOptimizationFragment
import app.onboarding.CrashReportsFragment
import app.onboarding.LocationPermissionFragment
import app.onboarding.LocationSettingsFragment
import app.onboarding.NotificationPermissionFragment
import app.onboarding.WelcomeFragment

sealed class OnboardingPage {
    /**
     * Returns a new fragment on every call and caches nothing, so the pager adapter can build a
     * page again after its earlier fragment was destroyed.
     */
    abstract fun createFragment(): Fragment
    object WelcomePage : OnboardingPage() { override fun createFragment() = WelcomeFragment() }
    object LocationSettingsPage : OnboardingPage() { override fun createFragment() = LocationSettingsFragment() }
    object LocationPermissionPage : OnboardingPage() { override fun createFragment() = LocationPermissionFragment() }
    object BatteryOptimizationPage : OnboardingPage() { override fun createFragment() = BatteryOptimizationFragment() }
    object ActivityPermissionPage : OnboardingPage() { override fun createFragment() = ActivityPermissionFragment() }
    object NotificationPermissionPage : OnboardingPage() { override fun createFragment() = NotificationPermissionFragment() }
    object CrashReportsPage : OnboardingPage() { override fun createFragment() = CrashReportsFragment() }
    object FinishPage : OnboardingPage() { override fun createFragment() = AllSetFragment() }
}
