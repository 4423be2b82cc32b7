/*
 * Shows the screen displayed after an account is deleted. Its callback opens AuthActivity in a
 * fresh task, clearing the back stack and finishing this activity.
 */
package de.solvaren.solvaren.ui.accountdeletion

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import de.solvaren.solvaren.ui.auth.AuthActivity
import accountdeletion.screens.ResolutionScreen

class AfterDeletionActivity : ComponentActivity() {
    private fun startAuthActivity() {
        Intent(this, AuthActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ResolutionScreen { this.startAuthActivity() }
        }
    }
}
