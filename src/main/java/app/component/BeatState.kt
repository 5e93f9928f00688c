/*
 * Declares beat states, currently a single case carrying a BeatIndex.
 */
package app.component

import grid.change.BeatIndex

sealed class BeatState {
    data class Reached(val beatIndex: BeatIndex) : BeatState()
}
