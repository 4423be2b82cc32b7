/*
 * Hosts the account deletion screens as a Compose navigation graph that shares one view model. The
 * activity observes two LiveData flags from that view model. A true deletion flag replaces the
 * whole task with AfterDeletionActivity. A true back flag triggers a normal back press.
 */
package de.solvaren.solvaren.ui.accountdeletion

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.accountdeletion.navigation.AccountDeletionNavigation
import app.accountdeletion.viewmodel.AccountDeletionViewModel
import app.injection.AppComponent
import javax.inject.Inject

/**
 * Activity hosting the account deletion flow.
 */
class AccountDeletionActivity : ComponentActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first access, so viewModelFactory has to be injected first; onCreate does that
     * before observing.
     */
    private val viewModel: AccountDeletionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AccountDeletionViewModel::class.java]
    }

    private lateinit var navController: NavHostController

    private fun navigateToAfterDeletion() {
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back cannot return to the
        // deletion screens; finish ends this activity too.
        Intent(this, AfterDeletionActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lifecycleOwner = this

        AppComponent.getComponent().inject(this)

        // Observers are tied to this activity's lifecycle, so they only receive values while it is
        // started.
        viewModel.deletionCompleted().observe(lifecycleOwner, this::onDeletionStateChanged)
        viewModel.navigateBack().observe(lifecycleOwner, this::onBackStateChanged)

        setContent {
            // The controller is created inside composition and kept in the field; it is only
            // usable once setContent has run.
            navController = rememberNavController()
            AccountDeletionNavigation(navController, viewModel)
        }
    }

    /**
     * Only a true value from deletionCompleted navigates; false is ignored.
     */
    private fun onDeletionStateChanged(isDeletionRunning: Boolean) {
        if (isDeletionRunning) {
            navigateToAfterDeletion()
        }
    }

    private fun onBackStateChanged(isBack: Boolean) {
        if (isBack) {
            onBackPressed()
        }
    }
}
