/*
 * Lets Epoxy model collectors build an AchievementCardModel_ through an initializer and add it.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.achievementCard(modelInitializer: AchievementCardModelBuilder.() -> Unit) {
    AchievementCardModel_()
        .apply { modelInitializer() }
        .also { add(it) }
}
