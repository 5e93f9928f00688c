/*
 * Tests that the main nav host routes fragment destinations through CustomFragmentNavigator. A
 * destination tied to a feature module should be shown only after that module is installed. setUp
 * clears the process-wide listener registry by reflection and binds a split-install service object
 * that knows only the module feature. moduleDestination adds a module's destination to the live
 * graph. Navigating there keeps mainFragment while the install runs. The navigation then moves on
 * once the session reaches status 5, or it stays put when the session fails with status 6.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import app.result.InstallViewModel
import app.split.PlayServiceTestSupport
import com.eldavik.jiepai.MainActivity
import com.eldavik.jiepai.R
import com.eldavik.jiepai.ui.main.MainFragment
import com.google.android.play.core.splitinstall.SplitInstallException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playstore.SplitInstallServiceStandIn
import splitinstall.InstallListenerRegistry

@RunWith(RobolectricTestRunner::class)
class CustomFragmentNavigatorTest {
    @Before
    fun setUp() {
        // The listener registry is one per process; each test has a fresh app.
        InstallListenerRegistry::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        PlayServiceTestSupport.bindStore(app, "com.google.android.play.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE",
            SplitInstallServiceStandIn(app, setOf("feature")))
    }

    private fun start(): Pair<MainActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        return activity to host
    }

    private fun moduleDestination(host: NavHostFragment, module: String): Int {
        // Looking the navigator up by class lets this create a destination of the custom type,
        // which can carry a module name.
        val navigator = host.navController.navigatorProvider.getNavigator(CustomFragmentNavigator::class.java)
        val destination = navigator.createDestination() as CustomFragmentNavigator.CustomDestination
        // A freshly generated id keeps the added destination from clashing with ids already in the
        // graph.
        destination.id = View.generateViewId()
        destination.className = Fragment::class.java.name
        destination.moduleName = module
        host.navController.graph.addDestination(destination)
        return destination.id
    }

    @Test
    fun mainFragmentIsShownThroughCustomFragmentNavigator() {
        val (_, host) = start()

        assertTrue(host.navController.navigatorProvider.getNavigator<Navigator<*>>("fragment") is CustomFragmentNavigator)
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
    }

    @Test
    fun destinationOfAModuleIsInstalledThenNavigated() {
        val (activity, host) = start()
        val id = moduleDestination(host, "feature")

        host.navController.navigate(id)

        // Checked straight after navigate: the install has not finished, so the current
        // destination is still mainFragment.
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
        PlayServiceTestSupport.runUntil { host.navController.currentDestination!!.id == id }
        // The install monitor lives in the activity-scoped InstallViewModel; this first install is
        // expected to get session id 1.
        val installMonitor = ViewModelProvider(activity, InstallViewModel.FACTORY).get(InstallViewModel::class.java).installMonitor!!
        assertEquals(1, installMonitor.sessionId)
        assertEquals(5, installMonitor.status.value!!.getInt("status"))
    }

    @Test
    fun installErrorReachesTheResultHandling() {
        val (activity, host) = start()
        val id = moduleDestination(host, "missing")

        host.navController.navigate(id)

        val model = ViewModelProvider(activity, InstallViewModel.FACTORY).get(InstallViewModel::class.java)
        PlayServiceTestSupport.runUntil { model.installMonitor?.exception != null }
        // missing is not among the modules the bound service knows. The test expects error code
        // -2, status 6 and no navigation away from mainFragment.
        assertEquals(-2, (model.installMonitor!!.exception as SplitInstallException).errorCode)
        assertEquals(6, model.installMonitor!!.status.value!!.getInt("status"))
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
    }
}
