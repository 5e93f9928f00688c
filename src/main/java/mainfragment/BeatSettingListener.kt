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
        fragment.viewModel.setBeat(BeatType.Weak, name)
    }

    override fun onFirstSwitchChanged(isChecked: Boolean) {
    }

    override fun onSecondBeatChanged(name: String?) {
        fragment.viewModel.setBeat(
            BeatType.Weak2,
            name
        )
    }

    /**
     * The second switch sets background playback, not a beat.
     */
    override fun onSecondSwitchChanged(isChecked: Boolean) {
        fragment.viewModel.setPlayWhenBackground(isChecked)
    }

    override fun onThirdBeatChanged(name: String?) {
        fragment.viewModel.setBeat(BeatType.Strong2, name)
    }

    override fun onFourthBeatChanged(name: String?) {
        fragment.viewModel.setBeat(BeatType.Strong, name)
    }

    /**
     * Tapping the button closes the settings panel.
     */
    override fun onTapButtonClicked() {
        fragment.setBeatSettingVisible(false)
    }
}
