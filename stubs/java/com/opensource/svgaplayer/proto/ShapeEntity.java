// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the shape kinds and stroke styles of the SVGA format.
package com.opensource.svgaplayer.proto;

/**
 * Only the enums of a vector shape; the stand-in player does not draw vector shapes.
 */
public final class ShapeEntity {
    private ShapeEntity() {
    }

    public enum ShapeType {
        SHAPE, RECT, ELLIPSE, KEEP
    }

    public static final class ShapeStyle {
        private ShapeStyle() {
        }

        public enum LineCap {
            LineCap_BUTT, LineCap_ROUND, LineCap_SQUARE
        }

        public enum LineJoin {
            LineJoin_MITER, LineJoin_ROUND, LineJoin_BEVEL
        }
    }
}
