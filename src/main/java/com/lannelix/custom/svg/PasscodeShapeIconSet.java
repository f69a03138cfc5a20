/*
 * Turns a mask index into a drawable outline. loadShape walks a vector XML resource with a pull
 * parser, taking the viewport size from the vector tag and the outline from the path tag. The
 * arrays share one index, so their entries must stay in the same order and number.
 */
package com.lannelix.custom.svg;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Path;

import androidx.core.graphics.PathParser;

import com.lannelix.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Mask shapes for the photo keypad (SvgPadController) and the photo pattern cells. The stored mask
 * type (PreferenceUtils.getMaskType) indexes icons (shown in the shape chooser) and SHAPE_IDS /
 * SHAPE_PATHS (the same vector resources, one path each) alike.
 */
public class PasscodeShapeIconSet {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static final int DEFAULT_MASK_TYPE = 0;

    public static final int[] icons = {
            R.drawable.ic_shape_circle,
            R.drawable.ic_shape_heart,
            R.drawable.ic_shape_star,
            R.drawable.ic_shape_square,
            R.drawable.ic_shape_hexagon,
            R.drawable.ic_shape_diamond
    };

    public static final int[] SHAPE_IDS = {
            R.xml.passcode_shape_circle,
            R.xml.passcode_shape_heart,
            R.xml.passcode_shape_star,
            R.xml.passcode_shape_square,
            R.xml.passcode_shape_hexagon,
            R.xml.passcode_shape_diamond
    };

    /**
     * The same array object as SHAPE_IDS, not a copy, so a write through either name shows in
     * both.
     */
    public static final int[] SHAPE_PATHS = SHAPE_IDS;

    /**
     * A shape's outline in its own viewport of width x height.
     */
    public static class SvgShape {
        public Path path;
        public float width;
        public float height;
    }

    /**
     * Reads a vector resource: its viewport size and the pathData of its path.
     */
    public static SvgShape loadShape(Resources resources, int shapeId) throws XmlPullParserException, IOException {
        XmlResourceParser parser = resources.getXml(shapeId);
        try {
            SvgShape shape = new SvgShape();
            // Only start tags matter; everything else is skipped until END_DOCUMENT.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("vector".equals(parser.getName())) {
                    // A missing viewport attribute gives null, and Float.parseFloat(null) throws
                    // NullPointerException; finally still closes the parser.
                    shape.width = Float.parseFloat(parser.getAttributeValue(ANDROID_NS, "viewportWidth"));
                    shape.height = Float.parseFloat(parser.getAttributeValue(ANDROID_NS, "viewportHeight"));
                } else if ("path".equals(parser.getName())) {
                    // Each path tag overwrites the last, so only the final path of a resource is
                    // kept.
                    shape.path = PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID_NS, "pathData"));
                }
            }
            // Rejects a resource without a path or with a non-positive viewport, so callers get
            // either a complete shape or an exception.
            if (shape.path == null || shape.width <= 0 || shape.height <= 0) {
                throw new XmlPullParserException("no vector path in shape resource " + shapeId);
            }
            return shape;
        } finally {
            parser.close();
        }
    }
}
