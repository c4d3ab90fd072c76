// Stand-in for Minecraft's PoseStack: only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        this.poseStack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) { // translate
        this.m_252880_((float) x, (float) y, (float) z);
    }

    public void translate(double x, double y, double z) {
        this.m_85837_(x, y, z);
    }

    public void m_252880_(float x, float y, float z) { // translate
        this.poseStack.getLast().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) { // scale
        Pose last = this.poseStack.getLast();
        last.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                last.normal.scale(-1.0F);
            }
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        float root = (float) Math.cbrt(ix * iy * iz);
        last.normal.scale(root * ix, root * iy, root * iz);
    }

    public void m_252781_(Quaternionf rotation) { // mulPose
        Pose last = this.poseStack.getLast();
        last.pose.rotate(rotation);
        last.normal.rotate(rotation);
    }

    public void m_85836_() { // pushPose
        Pose last = this.poseStack.getLast();
        this.poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    /**
     * Popping the base pose throws IllegalStateException in this stub, while Minecraft's popPose
     * just removes the last entry with no such check.
     */
    public void m_85849_() { // popPose
        if (this.poseStack.size() <= 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        this.poseStack.removeLast();
    }

    public Pose m_85850_() { // last
        return this.poseStack.getLast();
    }

    public boolean m_85851_() { // clear (only the base pose left)
        return this.poseStack.size() == 1;
    }

    public void m_166856_() { // setIdentity
        Pose last = this.poseStack.getLast();
        last.pose.identity();
        last.normal.identity();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() { // pose
            return this.pose;
        }

        public Matrix3f m_252943_() { // normal
            return this.normal;
        }
    }
}
