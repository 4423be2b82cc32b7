/*
 * Shows the location-permission onboarding page. The enable button takes its label from the
 * activity-shared OnboardingViewModel and asks that view model to check background permissions,
 * while skip moves to the next page. Injection in onCreate must come before onStart first reads
 * the lazy view model.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.solvaren.solvaren.util.fragmentBinding
import app.ui.binding.LocationPermissionBinding
import onboarding.OnboardingViewModel
import app.injection.AppComponent
import javax.inject.Inject

class LocationPermissionFragment : Fragment() {

    private var binding by fragmentBinding<LocationPermissionBinding>()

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
        binding = LocationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The label is read on every start, so it shows the view model's state whenever the page
        // starts again.
        binding.enableButton.setText(viewModel.backgroundButtonText)
        binding.enableButton.setOnClickListener {
            // requireActivity runs when the button is clicked, not once in advance, and it throws
            // if the fragment is no longer attached at that point.
            viewModel.checkBackgroundPermissions(requireActivity())
        }
        binding.skipButton.setOnClickListener {
            viewModel.nextPage()
        }
    }
}
