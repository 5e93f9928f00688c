package com.eldavik.jiepai.ui.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import com.solveno.common.exts.setSafeClick
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import com.eldavik.jiepai.MainViewModel
import com.eldavik.jiepai.R
import com.eldavik.jiepai.ui.main.widget.AppSettingView
import com.eldavik.jiepai.ui.main.widget.AutomationIndicator
import com.eldavik.jiepai.ui.main.widget.BPMTextView
import com.eldavik.jiepai.ui.main.widget.BeatAutomationView
import com.eldavik.jiepai.ui.main.widget.BeatSettingView
import com.eldavik.jiepai.ui.main.widget.KeyboardView
import com.eldavik.jiepai.ui.main.widget.MetronomeView
import com.eldavik.jiepai.ui.main.widget.MyImageView
import com.eldavik.jiepai.ui.main.widget.dialog.DeleteConfirmDialog
import com.eldavik.jiepai.ui.main.widget.dialog.PresetNameDialog
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView
import com.eldavik.jiepai.utils.VibratorManager
import app.component.BeatState
import app.component.ContentState
import app.component.PlaybackState
import app.component.ProcessState
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMainBinding
import grid.change.BeatLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mainfragment.BeatSettingListener
import mainfragment.MaskHideOnCancelListener
import mainfragment.MaskHideOnEndListener
import mainfragment.MaskShowOnCancelListener
import mainfragment.MaskShowOnEndListener
import app.livedata.Event
import app.livedata.EventObserver
import logging.Logger
import presets.PresetItem
import support.CornerShape
import support.dpToPx
import support.findChildView
import support.handleSecondarySetting
import support.handleTertiarySetting
import transform.ContainerTransition
import transition.SceneTransition
import transition.TransitionRunner

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    @Inject
    lateinit var vibratorManager: VibratorManager

    /**
     * Scoped to the activity, so this state is shared with anything else using the activity's
     * MainViewModel.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onCreateView. Any access before that throws.
     */
    lateinit var binding: FragmentMainBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.metronomeView.onSingleTapUpListener = { x, y ->
            viewModel.onSingleTapUp(x, y)
        }
        binding.metronomeView.setAnimatorUpdateListener { x, y ->
            when (viewModel.autoScrollDirection.ordinal) {
                1 -> {
                    binding.horizontalScrollView.scrollTo(x.toInt() * 2, 0)
                }

                3 -> {
                    // The vertical offset starts after paddingTop, which KeyboardPaddingAction
                    // changes, so the scroll stays relative to the padded content.
                    binding.verticalScrollView.scrollTo(
                        0,
                        binding.verticalScrollView.paddingTop + y.toInt() * 2
                    )
                }
            }
        }
        // The same summed height is both the bottom padding passed to setupBeatData and the value
        // written to the setting container's layout params.
        val dimensionPixelSize =
            resources.getDimension(R.dimen.beat_bar_height) + resources.getDimension(R.dimen.top_bar_height)
        val rootPaddingBottom = dimensionPixelSize.toInt()
        // If the root already has a valid layout its size is used at once; otherwise setupBeatData
        // waits for the first layout pass, when width and height are no longer zero.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            val rootWidth = binding.root.width
            val rootHeight = binding.root.height
            viewModel.setupBeatData(rootWidth, rootHeight, rootPaddingBottom)
        } else {
            binding.root.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so setupBeatData runs only once even if
                    // the root is laid out again.
                    v.removeOnLayoutChangeListener(this)
                    val rootWidth = v.width
                    val rootHeight = v.height
                    viewModel.setupBeatData(rootWidth, rootHeight, rootPaddingBottom)
                }
            })
        }
        val containerHeight = dimensionPixelSize.toInt()
        val lp = binding.settingContainer.layoutParams as ConstraintLayout.LayoutParams
        lp.w = containerHeight
        // Reassigning layoutParams is what makes the changed value take effect.
        binding.settingContainer.layoutParams = lp

        //排练配置面板
        binding.beatPresetsButton.setSafeClick {
            setPresetsVisible(true)
        }
        binding.appSettingButton.setSafeClick {
            setAppSettingVisible(true)
        }
        //拍子设置面板
        binding.beatSettingButton.setSafeClick {
            setBeatSettingVisible(true)
        }
        //自动化策略
        binding.beatAutomationButton.setSafeClick {
            showBeatAutomationView(true)
        }
        binding.presetsView.apply {
            onPositionChanged = {
                viewModel.onPresetsPositionChanged(it)
            }
            onRenameClick = {
                viewModel.getBeatAt(it)?.let { beatItem ->
                    if (beatItem is PresetItem.BeatItem) {
                        PresetNameDialog().apply {
                            titleRes = R.string.rename_preset_dialog_title
                            defaultName = null
                            onConfirmListener = { name ->
                                viewModel.updateBeatPresetName(beatItem, name)
                            }
                            autoFocus = true
                        }.show(childFragmentManager, "NewPresetDialog")
                    }
                }
            }
            onDeleteClick = {
                viewModel.getBeatAt(it)?.let { beatItem ->
                    if (beatItem is PresetItem.BeatItem) {
                        val title = getString(R.string.delete_preset_dialog_title, beatItem.beatPresetEntity.name)
                        DeleteConfirmDialog().apply {
                            this.title = title
                            // The dialog is dismissed before the preset is deleted.
                            onConfirmListener = {
                                dismiss()
                                viewModel.deleteBeatPreset(beatItem.beatPresetEntity)
                            }
                        }.show(childFragmentManager, "DeleteConfirmDialog")
                    }
                }
            }
            onItemClick = {
                viewModel.getBeatAt(it)?.let { beatItem ->
                    when (beatItem) {
                        is PresetItem.PresetEntityItem,
                        is PresetItem.BeatItem -> {
                            // The adapter's highlight is moved before the selection reaches the
                            // view model.
                            presetsAdapter?.setPresetId(beatItem.id)
                            viewModel.selectBeat(beatItem)
                        }

                        // The placeholder entry does not select anything. It opens the dialog that
                        // saves the current beat as a new preset.
                        PresetItem.PlaceholderItem -> {
                            vibratorManager.vibrate2()
                            PresetNameDialog().apply {
                                titleRes = R.string.save_preset_dialog_title
                                defaultName = null
                                onConfirmListener = { name -> viewModel.addCurrentBeat(name) }
                                autoFocus = true
                            }
                                .show(
                                    childFragmentManager,
                                    "NewPresetDialog"
                                )
                        }

                        else -> {
                        }
                    }
                }
            }
            onCloseClick = {
                setPresetsVisible(false)
            }
            // Bound to viewLifecycleOwner, so the list stops updating once the view is destroyed.
            viewModel.presetsLive.observe(viewLifecycleOwner) {
                setItems(it)
            }
        }
        //拍子设置
        binding.beatSettingView.apply {
            val beatListener = BeatSettingListener(this@MainFragment)
            setOnBeatSettingChangedListener(beatListener)
            viewModel.automationViewModelLive.observe(viewLifecycleOwner) {
                updateBeatAutoSettingView(it)
            }
        }
        //拍子自动化配置
        binding.beatAutomationView.apply {
            setOnAutomationEventListener(object : BeatAutomationView.AutomationEventListener {
                override fun onBeatChanged(value: Int) {
                    viewModel.onStartBpmChanged(value)
                }

                override fun onSubdivisionChanged(value: Int) {
                    viewModel.onIncrementBpmChanged(value)
                }

                override fun onBarChanged(value: Int) {
                    viewModel.onEndBpmChanged(value)
                }

                override fun onIndicatorClick() {
                    showBeatAutomationView(false)
                }

                override fun onStartClick() {
                    showBeatAutomationView(false) {
                        viewModel.startAutomationBpmIncrement()
                    }
                }

                override fun onValueChanged(value: Int) {
                    viewModel.onWaitChanged(value)
                }
            })
            viewModel.automationStateLive.observe(viewLifecycleOwner) {
                updateBpmAutomation(it)
            }
            viewModel.automationModelLive.observe(viewLifecycleOwner) {
                binding.beatAutomationView.updateAutomation(it)
            }
        }
        //自动化状态指示器
        binding.automationIndicator.apply {
            onClickListener = { viewModel.stopAutomationBpmIncrement() }
            viewModel.metronomeConfigLive.observe(
                viewLifecycleOwner,
                EventObserver { state: ContentState ->
                    when (state) {
                        is ContentState.UpdateContent -> {
                            Logger.tag("updateEvent")
                            Logger.log("$state")
                            (viewBinding.contentText as TextView).text = state.content
                            progress = state.progress
                            invalidate()
                        }

                        else -> {

                        }
                    }
                }
            )
            viewModel.upperFlashLive.observe(viewLifecycleOwner) {
                flash(it)
            }
        }
        binding.appSettingView.apply {
            onPrimaryClick = {
                setAppSettingVisible(false)
            }
            onSecondaryClick = {
                requireActivity().handleSecondarySetting()
            }
            onTertiaryClick = {
                requireActivity().handleTertiarySetting()
            }
            onQuaternaryClick = {
                val webContent = WebViewModel.Simple(
                    "https://app.example/feedback.html",
                    R.string.feedback,
                    null
                )
                val intent = Intent(this@MainFragment.context, WebViewActivity::class.java)
                intent.putExtra("FEED_BACK_SCREEN_TYPE", webContent)
                val options = ActivityOptions.makeSceneTransitionAnimation(requireActivity())
                val bundle = options.toBundle()
                startActivity(intent, bundle)
            }
        }
        binding.keyboardView.apply {
            // The keyboard starts hidden below its own bottom edge. Before layout its height is 0,
            // so the offset is set on the first layout change instead.
            if (isLaidOut && !isLayoutRequested) {
                translationY = height.toFloat()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        binding.keyboardView.translationY = v.height.toFloat()
                    }
                })
            }
            onNumberChanged = fun(number: String) {
                binding.bpmTextView.bpmString = number
            }
            onValueChanged = fun(value: Long) {
                // The tap state is reset to Idle before the typed value is applied.
                viewModel.beatTapState.value = Event(ProcessState.Idle)
                viewModel.onTapClick(value)
            }
        }
        binding.beatControlButton.apply {
            setSafeClick {
                // isSelected follows isPlayingLive, so an unselected button means stopped. The
                // screen is kept on only while playing.
                if (!isSelected) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewModel.startBeat()
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewModel.stopBeat()
                }
            }
        }
        binding.maskView.apply {
            setSafeClick {
                binding.metronomeView.setShowMaskColor(false)
                binding.bpmTextView.animator.cancel()
                // A hide already in progress is left to finish rather than restarted.
                if (!hideKeyBoardAnimatorSet.isRunning) {
                    hideKeyBoardAnimatorSet.start()
                }
                // An empty or non-numeric entry keeps the current BPM. bpmString is cleared to ""
                // when the keyboard opens, so closing without typing changes nothing.
                val number = binding.bpmTextView.bpmString.toIntOrNull()
                val bpm = when {
                    number == null -> {
                        viewModel.getBpm()
                    }
                    else -> {
                        number
                    }
                }
                viewModel.onBpmChanged(bpm)
            }
        }
        binding.bpmTextView.onClickListener = {
            binding.metronomeView.setShowMaskColor(true)
            binding.bpmTextView.bpmString = ""
            binding.bpmTextView.animator.start()
            binding.keyboardView.reset()
            if (!showKeyBoardAnimatorSet.isRunning) {
                //添加一次性listener.
                showKeyBoardAnimatorSet.removeAllListeners()
                // These are added after removeAllListeners, so repeated opens never stack
                // duplicate listeners.
                showKeyBoardAnimatorSet.addListener(MaskShowOnEndListener(this))
                showKeyBoardAnimatorSet.addListener(MaskShowOnCancelListener(this))
                showKeyBoardAnimatorSet.start()
            }
        }
        binding.minusButton.setOnEventListener(object : MyImageView.OnEventListener {
            override fun onPress(): Boolean {
                viewModel.decreaseBeat()
                return true
            }

            override fun onLongPress() {
                viewModel.startContinuousDecreaseJob()
            }

            override fun onRelease() {
                // The job is cancelled and cleared so the next long press starts a new one.
                viewModel.continuousBpmJob?.cancel()
                viewModel.continuousBpmJob = null
            }
        })
        binding.addButton.setOnEventListener(object : MyImageView.OnEventListener {
            override fun onPress(): Boolean {
                // Unlike the minus button, this also dispatches Playing, which makes the collector
                // below vibrate.
                viewModel.onBpmChanged(viewModel.getBpm() + 1)
                viewModel.dispatchMainEvent(PlaybackState.ActiveState.Playing)
                return true
            }

            override fun onLongPress() {
                viewModel.startContinuousIncreaseJob()

            }

            override fun onRelease() {
                viewModel.continuousBpmJob?.cancel()
                viewModel.continuousBpmJob = null
            }
        })
        binding.titleText.setSafeClick {
            setPresetsVisible(true)
        }
        lifecycleScope.launch {
            viewModel.mainEventFlowReadOnly
                .collect {
                    when (it) {
                        PlaybackState.ActiveState.Playing -> {
                            vibratorManager.vibrate2()
                        }

                        PlaybackState.ActiveState.Paused -> {
                            vibratorManager.vibrate2()
                        }

                        else -> {
                        }
                    }
                }
        }
        viewModel.beatMessageLive.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is BeatState.Reached -> {
                    viewModel.metronome?.let { metronome ->
                        binding.metronomeView
                            .startBeatAnimation(it.beatIndex, metronome)
                    }
                    // When flash is on, each new bar (beat position 0) resets the tap state to
                    // Idle.
                    if (viewModel.currentBeatState.value?.isFlash == true && it.beatIndex.position == 0) {
                        viewModel.beatTapState.value = Event(ProcessState.Idle)
                    }
                }
                else -> {

                }
            }
            Logger.tag("beatIndex")
            Logger.log("$it")
        })
        // Only real changes in playing state touch the button's selection.
        val distinctPlayingLive = Transformations.distinctUntilChanged(viewModel.isPlayingLive)
        distinctPlayingLive.observe(viewLifecycleOwner) {
            binding.beatControlButton.isSelected = it
        }
        viewModel.tapBpmMessageLive.observe(viewLifecycleOwner, EventObserver {
            binding.keyboardView.setNumber(it)
        })
        viewModel.bpmLive.observe(viewLifecycleOwner) { latestBpm ->
            binding.bpmTextView.updateBpm(latestBpm)
        }
        viewModel.selectedBeatLive.observe(viewLifecycleOwner) { pair ->
            KeyboardPaddingAction(this, pair).invoke()
        }
        viewModel.currentBeatNameLive.observe(viewLifecycleOwner) { name ->
            binding.titleText.text = name
        }
    }

    /**
     * Built lazily, once. The slide distance is the keyboard height at first use, and later height
     * changes do not update it.
     */
    private val showKeyBoardAnimatorSet by lazy {
        val temp = AnimatorSet()
        temp.apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            playTogether(
                ObjectAnimator.ofFloat(binding.mainContainer, "translationY", -binding.keyboardView.height.toFloat()),
                ObjectAnimator.ofFloat(binding.keyboardView, "translationY", 0f)
            )
        }
        temp
    }

    /**
     * The mask-hide listeners are attached once here. The show set instead swaps its listeners on
     * every open.
     */
    private val hideKeyBoardAnimatorSet by lazy {
        val temp = AnimatorSet()
        temp.apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            addListener(MaskHideOnEndListener(this@MainFragment))
            addListener(MaskHideOnCancelListener(this@MainFragment))
            playTogether(
                ObjectAnimator.ofFloat(binding.mainContainer, "translationY", 0f),
                ObjectAnimator.ofFloat(
                    binding.keyboardView, "translationY",
                    binding.keyboardView.height.toFloat()
                )
            )
        }
        temp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // Each lookup throws if its id is missing from the inflated layout, naming the resource.
        val addButton = requireChildView(view, R.id.addButton) as MyImageView
        val appSettingButton = requireChildView(view, R.id.appSettingButton) as ImageView
        val appSettingView = requireChildView(view, R.id.appSettingView) as AppSettingView
        val automationIndicator = requireChildView(view, R.id.automationIndicator) as AutomationIndicator
        val beatAutomationButton = requireChildView(view, R.id.beatAutomationButton) as ImageView
        val beatAutomationView = requireChildView(view, R.id.beatAutomationView) as BeatAutomationView
        val beatControlButton = requireChildView(view, R.id.beatControlButton) as ImageView
        val beatControlContainer = requireChildView(view, R.id.beatControlContainer) as ConstraintLayout
        val beatPresetsButton = requireChildView(view, R.id.beatPresetsButton) as ImageView
        val beatSettingButton = requireChildView(view, R.id.beatSettingButton) as ImageView
        val beatSettingView = requireChildView(view, R.id.beatSettingView) as BeatSettingView
        val bpmTextView = requireChildView(view, R.id.bpmTextView) as BPMTextView
        val horizontalScrollView = requireChildView(view, R.id.horizontalScrollView) as HorizontalScrollView
        val keyboardView = requireChildView(view, R.id.keyboardView) as KeyboardView
        val mainContainer = requireChildView(view, R.id.mainContainer) as ConstraintLayout
        val maskView = requireChildView(view, R.id.maskView)
        val metronomeView = requireChildView(view, R.id.metronomeView) as MetronomeView
        val minusButton = requireChildView(view, R.id.minusButton) as MyImageView
        val presetsView = requireChildView(view, R.id.presetsView) as PresetsView
        val settingContainer = requireChildView(view, R.id.settingContainer) as ConstraintLayout
        val titleText = requireChildView(view, R.id.titleText) as TextView
        val verticalScrollView = requireChildView(view, R.id.verticalScrollView) as NestedScrollView
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        // Arguments are matched by position, so their order must follow the binding's constructor.
        // Several share a type, so a swap could still compile.
        binding = FragmentMainBinding(
            root,
            addButton,
            appSettingButton,
            appSettingView,
            automationIndicator,
            beatAutomationButton,
            beatAutomationView,
            beatControlButton,
            beatControlContainer,
            beatPresetsButton,
            beatSettingButton,
            beatSettingView,
            bpmTextView,
            horizontalScrollView,
            keyboardView,
            mainContainer,
            maskView,
            metronomeView,
            minusButton,
            presetsView,
            settingContainer,
            titleText,
            verticalScrollView
        )
        return root
    }

    // Looks up a child of the inflated layout, failing with the resource name of the missing id.
    private fun requireChildView(root: View, id: Int): View {
        return findChildView(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    fun showBeatAutomationView(
        show: Boolean,
        animatorListener: (() -> Unit)? = null
    ) {
        // The optional callback is passed to a listener on this transition; onStartClick uses it
        // to start the BPM increment.
        animatePanel(binding.beatAutomationView, show) {
            addListener(TransitionCallbackListener(animatorListener))
        }
    }

    private fun setAppSettingVisible(show: Boolean) {
        animatePanel(binding.appSettingView, show)
    }

    private fun setBeatSettingVisible(show: Boolean) {
        animatePanel(binding.beatSettingView, show)
    }

    private fun setPresetsVisible(show: Boolean) {
        animatePanel(binding.presetsView, show)
    }

    /**
     * Runs a container transform between the bottom control container and a panel. When showing,
     * the control container morphs into the panel; when hiding, it morphs back. Both shapes have
     * 8dp corners and the scrim is transparent.
     */
    fun animatePanel(
        target: ViewGroup,
        show: Boolean = false,
        transitionConfig: (SceneTransition.() -> Unit)? = null
    ) {
        val transform = ContainerTransition()
        transform.startView = if (show) binding.beatControlContainer else target
        transform.endView = if (show) target else binding.beatControlContainer
        // endView was assigned on the line above, so it is non-null here.
        transform.targets.add(transform.endView!!)
        transform.scrimColor = 0
        val startBuilder = CornerShape.Builder()
        startBuilder.setCornerSize(8.dpToPx())
        val startShape: CornerShape = startBuilder.build()
        transform.startShape = startShape
        val endBuilder = CornerShape.Builder()
        endBuilder.setCornerSize(8.dpToPx())
        val endShape: CornerShape = endBuilder.build()
        transform.endShape = endShape
        // transitionConfig runs after the defaults, so it can override them or add listeners.
        transitionConfig?.invoke(transform)
        // The transition is begun before the visibility changes below, so those changes are what
        // it animates.
        TransitionRunner.beginDelayed(if (show) binding.beatControlContainer else target, transform)
        // Afterwards exactly one of the control container and the panel is visible.
        binding.beatControlContainer.visibility = if (show) View.GONE else View.VISIBLE
        target.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // Moving up by the title's bottom coordinate places it fully above its parent's top,
            // e.g. bottom 120 gives translationY -120.
            binding.titleText.animate().alpha(0f).translationY(-binding.titleText.bottom.toFloat()).start()
        } else {
            binding.titleText.animate().alpha(1f).translationY(0f).start()
        }
        // While a panel is open the metronome is lifted by 30dp, and it returns to 0 when the
        // panel closes.
        val offsetY = 30.dpToPx()
        if (show) {
            binding.metronomeView.animate().translationY(-offsetY).start()
        } else {
            binding.metronomeView.animate().translationY(0f).start()
        }
    }

    /**
     * Pads the vertical scroll view so the beat layout clears the title at the top and the setting
     * container at the bottom.
     */
    private class KeyboardPaddingAction(
        private val fragment: MainFragment,
        private val pair: Pair<BeatLayout, Boolean>
    ) : () -> Unit {

        override fun invoke() {
            val bounds = pair.first.bounds
            val titleBottom = fragment.binding.titleText.bottom.toFloat()

            // Each padding is the overlap, or 0 if there is none. Example: bounds.top 100 with
            // title bottom 160 gives paddingTop 60. bounds.bottom 1900 with container top 1800
            // gives paddingBottom 100.
            val paddingTop = if (bounds.top < titleBottom) {
                titleBottom.minus(bounds.top).toInt()
            } else {
                0
            }
            val paddingBottom = if (bounds.bottom > fragment.binding.settingContainer.top) {
                bounds.bottom.minus(fragment.binding.settingContainer.top).toInt()
            } else {
                0
            }
            fragment.binding.verticalScrollView.setPadding(0, paddingTop, 0, paddingBottom)
            // Scrolls by paddingTop minus paddingBottom; with the numbers above that is -40.
            // Overlaps are truncated to whole pixels.
            fragment.binding.verticalScrollView.scrollBy(0, paddingTop - paddingBottom)
        }
    }
}
