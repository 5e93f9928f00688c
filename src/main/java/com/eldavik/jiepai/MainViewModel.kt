/*
 * Runs a grid-based metronome screen: it keeps the selected beat preset, the preset list, the grid
 * layout, the tap-tempo state and the BPM automation run, and publishes them through LiveData and
 * a shared event flow. setupBeatData must run first, because it stores the view size, loads the
 * presets and creates the Metronome; until then most methods find no metronome or current beat and
 * do nothing. Playback is a loop that startBeat launches and stopBeat cancels. Every BPM, sound or
 * grid edit builds or changes the BeatSampleSource on the metronome, and the change is then
 * written through beatPresetDataSource and reflected in currentBeatLiveData and the preset list.
 */
package com.eldavik.jiepai

import android.media.AudioTrack
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import proto.AutomationState
import com.eldavik.jiepai.data.BeatsDataFactory
import com.eldavik.jiepai.data.model.BeatPresetEntity
import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.ui.main.AutoScrollDirection
import com.eldavik.jiepai.utils.Metronome
import app.data.AudioListProvider
import app.data.AutomationDataSource
import app.data.BeatPresetDataSource
import app.livedata.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import grid.change.BeatLayout
import grid.change.GridChange
import app.logging.Logger
import preference.AppPreference
import presets.PresetItem
import app.sampling.BeatSampleSource
import app.sampling.SampleDataBuilder
import app.sampling.SampleDataImpl
import app.component.BeatState
import app.component.ContentState
import app.component.BpmStepEvent
import app.component.PresetsViewModel
import app.component.ProcessState
import mainwidget.AutomationViewModel
import mainwidget.BeatSettingViewModel
import uistate.MainEvent
import java.util.concurrent.ArrayBlockingQueue
import kotlin.math.abs
import kotlin.math.min

