package app.navigation

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.install.InstallComponent
import app.split.ServiceGraph
import handler.NavigationHandler
import splitinstall.InstallManager

/**
 * MainActivity's nav host: its "fragment" navigator is [CustomFragmentNavigator], whose handler
 * installs missing modules through the split-install graph.
 */
class CustomNavHostFragment : NavHostFragment() {
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        val manager = ServiceGraph(InstallComponent(requireContext())).get() as InstallManager
        return CustomFragmentNavigator(
            requireContext(),
            childFragmentManager,
            id,
            NavigationHandler(requireActivity(), manager) { navController },
        )
    }
}
