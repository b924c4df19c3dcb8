// Stand-in for the particle system library's acceleration initializer: a value (px per ms squared)
// and a direction in degrees (0 right, 90 down), each picked in its range.
package initializer;

import java.util.Random;

import confetti.Particle;

public class AccelerationRangeInitializer implements ParticleInitializer {

    private final float minValue, maxValue;
    private final int minAngle, maxAngle;

    public AccelerationRangeInitializer(float minValue, float maxValue, int minAngle, int maxAngle) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        float value = minValue + random.nextFloat() * (maxValue - minValue);
        double angle = Math.toRadians(minAngle + random.nextInt(maxAngle - minAngle + 1));
        particle.accelerationX = (float) (value * Math.cos(angle));
        particle.accelerationY = (float) (value * Math.sin(angle));
    }
}
