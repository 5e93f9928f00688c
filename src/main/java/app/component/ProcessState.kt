/*
 * Declares process states; Idle is the only case, a singleton object.
 */
package app.component

sealed class ProcessState {
    object Idle : ProcessState()
}
