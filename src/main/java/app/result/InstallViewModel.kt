package app.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import handler.InstallMonitor

class InstallViewModel : ViewModel() {
    var installMonitor: InstallMonitor? = null

    // Define ViewModel factory in a companion object
    companion object {
        /**
         * Always builds an InstallViewModel whatever modelClass asks for. Its installMonitor stays null until
         * a caller sets it.
         */
        val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return InstallViewModel() as T
            }
        }
    }
}
