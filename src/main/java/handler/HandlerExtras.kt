package handler

import androidx.navigation.Navigator

/** Extras of a navigation that may need a module install: the install's engine and the navigator's own extras. */
class HandlerExtras(
    val engine: Engine? = null,
    val extras: Navigator.Extras? = null,
) : Navigator.Extras
