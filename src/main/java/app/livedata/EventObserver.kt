package app.livedata

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEvent: (T) -> kotlin.Unit) : Observer<Event<T>> {
    /**
     * Null events are ignored. An event that was already handled yields nothing, so redelivery of
     * the same event does not run onEvent again.
     */
    override fun onChanged(event: Event<T>?) {
        if (event != null) {
            // The content is delivered only once; afterwards the event counts as handled
            val value = if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }
            value?.let(onEvent)
        }
    }
}
