// Stand-in for the particle system library's rotation-speed initializer (degrees per second).
package initializer;

import java.util.Random;

import confetti.Particle;

public class SpinSpeedInitializer implements ParticleInitializer {

    private final float minSpeed, maxSpeed;

    public SpinSpeedInitializer(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void initParticle(Particle particle, Random random) {
        particle.rotationSpeed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
    }
}
