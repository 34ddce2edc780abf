/*
 * Declares the chained setters for an achievement card model, which the achievementCard { }
 * builder offers. Each one returns the builder, so calls can follow one another. The listener
 * setters receive the generated AchievementCardModel_ and its holder.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The setters of an achievement card model, as the achievementCard { } builder offers them.
 */
public interface AchievementCardModelBuilder {
    /**
     * The id overloads turn one or more keys or numbers into the model's single id, which Epoxy
     * uses to match models between rebuilds.
     */
    AchievementCardModelBuilder id(CharSequence key);

    AchievementCardModelBuilder id(CharSequence key, long id);

    AchievementCardModelBuilder id(long id);

    AchievementCardModelBuilder id(long id1, long id2);

    AchievementCardModelBuilder id(CharSequence key1, CharSequence... keys);

    AchievementCardModelBuilder id(Number... ids);

    /**
     * Overrides the model's default layout.
     */
    AchievementCardModelBuilder layout(int layoutRes);

    AchievementCardModelBuilder url(String url);

    AchievementCardModelBuilder title(String title);

    AchievementCardModelBuilder description(String description);

    /**
     * Null hides the status line.
     */
    AchievementCardModelBuilder statusText(String statusText);

    /**
     * Zero keeps the layout's background.
     */
    AchievementCardModelBuilder backgroundResId(int backgroundResId);

    /**
     * Null means no list title.
     */
    AchievementCardModelBuilder listTitleResId(Integer listTitleResId);

    /**
     * In pixels; zero or less keeps the layout's width.
     */
    AchievementCardModelBuilder listTitleAbsoluteWidth(int listTitleAbsoluteWidth);

    AchievementCardModelBuilder reserveListTitleSpace(boolean reserveListTitleSpace);

    AchievementCardModelBuilder showGlowShadow(boolean showGlowShadow);

    /**
     * Lets the model set its own span count in a grid.
     */
    AchievementCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Runs after the model is bound to its holder.
     */
    AchievementCardModelBuilder onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    /**
     * Reports visibility state changes while the card is on screen.
     */
    AchievementCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);
}
