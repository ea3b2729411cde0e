/*
 * Parses SVG text with regular expressions, not an XML parser. The first svg tag gives the picture
 * size, taken from the viewBox's third and fourth numbers or else from width and height. Each path
 * tag becomes a Region holding three things: an Android Path for drawing, the same outline
 * flattened into x,y polygons, and a bounding box. contains uses the box as a quick reject and
 * then an even-odd crossing test. Regions go into both the ordered list and the id map, so with a
 * repeated id the list keeps both regions but the map keeps only the later one.
 */
package com.oblenia.coloringbook.svg;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A picture from 2.data: one SVG path (M, L, H, V, Z) per region, with an id and a fill. */
public final class SvgModel {
    private static final Pattern SVG_TAG = Pattern.compile("<svg\\b([^>]*)>");
    /**
     * [^>]* is greedy, so for a self-closed tag group 1 ends with the slash; the attribute pattern
     * simply skips it.
     */
    private static final Pattern PATH_TAG = Pattern.compile("<path\\b([^>]*)/?>");
    /**
     * Only double-quoted values are read; names may hold letters, digits, underscore, colon and
     * hyphen.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*\"([^\"]*)\"");
    /**
     * Separators are not matched and so are skipped. A minus straight after a digit starts a new
     * number, so "1-2" gives "1" and "-2", and "1.2.3" gives "1.2" and ".3".
     */
    private static final Pattern PATH_TOKEN = Pattern.compile("[MmLlHhVvZz]|-?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    /**
     * Set only when an svg tag is found; otherwise both stay 0.
     */
    public float width;
    public float height;
    /** Regions in document order: later ones are drawn over earlier ones. */
    public final ArrayList<Region> regions = new ArrayList<>();
    /**
     * A path with no id attribute is stored under the null key.
     */
    public final LinkedHashMap<String, Region> regionsById = new LinkedHashMap<>();

    public static final class ColorItem {
        public int index;
        public boolean selected;
        public String hexColor;
        public boolean used;
    }

    public static final class Region {
        public String id;
        public String hexColor;
        public final Path path = new Path();
        /**
         * Each array holds one subpath's points flattened as x0,y0,x1,y1 and so on; closePolygon
         * keeps only subpaths with three or more points.
         */
        public final ArrayList<float[]> polygons = new ArrayList<>();
        /**
         * Starts inside out, so the first point sets all four edges. A region with no points keeps
         * this box, and RectF.contains then rejects every point.
         */
        public final RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

        /** Even-odd test over the outline's polygons. */
        public boolean contains(float x, float y) {
            // RectF.contains excludes the right and bottom edges, so points exactly on them count
            // as outside.
            if (!bounds.contains(x, y)) {
                return false;
            }
            // Crossings are counted across all polygons together, so a second subpath drawn inside
            // the first makes a hole.
            boolean inside = false;
            for (float[] points : polygons) {
                int count = points.length / 2;
                // j trails i by one and starts at the last point, so each edge is tested once,
                // including the closing edge from the last point back to the first.
                for (int i = 0, j = count - 1; i < count; j = i++) {
                    float xi = points[i * 2], yi = points[i * 2 + 1];
                    float xj = points[j * 2], yj = points[j * 2 + 1];
                    // An edge counts when it straddles the horizontal line through y and crosses
                    // it to the right of x; the straddle check means yj - yi is never zero here.
                    // For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the
                    // edges at x=0 and x=10 straddle, and only the crossing at 10 lies right of 5,
                    // so one flip gives inside.
                    if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                        inside = !inside;
                    }
                }
            }
            return inside;
        }
    }

    /**
     * Only the first svg tag is read for size, but path tags are searched across the whole text.
     */
    public static SvgModel parse(String text) {
        SvgModel model = new SvgModel();
        Matcher svg = SVG_TAG.matcher(text);
        if (svg.find()) {
            Map<String, String> attributes = attributes(svg.group(1));
            String viewBox = attributes.get("viewBox");
            if (viewBox != null) {
                // viewBox is "minX minY width height" split by spaces or commas, and the mins are
                // ignored: "10 10 200 100" gives width 200 and height 100.
                String[] box = viewBox.trim().split("[\\s,]+");
                model.width = Float.parseFloat(box[2]);
                model.height = Float.parseFloat(box[3]);
            } else {
                // Without a viewBox, a missing width or height makes parseFloat throw
                // NullPointerException, and a unit such as "px" makes it throw
                // NumberFormatException.
                model.width = Float.parseFloat(attributes.get("width"));
                model.height = Float.parseFloat(attributes.get("height"));
            }
        }
        Matcher path = PATH_TAG.matcher(text);
        while (path.find()) {
            Map<String, String> attributes = attributes(path.group(1));
            Region region = new Region();
            region.id = attributes.get("id");
            // A path without fill throws NullPointerException here; the colour is lower-cased, so
            // "#FFAA00" is stored as "#ffaa00".
            region.hexColor = attributes.get("fill").toLowerCase();
            parsePath(attributes.get("d"), region);
            model.regions.add(region);
            model.regionsById.put(region.id, region);
        }
        return model;
    }

