package handler

import androidx.navigation.Navigator

/** Extras of a navigation that may need a module install: the install's monitor and the navigator's own extras. */
class HandlerExtras(
    val installMonitor: InstallMonitor? = null,
    val extras: Navigator.Extras? = null,
) : Navigator.Extras
