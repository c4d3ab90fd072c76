// Stand-in for Minecraft's WalkAnimationState: only what this mod calls.
package net.minecraft.world.entity;

/** The limb swing of a living entity: a speed that eases toward the movement, and a position. */
public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void m_267590_(float speed) { // setSpeed
        this.speed = speed;
    }

    public void m_267566_(float movement, float multiplier) { // update
        this.speedOld = this.speed;
        this.speed += (movement - this.speed) * multiplier;
        this.position += this.speed;
    }

    public float m_267731_() { // speed
        return this.speed;
    }

    public float m_267711_(float partialTick) { // speed
        return this.speedOld + (this.speed - this.speedOld) * partialTick;
    }

    public float m_267756_() { // position
        return this.position;
    }

    public float m_267726_(float partialTick) { // position
        return this.position - this.speed * (1.0F - partialTick);
    }
}
