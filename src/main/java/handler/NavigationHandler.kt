/*
 * Installs a module on demand and navigates once the install succeeds. handle publishes an
 * InstallMonitor through the activity's InstallViewModel and starts the install. Once the session
 * id arrives, it handles that session's state updates on the main thread: status 5 navigates, and
 * 6 or 7 stores an exception. If the install cannot start, it posts a failed status. canHandle is
 * true only when the manager does not list the module as installed.
 */
package handler

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.result.InstallViewModel
import com.google.android.play.core.splitinstall.SplitInstallException
import listeners.ListenerRegistry
import splitinstall.InstallManager

/**
 * Navigation to a destination of a module the app does not have yet: the module is installed
 * through the split-install manager, then the navigation runs. The install's [InstallMonitor] goes
 * to the activity's [InstallViewModel], where the progress and result handling read it.
 */
class NavigationHandler(
    private val activity: FragmentActivity,
    private val manager: InstallManager,
    private val navController: () -> NavController,
) {
    fun canHandle(moduleName: String): Boolean = !manager.installedModules.contains(moduleName)

    fun handle(destination: NavDestination, args: Bundle?, extras: HandlerExtras?, moduleName: String): NavDestination? {
        // Uses the caller's monitor when the extras carry one, so the caller can watch progress;
        // otherwise a new one is still placed in the view model.
        val installMonitor = extras?.installMonitor ?: InstallMonitor()
        ViewModelProvider(activity, InstallViewModel.FACTORY).get(InstallViewModel::class.java).installMonitor = installMonitor
        installMonitor.isInstallRequired = true
        val main = ContextCompat.getMainExecutor(activity)
        manager.startInstall(listOf(moduleName))
            .addOnSuccessListener(main) { sessionId ->
                installMonitor.sessionId = sessionId
                // done stops a second terminal handling, since the stored-state replay and a
                // broadcast can both deliver the final state.
                var done = false
                // lateinit because onState refers to the listener that is built around onState;
                // onState first runs only after registered is assigned below.
                lateinit var registered: ListenerRegistry.Listener
                val onState = onState@{ state: Bundle ->
                    if (done || state.getInt("session_id") != sessionId) return@onState
                    installMonitor.status.value = state
                    when (state.getInt("status")) {
                        // INSTALLED: the navigation can run now.
                        5 -> {
                            done = true
                            manager.unregisterListener(registered)
                            navController().navigate(destination.id, args, null, extras?.extras)
                        }
                        // FAILED or CANCELED.
                        6, 7 -> {
                            done = true
                            manager.unregisterListener(registered)
                            installMonitor.exception = SplitInstallException(state.getInt("error_code"))
                        }
                    }
                }
                // Updates are re-posted to the main executor, so done, the LiveData value
                // (setValue must run on the main thread) and navigation are all touched there.
                registered = ListenerRegistry.Listener { state -> main.execute { onState(state) } }
                manager.registerListener(registered)
                // Replays the last stored state, which covers updates sent before the listener was
                // registered.
                manager.sessionStore.get(sessionId)?.let { onState(it) }
            }
            .addOnFailureListener(main) { e ->
                installMonitor.exception = e
                // Observers of status see the failure as a state update with status 6. Its
                // error_code comes from the SplitInstallException, or is -100 for any other
                // exception.
                installMonitor.status.value = Bundle().apply {
                    putInt("status", 6)
                    putInt("error_code", (e as? SplitInstallException)?.errorCode ?: -100)
                }
            }
        // The current destination stays until the install ends.
        return null
    }
}
