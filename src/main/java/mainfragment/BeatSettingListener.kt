package mainfragment

import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.ui.main.MainFragment
import com.eldavik.jiepai.ui.main.widget.BeatSettingView

/**
 * Each picker maps to a fixed BeatType: first to Weak, second to Weak2, third to Strong2, fourth
 * to Strong.
 */
class BeatSettingListener(val fragment: MainFragment) : BeatSettingView.OnBeatSettingChangedListener {
    override fun onFirstBeatChanged(name: String?) {
        fragment.viewModel.onAudioChanged(BeatType.Weak, name ?: return)
    }

    override fun onFirstSwitchChanged(isChecked: Boolean) {
        fragment.viewModel.onFlashConfigChanged(isChecked)
    }

    override fun onSecondBeatChanged(name: String?) {
        fragment.viewModel.onAudioChanged(
            BeatType.Weak2,
            name ?: return
        )
    }

    /**
     * The second switch sets background playback, not a beat.
     */
    override fun onSecondSwitchChanged(isChecked: Boolean) {
        fragment.viewModel.isPlayWhenBackground = isChecked
    }

    override fun onThirdBeatChanged(name: String?) {
        fragment.viewModel.onAudioChanged(BeatType.Strong2, name ?: return)
    }

    override fun onFourthBeatChanged(name: String?) {
        fragment.viewModel.onAudioChanged(BeatType.Strong, name ?: return)
    }

    /**
     * Tapping the button closes the settings panel.
     */
    override fun onTapButtonClicked() {
        fragment.setBeatSettingVisible(false)
    }
}
