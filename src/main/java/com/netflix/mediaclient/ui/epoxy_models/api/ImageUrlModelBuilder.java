/*
 * Declares the chained setters of an image URL model. Each returns the builder, and the listener
 * setters receive the generated ImageUrlModel_ and its holder.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The setters of an image URL model.
 */
public interface ImageUrlModelBuilder {
    /**
     * The id overloads combine the given numbers or keys into the model's one id, which Epoxy uses
     * to match models across rebuilds.
     */
    ImageUrlModelBuilder id(long id);

    ImageUrlModelBuilder id(long id1, long id2);

    ImageUrlModelBuilder id(CharSequence key);

    ImageUrlModelBuilder id(CharSequence key1, long key2);

    ImageUrlModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ImageUrlModelBuilder id(Number... ids);

    /**
     * Replaces the model's default layout.
     */
    ImageUrlModelBuilder layout(int layoutRes);

    ImageUrlModelBuilder url(String url);

    ImageUrlModelBuilder contentDescription(CharSequence contentDescription);

    /**
     * Null clears the image's background.
     */
    ImageUrlModelBuilder backgroundColor(Integer backgroundColor);

    /**
     * A plain view listener. Null leaves the image not clickable.
     */
    ImageUrlModelBuilder onClick(View.OnClickListener onClick);

    /**
     * A listener that is also given the model, its holder, the clicked view and the position.
     */
    ImageUrlModelBuilder onClick(OnModelClickListener<ImageUrlModel_, ImageUrlModel.Holder> onClick);

    /**
     * Lets the model set its own span count in a grid.
     */
    ImageUrlModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ImageUrlModelBuilder onBind(OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onUnbind(OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    /**
     * Reports visibility state changes while the image is on screen.
     */
    ImageUrlModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener);
}
