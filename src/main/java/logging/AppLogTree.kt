package logging

import com.orhanobut.logger.Logger
import timber.log.Timber

/**
 * The Timber tree MyApp plants: every Timber line goes to the orhanobut logger, which prints it
 * through the adapters it holds.
 */
class AppLogTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Logger.log(priority, tag, message, t)
    }
}
