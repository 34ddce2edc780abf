/*
 * Batched achievement notification: a ConstraintLayout with equal padding on all sides and a grey
 * background. The batch layout is inflated into it as children, and the only setter it offers is
 * for the title.
 */
package com.netflix.nfgsdk.internal.ui.achievements.notification.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementNotificationsBatchBinding as BatchedNotificationViewBinding

internal class BatchedNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: BatchedNotificationViewBinding

    init {
        context.resources.getDimensionPixelSize(R.dimen.achievement_notification_view_padding).let {
            setPadding(it, it, it, it)
        }
        setBackgroundColor(context.resources.getColor(R.color.grey17, context.theme))
        binding = BatchedNotificationViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setTitle(value: String?) {
        // A null title leaves the text from the inflated layout unchanged.
        value?.let { binding.title.text = it }
    }
}
