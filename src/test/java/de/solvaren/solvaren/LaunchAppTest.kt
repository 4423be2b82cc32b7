package de.solvaren.solvaren

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.ui.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.io.File

/**
 * Starts the app as its host does, against the backend stand-in on its sample data: the manifest's
 * Application, then the launcher activity. Prints the screen it shows (activity and visible
 * texts) and saves a screenshot to target/screenshots/launch.png (Robolectric's native graphics).
 * The README names the command that runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchAppTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        // A fresh backend for each test, stopped in tearDown.
        backend = AppTestSupport.start()
    }

    @After
    fun tearDown() = backend.stop()

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden layouts such as
        // the login form drop out.
        !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launchShowsTheSignInScreen() {
        val app = AppTestSupport.app
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addCategory(Intent.CATEGORY_LAUNCHER)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val root = activity.window.decorView

        val texts = visibleTexts(root)
        println("Application: ${app.javaClass.name}")
        println("Screen: ${activity.javaClass.name}")
        texts.forEach { println("  $it") }

        // createBitmap throws on a zero width or height, which an unmeasured root would give, so
        // both are kept at 1 or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory. mkdirs creates
        // target/screenshots when it is absent.
        val file = File("target/screenshots/launch.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")

        assertEquals(AuthActivity::class.java, activity.javaClass)
        assertTrue(texts.contains(activity.getString(R.string.auth_login)))
    }
}
