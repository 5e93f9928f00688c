/*
 * Forwards each change from the beat-setting view to the fragment's view model. Sound picks go to
 * onAudioChanged with a BeatType, the flash toggle to onFlashConfigChanged, and the background
 * toggle to a property; close hides the panel through the fragment.
 */
package mainfragment

import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.ui.main.MainFragment
import com.eldavik.jiepai.ui.main.widget.BeatSettingView

/**
 * Each picker maps to a fixed BeatType: weakBeat1 to Weak, weakBeat2 to Weak2, downBeat2 to Strong2,
 * downBeat1 to Strong.
 */
class BeatSettingListener(val fragment: MainFragment) : BeatSettingView.OnBeatSettingChangedListener {
    override fun onWeakBeat1Changed(name: String?) {
        // A null name returns before the view model is called, so a null selection changes
        // nothing.
        fragment.viewModel.onAudioChanged(BeatType.Weak, name ?: return)
    }

    override fun onFlashChanged(isChecked: Boolean) {
        fragment.viewModel.onFlashConfigChanged(isChecked)
    }

    override fun onWeakBeat2Changed(name: String?) {
        fragment.viewModel.onAudioChanged(
            BeatType.Weak2,
            name ?: return
        )
    }

    override fun onPlayWhenBackgroundChanged(isChecked: Boolean) {
        // This toggle is set as a property, while the flash toggle goes through a method.
        fragment.viewModel.isPlayWhenBackground = isChecked
    }

    override fun onDownBeat2Changed(name: String?) {
        fragment.viewModel.onAudioChanged(BeatType.Strong2, name ?: return)
    }

    override fun onDownBeat1Changed(name: String?) {
        fragment.viewModel.onAudioChanged(BeatType.Strong, name ?: return)
    }

    override fun onCloseClick() {
        // Closing only hides the panel; every setting was already passed on as it changed.
        fragment.setBeatSettingVisible(false)
    }
}
