// Part of the particle system stand-in: the state of one particle, set by the initializers and
// changed over its life by the modifiers.
package confetti;

public class Particle {

    /** Speeds in px per ms, accelerations in px per ms squared, rotation speed in degrees per s. */
    public float speedX, speedY, accelerationX, accelerationY;
    public float rotation, rotationSpeed;
    public float scale = 1f;
    public float alpha = 1f;
}
