/*
 * Single achievement notification: a ConstraintLayout with equal padding, a wrap-content size and
 * a grey background. The single layout is inflated into it, and callers fill in its title and
 * description.
 */
package com.netflix.nfgsdk.internal.ui.achievements.notification.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementNotificationsBinding as SingleNotificationViewBinding

internal class SingleNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: SingleNotificationViewBinding

    init {
        context.resources.getDimensionPixelSize(R.dimen.achievement_notification_view_padding).let {
            setPadding(it, it, it, it)
        }
        // Wrap-content layout params are set here; the batched view sets none.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintSet.WRAP_CONTENT, ConstraintSet.WRAP_CONTENT)
        setBackgroundColor(context.resources.getColor(R.color.grey17, context.theme))
        binding = SingleNotificationViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setTitle(value: String?) {
        value?.let { binding.title.text = it }
    }

    /**
     * As with setTitle, a null value keeps the current text.
     */
    fun setDesc(value: String?) {
        value?.let { binding.desc.text = it }
    }
}
