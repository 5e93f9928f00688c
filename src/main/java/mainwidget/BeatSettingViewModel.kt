/*
 * Holds the beat-setting panel's two toggles, its audio source names and four integer picks.
 */
package mainwidget

data class BeatSettingViewModel(
    val isFlashed: Boolean,
    val isPlayWhenBackground: Boolean,
    val audioSourceList: List<String>,
    val downBeat1: Int,
    val downBeat2: Int,
    val weakBeat1: Int,
    val weakBeat2: Int,
)
