package handler

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.result.MainViewModel2
import com.google.android.play.core.splitinstall.SplitInstallException
import listeners.ListenerRegistry
import splitinstall.InstallManager

/**
 * Navigation to a destination of a module the app does not have yet: the module is installed
 * through the split-install manager, then the navigation runs. The install's [Engine] goes to the
 * activity's [MainViewModel2], where the progress and result handling read it.
 */
class NavigationHandler(
    private val activity: FragmentActivity,
    private val manager: InstallManager,
    private val navController: () -> NavController,
) {
    fun canHandle(key: String): Boolean = !manager.installedModules.contains(key)

    fun handle(destination: NavDestination, args: Bundle?, extras: HandlerExtras?, key: String): NavDestination? {
        val engine = extras?.engine ?: Engine()
        ViewModelProvider(activity, MainViewModel2.FACTORY).get(MainViewModel2::class.java).engine = engine
        engine.isInstallRequired = true
        val main = ContextCompat.getMainExecutor(activity)
        manager.startInstall(listOf(key))
            .addOnSuccessListener(main) { sessionId ->
                engine.sessionId = sessionId
                var done = false
                lateinit var registered: ListenerRegistry.Listener
                val onState = onState@{ state: Bundle ->
                    if (done || state.getInt("session_id") != sessionId) return@onState
                    engine.status.value = state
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
                            engine.exception = SplitInstallException(state.getInt("error_code"))
                        }
                    }
                }
                registered = ListenerRegistry.Listener { state -> main.execute { onState(state) } }
                manager.registerListener(registered)
                manager.sessionStore.get(sessionId)?.let { onState(it) }
            }
            .addOnFailureListener(main) { e ->
                engine.exception = e
                engine.status.value = Bundle().apply {
                    putInt("status", 6)
                    putInt("error_code", (e as? SplitInstallException)?.errorCode ?: -100)
                }
            }
        // The current destination stays until the install ends.
        return null
    }
}
