/*
 * Epoxy model subclass that adds chainable setters for size, visibility, click handling and
 * measuring, plus optional bind, unbind and visibility listeners, to SpacerModel. Each setter
 * calls onMutation before writing a superclass property, and those properties define equals and
 * hashCode. Epoxy records the hash when the model is added to a controller and compares it before
 * and after binding, so a model changed after being added is caught. The listeners are invoked
 * around the superclass bind, unbind and visibility calls.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class SpacerModel_ extends SpacerModel implements GeneratedModel<KotlinEpoxyHolder>, SpacerModelBuilder {
  /**
   * Listener fields count in equals and hashCode only as present or absent, never by identity.
   */
  private OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> onBindListener;
  private OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> onUnboundListener;
  private OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The debug check registered here is what lets the later bind-time hash comparisons catch
    // changes.
    addWithDebugValidation(controller);
  }

  /**
   * The no-argument overloads only read the superclass property and skip onMutation.
   */
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public SpacerModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SpacerModel_ clickListener(
      OnModelClickListener<SpacerModel_, KotlinEpoxyHolder> clickListener) {
    onMutation();
    // A null listener clears the click handler; any other listener is wrapped so Epoxy can hand it
    // to the view as a View.OnClickListener.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener(clickListener));
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpacerModel_)) return false;
    // Checks identity, exact type and superclass state first, then listener presence and property
    // values.
    if (!super.equals(o)) return false;
    SpacerModel_ that = (SpacerModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // width and height are nullable Integers compared by value, with two nulls counting as equal.
    if (getWidth() != null ? !getWidth().equals(that.getWidth()) : that.getWidth() != null) {
      return false;
    }
    if (getHeight() != null ? !getHeight().equals(that.getHeight()) : that.getHeight() != null) {
      return false;
    }
    // visibility and optInMeasuring are primitives compared with !=, while the click listener
    // counts only by whether it is set.
    if (getVisibility() != that.getVisibility()) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if (getOptInMeasuring() != that.getOptInMeasuring()) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final KotlinEpoxyHolder holder, int position) {
    if (onBindListener != null) {
      // The bound listener runs before the check, so a listener that changes the model during bind
      // is reported.
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final KotlinEpoxyHolder object,
      final int position) {
    // Reports any change made to the model between adding it to the controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term. visibility is added as its raw int, optInMeasuring adds 1 or 0,
    // and each listener adds 1 if set. For width 8, no height, visibility 0, no click listener and
    // optInMeasuring true, the last five steps add 8, 0, 0, 0 and 1.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getWidth() != null ? getWidth().hashCode() : 0);
    result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
    result = 31 * result + getVisibility();
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getOptInMeasuring() ? 1 : 0);
    return result;
  }

  @Override
  public SpacerModel_ height(Integer height) {
    // onMutation must run before the write so that a change to an already added model is reported.
    onMutation();
    super.setHeight(height);
    return this;
  }

  public Integer height() {
    return super.getHeight();
  }

  @Override
  public SpacerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SpacerModel_ id(long id) {
    // The id, layout, show and hide overloads only delegate and return this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public SpacerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SpacerModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpacerModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpacerModel_ onBind(OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public SpacerModel_ onUnbind(OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public SpacerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, KotlinEpoxyHolder holder) {
    if (onVisibilityChangedListener != null) {
      // The listener is told before the superclass receives the same visibility numbers.
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public SpacerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, KotlinEpoxyHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SpacerModel_ optInMeasuring(boolean optInMeasuring) {
    onMutation();
    super.setOptInMeasuring(optInMeasuring);
    return this;
  }

  public boolean optInMeasuring() {
    return super.getOptInMeasuring();
  }

  @Override
  public SpacerModel_ reset() {
    // Resets every listener and property to its default, with visibility set to 0 and
    // optInMeasuring to false, before the superclass reset. No onMutation call is made.
    onBindListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.setWidth(null);
    super.setHeight(null);
    super.setVisibility(0);
    super.setClickListener(null);
    super.setOptInMeasuring(false);
    super.reset();
    return this;
  }

  @Override
  public SpacerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpacerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpacerModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Lists the properties, then appends the superclass text; listeners are left out.
    return "SpacerModel_{"
        + "width=" + getWidth()
        + ", height=" + getHeight()
        + ", visibility=" + getVisibility()
        + ", clickListener=" + getClickListener()
        + ", optInMeasuring=" + getOptInMeasuring()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(KotlinEpoxyHolder holder) {
    // The superclass unbinds before the unbound listener runs.
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  public int visibility() {
    return super.getVisibility();
  }

  @Override
  public SpacerModel_ visibility(int visibility) {
    // Any int is accepted and stored unchanged; it takes part in equals and hashCode directly.
    onMutation();
    super.setVisibility(visibility);
    return this;
  }

  @Override
  public SpacerModel_ width(Integer width) {
    onMutation();
    super.setWidth(width);
    return this;
  }

  public Integer width() {
    return super.getWidth();
  }
}
