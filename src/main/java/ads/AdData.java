/*
 * Abstract accessors for an ad's headline, body, star rating, call-to-action and icon;
 * LoadListener.onLoaded receives an instance.
 */
package ads;

public abstract class AdData {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract Double getStarRating();

    public abstract String getCallToAction();

    public abstract Object getIcon();

    public interface Interface {
    }

    public interface LoadListener {
        void onLoaded(AdData adData);
    }
}
