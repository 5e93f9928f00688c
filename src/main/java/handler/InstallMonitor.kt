package handler

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * Follows one module install: its session id, the session states as they arrive (Bundles with
 * session_id, status, error_code, module_names) and the exception that ended it, if any.
 */
class InstallMonitor {
    val status = MutableLiveData<Bundle>()
    var isInstallRequired = false
    var sessionId = 0
    var exception: Exception? = null
}
