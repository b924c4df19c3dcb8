// Part of the particle system stand-in: sets a particle's starting values.
package initializer;

import java.util.Random;

import confetti.Particle;

public interface ParticleInitializer {

    void initParticle(Particle particle, Random random);
}
