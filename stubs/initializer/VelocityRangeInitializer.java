// Stand-in for the particle system library's speed-by-components initializer (px per ms).
package initializer;

import java.util.Random;

import confetti.Particle;

/**
 * Picks speedX and speedY independently, each uniform between its min and max.
 */
public class VelocityRangeInitializer implements ParticleInitializer {

    private final float minX, maxX, minY, maxY;

    public VelocityRangeInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.speedX = minX + random.nextFloat() * (maxX - minX);
        particle.speedY = minY + random.nextFloat() * (maxY - minY);
    }
}
