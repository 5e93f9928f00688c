package com.eldavik.jiepai

import com.eldavik.jiepai.utils.Metronome
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class BeatReachedListener(val viewModel: MainViewModel) : Metronome.BeatListener {
    override fun onBeat(beat: Int, subdivision: Int) {
            // onBeat returns at once. BeatReachedAction runs later in viewModelScope and is cancelled
            // when the ViewModel is cleared.
            viewModel.viewModelScope.launch{
            BeatReachedAction(beat, subdivision, viewModel)()
        }
    }

}
