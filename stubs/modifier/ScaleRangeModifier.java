// Stand-in for the particle system library's scale modifier: the scale goes from one value to
// another between two moments of a particle's life.
package modifier;

import confetti.Particle;

public class ScaleRangeModifier implements ParticleModifier {

    private final float startScale, endScale;
    private final long startMillis, endMillis;

    public ScaleRangeModifier(float startScale, float endScale, long startMillis, long endMillis) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(Particle particle, long elapsedMillis) {
        if (elapsedMillis < startMillis) {
            particle.scale = startScale;
        } else if (elapsedMillis > endMillis) {
            particle.scale = endScale;
        } else {
            float t = (elapsedMillis - startMillis) / (float) (endMillis - startMillis);
            particle.scale = startScale + (endScale - startScale) * t;
        }
    }
}
