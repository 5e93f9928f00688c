/*
 * Builds the metronome's main screen. It inflates the layout by hand into a binding, wires the
 * widgets to the activity-scoped MainViewModel, and observes that model's LiveData and its event
 * flow. Buttons open side panels (presets, app settings, beat settings, automation) through
 * animatePanel, which morphs the shared beat control container into the panel while the title and
 * metronome view shift. Tapping the BPM text slides a number keyboard up behind a mask, and
 * tapping the mask slides it back and commits the typed BPM. onCreateView must run before
 * onViewCreated because it assigns binding, which the rest of the code reads. The two lazy
 * animator sets also read binding and view heights the first time they are used.
 */
package com.eldavik.jiepai.ui.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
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
import com.eldavik.jiepai.ObserverWrapper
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
import app.component.BindingCallback
import app.component.ContentState
import app.component.BpmStepEvent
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
import app.logging.Logger
import presets.PresetItem
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import app.util.dpToPx
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialContainerTransform
import support.openPrivacyPolicy
import support.openUserAgreement

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Hilt fills this field when the fragment attaches, so it is ready by onViewCreated. It gives
     * haptic feedback for the placeholder preset click and for BPM step events.
     */
    @Inject
    lateinit var vibratorManager: VibratorManager

    /**
     * activityViewModels scopes the model to the host activity, so it outlives this fragment's
     * view and keeps its state when the view is recreated.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Set only in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException, and the lazy animator sets and ScrollPaddingAction
     * depend on it.
     */
    lateinit var binding: FragmentMainBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the tap coordinates to the view model, which decides what was hit.
        binding.metronomeView.onSingleTapUpListener = { x, y ->
            viewModel.onSingleTapUp(x, y)
        }
        // While the beat animation runs, the scroll view that matches the view model's
        // autoScrollDirection follows it. Each offset is truncated and then doubled: x = 40.7
        // becomes 40, then scrollTo(80, 0). Any other direction leaves both scroll views alone.
        binding.metronomeView.setAnimatorUpdateListener { x, y ->
            when (viewModel.autoScrollDirection) {
                AutoScrollDirection.Right -> {
                    binding.horizontalScrollView.scrollTo(x.toInt() * 2, 0)
                }

                AutoScrollDirection.Bottom -> {
                    // The vertical offset starts after paddingTop, which ScrollPaddingAction
                    // changes, so the scroll stays relative to the padded content.
                    binding.verticalScrollView.scrollTo(
                        0,
                        binding.verticalScrollView.paddingTop + y.toInt() * 2
                    )
                }

                else -> {
                }
            }
        }
        // getDimension returns pixels as a float, so this sum is the combined pixel height of the
        // beat bar and the top bar.
        val barsHeight =
            resources.getDimension(R.dimen.beat_bar_height) + resources.getDimension(R.dimen.top_bar_height)
        val rootPaddingBottom = barsHeight.toInt()
        // A valid size is only available now if the root has been laid out and has no pending
        // layout. Otherwise the code waits for the next layout pass to read width and height.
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
                    // The listener removes itself first, so setupBeatData runs once rather than on
                    // every later size change.
                    v.removeOnLayoutChangeListener(this)
                    val rootWidth = v.width
                    val rootHeight = v.height
                    viewModel.setupBeatData(rootWidth, rootHeight, rootPaddingBottom)
                }
            })
        }
        // The setting container gets the same truncated bar height that went to setupBeatData as
        // bottom padding. For example, 56.5 + 48 px gives 104 in both places.
        val containerHeight = barsHeight.toInt()
        val lp = binding.settingContainer.layoutParams as ConstraintLayout.LayoutParams
        lp.height = containerHeight
        binding.settingContainer.layoutParams = lp

        //排练配置面板
        binding.beatPresets.setSafeClick {
            setPresetsVisible(true)
        }
        binding.appSetting.setSafeClick {
            setAppSettingVisible(true)
        }
        //拍子设置面板
        binding.beatSetting.setSafeClick {
            setBeatSettingVisible(true)
        }
        //自动化策略
        binding.beatAuto.setSafeClick {
            showBeatAutomationView(true)
        }
        binding.presetsView.apply {
            onPositionChangedListener = {
                viewModel.onPresetsPositionChanged(it)
            }
            // Looks up the item at the given position and renames only a BeatItem. A null lookup
            // or any other item type does nothing.
            onPresetEditListener = {
                viewModel.getPresetItem(it)?.let { beatItem ->
                    if (beatItem is PresetItem.BeatItem) {
                        PresetNameDialog().apply {
                            titleRes = R.string.rename_preset_dialog_title
                            title = null
                            // The confirmed name goes to updateBeatPresetName together with the
                            // item captured when the dialog opened.
                            onConfirmListener = { name ->
                                viewModel.updateBeatPresetName(beatItem, name)
                            }
                            hideKeyboardOnConfirm = true
                        }.show(childFragmentManager, "NewPresetDialog")
                    }
                }
            }
            onPresetDeleteListener = {
                viewModel.getPresetItem(it)?.let { beatItem ->
                    if (beatItem is PresetItem.BeatItem) {
                        // The preset's own name is inserted into the confirmation message.
                        val title = getString(R.string.delete_preset_dialog_title, beatItem.entity.name)
                        DeleteConfirmDialog().apply {
                            this.message = title
                            // The dialog is dismissed first, and only then is the preset's entity
                            // deleted.
                            onConfirmListener = {
                                dismiss()
                                viewModel.deleteBeatPreset(beatItem.entity)
                            }
                        }.show(childFragmentManager, "DeleteConfirmDialog")
                    }
                }
            }
            // Real presets (entity or beat items) are highlighted in the list and then selected.
            // The placeholder opens a save dialog with a vibration. Other item types, and a null
            // lookup, do nothing.
            onPresetClickListener = {
                viewModel.getPresetItem(it)?.let { beatItem ->
                    when (beatItem) {
                        is PresetItem.PresetEntityItem,
                        is PresetItem.BeatItem -> {
                            // The adapter is marked before the view model switches the beat, so
                            // the list highlight matches the new selection.
                            presetsAdapter.setPresetId(beatItem.id)
                            viewModel.selectedBeat(beatItem)
                        }

                        PresetItem.PlaceholderItem -> {
                            vibratorManager.vibrate()
                            PresetNameDialog().apply {
                                titleRes = R.string.save_preset_dialog_title
                                title = null
                                // The current beat is saved under the name the user typed.
                                onConfirmListener = { name -> viewModel.addCurrentBeat(name) }
                                hideKeyboardOnConfirm = true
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
            onCloseClickListener = {
                setPresetsVisible(false)
            }
            // Observing with viewLifecycleOwner stops updates to the list once this view is
            // destroyed.
            viewModel.beatList.observe(viewLifecycleOwner, ObserverWrapper(this, 1))
        }
        //拍子设置
        binding.beatSettingView.apply {
            val beatListener = BeatSettingListener(this@MainFragment)
            setOnBeatSettingChangedListener(beatListener)
            // Changes to the beat settings model are pushed into the settings view for as long as
            // this view lives.
            viewModel.beatSettingViewModel.observe(viewLifecycleOwner, BindingCallback(this, 2))
        }
        //拍子自动化配置
        binding.beatAutomationView.apply {
            onAutomationEventListener = object : BeatAutomationView.AutomationEventListener {
                override fun onStartBpmChanged(value: Int) {
                    viewModel.onStartBpmChanged(value)
                }

                override fun onIncrementBpmChanged(value: Int) {
                    viewModel.onIncrementBpmChanged(value)
                }

                override fun onEndBpmChanged(value: Int) {
                    viewModel.onEndBpmChanged(value)
                }

                override fun onBackClick() {
                    showBeatAutomationView(false)
                }

                // Starting automation is not done right away. It is passed to
                // showBeatAutomationView, which attaches it to the closing transition through
                // TransitionCallbackListener.
                override fun onStartClick() {
                    showBeatAutomationView(false) {
                        viewModel.startAutomationBpmIncrement()
                    }
                }

                override fun onWaitChanged(value: Int) {
                    viewModel.onWaitChanged(value)
                }
            }
            // Each new automation state rebuilds the automation view model, which the observer
            // below then binds to the view.
            viewModel.automationStateLive.observe(viewLifecycleOwner) {
                viewModel.setupAutomationViewModel(it)
            }
            viewModel.automationViewModel.observe(viewLifecycleOwner, BindingCallback(this, 1))
        }
        //自动化状态指示器
        binding.autoIndicator.apply {
            onCloseClickListener = { viewModel.stopAutomationBpmIncrement() }
            // Only UpdateContent changes the indicator: its text becomes the content and its width
            // fraction becomes the progress. Every other state is ignored.
            viewModel.contentEvent.observe(
                viewLifecycleOwner,
                EventObserver { state: ContentState ->
                    when (state) {
                        is ContentState.UpdateContent -> {
                            Logger.tag("updateEvent")
                            Logger.log("$state")
                            (viewBinding.contentText as TextView).text = state.content
                            widthFraction = state.progress
                            // invalidate requests a redraw so the new width fraction shows.
                            invalidate()
                        }

                        else -> {

                        }
                    }
                }
            )
            viewModel.isAutomationRunningLiveData.observe(viewLifecycleOwner, MainFragmentObserver(this@MainFragment, 2))
        }
        binding.appSettingView.apply {
            onBackClick = {
                setAppSettingVisible(false)
            }
            onPrivacyClick = {
                requireActivity().openPrivacyPolicy()
            }
            onAgreementClick = {
                requireActivity().openUserAgreement()
            }
            // Opens the feedback web page in WebViewActivity. A WebViewModel.Simple is passed as
            // an extra, and a scene transition bundle is built from the current activity.
            onFeedbackClick = {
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
        // The keyboard starts translated down by its own height, so it sits just off its laid-out
        // position. showKeyBoardAnimatorSet later brings it back to 0. The same laid-out check as
        // for the root decides whether the height can be read now.
        binding.keyboardView.apply {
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
                        // The listener removes itself so that later layouts do not push the
                        // keyboard down again while it is shown.
                        v.removeOnLayoutChangeListener(this)
                        binding.keyboardView.translationY = v.height.toFloat()
                    }
                })
            }
            // Each key press shows the typed digits in the BPM text right away. The value is only
            // sent to the view model when the mask is tapped.
            onNumberChanged = fun(number: String) {
                binding.bpmText.bpmString = number
            }
            // Each tap resets the tap state to Idle before the tap time goes to the view model.
            onTapListener = fun(time: Long) {
                viewModel.beatTapState.value = Event(ProcessState.Idle)
                viewModel.onTapClick(time)
            }
        }
        binding.beatControlButton.apply {
            setSafeClick {
                // isSelected follows isPlaying, so an unselected button means stopped. The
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
        binding.mask.apply {
            // Closing the keyboard removes the mask colour and stops the BPM text animation. It
            // starts the hide animation unless that is already running, so a double tap does not
            // restart it.
            setSafeClick {
                binding.metronomeView.showMaskColor = false
                binding.bpmText.animator.cancel()
                if (!hideKeyBoardAnimatorSet.isRunning) {
                    hideKeyBoardAnimatorSet.start()
                }
                // Text that is empty or not a number falls back to the current BPM. Opening the
                // keyboard and then tapping the mask leaves an empty string, so
                // onBpmChanged(getBpm()) resends the unchanged value, while "132" gives 132.
                val number = binding.bpmText.bpmString.toIntOrNull()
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
        // Opening the keyboard clears both the BPM text and the keyboard's number, so typing
        // always starts from empty.
        binding.bpmText.onClickListener = {
            binding.metronomeView.showMaskColor = true
            binding.bpmText.bpmString = ""
            binding.bpmText.animator.start()
            binding.keyboardView.clearNumber()
            if (!showKeyBoardAnimatorSet.isRunning) {
                //添加一次性listener.
                showKeyBoardAnimatorSet.removeAllListeners()
                // removeAllListeners above keeps these two mask listeners from piling up across
                // openings. After each start the set holds exactly this pair.
                showKeyBoardAnimatorSet.addListener(MaskShowOnEndListener(this))
                showKeyBoardAnimatorSet.addListener(MaskShowOnCancelListener(this))
                showKeyBoardAnimatorSet.start()
            }
        }
        binding.minusBeat.onEventListener = object : MyImageView.OnEventListener {
            // One press steps the BPM down once through decreaseBpm. The true return value is
            // passed back to MyImageView.
            override fun onPress(): Boolean {
                viewModel.decreaseBpm()
                return true
            }

            override fun onLongPress() {
                // A long press starts a repeating job. On release the job is cancelled and its
                // reference cleared, so a later release finds null and does nothing.
                viewModel.startContinuousDecreaseJob()
            }

            override fun onRelease() {
                viewModel.continuousBpmJob?.cancel()
                viewModel.continuousBpmJob = null
            }
        }
        binding.addBeat.onEventListener = object : MyImageView.OnEventListener {
            override fun onPress(): Boolean {
                // Unlike the minus button, this also dispatches Up, which makes the collector
                // below vibrate.
                viewModel.onBpmChanged(viewModel.getBpm() + 1)
                viewModel.dispatchMainEvent(BpmStepEvent.Step.Up)
                return true
            }

            override fun onLongPress() {
                // Shares continuousBpmJob with the minus button, so releasing either one cancels
                // whichever repeating job is stored there.
                viewModel.startContinuousIncreaseJob()

            }

            override fun onRelease() {
                viewModel.continuousBpmJob?.cancel()
                viewModel.continuousBpmJob = null
            }
        }
        binding.title.setSafeClick {
            setPresetsVisible(true)
        }
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed.
        // Up and Down steps both vibrate, and other events are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mainEventFlow
                .collect {
                    when (it) {
                        BpmStepEvent.Step.Up -> {
                            vibratorManager.vibrate()
                        }

                        BpmStepEvent.Step.Down -> {
                            vibratorManager.vibrate()
                        }

                        else -> {
                        }
                    }
                }
        }
        // EventObserver is passed the unwrapped beat message. For Reached, the beat cell animation
        // starts only if the view model has a metronome.
        viewModel.beatMessage.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is BeatState.Reached -> {
                    viewModel.metronome?.let { metronome ->
                        binding.metronomeView
                            .startBeatAnimation(it.beatIndex, metronome)
                    }
                    // Only the first cell of the pattern (row 0, column 0) of a flashing beat
                    // resets the tap state. Index (0, 1) or a beat whose isFlash is false or null
                    // leaves it unchanged.
                    if (viewModel.currentBeatLiveData.value?.isFlash == true && it.beatIndex.columnIndex == 0 && it.beatIndex.rowIndex == 0) {
                        viewModel.beatTapState.value = Event(ProcessState.Idle)
                    }
                }
                else -> {

                }
            }
            // Every beat message is logged, whatever its type.
            Logger.tag("beatIndex")
            Logger.log("$it")
        })
        // distinctUntilChanged lets a repeated true or false through only once, so the playing
        // observer runs only on real changes.
        val distinctPlayingLive = Transformations.distinctUntilChanged(viewModel.isPlaying)
        distinctPlayingLive.observe(viewLifecycleOwner, MainFragmentObserver(this, 0))
        // The BPM worked out from tap tempo is shown on the keyboard.
        viewModel.tapBpmMessage.observe(viewLifecycleOwner, EventObserver {
            binding.keyboardView.setNumber(it)
        })
        // The BPM text follows the view model's current BPM, so a committed or stepped value is
        // shown here.
        viewModel.metronomeOptionsBpmLiveData.observe(viewLifecycleOwner) { latestBpm ->
            binding.bpmText.bpmString = latestBpm.toString()
        }
        viewModel.selectedBeatStateLive.observe(viewLifecycleOwner, MainFragmentObserver(this, 1))
        // The title shows the name of the current beat, and tapping it opens the presets panel.
        viewModel.currentBeatNameLiveData.observe(viewLifecycleOwner) { name ->
            binding.title.text = name
        }
    }

    /**
     * Built on first use, so keyboardView.height is read at that moment and stays fixed
     * afterwards. The main container rises by the keyboard height while the keyboard slides up to
     * its laid-out position over 200 ms.
     */
    private val showKeyBoardAnimatorSet by lazy {
        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            playTogether(
                ObjectAnimator.ofFloat(binding.mainContainer, "translationY", -binding.keyboardView.height.toFloat()),
                ObjectAnimator.ofFloat(binding.keyboardView, "translationY", 0f)
            )
        }
    }

    /**
     * Unlike the show set, the mask listeners here are added once when the set is created and
     * kept. The main container returns to 0 and the keyboard drops by its height, using the height
     * read when this set was built.
     */
    private val hideKeyBoardAnimatorSet by lazy {
        AnimatorSet().apply {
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
    }

    /**
     * Inflates without attaching and resolves each required child by id, failing at once if one is
     * missing. It then builds the binding from those views and returns the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        val addBeat = requireChildView(view, R.id.add_beat) as MyImageView
        val appSetting = requireChildView(view, R.id.app_setting) as ImageView
        val appSettingView = requireChildView(view, R.id.app_setting_view) as AppSettingView
        val autoIndicator = requireChildView(view, R.id.auto_indicator) as AutomationIndicator
        val beatAuto = requireChildView(view, R.id.beat_auto) as ImageView
        val beatAutomationView = requireChildView(view, R.id.beat_automation_view) as BeatAutomationView
        val beatControlButton = requireChildView(view, R.id.beat_control_button) as ImageView
        val beatControlContainer = requireChildView(view, R.id.beat_control_container) as ConstraintLayout
        val beatPresets = requireChildView(view, R.id.beat_presets) as ImageView
        val beatSetting = requireChildView(view, R.id.beat_setting) as ImageView
        val beatSettingView = requireChildView(view, R.id.beat_setting_view) as BeatSettingView
        val bpmText = requireChildView(view, R.id.bpm_text) as BPMTextView
        val horizontalScrollView = requireChildView(view, R.id.horizontal_scroll_view) as HorizontalScrollView
        val keyboardView = requireChildView(view, R.id.keyboard_view) as KeyboardView
        val mainContainer = requireChildView(view, R.id.main_container) as ConstraintLayout
        val mask = requireChildView(view, R.id.mask)
        val metronomeView = requireChildView(view, R.id.metronome_view) as MetronomeView
        val minusBeat = requireChildView(view, R.id.minus_beat) as MyImageView
        val presetsView = requireChildView(view, R.id.presets_view) as PresetsView
        val settingContainer = requireChildView(view, R.id.setting_container) as ConstraintLayout
        val title = requireChildView(view, R.id.title) as TextView
        val verticalScrollView = requireChildView(view, R.id.vertical_scroll_view) as NestedScrollView
        // The root view of fragment_main is cast to ConstraintLayout, the type FragmentMainBinding
        // expects.
        val root = view as ConstraintLayout
        binding = FragmentMainBinding(
            root,
            addBeat,
            appSetting,
            appSettingView,
            autoIndicator,
            beatAuto,
            beatAutomationView,
            beatControlButton,
            beatControlContainer,
            beatPresets,
            beatSetting,
            beatSettingView,
            bpmText,
            horizontalScrollView,
            keyboardView,
            mainContainer,
            mask,
            metronomeView,
            minusBeat,
            presetsView,
            settingContainer,
            title,
            verticalScrollView
        )
        return root
    }

    // Looks up a child of the inflated layout, failing with the resource name of the missing id.
    private fun requireChildView(root: View, id: Int): View {
        return ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * The optional callback is always wrapped in a TransitionCallbackListener and added to the
     * transform, even when it is null.
     */
    fun showBeatAutomationView(
        show: Boolean,
        animatorListener: (() -> Unit)? = null
    ) {
        animatePanel(binding.beatAutomationView, show) {
            addListener(TransitionCallbackListener(animatorListener))
        }
    }

    private fun setAppSettingVisible(show: Boolean) {
        animatePanel(binding.appSettingView, show)
    }

    fun setBeatSettingVisible(show: Boolean) {
        animatePanel(binding.beatSettingView, show)
    }

    private fun setPresetsVisible(show: Boolean) {
        animatePanel(binding.presetsView, show)
    }

    /**
     * When showing, the transform runs from beatControlContainer to target, and when hiding it
     * runs the other way. Both shapes have 8 dp corners, and the transparent scrim leaves the
     * content behind visible. transitionConfig runs after these defaults, so it can add listeners
     * or override them.
     */
    fun animatePanel(
        target: ViewGroup,
        show: Boolean = false,
        transitionConfig: (Transition.() -> Unit)? = null
    ) {
        val transform = MaterialContainerTransform()
        transform.startView = if (show) binding.beatControlContainer else target
        transform.endView = if (show) target else binding.beatControlContainer
        // The transform is limited to the end view so that other children of mainContainer are not
        // treated as part of it.
        transform.targets.add(transform.endView!!)
        transform.scrimColor = Color.TRANSPARENT
        val startBuilder = ShapeAppearanceModel.Builder()
        startBuilder.setAllCornerSizes(8.dpToPx())
        val startShape: ShapeAppearanceModel = startBuilder.build()
        transform.startShapeAppearanceModel = startShape
        val endBuilder = ShapeAppearanceModel.Builder()
        endBuilder.setAllCornerSizes(8.dpToPx())
        val endShape: ShapeAppearanceModel = endBuilder.build()
        transform.endShapeAppearanceModel = endShape
        transitionConfig?.invoke(transform)
        // beginDelayedTransition has to come before the visibility changes below. It records the
        // current state, and the swap of beatControlContainer and target is then animated instead
        // of jumping.
        TransitionManager.beginDelayedTransition(binding.mainContainer, transform)
        binding.beatControlContainer.visibility = if (show) View.GONE else View.VISIBLE
        target.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // The title fades out and moves up by its own bottom coordinate: a bottom of 120 px
            // gives translationY -120, which places it above its parent's top.
            binding.title.animate().alpha(0f).translationY(-binding.title.bottom.toFloat()).start()
        } else {
            binding.title.animate().alpha(1f).translationY(0f).start()
        }
        // The metronome view rises 30 dp while a panel is open and returns to 0 when it closes.
        val offsetY = 30.dpToPx()
        if (show) {
            binding.metronomeView.animate().translationY(-offsetY).start()
        } else {
            binding.metronomeView.animate().translationY(0f).start()
        }
    }

    /**
     * A function object that pads the vertical scroll view so a beat layout can scroll clear of
     * the title and the setting container. Where its bounds extend above the title's bottom, the
     * overlap becomes top padding. Where they extend below the setting container's top, the
     * overlap becomes bottom padding. Only pair.first is read.
     */
    class ScrollPaddingAction(
        private val fragment: MainFragment,
        private val pair: Pair<BeatLayout, Boolean>
    ) : () -> Unit {

        override fun invoke() {
            val bounds = pair.first.bounds
            val titleBottom = fragment.binding.title.bottom.toFloat()

            // For example, bounds.top 50 and title bottom 120 give paddingTop 70, and
            // bounds.bottom 900 against a container top of 800 gives paddingBottom 100.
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
            // The view then scrolls by the difference, 70 - 100 = -30 px in the example above. The
            // Bottom auto-scroll case also adds paddingTop to every offset.
            fragment.binding.verticalScrollView.scrollBy(0, paddingTop - paddingBottom)
        }
    }
}