    private static Map<String, String> attributes(String text) {
        Map<String, String> attributes = new LinkedHashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(text);
        while (matcher.find()) {
            attributes.put(matcher.group(1), matcher.group(2));
        }
        return attributes;
    }

    /** Fills the region's Path and polygons from d; pairs after M are lines, as in SVG. */
    private static void parsePath(String d, Region region) {
        // The data is split into tokens first; then i walks them, and every branch advances i or
        // throws.
        Matcher tokens = PATH_TOKEN.matcher(d);
        ArrayList<String> list = new ArrayList<>();
        while (tokens.find()) {
            list.add(tokens.group());
        }
        ArrayList<Float> polygon = new ArrayList<>();
        // x,y is the current point that relative commands add to; startX,startY is the subpath's
        // first point, where Z returns.
        float x = 0, y = 0, startX = 0, startY = 0;
        // Starting as absolute M means numbers that come before any letter are read as a moveto.
        char command = 'M';
        int i = 0;
        while (i < list.size()) {
            String token = list.get(i);
            // A letter changes the current command, while a bare number reuses it; this is how
            // several coordinate pairs after one letter are read.
            if (Character.isLetter(token.charAt(0))) {
                command = token.charAt(0);
                i++;
                // Z takes no numbers: it closes the drawing path and the current polygon and
                // returns the pen to the subpath start.
                if (command == 'Z' || command == 'z') {
                    region.path.close();
                    closePolygon(region, polygon);
                    x = startX;
                    y = startY;
                    continue;
                }
            }
            // Lower-case is relative: "m 10 10 l 5 0" ends at (15,10).
            boolean relative = Character.isLowerCase(command);
            switch (Character.toUpperCase(command)) {
                case 'M':
                case 'L':
                    // An odd count of coordinates leaves i + 1 past the end, so get throws
                    // IndexOutOfBoundsException.
                    x = Float.parseFloat(list.get(i)) + (relative ? x : 0);
                    y = Float.parseFloat(list.get(i + 1)) + (relative ? y : 0);
                    i += 2;
                    break;
                case 'H':
                    x = Float.parseFloat(list.get(i++)) + (relative ? x : 0);
                    break;
                case 'V':
                    y = Float.parseFloat(list.get(i++)) + (relative ? y : 0);
                    break;
                // Reached when numbers follow Z with no new letter. PATH_TOKEN matches no other
                // letters, so a letter such as C is skipped and its numbers are read under the
                // previous command.
                default:
                    throw new IllegalArgumentException("path command " + command);
            }
            // Pairs after a moveto's first pair are lines: "M 0 0 10 0 10 10" is a move followed
            // by two lines.
            if (command == 'M' || command == 'm') {
                // Ends the previous subpath's polygon even when that subpath had no Z.
                closePolygon(region, polygon);
                region.path.moveTo(x, y);
                startX = x;
                startY = y;
                command = relative ? 'l' : 'L';
            } else {
                region.path.lineTo(x, y);
            }
            // Every point, including a moveto, is added to the polygon and widens the bounds.
            polygon.add(x);
            polygon.add(y);
            RectF bounds = region.bounds;
            bounds.set(Math.min(bounds.left, x), Math.min(bounds.top, y), Math.max(bounds.right, x), Math.max(bounds.bottom, y));
        }
        // Keeps the last subpath when the data does not end with Z.
        closePolygon(region, polygon);
    }

    private static void closePolygon(Region region, ArrayList<Float> polygon) {
        // Six floats make three points, the fewest that enclose an area; shorter runs are dropped,
        // and the list is cleared either way.
        if (polygon.size() >= 6) {
            float[] points = new float[polygon.size()];
            for (int i = 0; i < points.length; i++) {
                points[i] = polygon.get(i);
            }
            region.polygons.add(points);
        }
        polygon.clear();
    }
}
