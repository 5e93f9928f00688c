package app.navigation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.eldavik.jiepai.R
import handler.HandlerExtras
import handler.NavigationHandler

/**
 * Registered under the "fragment" name, so this navigator takes the place of the stock fragment
 * navigator for destinations of that type.
 */
@Navigator.Name("fragment")
class CustomFragmentNavigator(
    context: Context,
    manager: FragmentManager,
    containerId: Int,
    private val handler: NavigationHandler,
) : FragmentNavigator(context, manager, containerId) {
    /**
     * Every destination inflated through this navigator is a CustomDestination, so it can carry a
     * handler key.
     */
    override fun createDestination(): FragmentNavigator.Destination {
        return CustomDestination(this)
    }

    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // navigation 2.3 hands over one destination at a time.
        val navigatorExt = navigatorExtras as? HandlerExtras
        val key = (destination as? CustomDestination)?.moduleName
        // Destinations whose key the handler accepts are passed to the handler instead
        if (key != null && handler.canHandle(key)) {
            return handler.handle(destination, args, navigatorExt, key)
        }

        // HandlerExtras are unwrapped to their inner extras before the base navigator sees
        // them.
        return super.navigate(
            destination,
            args,
            navOptions,
            if (navigatorExt != null) navigatorExt.extras else navigatorExtras
        )
    }

    /**
     * Custom [FragmentNavigator.Destination] that adds a [CustomDestination.moduleName]
     * argument to the [FragmentNavigator.Destination].
     */
    class CustomDestination : FragmentNavigator.Destination {

        var moduleName: String? = null

        constructor(navigator: Navigator<out FragmentNavigator.Destination>) : super(navigator)

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)

            val array = context.obtainStyledAttributes(attrs, R.styleable.CustomFragmentNavigator, 0, 0)
            // The module name stays null when the attribute is absent.
            moduleName = array.getString(R.styleable.CustomFragmentNavigator_moduleName)
            array.recycle()
        }

        /**
         * Two destinations that differ only in moduleName are not equal.
         */
        override fun equals(other: Any?): Boolean {
            return other != null && other is CustomDestination && super.equals(
                other
            ) && moduleName == other.moduleName
        }

        /**
         * The hash includes moduleName to stay consistent with equals.
         */
        override fun hashCode(): Int {
            var hash = super.hashCode() * 31
            moduleName?.let {
                hash += it.hashCode()
            }
            return hash
        }
    }
}
