package app.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import handler.Engine

class MainViewModel2 : ViewModel() {
    var engine: Engine? = null

    // Define ViewModel factory in a companion object
    companion object {
        /**
         * Always builds a MainViewModel2 whatever modelClass asks for. Its engine stays null until
         * a caller sets it.
         */
        val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MainViewModel2() as T
            }
        }
    }
}
