// Stand-in for GeckoLib's RawAnimation: only what this mod calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A chain of named clips with their loop types.
 */
public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    /**
     * GeckoLib's RawAnimation also offers copyOf and getStageCount, but this stub has neither, so
     * chains are built only from begin().
     */
    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return this.then(animationName, Animation.LoopType.PLAY_ONCE);
    }

    public RawAnimation thenLoop(String animationName) {
        return this.then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation thenWait(int ticks) {
        this.animationList.add(new Stage("internal.wait", Animation.LoopType.PLAY_ONCE, ticks));
        return this;
    }

    public RawAnimation thenPlayAndHold(String animation) {
        return this.then(animation, Animation.LoopType.HOLD_ON_LAST_FRAME);
    }

    public RawAnimation thenPlayXTimes(String animationName, int times) {
        for (int i = 0; i < times; i++) {
            this.then(animationName, i == times - 1 ? Animation.LoopType.DEFAULT : Animation.LoopType.PLAY_ONCE);
        }
        return this;
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return this.animationList;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RawAnimation other && this.animationList.equals(other.animationList));
    }

    @Override
    public int hashCode() {
        return this.animationList.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RawAnimation{");
        for (int i = 0; i < this.animationList.size(); i++) {
            if (i > 0) {
                builder.append(" -> ");
            }
            builder.append(this.animationList.get(i));
        }
        return builder.append('}').toString();
    }

    public record Stage(String animationName, Animation.LoopType loopType, int additionalTicks) {
        public Stage(String animationName, Animation.LoopType loopType) {
            this(animationName, loopType, 0);
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Stage other && this.additionalTicks == other.additionalTicks && this.loopType == other.loopType && Objects.equals(this.animationName, other.animationName));
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.animationName, this.loopType, this.additionalTicks);
        }

        @Override
        public String toString() {
            return this.animationName + "(" + this.loopType + ")";
        }
    }
}