class MainViewModel(
    val beatsDataFactory: BeatsDataFactory,
    val beatPresetDataSource: BeatPresetDataSource,
    private val audioListProvider: AudioListProvider,
    val appPreference: AppPreference,
    private val sampleDataBuilder: SampleDataBuilder,
    private val automationDataSource: AutomationDataSource,
) : ViewModel() {

    /**
     * The pending three-second tap reset. Each tap cancels it and starts a new one, so the reset
     * only happens after three seconds with no tap.
     */
    private var tapTicksJob: Job? = null
    /**
     * Time of the previous tap in milliseconds. onTapClick sets it again on every pass over
     * tapTicks.
     */
    private var lastTapTime = 0L
    /**
     * Running interval between taps in milliseconds. Each new interval is averaged with the old
     * value, and 0 means no interval yet.
     */
    private var tapTicksDurationAverage: Long = 0

    /**
     * The play loop. It is set while playing, and stopBeat sets it back to null after the loop has
     * ended.
     */
    private var beatJob: Job? = null
    /**
     * Only the latest long-press job is kept here, so the caller must cancel it before a new press
     * starts another.
     */
    var continuousBpmJob: Job? = null

    // 起始 BPM 与结束 BPM 相同
    var reachedEndBpm: Boolean = false

    /**
     * Set by setupAutomationViewModel. Reading it earlier, as getAutomationMessage and
     * startAutomationBpmIncrement do, throws because it is lateinit.
     */
    lateinit var automationModel: AutomationState
    var indicatorJob: Job? = null
    /**
     * Wall-clock start of the automation indicator in milliseconds. startBeat sets it and
     * stopAutomationBpmIncrement sets it back to 0.
     */
    var indicatorStartTime: Long = 0L
    /**
     * Rounds already counted in the current automation run. stopBeat and
     * stopAutomationBpmIncrement set it back to 0, and getAutomationMessage subtracts it from the
     * wait.
     */
    var automationStepIndex: Int = 0
    var indicatorElapsed: Long = 0L
    /**
     * Holds the start-BPM source only while startAutomationBpmIncrement puts it on the metronome.
     */
    var pendingSource: BeatSampleSource? = null
    /**
     * A plain field next to the LiveData, so startBeat and stopBeat can read it at once instead of
     * waiting for a posted value.
     */
    private var isAutomationRunning = false

    // 节拍器播放核心
    var metronome: Metronome? = null
    /**
     * The view size and margin given to setupBeatData. Every later createLayout call reuses them.
     */
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    var bottomSpacingMargin: Int = 0

    /**
     * The last four tap times, which give at most three intervals. onTapClick removes the oldest
     * before adding when the queue is full, so put never blocks.
     */
    private var tapTicks = ArrayBlockingQueue<Long>(4)

    // 节拍器播放状态
    private val _isPlaying = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = _isPlaying

    val beatMessageState = MutableLiveData<Event<BeatState>>()
    val beatMessage: LiveData<Event<BeatState>> = beatMessageState

    // Tap 按钮点击后得出的 BPM
    private val _tapBpmMessage = MutableLiveData<Event<String>>()
    val tapBpmMessage: LiveData<Event<String>> = _tapBpmMessage

    // 拍子预设列表 状态
    private val _beatList = MutableLiveData<PresetsViewModel?>()
    val beatList: LiveData<PresetsViewModel?> = _beatList

    private val _beatSettingViewModel = MutableLiveData<BeatSettingViewModel>()
    val beatSettingViewModel: LiveData<BeatSettingViewModel> = _beatSettingViewModel

    /**
     * Follows the data source's update flow while it is observed.
     */
    val automationStateLive: LiveData<AutomationState> = automationDataSource.getUpdates().asLiveData()

    // 节奏自动增减配置
    private val _automationViewModel = MutableLiveData<AutomationViewModel>()
    val automationViewModel: LiveData<AutomationViewModel> = _automationViewModel

    // 选中拍子的布局, true 表示初次加载
    val selectedBeatState = MutableLiveData<Pair<BeatLayout, Boolean>>()
    val selectedBeatStateLive: LiveData<Pair<BeatLayout, Boolean>> = selectedBeatState

    var autoScrollDirection: AutoScrollDirection = AutoScrollDirection.Left

    private val mainEventMutableFlow = MutableSharedFlow<MainEvent>()
    val mainEventFlow: Flow<MainEvent> = mainEventMutableFlow

    val agreePrivacyLive: LiveData<Boolean> = appPreference.agreePrivacyFlow.asLiveData()

    val beatTapState = MutableLiveData<Event<ProcessState>>()
    val beatActiveStateLive: LiveData<Event<ProcessState>> = beatTapState

    /**
     * The current preset. The name and BPM maps and createSampleSource all read from it, so an
     * edit only reaches them once it has been posted here.
     */
    val currentBeatLiveData = MutableLiveData<BeatPresetEntity>()

    /**
     * Transformations.map only computes while the result has an active observer, so its value can
     * lag behind currentBeatLiveData otherwise.
     */
    val currentBeatNameLiveData: LiveData<String> = Transformations.map(currentBeatLiveData, NameMapper())

    val metronomeOptionsBpmLiveData: LiveData<Int> = Transformations.map(currentBeatLiveData, BpmMapper())

    // 后台播放: 关闭时应用进入后台即停止播放
    var isPlayWhenBackground: Boolean = false

    // 开启闪烁的预设在每小节开始时发出当前 BPM, MainActivity 的 FlashView 据此闪烁一拍
    val flashLive = MutableLiveData<Int>()

    /**
     * In-memory copy of the stored presets, including the createTime 1 entry. updatePresetItem,
     * addCurrentBeat and onPresetsPositionChanged keep it in step.
     */
    val presetBeatList: MutableList<BeatPresetEntity> = ArrayList()

    init {
        // The metronome is null until setupBeatData creates it, so values that arrive earlier
        // reach no player.
        viewModelScope.launch(Dispatchers.IO) {
            appPreference.agreePrivacyFlow.distinctUntilChanged().collectLatest { enabled ->
                metronome?.isEnabled = enabled
            }
        }
    }

    // 自动增减进行中
    private val isAutomationRunningMutable = MutableLiveData(false)
    val isAutomationRunningLiveData: LiveData<Boolean> = isAutomationRunningMutable

    val indicatorLive = MutableLiveData<Event<ContentState>>()
    val contentEvent: LiveData<Event<ContentState>> = indicatorLive

    fun getCurrentBeatPreset(): BeatPresetEntity? = currentBeatLiveData.value

    // 自动增减的提示文字: 剩余轮数以及之后的动作
    fun getAutomationMessage(): String {
        // Rounds left include the current one. With wait 4 and automationStepIndex 0 this
        // shows 5.
        val rounds = automationModel.wait - automationStepIndex + 1
        // A zero increment counts as an increase in the message.
        val isIncrease = automationModel.incrementBpm >= 0
        val endBpm = automationModel.endBpm
        val currentSource = metronome?.source
        val isFinished = currentSource != null && endBpm == currentSource.bpm
        val currentBpm = metronome?.source?.bpm ?: 0
        // The last step can be smaller than the increment. With current 100, end 110 and increment
        // 20, the step is min(10, 20) = 10.
        val step = min(abs(currentBpm - automationModel.endBpm), abs(automationModel.incrementBpm))
        return if (isFinished) "$rounds 轮之后停止"
        else "$rounds 轮之后 ${if (isIncrease) "增加" else "减少"} $step BPM"
    }

    // The play loop itself, so a start or stop right after another sees it at once
    fun isBeatPlaying(): Boolean = beatJob?.isActive == true

    // 选定拍子 点击
    fun selectedBeat(presetItem: PresetItem) = viewModelScope.launch {
        // Re-selecting the current preset does nothing. Before the list is posted, the selected id
        // reads as 1.
        if (getSelectedBeatId() == presetItem.id) return@launch
        when (presetItem) {
            is PresetItem.PlaceholderItem -> return@launch
            is PresetItem.PresetEntityItem -> {
                // The entity item is stored as the createTime 1 "None" preset: it takes the
                // current beat's settings with name "None" and position 0, and the database row
                // and selected id are overwritten with it.
                val beat = getCurrentBeatPreset()?.copy(createTime = 1L, name = "None", position = 0)
                    ?: return@launch
                updatePresetItem(beat, presetItem.id)
                currentBeatLiveData.postValue(beat)
                updateBeatSettingViewModel(entity = beat)
                beatPresetDataSource.updateItem(beat)
                appPreference.updateSelectedBeatId(beat.createTime)
            }
            is PresetItem.BeatItem -> {
                val beat = presetItem.entity
                val selectedId = beat.createTime
                // Only the selection id changes in the posted list, and the items are kept.
                _beatList.postValue(beatList.value?.copy(selectedBeatId = selectedId))
                currentBeatLiveData.postValue(beat)
                // The grid layout is rebuilt from the new source's type data, and the metronome
                // switches to that source.
                val source = sampleDataBuilder.createSampleData(beat)
                val layoutData = beatsDataFactory.createLayout(
                    viewWidth, viewHeight, bottomSpacingMargin, source.typeData
                )
                selectedBeatState.postValue(Pair(layoutData, false))
                metronome?.source = source
                updateBeatSettingViewModel(entity = beat)
                appPreference.updateSelectedBeatId(selectedId)
            }
        }
    }

    // 设置自动增减配置
    fun setupAutomationViewModel(automationModel: AutomationState) = viewModelScope.launch(Dispatchers.IO) {
        // The model is assigned on the IO dispatcher, so it is not yet set when this call returns.
        this@MainViewModel.automationModel = automationModel
        _automationViewModel.postValue(automationDataSource.toAutomationViewModel(automationModel))
    }

    // 根据数据库获取数据构造数据，进入页面时调用
    fun setupBeatData(width: Int, height: Int, bottomMargin: Int) = viewModelScope.launch(Dispatchers.IO) {
        // The view size is kept for every later createLayout call.
        viewWidth = width
        viewHeight = height
        bottomSpacingMargin = bottomMargin
        // The stored selected id is read before the presets, so the match below uses that id.
        val selectedId: Long = appPreference.selectedBeatIdFlow.first()
        val beatPresetList: List<BeatPresetEntity> = beatPresetDataSource.getAllItems()
        presetBeatList.clear()
        presetBeatList.addAll(beatPresetList)
        val selectedPreset: BeatPresetEntity? = beatPresetList.firstOrNull { it.createTime == selectedId }
        // When no stored preset has the selected id, no metronome or layout is created here, but
        // the list and settings are still loaded below.
        if (selectedPreset != null) {
            currentBeatLiveData.postValue(selectedPreset)
            val source = sampleDataBuilder.createSampleData(selectedPreset)
            metronome = Metronome(source).apply {
                beatListener = BeatReachedListener(this@MainViewModel)
                // the stored setting, which the preference collector could not hand on before
                isEnabled = appPreference.agreePrivacyFlow.first()
            }
            val beatState = beatsDataFactory.createLayout(
                viewWidth, viewHeight, bottomSpacingMargin, source.typeData
            )
            selectedBeatState.postValue(Pair(beatState, true))
        }
        // These child jobs run after the metronome and layout have been posted. The first one
        // inherits the IO dispatcher.
        launch {
            setupPresetList(this@MainViewModel, selectedId)
        }
        launch(Dispatchers.IO) {
            setupBeatSetting(this@MainViewModel, selectedId)
        }
    }

    // BPM 进入自动增减流程
    fun startAutomationBpmIncrement() = viewModelScope.launch(Dispatchers.IO) {
        // Waits until the play loop has fully ended, so the old source stops playing before the
        // start-BPM source replaces it.
        stopBeat().join()
        pendingSource = createSampleSource(automationModel.startBpm)
        metronome?.source = pendingSource!!
        onBpmChanged(automationModel.startBpm)
        pendingSource = null
        // With equal start and end BPM the run is at its end from the first round.
        reachedEndBpm = automationModel.startBpm == automationModel.endBpm
        // The flag is set before startBeat, which reads it to start the indicator job.
        isAutomationRunning = true
        isAutomationRunningMutable.postValue(true)
        startBeat()
    }

    // 开始播放节拍
    fun startBeat() {
        // Does nothing while the loop is active or before setupBeatData has created a metronome.
        if (isBeatPlaying() || metronome == null) return
        if (isAutomationRunning) {
            indicatorStartTime = System.currentTimeMillis()
            indicatorJob = viewModelScope.launch { IndicatorUpdateAction(this@MainViewModel)() }
        }
        // The loop calls playBeat back to back on the IO dispatcher and checks for cancellation on
        // each pass, so it ends only through stopBeat or when viewModelScope is cleared.
        beatJob = viewModelScope.launch(Dispatchers.IO) {
            _isPlaying.postValue(true)
            while (isActive) {
                val player = metronome ?: continue
                player.playBeat()
            }
        }
    }

    private fun createUpdateIndicatorJob(): Job = viewModelScope.launch {
        while (isActive) {
            indicatorElapsed = System.currentTimeMillis() - indicatorStartTime
            indicatorLive.postValue(Event(ContentState.UpdateContent(getAutomationMessage(), 0f)))
            delay(1000L)
        }
    }

    // 长按时持续 bpm - 1
    fun startContinuousDecreaseJob() {
        // Each step calls decreaseBpm, which launches its own coroutine for the change and the
        // Down event.
        continuousBpmJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                decreaseBpm()
                delay(100L)
            }
        }
    }

    // 长按时持续 bpm + 1
    fun startContinuousIncreaseJob() {
        continuousBpmJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // getBpm reads the mapped value. A step can start from an old BPM if that value
                // has not caught up with the last posted one.
                onBpmChanged(getBpm() + 1)
                dispatchMainEvent(BpmStepEvent.Step.Up)
                delay(100L)
            }
        }
    }

    // BPM 自动增减流程结束 重置参数
    fun stopAutomationBpmIncrement() = viewModelScope.launch(Dispatchers.IO) {
        // Waits for the indicator job to end before the counters are reset, so it cannot post a
        // message with the reset values.
        indicatorJob?.cancelAndJoin()
        indicatorJob = null
        automationStepIndex = 0
        indicatorStartTime = 0L
        reachedEndBpm = false
        // The play loop keeps running. Only the automation state is cleared here.
        isAutomationRunning = false
        isAutomationRunningMutable.postValue(false)
    }

    // 暂停节拍器
    fun stopBeat() = viewModelScope.launch {
        // Runs on the main dispatcher. A stop while nothing plays returns at once and leaves the
        // automation state alone.
        if (!isBeatPlaying()) return@launch
        // The track is paused and flushed only after the loop has ended, so playBeat writes
        // nothing after the flush.
        beatJob?.cancelAndJoin()
        metronome?.let {
            it.audioTrack.pause()
            it.audioTrack.flush()
        }
        beatJob = null
        _isPlaying.postValue(false)
        // Automation stays marked as running, so the next startBeat starts the indicator again
        // with the round count back at 0.
        if (isAutomationRunning) {
            indicatorJob?.cancelAndJoin()
            automationStepIndex = 0
        }
    }

    // 替换列表中对应的预设项
    fun updatePresetItem(entity: BeatPresetEntity, selectedBeatId: Long = getSelectedBeatId()) {
        // 内存中的预设列表同步更新
        val listIndex = presetBeatList.indexOfFirst { it.createTime == entity.createTime }
        if (listIndex != -1) presetBeatList[listIndex] = entity
        val model = _beatList.value ?: return
        val items = model.data.toMutableList()
        val index = items.indexOfFirst { it.id == entity.createTime }
        if (index != -1) {
            items[index] =
                if (entity.createTime == 1L) PresetItem.PresetEntityItem(entity) else beatsDataFactory.createPreview(entity)
            _beatList.postValue(PresetsViewModel(items, selectedBeatId))
        }
    }

    fun updateBeatPresetName(beat: PresetItem.BeatItem, name: String) = viewModelScope.launch(Dispatchers.IO) {
        // The list and the current beat are changed only when the data source reports that the
        // name was saved.
        if (beatPresetDataSource.updateName(beat.entity.createTime, name)) {
            updatePresetItem(beat.entity.copy(name = name))
            currentBeatLiveData.value?.takeIf { it.createTime == beat.id }?.let { currentBeatLiveData.postValue(it.copy(name = name)) }
        }
    }

    suspend fun updateBeatSettingViewModel(id: Long? = null, entity: BeatPresetEntity? = null) {
        // A given entity is used before the id. With neither, or with an id that has no stored
        // item, nothing is posted.
        val beat = entity ?: id?.let { beatPresetDataSource.getItem(it) } ?: return
        val audioList = audioListProvider.getAudioList()
        // The fixed order down, down 2, weak, weak 2 decides which index goes to which field
        // below. A sound that is not in the audio list gets index -1 from indexOf.
        val audioIndexes = listOf(beat.downBeatAudio, beat.downBeatAudio2, beat.weakBeatAudio, beat.weakBeatAudio2).map {
            audioList.indexOf(it)
        }
        val model = BeatSettingViewModel(
            isFlashed = beat.isFlash,
            isPlayWhenBackground = isPlayWhenBackground,
            audioSourceList = audioList,
            downBeat1 = audioIndexes[0],
            downBeat2 = audioIndexes[1],
            weakBeat1 = audioIndexes[2],
            weakBeat2 = audioIndexes[3],
        )
        Logger.tag("audioList")
        Logger.debug("entity is $beat, viewModel is $model")
        _beatSettingViewModel.postValue(model)
    }

    // 更新节拍器预设列表, 末尾追加占位项
    fun updatePresetModelList(list: List<BeatPresetEntity>, selectedId: Long): List<PresetItem> {
        Logger.tag("updatePresetModelList")
        Logger.debug("selectedBeatId $selectedId")
        val items = list.map { entity ->
            if (entity.createTime == 1L) PresetItem.PresetEntityItem(entity) else beatsDataFactory.createPreview(entity)
        }.toMutableList()
        // The placeholder is always the last row, after every preset.
        items.add(PresetItem.PlaceholderItem)
        _beatList.postValue(PresetsViewModel(items, selectedId))
        return items
    }

    override fun onCleared() {
        metronome?.let {
            // The beat and subdivision positions go back to 0 only when the track is not playing.
            if (it.audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                it.beatIndex = 0
                it.subdivisionIndex = 0
            }
            // the screen is gone: the native audio track is let go once the play loop has ended
            beatJob?.invokeOnCompletion { _ -> it.audioTrack.release() } ?: it.audioTrack.release()
        }
    }

    // 拍子预设 添加预设
    fun addCurrentBeat(newName: String) = viewModelScope.launch(Dispatchers.IO) {
        // The new preset goes after the highest stored position, and its creation time serves as
        // its id.
        val newPosition = beatPresetDataSource.getMaxPosition() + 1
        val newBeat: BeatPresetEntity = getCurrentBeatPreset()?.copy(
            createTime = System.currentTimeMillis(),
            name = newName,
            position = newPosition,
        ) ?: return@launch
        // If the insert fails, the list and selection stay as they are.
        if (!beatPresetDataSource.addNewBeatPreset(newBeat))
            return@launch
        presetBeatList.add(newBeat)
        // 等待插入动画完成后再刷新列表并选中新添加的拍子
        delay(250L)
        val newList = updatePresetModelList(presetBeatList, getSelectedBeatId())
        // The new beat was appended last to presetBeatList and the placeholder fails the type
        // check, so the last BeatItem is the one chosen.
        newList.lastOrNull { it is PresetItem.BeatItem }?.let { beat ->
            selectedBeat(beat)
        }
    }

    // bpm - 1
    fun decreaseBpm() = viewModelScope.launch {
        // getBpm gives 0 before the mapped BPM has a value. onBpmChanged then builds the source at
        // 10 BPM.
        val newBpm = getBpm() - 1
        onBpmChanged(newBpm)
        dispatchMainEvent(BpmStepEvent.Step.Down)
    }

    // 删除一个拍子预设
    fun deleteBeatPreset(beatPresetEntity: BeatPresetEntity) = viewModelScope.launch(Dispatchers.IO) {
        // 删除当前选中的预设时重新选中
        DeleteBeatPresetAction(beatPresetEntity, this@MainViewModel)()
    }

    /**
     * emit suspends until subscribers have received the event, so each event gets its own
     * coroutine and callers are not held up.
     */
    fun dispatchMainEvent(event: MainEvent) = viewModelScope.launch {
        mainEventMutableFlow.emit(event)
    }

    fun getBpm(): Int {
        return metronomeOptionsBpmLiveData.value ?: 0
    }

    /**
     * position must lie within the posted list, or get throws.
     */
    fun getPresetItem(position: Int): PresetItem? = beatList.value?.data?.get(position)

    /**
     * 1, the createTime of the "None" preset, is the fallback before any list is posted.
     */
    fun getSelectedBeatId(): Long = beatList.value?.selectedBeatId ?: 1L

    // 修改某一类打点的音效
    fun onAudioChanged(beatType: BeatType, newAudio: String) = viewModelScope.launch(Dispatchers.IO) {
        val beat = currentBeatLiveData.value ?: return@launch
        val configureBeat = when (beatType) {
            BeatType.Strong -> beat.copy(downBeatAudio = newAudio)
            BeatType.Strong2 -> beat.copy(downBeatAudio2 = newAudio)
            BeatType.Weak -> beat.copy(weakBeatAudio = newAudio)
            BeatType.Weak2 -> beat.copy(weakBeatAudio2 = newAudio)
        }
        // Saving and the UI update run as separate child coroutines, in no fixed order. The
        // metronome switches to the new sound below without waiting for either.
        launch {
            AudioChangedPersistAction(this@MainViewModel, configureBeat)()
        }
        launch(Dispatchers.Main) {
            AudioChangedStateAction(this@MainViewModel, configureBeat)()
            updateBeatSettingViewModel(entity = configureBeat)
        }
        val source = sampleDataBuilder.createSampleData(configureBeat)
        metronome?.source = source
    }

    fun onBpmChanged(bpm: Int) = viewModelScope.launch {
        // Without a current beat there is nothing to build from, so the change is dropped.
        // Otherwise playback switches first and the value is stored after.
        // 10..600, so no BPM divides by 0
        val source = createSampleSource(bpm.coerceIn(10, 600)) ?: return@launch
        metronome?.source = source
        BpmChangedAction(bpm, this@MainViewModel)()
    }

    // 自动增减 BPM 结束值
    fun onEndBpmChanged(newBpm: Int) = viewModelScope.launch(Dispatchers.IO) {
        automationDataSource.onEndBpmChanged(newBpm)
    }

    // 是否闪烁
    fun onFlashConfigChanged(isFlash: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // The flag is saved through updateFlash, while the posted beat and list row carry the full
        // copy.
        val newBean = getCurrentBeatPreset()?.copy(isFlash = isFlash) ?: return@launch
        beatPresetDataSource.updateFlash(newBean.createTime, isFlash)
        currentBeatLiveData.postValue(newBean)
        updatePresetItem(newBean, getSelectedBeatId())
    }

    // 自动增减 BPM 间隔
    fun onIncrementBpmChanged(newBpm: Int) = viewModelScope.launch(Dispatchers.IO) {
        automationDataSource.onIncrementBpmChanged(newBpm)
    }

    fun onMetronomeBpmChanged(bpm: Int) = viewModelScope.launch(Dispatchers.IO) {
        // The whole preset is saved with the new BPM, and currentBeatLiveData and the list row
        // follow.
        val beat = currentBeatLiveData.value?.copy(bpm = bpm) ?: return@launch
        beatPresetDataSource.updateItem(beat)
        currentBeatLiveData.postValue(beat)
        updatePresetItem(beat, getSelectedBeatId())
    }

    // 长按拖动释放后保存新的顺序
    fun onPresetsPositionChanged(newList: List<PresetItem>) = viewModelScope.launch(Dispatchers.IO) {
        // Positions start at 1 in the new on-screen order and cover only BeatItems. [None, A, B,
        // placeholder] gives A 1 and B 2.
        val entities = newList.filterIsInstance<PresetItem.BeatItem>().mapIndexed { index, item ->
            item.entity.copy(position = index + 1)
        }
        com.eldavik.jiepai.onPresetsPositionChanged(newList, this@MainViewModel)
        // "None" (createTime 1) stays in the list, in front of the reordered presets
        presetBeatList.retainAll { it.createTime == 1L }
        presetBeatList.addAll(entities)
    }

    fun onSingleTapUp(x: Float, y: Float) = viewModelScope.launch {
        val layout = selectedBeatState.value?.first ?: return@launch
        // A tap before any layout has been posted is ignored.
        for (change in layout.changes) {
            // A hit is a square of half-width hitHalfWidth around the element's centre. Hidden
            // elements are skipped and only the first hit is handled.
            val isHit = !change.isRemove &&
                    abs(change.center.x - x) <= beatsDataFactory.hitHalfWidth &&
                    abs(change.center.y - y) <= beatsDataFactory.hitHalfWidth
            if (!isHit) continue
            // 点击节拍格子只改变打点, 点击四周的按钮会改变布局
            var layoutChanged = false
            // A beat cell changes only the hit beat's type. The row and column controls delete or
            // insert beats and columns, so they count as a layout change.
            if (change is GridChange.Beat) {
                metronome?.source?.changeBeatType(change)
            } else {
                if (change is GridChange.Line.Row) {
                    metronome?.source?.deleteBeat(change)
                } else if (change is GridChange.Line.Column) {
                    metronome?.source?.removeColumn(change)
                } else if (change is GridChange.Slide.Row) {
                    metronome?.source?.insertBeat(change)
                } else if (change is GridChange.Slide.Column) {
                    metronome?.source?.addColumn(change)
                }
                layoutChanged = true
            }
            // The scroll follows the edited edge: rows move it vertically and columns
            // horizontally. A beat tap keeps the last direction.
            autoScrollDirection = when (change) {
                is GridChange.Slide.Row -> AutoScrollDirection.Bottom
                is GridChange.Line.Row -> AutoScrollDirection.Top
                is GridChange.Slide.Column -> AutoScrollDirection.Right
                is GridChange.Line.Column -> AutoScrollDirection.Left
                else -> autoScrollDirection
            }
            // The fuller top-level onDataChanged also animates the change and saves beatArrayStr
            com.eldavik.jiepai.onDataChanged(this@MainViewModel, layoutChanged)
            return@launch
        }
    }

    private fun onDataChanged(layoutChanged: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val source = metronome?.source as? SampleDataImpl ?: return@launch
        val layoutData = beatsDataFactory.createLayout(viewWidth, viewHeight, bottomSpacingMargin, source.typeData)
        selectedBeatState.postValue(Pair(layoutData, layoutChanged))
    }

    // 自动增减 BPM 起始值
    fun onStartBpmChanged(newBpm: Int) = viewModelScope.launch(Dispatchers.IO) {
        automationDataSource.onStartBpmChanged(newBpm)
    }

    // tap BPM: 取最近几次点击的平均间隔换算为 BPM, 3 秒无点击后重置
    fun onTapClick(tapTime: Long) {
        tapTicksJob?.cancel()
        // Removes the oldest tap first, so at most four taps take part.
        if (tapTicks.size >= 4) {
            tapTicks.poll()
        }
        tapTicks.put(tapTime)
        if (tapTicks.size > 1) {
            // Every pass starts again from the oldest stored tap, and the running average from
            // earlier taps is carried in. Taps at 0, 500 and 1100 ms with a previous average of
            // 500 give (500 + 500) / 2 = 500, then (600 + 500) / 2 = 550.
            for ((i, time) in tapTicks.withIndex()) {
                if (i > 0) {
                    tapTicksDurationAverage = if (tapTicksDurationAverage > 0)
                        (time - lastTapTime + tapTicksDurationAverage) / 2 else time - lastTapTime
                }
                lastTapTime = time
            }
            // Integer division: 60000 / 550 gives 109 BPM, which is also the text posted.
            val bpm = 60_000 / tapTicksDurationAverage
            onBpmChanged(bpm.toInt())
            _tapBpmMessage.postValue(Event(bpm.toString()))
        }
        tapTicksJob = viewModelScope.launch {
            delay(3000L)
            tapTicksDurationAverage = 0L
            lastTapTime = 0L
            tapTicks.clear()
        }
    }

    // 自动增减开始前的等待
    fun onWaitChanged(waitTime: Int) = viewModelScope.launch(Dispatchers.IO) {
        automationDataSource.onWaitChanged(waitTime)
    }

    // 以当前拍子和指定 BPM 生成播放数据
    fun createSampleSource(bpm: Int): BeatSampleSource? {
        // Returns null before any current beat is set, and callers treat that null as no change.
        val beatEntity = currentBeatLiveData.value ?: return null
        val configuredBeat = beatEntity.copy(bpm = bpm)
        return sampleDataBuilder.createSampleData(configuredBeat)
    }
}
