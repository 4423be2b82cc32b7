/*
 * Shows an onboarding page with an allow button and a skip button, both backed by the
 * activity-scoped OnboardingViewModel. The allow button shows the view model's storageButtonText
 * and calls checkStoragePermissions with the hosting activity, while skip advances with nextPage.
 * Injection in onCreate sets viewModelFactory before onStart first touches the lazy view model.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.ui.binding.NotificationPermissionBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject
import onboarding.OnboardingViewModel

class NotificationPermissionFragment : Fragment() {
    private var binding: NotificationPermissionBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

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
        binding = NotificationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.permissionButton.setText(viewModel.storageButtonText)
        binding.permissionButton.setOnClickListener(::onAllowClick)
        binding.skipButton.setOnClickListener(::onSkipClick)
    }

    private fun onAllowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity when this runs.
        viewModel.checkStoragePermissions(requireActivity())
    }

    private fun onSkipClick(@Suppress("UNUSED_PARAMETER") view: View) {

        viewModel.nextPage()
    }
}
