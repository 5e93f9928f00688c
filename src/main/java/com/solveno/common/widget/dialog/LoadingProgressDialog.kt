/*
 * A loading dialog built on BaseDialogFragment's dim and background setup, with a progress
 * indicator and an optional rotating icon. Callers set the public flags before the view is
 * created, and onViewCreated applies them once. onDestroyView cancels the rotation and clears the
 * binding, so binding is null whenever no view exists.
 */
package com.solveno.common.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.solveno.common.exts.setSafeClick
import databinding.LoadingProgressBinding

class LoadingProgressDialog : BaseDialogFragment() {

    @JvmField
    var progressVisible = true

    @JvmField
    var showIcon = true

    /**
     * Upper bound for the indicator; with the default 1000, a progress value of 500 fills half of
     * it.
     */
    @JvmField
    var progressMax = 1000

    var binding: LoadingProgressBinding? = null

    // The icon's endless rotation, cancelled with the view.
    private var iconAnimator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LoadingProgressBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator is cancelled before its reference is dropped, since an INFINITE animator
        // would otherwise keep rotating the detached image view.
        iconAnimator?.cancel()
        iconAnimator = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.also {
            it.progressIndicator.max = progressMax
            it.progressIndicator.isVisible = progressVisible
            it.imageView.isVisible = showIcon
            // When the icon is shown, the content starts beside it; without the icon, the content
            // is centered.
            it.container.gravity = if (showIcon) Gravity.START else Gravity.CENTER
            it.divider.isVisible = false
            it.cancelButton.isVisible = false
            it.cancelButton.setSafeClick {
            }
        }

        if (showIcon) {
            // 创建旋转动画
            binding?.also {
                // One full turn from 0 to 360 degrees takes 1000 ms and restarts endlessly, so the
                // icon spins at one revolution per second.
                ObjectAnimator.ofFloat(it.imageView, "rotation", 0f, 360f)
                    .apply {
                        iconAnimator = this
                        duration = 1000 // 设置动画时长为1000毫秒（即1秒）
                        repeatCount = ObjectAnimator.INFINITE // 无限循环
                        start() // 开始动画
                    }
            }
        }
    }
}
