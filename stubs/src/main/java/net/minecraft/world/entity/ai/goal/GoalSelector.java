// Stand-in for Minecraft's GoalSelector: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    }) {
        @Override
        public boolean m_7620_() {
            return false;
        }
    };

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public GoalSelector() {
    }

    public void m_25352_(int priority, Goal goal) { // addGoal
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_262460_(Predicate<Goal> filter) { // removeAllGoals
        this.availableGoals.removeIf(w -> {
            if (filter.test(w.m_26015_())) {
                if (w.m_7620_()) {
                    w.m_8041_();
                }
                return true;
            }
            return false;
        });
        // The game leaves the lock entries of removed goals in place until the next selection pass
        // drops the ones that are no longer running; here they go at once.
        this.lockedFlags.values().removeIf(w -> !this.availableGoals.contains(w));
    }

    public void m_25363_(Goal goal) { // removeGoal
        this.m_262460_(g -> g == goal);
    }

    private static boolean containsAny(WrappedGoal goal, EnumSet<Goal.Flag> flags) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (flags.contains(flag)) {
                return true;
            }
        }
        return false;
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!this.lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops, starts and ticks goals. As in the game, the mob calls this on every second tick only
     * (goal delays are halved for that, see Goal.m_183277_) and m_186081_(false) in between.
     */
    public void m_25373_() { // tick
        this.tickSelection();
    }

    /** Stops goals that cannot continue, starts the usable ones by priority and flags, ticks all running. */
    public void tickSelection() {
        // Loops over a copy, so goals added or removed from within stop or start do not break the
        // loop; the game walks the live set.
        for (WrappedGoal w : new ArrayList<>(this.availableGoals)) {
            if (w.m_7620_() && (containsAny(w, this.disabledFlags) || !w.m_8045_())) {
                w.m_8041_();
            }
        }
        Iterator<Map.Entry<Goal.Flag, WrappedGoal>> it = this.lockedFlags.entrySet().iterator();
        while (it.hasNext()) {
            if (!it.next().getValue().m_7620_()) {
                it.remove();
            }
        }
        for (WrappedGoal w : new ArrayList<>(this.availableGoals)) {
            if (!w.m_7620_() && !containsAny(w, this.disabledFlags) && this.canReplaceAll(w) && w.m_8036_()) {
                for (Goal.Flag flag : w.m_7684_()) {
                    WrappedGoal old = this.lockedFlags.getOrDefault(flag, NO_GOAL);
                    old.m_8041_();
                    this.lockedFlags.put(flag, w);
                }
                w.m_8056_();
            }
        }
        this.m_186081_(true);
    }

    public void m_186081_(boolean tickAll) { // tickRunningGoals
        for (WrappedGoal w : new ArrayList<>(this.availableGoals)) {
            if (w.m_7620_() && (tickAll || w.m_183429_())) {
                w.m_8037_();
            }
        }
    }

    public Set<WrappedGoal> m_148105_() { // getAvailableGoals
        return this.availableGoals;
    }

    public Stream<WrappedGoal> m_25386_() { // getRunningGoals
        return this.availableGoals.stream().filter(WrappedGoal::m_7620_);
    }

    public void m_25355_(Goal.Flag flag) { // disableControlFlag
        this.disabledFlags.add(flag);
    }

    public void m_25374_(Goal.Flag flag) { // enableControlFlag
        this.disabledFlags.remove(flag);
    }

    public void m_25360_(Goal.Flag flag, boolean enabled) { // setControlFlag
        if (enabled) {
            this.m_25374_(flag);
        } else {
            this.m_25355_(flag);
        }
    }
}
