package si.rentatro.rheumahelper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import si.rentatro.rheumahelper.activities.MainActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README, "Run the app"): starts the stand-in and the app from its launcher
 * activity through the Application on a fresh install, with the environment setting pointing at
 * the stand-in, and saves a PNG of each screen it shows under target/screens. Not part of the
 * default test run (the pom's surefire excludes leave it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    private val screens = File("target/screens")

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandIn.useFor(app)
        println("Stand-in: " + server.baseUrl())
        screens.mkdirs()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(launcher, launch).setup()
        val main = controller.get() as MainActivity
        val specs = app.getSharedPreferences("tool_json_specs_preferences", Context.MODE_PRIVATE)
        waitUntil { specs.contains("tool_json") }

        // On a fresh install the app opens its registration screen over the main screen; it is
        // shown, then closed as the user would, back to the main screen.
        shadowOf(main).nextStartedActivity?.let { intent ->
            controller.pause().stop()
            val next = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            settle()
            save(next.get(), "01-" + next.get().javaClass.simpleName)
            next.pause().stop().destroy()
            controller.restart().resume()
        }

        settle()
        save(main, "02-main")
        val navigation = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        val tabs = listOf(R.id.news, R.id.diseaseActivities, R.id.classifications, R.id.settings)
        tabs.forEachIndexed { i, id ->
            navigation.findViewById<View>(id).performClick()
            settle()
            save(main, "%02d-tab-%s".format(i + 3, app.resources.getResourceEntryName(id)))
        }
        println("Screens saved in " + screens.absolutePath)
    }

    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.path)
    }
}
