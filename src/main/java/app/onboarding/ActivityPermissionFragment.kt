/*
 * Shows an onboarding page with an allow button and a skip button, both handled by the
 * OnboardingViewModel shared with the hosting activity. Injection runs in onCreate, so
 * viewModelFactory is set before onStart first reads the lazy viewModel. Allow asks the view model
 * to check location permissions against the activity, while skip moves straight to the next page.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.ui.binding.ActivityPermissionBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject
import onboarding.OnboardingViewModel

class ActivityPermissionFragment : Fragment() {
    private var binding: ActivityPermissionBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoping to requireActivity() gives each of these onboarding fragments the same
     * OnboardingViewModel instance, so page state is shared as the user moves between them.
     */
    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[OnboardingViewModel::class.java]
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
        binding = ActivityPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.activityPermissionButton.setText(viewModel.locationButtonText)
        binding.activityPermissionButton.setOnClickListener(::onAllowClick)
        binding.skipPermissionButton.setOnClickListener(::onSkipClick)
    }

    private fun onAllowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.checkLocationPermissions(requireActivity())
    }

    private fun onSkipClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.nextPage()
    }
}
