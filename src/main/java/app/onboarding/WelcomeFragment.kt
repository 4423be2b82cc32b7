/*
 * Shows an onboarding page whose continue button only advances the activity-scoped
 * OnboardingViewModel to the next page. The view model factory is injected in onCreate, which must
 * run before the lazy viewModel is first read from the click handler.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.ui.binding.WelcomeBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject
import onboarding.OnboardingViewModel

class WelcomeFragment : Fragment() {
    private var binding: WelcomeBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy block runs on first access, so reading viewModel before the inject call in onCreate
     * would throw UninitializedPropertyAccessException on viewModelFactory.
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
        binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.welcomeButton.setOnClickListener(::onContinueClick)
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.nextPage()
    }
}
