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

/**
 * Each page object decides which fragment it shows; the order pages appear in is set by
 * OnboardingViewModel.createPages, not by this declaration.
 */
sealed class OnboardingPage {
    /**
     * Returns a new fragment on every call, so the pager can recreate pages freely.
     */
    abstract fun createFragment(): Fragment
    object WelcomePage : OnboardingPage() { override fun createFragment() = WelcomeFragment() }
    object LocationPage : OnboardingPage() { override fun createFragment() = LocationSettingsFragment() }
    object DataPage : OnboardingPage() { override fun createFragment() = LocationPermissionFragment() }
    object ConsentPage : OnboardingPage() { override fun createFragment() = BatteryOptimizationFragment() }
    object NotificationPage : OnboardingPage() { override fun createFragment() = ActivityPermissionFragment() }
    object BatteryPage : OnboardingPage() { override fun createFragment() = NotificationPermissionFragment() }
    object ProfilePage : OnboardingPage() { override fun createFragment() = CrashReportsFragment() }
    object FinishPage : OnboardingPage() { override fun createFragment() = AllSetFragment() }
}
