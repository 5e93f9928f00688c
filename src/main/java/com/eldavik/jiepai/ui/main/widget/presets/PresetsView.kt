/*
 * Shows presets in a horizontal RecyclerView with a header that switches between a normal mode and
 * an edit mode. Callers assign the listener properties and then call setData, which builds the
 * adapter on its first call and passes each new list to it on every call. The edit and check
 * buttons drive setEditMode, which fades the header views and switches the adapter's mode. setData
 * must run before either button is tapped, because setEditMode uses the lateinit presetsAdapter.
 */
package com.eldavik.jiepai.ui.main.widget.presets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveno.common.exts.setSafeClick
import databinding.PresetsViewBinding
import presets.BasePresetsView
import presets.HideOnCancelListener
import presets.HideOnEndListener
import presets.PresetItem
import presets.PresetsAdapter
import presets.ScrollOnLayoutListener
import presets.ShowOnCancelListener
import presets.ShowOnEndListener

class PresetsView(
    context: Context,
    attrs: AttributeSet?
) : BasePresetsView(context, attrs) {
    @JvmField
    val binding = PresetsViewBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var presetsAdapter: PresetsAdapter
    var onPresetClickListener: ((Int) -> Unit)? = null
    var onPresetDeleteListener: ((Int) -> Unit)? = null
    var onPresetEditListener: ((Int) -> Unit)? = null
    var onCloseClickListener: (() -> Unit)? = null
    var onPositionChangedListener: ((List<PresetItem>) -> Unit)? = null

    init {
        binding.backIcon.setSafeClick {
            onCloseClickListener?.invoke()
        }
        binding.editButton.setSafeClick {
            setEditMode(true)
        }
        binding.checkButton.setSafeClick {
            setEditMode(false)
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
        }
    }

    private fun setEditMode(editMode: Boolean) {
        // Entering edit mode plays 0 to 1 and leaving it reverses 1 to 0. At 0.25 the check button
        // has alpha 0.25 and the other three views have 0.75.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.checkButton.alpha = value
            binding.backIcon.alpha = 1 - value
            binding.editButton.alpha = 1 - value
            binding.title.alpha = 1 - value
        }
        // All three header buttons are disabled before the animation starts, in both branches. The
        // end and cancel listeners receive this view.
        if (editMode) {
            binding.checkButton.visibility = View.VISIBLE
            binding.backIcon.isEnabled = false
            binding.editButton.isEnabled = false
            binding.checkButton.isEnabled = false
            animator.addListener(HideOnEndListener(this))
            animator.addListener(HideOnCancelListener(this))
            animator.start()
            presetsAdapter.setEditMode(true)
        } else {
            binding.backIcon.isEnabled = false
            binding.editButton.isEnabled = false
            binding.checkButton.isEnabled = false
            // The back and edit views are made visible before the reverse so that they can fade in
            // from alpha 0.
            binding.backIcon.visibility = View.VISIBLE
            binding.editButton.visibility = View.VISIBLE
            animator.addListener(ShowOnEndListener(this))
            animator.addListener(ShowOnCancelListener(this))
            animator.reverse()
            presetsAdapter.setEditMode(false)
        }
    }

    fun setData(presetId: Long, data: List<PresetItem>) {
        if (!::presetsAdapter.isInitialized) {
            // Each lambda reads the listener property when it is called, so listeners assigned
            // after setData still take effect.
            presetsAdapter = PresetsAdapter(presetId, {
                onPresetClickListener?.invoke(it)
            }, {
                onPresetDeleteListener?.invoke(it)
            }, {
                onPresetEditListener?.invoke(it)
            }, {
                onPositionChangedListener?.invoke(it)
            })
            presetsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding.recyclerView.apply {
                        val layoutManager = this.layoutManager
                        // After any insertion, the list scrolls toward itemCount, which is one
                        // past the last index.
                        layoutManager?.smoothScrollToPosition(this, null, presetsAdapter.itemCount)
                    }
                }
            })
            binding.recyclerView.run {
                adapter = presetsAdapter
                setHasFixedSize(true)
                val position = data.indexOfFirst {
                    it.id == presetId
                }
                // The list scrolls to the selected preset only if its id is in data. For example,
                // if the third item matches, the position is 2.
                if (position != -1) {
                    addOnLayoutChangeListener(ScrollOnLayoutListener(this@PresetsView, position))
                }
            }
        }
        // This check is always true by this point, so the data and preset id are refreshed on
        // every call, including the first.
        if (::presetsAdapter.isInitialized) {
            presetsAdapter.setDiffNewData(data.toMutableList())
            presetsAdapter.setPresetId(presetId)
        }
    }
}
