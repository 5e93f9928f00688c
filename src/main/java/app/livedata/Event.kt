package app.livedata

/**
 * A wrapper for data that represents an event.
 */
open class Event<out T>(val content: T) {

    /**
     * EventObserver sets this on first delivery, so later deliveries skip the content.
     */
    var handled : Boolean = false
}
