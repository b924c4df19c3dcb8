/*
 * Passes a wrapped native ad to a delegate after checking that its container view still exists.
 * The container is held weakly and is registered in a static WeakHashMap keyed by view, so neither
 * keeps the view alive. containerView must be set before setNativeAd is called; if it is not, the
 * call only logs and returns.
 */
package ads;

import app.anim.ThemeColorResolver;

import android.os.RemoteException;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import adclient.AdViewDelegate;
import adclient.AdViewDelegateProxy;
import wrapper.WrappedObject;

/**
 * Binds a native ad to a container view through its delegate.
 */
public final class NativeAdViewHolder {

    public AdViewDelegate delegate;

    public WeakReference<View> containerView;

    public static WeakHashMap<View, NativeAdViewHolder> containers = new WeakHashMap<>();

    public final void setNativeAd(WrappedObject nativeAd) {
        // first confirm that the container view exists
        final View cv = containerView != null ? containerView.get() : null;
        if (cv == null) {
            ThemeColorResolver.logMessage("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }

        // Only the first holder registered for a view is kept; a later holder for the same view
        // does not replace it.
        if (!containers.containsKey(cv)) {
            containers.put(cv, this);
        }


        // A null delegate skips the call silently. A RemoteException from the delegate is logged,
        // not thrown.
        if (delegate != null) {
            try {
                ((AdViewDelegateProxy) delegate).setNativeAd(nativeAd);
            } catch (RemoteException e) {
                ThemeColorResolver.logError("Unable to call setNativeAd on delegate", e);
            }
        }
    }
}
