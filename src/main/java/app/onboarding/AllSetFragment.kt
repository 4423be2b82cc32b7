/*
 * Shows an onboarding page whose single button ends onboarding through the activity-scoped
 * OnboardingViewModel. The factory is injected in onCreate, before onStart first reads the lazy
 * view model and wires the click listener.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.ui.binding.AllSetBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject
import onboarding.OnboardingViewModel

class AllSetFragment : Fragment() {
    private var binding: AllSetBinding by viewBinding()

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
        binding = AllSetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The listener is set in onStart, so it is set again each time the fragment restarts; each
        // new listener replaces the previous one.
        binding.allSetButton.setOnClickListener(::onDoneClick)
    }

    private fun onDoneClick(view: View) {
        // Disabling the tapped button first keeps repeated taps from calling finishOnboarding more
        // than once for this view.
        view.isEnabled = false
        viewModel.finishOnboarding()
    }
}
