// Part of the particle system stand-in: changes a particle as its life goes on.
package modifier;

import confetti.Particle;

public interface ParticleModifier {

    void apply(Particle particle, long elapsedMillis);
}
