/*
 * Wraps the card model with a chainable builder: each property setter calls onMutation before
 * writing the value to the parent class, then returns this. Up to four listener fields, each
 * optional, hook into bind, unbind and visibility callbacks. The pre-bind and post-bind hooks
 * check that the model's state has not changed since it was added to a controller. equals and
 * hashCode cover every card property, but only whether each listener is set, which is how Epoxy
 * decides whether a model changed between builds.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class AchievementCardModel_ extends com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel implements GeneratedModel<com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel.Holder>, AchievementCardModelBuilder {
  /**
   * Called after the parent binds and before the post-bind state check; null means no callback is
   * made.
   */
  private OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> boundListener;

  private OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> unboundListener;

  private OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> visibilityChangedListener;

  /**
   * Adds the model through the parent, then registers it for debug validation so later changes can
   * be detected against the state at the time it was added.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The parent view is not used; every call returns a new, empty Holder.
   */
  @Override
  protected AchievementCardModel.Holder createNewHolder(ViewParent parent) {
    return new AchievementCardModel.Holder();
  }

  /**
   * Each id overload only forwards to the parent and narrows the return type, so a chain such as
   * id(...).title(...) keeps the builder type.
   */
  @Override
  public AchievementCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AchievementCardModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AchievementCardModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AchievementCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AchievementCardModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AchievementCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AchievementCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AchievementCardModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * onMutation runs before the write, so a change made after the model was added to a controller
   * is reported instead of being shown silently.
   */
  @Override
  public AchievementCardModel_ url(String url) {
    onMutation();
    super.setUrl(url);
    return this;
  }

  /**
   * Property-named getter with no set/get prefix; it reads the value the parent holds.
   */
  public String url() {
    return super.getUrl();
  }

  @Override
  public AchievementCardModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public AchievementCardModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public AchievementCardModel_ statusText(String statusText) {
    onMutation();
    super.setStatusText(statusText);
    return this;
  }

  public String statusText() {
    return super.getStatusText();
  }

  @Override
  public AchievementCardModel_ backgroundResId(int backgroundResId) {
    onMutation();
    super.setBackgroundResId(backgroundResId);
    return this;
  }

  public int backgroundResId() {
    return super.getBackgroundResId();
  }

  /**
   * Nullable Integer, unlike backgroundResId; reset stores null here, while backgroundResId gets
   * 0.
   */
  @Override
  public AchievementCardModel_ listTitleResId(Integer listTitleResId) {
    onMutation();
    super.setListTitleResId(listTitleResId);
    return this;
  }

  public Integer listTitleResId() {
    return super.getListTitleResId();
  }

  @Override
  public AchievementCardModel_ listTitleAbsoluteWidth(int listTitleAbsoluteWidth) {
    onMutation();
    super.setListTitleAbsoluteWidth(listTitleAbsoluteWidth);
    return this;
  }

  public int listTitleAbsoluteWidth() {
    return super.getListTitleAbsoluteWidth();
  }

  @Override
  public AchievementCardModel_ reserveListTitleSpace(boolean reserveListTitleSpace) {
    onMutation();
    super.setReserveListTitleSpace(reserveListTitleSpace);
    return this;
  }

  public boolean reserveListTitleSpace() {
    return super.getReserveListTitleSpace();
  }

  @Override
  public AchievementCardModel_ showGlowShadow(boolean showGlowShadow) {
    onMutation();
    super.setShowGlowShadow(showGlowShadow);
    return this;
  }

  public boolean showGlowShadow() {
    return super.getShowGlowShadow();
  }

  /**
   * Forwards to the parent without calling onMutation and returns this for chaining.
   */
  @Override
  public AchievementCardModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Runs before binding; if any compared property changed after addTo, the validation fails with
   * this message and the position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AchievementCardModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position);
  }

  /**
   * The listener runs first, so a listener that changes the model during the bind is caught by the
   * check that follows.
   */
  @Override
  public void handlePostBind(final AchievementCardModel.Holder object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AchievementCardModel_ onBind(
      OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    // Setting a listener counts as a mutation, because whether a listener is present is part of
    // equals and hashCode.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public AchievementCardModel_ onUnbind(
      OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public AchievementCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * Notifies the listener before the parent's handling, passing this model and the holder along
   * with both float and int visibility values.
   */
  @Override
  public void onVisibilityChanged(float visibilityPercentHeight, float visibilityPercentWidth,
      int percentVisibleHeight, int percentVisibleWidth, AchievementCardModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, visibilityPercentHeight, visibilityPercentWidth, percentVisibleHeight, percentVisibleWidth);
    }
    super.onVisibilityChanged(visibilityPercentHeight, visibilityPercentWidth, percentVisibleHeight, percentVisibleWidth, object);
  }

  @Override
  public AchievementCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  /**
   * Same order as the other visibility callback: listener first, then the parent.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, AchievementCardModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears every listener and puts each property back to its default before the parent resets:
   * null for strings and listTitleResId, 0 for the int fields, false for the booleans.
   */
  @Override
  public AchievementCardModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    super.setUrl(null);
    super.setTitle(null);
    super.setDescription(null);
    super.setStatusText(null);
    super.setBackgroundResId(0);
    super.setListTitleResId(null);
    super.setListTitleAbsoluteWidth(0);
    super.setReserveListTitleSpace(false);
    super.setShowGlowShadow(false);
    super.reset();
    return this;
  }

  /**
   * Order is the reverse of binding: the parent unbinds first, and the listener is told afterward.
   */
  @Override
  public void unbind(AchievementCardModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Listeners are compared only as set or unset; for example, two models whose only difference is
   * two different non-null onBind listeners are still equal.
   */
  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The instanceof check is made before the parent's equals, so objects of another type are
    // rejected first.
    if (!(o instanceof AchievementCardModel_)) return false;
    if (!super.equals(o)) return false;
    AchievementCardModel_ that = (AchievementCardModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // Null-safe comparison: two null urls are equal, and a null url against a non-null url is not.
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getStatusText() != null ? !getStatusText().equals(that.getStatusText()) : that.getStatusText() != null) {
      return false;
    }
    // Resource ids and width are primitives, so they are compared with != rather than equals.
    if (getBackgroundResId() != that.getBackgroundResId()) {
      return false;
    }
    if (getListTitleResId() != null ? !getListTitleResId().equals(that.getListTitleResId()) : that.getListTitleResId() != null) {
      return false;
    }
    if (getListTitleAbsoluteWidth() != that.getListTitleAbsoluteWidth()) {
      return false;
    }
    if (getReserveListTitleSpace() != that.getReserveListTitleSpace()) {
      return false;
    }
    if (getShowGlowShadow() != that.getShowGlowShadow()) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields as equals, each folded into the total as result = 31 * result + part, so
   * equal models get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A listener adds 1 if set and 0 if not, which matches equals looking only at whether it is
    // null.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getStatusText() != null ? getStatusText().hashCode() : 0);
    result = 31 * result + getBackgroundResId();
    result = 31 * result + (getListTitleResId() != null ? getListTitleResId().hashCode() : 0);
    result = 31 * result + getListTitleAbsoluteWidth();
    // A boolean adds 1 or 0; for example, changing only showGlowShadow from false to true raises
    // the result by exactly 1.
    result = 31 * result + (getReserveListTitleSpace() ? 1 : 0);
    result = 31 * result + (getShowGlowShadow() ? 1 : 0);
    return result;
  }

  /**
   * Lists only the card properties, not the listeners, and then appends the parent's toString.
   */
  @Override
  public String toString() {
    return "AchievementCardModel_{"
        + "url=" + getUrl()
        + ", title=" + getTitle()
        + ", description=" + getDescription()
        + ", statusText=" + getStatusText()
        + ", backgroundResId=" + getBackgroundResId()
        + ", listTitleResId=" + getListTitleResId()
        + ", listTitleAbsoluteWidth=" + getListTitleAbsoluteWidth()
        + ", reserveListTitleSpace=" + getReserveListTitleSpace()
        + ", showGlowShadow=" + getShowGlowShadow()
        + "}"
        + super.toString();
  }
}
