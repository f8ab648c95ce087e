/*
 * Holds the shared state a page-turn animation works from: the screen size given at construction,
 * the gesture's start point, the current touch point, a running flag and a direction. Callers and
 * subclasses read and write these public fields directly or through the setters. Nothing here
 * draws or times anything.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.graphics.PointF;

public abstract class BaseAnimationProvider {

    public enum Direction {
        /**
         * none, next and pre are flagged horizontal. up and down are not.
         */
        none(true), next(true), pre(true), up(false), down(false);

        Direction(boolean isHorizontal) {
            this.IsHorizontal = isHorizontal;
        }

        public final boolean IsHorizontal;

        /**
         * Builds a fresh array on each call, so a caller may change its copy without affecting
         * later callers.
         */
        public static Direction[] all() {
            return new Direction[]{none, next, pre, up, down};
        }
    }

    /**
     * setTouchPoint writes into this one PointF in place, so anyone holding a reference to it sees
     * the latest touch.
     */
    public PointF touchPoint = new PointF();
    public Direction direction = Direction.none;
    public boolean running = false;

    public float startX;
    public float startY;

    public int screenWidth;
    public int screenHeight;

    public BaseAnimationProvider(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setStartPoint(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    public void setTouchPoint(float x, float y) {
        touchPoint.x = x;
        touchPoint.y = y;
    }

    public boolean isRunning() {
        return running;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
