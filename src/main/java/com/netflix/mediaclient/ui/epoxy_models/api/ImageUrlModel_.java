/*
 * Epoxy model subclass that adds chainable setters, optional bind, unbind and visibility
 * listeners, and change checks to ImageUrlModel. Setters call onMutation before writing a
 * property, and those properties feed equals and hashCode. Epoxy records the hash when the model
 * is added to a controller and compares it again before and after binding, so a model changed
 * after being added is caught. Values reach the holder through the superclass, and the listeners
 * are invoked around its bind, unbind and visibility calls.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;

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

public class ImageUrlModel_ extends ImageUrlModel implements GeneratedModel<ImageUrlModel.Holder>, ImageUrlModelBuilder {
  /**
   * Listener fields count in equals and hashCode only as present or absent, so replacing one
   * non-null listener with another does not make the model look changed.
   */
  private OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> onBindListener;
  private OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> onUnboundListener;
  private OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // Runs the superclass registration first, then adds Epoxy's debug check, which is what makes
    // the later hash comparisons possible.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ImageUrlModel_ backgroundColor(Integer backgroundColor) {
    // onMutation comes before the write so that a change to a model already added to a controller
    // is reported.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  /**
   * The no-argument overloads only read the superclass property and skip onMutation, so reading is
   * allowed at any time.
   */
  public Integer backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public ImageUrlModel_ contentDescription(CharSequence contentDescription) {
    onMutation();
    super.setContentDescription(contentDescription);
    return this;
  }

  public CharSequence contentDescription() {
    return super.getContentDescription();
  }

  @Override
  protected ImageUrlModel.Holder createNewHolder(ViewParent parent) {
    // Each view gets a new, empty holder.
    return new ImageUrlModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    // The order of checks is identity, exact type, superclass state, listener presence, then
    // property values; the first mismatch returns false.
    if (o == this) return true;
    if (!(o instanceof ImageUrlModel_)) return false;
    if (!super.equals(o)) return false;
    ImageUrlModel_ that = (ImageUrlModel_) o;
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
    // The click listener is compared only by null-ness, like the other listeners, because a new
    // lambda each build would otherwise mark the model as changed.
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    // url, contentDescription and backgroundColor are compared by value with null-safe equals; two
    // nulls count as equal.
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (getContentDescription() != null ? !getContentDescription().equals(that.getContentDescription()) : that.getContentDescription() != null) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final ImageUrlModel.Holder holder, int position) {
    if (onBindListener != null) {
      // The bound listener runs before the check below, so a listener that changes the model
      // during bind is reported by that check.
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ImageUrlModel.Holder object,
      final int position) {
    // Runs before the view is bound and reports any change made between adding the model and
    // binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 if set and 0 if not, and each property adds its own
    // hash. With only a click listener and url set, the listener steps add 0, 0, 0, 0, 1 and then
    // the url hash follows.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getContentDescription() != null ? getContentDescription().hashCode() : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public ImageUrlModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ImageUrlModel_ id(long id) {
    // The id and layout overloads only delegate and return this for chaining, with no onMutation
    // call.
    super.id(id);
    return this;
  }

  @Override
  public ImageUrlModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ImageUrlModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ImageUrlModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ImageUrlModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ImageUrlModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageUrlModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ImageUrlModel_ onBind(OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return super.getOnClick();
  }

  @Override
  public ImageUrlModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public ImageUrlModel_ onClick(
      OnModelClickListener<ImageUrlModel_, ImageUrlModel.Holder> onClick) {
    // A null listener clears the click handler; any other listener is wrapped in Epoxy's adapter,
    // which exposes it as a View.OnClickListener.
    onMutation();
    if (onClick == null) {
      super.setOnClick(null);
    } else {
      super.setOnClick(new WrappedEpoxyModelClickListener(onClick));
    }
    return this;
  }

  @Override
  public ImageUrlModel_ onUnbind(OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public ImageUrlModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ImageUrlModel.Holder holder) {
    if (onVisibilityChangedListener != null) {
      // The registered listener is told first, then the superclass handles the same visibility
      // numbers.
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ImageUrlModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ImageUrlModel.Holder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ImageUrlModel_ reset() {
    // Clears the four listeners and every property to null before the superclass reset, leaving
    // the model as if newly built. onMutation is not called here.
    onBindListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.setOnClick(null);
    super.setUrl(null);
    super.setContentDescription(null);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public ImageUrlModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ImageUrlModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ImageUrlModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Prints the properties, then appends the superclass text; listeners are left out.
    return "ImageUrlModel_{"
        + "onClick=" + getOnClick()
        + ", url=" + getUrl()
        + ", contentDescription=" + getContentDescription()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ImageUrlModel.Holder holder) {
    // The superclass unbinds first, so the unbound listener sees the holder after that cleanup.
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public ImageUrlModel_ url(String url) {
    onMutation();
    super.setUrl(url);
    return this;
  }

  public String url() {
    return super.getUrl();
  }
}
