package si.rentatro.rheumahelper

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import org.robolectric.Robolectric
import si.rentatro.rheumahelper.network.RheumaHelperClient
import si.rentatro.rheumahelper.utils.WebUtil
import stubs.server.StandInServer
import java.net.BindException

/**
 * The backend stand-in for app tests: started once per test run on the port the app's
 * non-production endpoints name (another run holding the port is waited for), and the app pointed
 * at it through its own environment setting.
 */
object StandIn {
    val server: StandInServer by lazy { start() }

    private fun start(): StandInServer {
        val deadline = System.currentTimeMillis() + 5 * 60_000
        while (true) {
            try {
                val server = StandInServer.start(StandInServer.DEFAULT_PORT)
                Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
                return server
            } catch (e: BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(1000)
            }
        }
    }

    /**
     * Selects the "qa" environment, whose endpoint is this machine's stand-in. It also creates the
     * manifest's content providers, as a device does before the app runs (Robolectric creates them
     * only on first use, so e.g. Picasso.get() would find no context).
     */
    fun useFor(context: Context): StandInServer {
        server
        startProviders(context)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(WebUtil.SUBDOMAIN_SELECTION, WebUtil.Enviroment.QA.enviroment).commit()
        RheumaHelperClient.reset()
        return server
    }

    @Suppress("UNCHECKED_CAST")
    private fun startProviders(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
    }
}
