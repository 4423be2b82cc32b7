/*
 * Shows the location-settings onboarding page. Its settings button is labelled with
 * notificationButtonText and calls checkNotificationPermissions on the OnboardingViewModel shared
 * through the activity, and skip advances one page. onCreate must inject the factory before
 * onStart first reads the lazy view model.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.solvaren.solvaren.util.fragmentBinding
import app.ui.binding.LocationSettingsBinding
import onboarding.OnboardingViewModel
import app.injection.AppComponent
import javax.inject.Inject

class LocationSettingsFragment : Fragment() {

    private var binding by fragmentBinding<LocationSettingsBinding>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            OnboardingViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LocationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This is refreshed on each onStart, so a change in the view model appears once the page
        // starts again.
        binding.settingsButton.setText(viewModel.notificationButtonText)
        binding.settingsButton.setOnClickListener {
            viewModel.checkNotificationPermissions(requireActivity())
        }
        binding.skipButton.setOnClickListener {
            viewModel.nextPage()
        }
    }
}
