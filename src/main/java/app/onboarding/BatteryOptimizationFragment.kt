/*
 * Shows the battery-optimization onboarding page and forwards its three taps to the
 * OnboardingViewModel shared through the host activity. onCreate injects the factory, onCreateView
 * inflates the binding, and onStart reads the button label and wires the listeners. The lazy view
 * model must not be read before onCreate has injected the factory.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.solvaren.solvaren.util.fragmentBinding
import app.ui.binding.BatteryOptimizationBinding
import onboarding.OnboardingViewModel
import app.injection.AppComponent
import javax.inject.Inject

class BatteryOptimizationFragment : Fragment() {

    private var binding by fragmentBinding<BatteryOptimizationBinding>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so the onboarding pages that ask for OnboardingViewModel with the
     * same owner share one instance; it is first read in onStart.
     */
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
        binding = BatteryOptimizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        // This is set on every start, so the label follows the view model's current value each
        // time the page starts again.
        binding.optimizationButton.setText(viewModel.batteryButtonText)
        binding.optimizationButton.setOnClickListener {
            viewModel.checkBatteryOptimization(activity, binding.root)
        }
        binding.contentFooter.setOnClickListener {
            viewModel.showBatteryInfo(activity)
        }
        binding.skipButton.setOnClickListener {
            viewModel.nextPage()
        }
    }
}
