// Stand-in for the particle system library's rotation initializer: the starting angle in degrees.
package initializer;

import java.util.Random;

import confetti.Particle;

public class AngleRangeInitializer implements ParticleInitializer {

    private final int minAngle, maxAngle;

    public AngleRangeInitializer(int minAngle, int maxAngle) {
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.rotation = minAngle + random.nextInt(maxAngle - minAngle + 1);
    }
}
