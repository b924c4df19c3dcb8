// Stand-in for the particle system library (ParticleSystem): a one-shot burst of image views of a
// drawable over the activity's content, moved by a ValueAnimator for their time to live as the
// initializers and modifiers say, faded out at the end, then removed.
package confetti;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import initializer.ParticleInitializer;
import modifier.ParticleModifier;

/**
 * A burst adds up to maxParticles image views to the activity's content, each set once by every
 * initializer. For timeToLive ms, a linear animator then runs every modifier on each frame and
 * places each view at start + speed·t + acceleration·t², centred on that point. Rotation advances
 * by rotationSpeed per second. The views are removed when the animation ends.
 */
public class ConfettiEffect {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private long fadeOutMillis;

    /** Pixels per dp, for the callers to scale their speeds. */
    public final float pixelScale;
    public final List<ParticleInitializer> initializers = new ArrayList<>();
    public final List<ParticleModifier> modifiers = new ArrayList<>();

    public ConfettiEffect(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
        this.pixelScale = activity.getResources().getDisplayMetrics().xdpi / 160f;
    }

    /** The particles fade out during the last given milliseconds of their life. */
    public void setFadeOut(long millisBeforeEnd) {
        fadeOutMillis = millisBeforeEnd;
    }

    /** Emits the particles at once from the centre of the emitter view. */
    public void burst(View emitter, int count) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        final float startX = at[0] - origin[0] + emitter.getWidth() / 2f;
        final float startY = at[1] - origin[1] + emitter.getHeight() / 2f;

        Random random = new Random();
        final int n = Math.min(count, maxParticles);
        final Particle[] particles = new Particle[n];
        final ImageView[] views = new ImageView[n];
        for (int i = 0; i < n; i++) {
            particles[i] = new Particle();
            for (ParticleInitializer initializer : initializers) {
                initializer.initParticle(particles[i], random);
            }
            views[i] = new ImageView(activity);
            views[i].setImageResource(drawableRes);
            content.addView(views[i], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (Float) animation.getAnimatedValue();
            for (int i = 0; i < n; i++) {
                Particle p = particles[i];
                for (ParticleModifier modifier : modifiers) {
                    modifier.apply(p, (long) t);
                }
                // Alpha falls linearly over the last fadeOutMillis. For example, with timeToLive
                // 3000 and a fade-out of 1000, t = 2500 gives (3000 − 2500) / 1000 = 0.5.
                p.alpha = fadeOutMillis > 0 && t > timeToLive - fadeOutMillis
                        ? (timeToLive - t) / fadeOutMillis : 1f;
                ImageView v = views[i];
                v.setTranslationX(startX + p.speedX * t + p.accelerationX * t * t - v.getWidth() / 2f);
                v.setTranslationY(startY + p.speedY * t + p.accelerationY * t * t - v.getHeight() / 2f);
                v.setRotation(p.rotation + p.rotationSpeed * t / 1000f);
                v.setScaleX(p.scale);
                v.setScaleY(p.scale);
                v.setAlpha(p.alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (ImageView v : views) {
                    content.removeView(v);
                }
            }
        });
        animator.start();
    }
}
