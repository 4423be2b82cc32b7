/*
 * Shows the crash-reports onboarding page with two actions, both handed to the OnboardingViewModel
 * shared across the activity. The factory is injected in onCreate before onStart first reads the
 * lazy view model, and onStart wires the binding that onCreateView inflated.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.solvaren.solvaren.util.fragmentBinding
import app.ui.binding.CrashReportsBinding
import onboarding.OnboardingViewModel
import app.injection.AppComponent
import javax.inject.Inject

class CrashReportsFragment : Fragment() {

    private var binding by fragmentBinding<CrashReportsBinding>()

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
        binding = CrashReportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Listeners are reassigned on every onStart and replace the earlier ones, because a view
        // keeps only one click listener.
        binding.enableButton.setOnClickListener {
            // Enable turns crash reporting on and moves to the next page (skipOnboarding).
            viewModel.skipOnboarding()
        }
        // Skip only advances one page; skipOnboarding is reached only through the enable button.
        binding.skipButton.setOnClickListener {
            viewModel.nextPage()
        }
    }
}
