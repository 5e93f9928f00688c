package app.logging

import timber.log.Timber

/**
 * The app's logging facade over Timber (MyApp plants AppLogTree, which hands every line to the
 * orhanobut logger). `tag` names the tag of the next line only; `log`/`debug` write at debug
 * level, `info` at info level. `tree` is the same facade, for callers that log through it.
 */
object Logger {
    val tree: Logger
        get() = this

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String) = debug(message)

    fun debug(message: String) {
        Timber.d(message)
    }

    fun info(message: String) {
        Timber.i(message)
    }
}
