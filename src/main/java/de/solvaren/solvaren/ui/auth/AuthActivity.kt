/*
 * Signs a user in through one inflated binding that holds a chooser panel and a login form, only
 * one of them visible at a time. onCreate injects dependencies, inflates the binding, registers
 * view model observers, shows the chooser and wires clicks, in that order, then passes the launch
 * intent's URI to the view model. LiveData from AuthViewModel drives the two progress indicators,
 * the error display and the move to the next screen after a successful login.
 */
package de.solvaren.solvaren.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.ui.binding.AuthBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.HttpError
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import app.injection.AppComponent
import app.storymap.showHttpErrorDialog
import app.api.ApiError
import javax.inject.Inject
import app.tracking2.WebViewHelper
import app.session.Session

/**
 * The activity that is responsible for signing in a user.
 */
class AuthActivity : AppCompatActivity() {
    @Inject
    lateinit var session: Session

    @Inject
    lateinit var webBrowserManager: WebViewHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily because viewModelFactory is only available after injection in onCreate.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
    }

    /**
     * Assigned in onCreate; every helper that touches views must run after inflation.
     */
    private lateinit var binding: AuthBinding

    private val gson: Gson = Gson()

    private fun showChooserScreen() {
        // The headline appears only when isBuildReady returns true; otherwise it takes no space.
        binding.chooserLayout.headlineText.visibility = if (viewModel.isBuildReady())
            View.VISIBLE
        else
            View.GONE

        binding.run {
            chooserLayout.root.visibility = View.VISIBLE
            loginLayout.root.visibility = View.GONE
        }

        // Prefills the login email from the session so a returning user sees it when switching to
        // the form; an empty stored value leaves the field as it is.
        val currentEmail = session.getString(R.string.user_email, "")

        if (currentEmail.isNotEmpty()) {
            binding.loginLayout.emailField.setText(currentEmail)
        }
    }

    private fun showApiError(apiError: ApiError) {
        val errorMsg = getString(apiError.errorMessageId)
        // Null when the error has no HTTP exception, no response or no error body, in which case
        // only the localized message is shown.
        val errorJsonString = apiError.httpException?.response()?.errorBody()?.string()

        if (errorJsonString === null) {
            showSnackbar(errorMsg)
        } else {
            try {
                val httpError = gson.fromJson(errorJsonString, HttpError::class.java)

                // A dialog needs both title and detail; for example a body of {"title":"x"} has no
                // detail and falls back to the snackbar, as does malformed JSON below.
                if (httpError?.title != null && httpError.detail != null) {
                    showHttpErrorDialog(this, httpError)
                } else {
                    showSnackbar(errorMsg)
                }
            } catch (e: JsonSyntaxException) {
                showSnackbar(errorMsg)
            }
        }
    }

    private fun submitLogin(
            username: String,
            password: String
    ) {
        hideKeyboard()
        viewModel.login(username, password)
    }

    private fun navigateAfterSignIn() {
        // Users for whom shouldSkipOnboarding is true go straight to HomeActivity; all others see
        // OnboardingActivity first.
        val nextActivity: Class<*> = if (viewModel.shouldSkipOnboarding())
            HomeActivity::class.java
        else
            OnboardingActivity::class.java

        Intent(this, nextActivity).run {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            // overridePendingTransition(0, 0) must follow startActivity to suppress the
            // transition, and finish removes this screen from the stack.
            startActivity(this)
            // No transition animation
            overridePendingTransition(0, 0)

            finish()
        }
    }

    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            // Both fields are covered because either one may hold focus when the form is
            // submitted.
            hideSoftInputFromWindow(binding.loginLayout.emailField.windowToken, 0)
            hideSoftInputFromWindow(binding.loginLayout.passwordField.windowToken, 0)
        }
    }

    private fun hideProgress() {
        binding.progressBarLayout.root.visibility = View.GONE
        // Re-enables the submit button that showProgress disabled while the access token request
        // was loading.
        binding.loginLayout.submitButton.isEnabled = true
    }

    private fun hideProgressOverlay() {
        binding.progressBarOverlayLayout.root.visibility = View.GONE
    }

    private fun setWhiteBackground() {
        val color = ContextCompat.getColor(this, R.color.palette_white)
        window.decorView.setBackgroundColor(color)
    }

    private fun setupClickListeners() {
        binding.chooserLayout.chooserLayout.run {
            loginButton.setOnClickListener { showLoginScreen() }
            registerButton.setOnClickListener { openRegister() }
        }

        binding.loginLayout.run {
            passwordResetLayout.root.setOnClickListener { openPasswordReset() }
            submitButton.setOnClickListener { submitLoginForm() }
        }
    }

    private fun observeViewModel() {
        // accessTokenLoading controls the inline progress bar and the submit button, while
        // uriLoading controls the separate full overlay.
        viewModel.accessTokenLoading.observe(this) { isAccessTokenLoading ->
            if (isAccessTokenLoading)
                showProgress()
            else
                hideProgress()
        }

        viewModel.uriLoading.observe(this) { isUriLoading ->
            if (isUriLoading)
                showProgressOverlay()
            else
                hideProgressOverlay()
        }

        // Every value posted to authState is treated as an error and shown.
        viewModel.authState.observe(this) { apiError ->
            showApiError(apiError)
        }

        // Only true navigates; false leaves the form in place for another attempt.
        viewModel.loginSuccess.observe(this) { success ->
            if (success)
                navigateAfterSignIn()
        }
    }

    private fun showLoginScreen() {
        binding.chooserLayout.root.visibility = View.GONE
        binding.loginLayout.root.visibility = View.VISIBLE
    }

    private fun submitLoginForm() {
        val email = binding.loginLayout.emailField.text.toString().trim()
        // The password is trimmed like the email, so leading and trailing spaces never reach
        // login.
        val password = binding.loginLayout.passwordField.text.toString().trim()

        submitLogin(email, password)
    }

    private fun showProgress() {
        binding.progressBarLayout.root.visibility = View.VISIBLE
        binding.loginLayout.submitButton.isEnabled = false
    }

    private fun showProgressOverlay() {
        binding.progressBarOverlayLayout.root.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // While the login form is visible, back returns to the chooser instead of leaving the
        // activity.
        if (binding.loginLayout.root.isShown) {
            binding.chooserLayout.root.visibility = View.VISIBLE
            binding.loginLayout.root.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the session, the web helper and the lazy view model are used by
        // the steps below.
        AppComponent.getComponent().injectAuthActivity(this)
        setWhiteBackground()

        binding = AuthBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        observeViewModel()
        // Runs after inflation because it writes to binding, and it sets the initial chooser and
        // login visibility.
        showChooserScreen()
        setupClickListeners()

        // intent.data is null when the activity is started without a URI.
        viewModel.handleLaunchUri(intent.data)
    }

    /**
     * Show the given message in a snackbar on the bottom of the view.
     */
    private fun showSnackbar(message: String) {
        Snackbar
                .make(binding.root, message, Snackbar.LENGTH_LONG)
                .show()
    }

    private fun openRegister() {
        // Registration and password reset open resource-defined paths through the web helper
        // rather than screens in this activity.
        webBrowserManager.openPath(this, R.string.uri_path_register)
    }

    private fun openPasswordReset() {
        webBrowserManager.openPath(this, R.string.uri_path_password_reset)
    }
}
