/*
 * Turns parsed SVG path commands into an android.graphics.Path. nodesToPath walks the nodes in
 * order and passes each one to addCommand, together with a six-float state array that carries the
 * current point, the last control point and the sub-path start from one command to the next.
 * addCommand repeats a command for every complete group of parameters, and hands elliptical arcs
 * to drawArc, which splits them into cubic Beziers. Because smooth curves reflect the previous
 * control point, the nodes must be drawn in order on a single state array.
 */
package vector;

import android.graphics.Path;

/**
 * One SVG path command and its parameters.
 */
public final class PathNode {
    /**
     * The command letter as written; its case selects absolute or relative coordinates.
     */
    public char type;
    /**
     * The raw numbers for the command. They can hold several repeats of the command's parameter
     * group.
     */
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode node) {
        this.type = node.type;
        // The params array is cloned, so changes to the copy's numbers never reach the source
        // node.
        this.params = node.params.clone();
    }

    /**
     * Draws the nodes into path: upper case commands are absolute, lower case ones relative.
     */
    public static void nodesToPath(PathNode[] nodes, Path path) {
        // current x, y; last control point x, y; sub-path start x, y
        float[] state = new float[6];
        // Starts as 'm', which is neither a curve letter, so a leading S or T uses the current
        // point as its first control point.
        char previous = 'm';
        for (PathNode node : nodes) {
            // Each call reads and rewrites state, and that is what carries the pen position into
            // the next node.
            addCommand(path, state, previous, node.type, node.params);
            previous = node.type;
        }
    }

    private static void addCommand(Path path, float[] state, char previous, char type, float[] params) {
        float x = state[0], y = state[1], controlX = state[2], controlY = state[3];
        float startX = state[4], startY = state[5];
        // The upper-case form picks the shape; comparing it with type tells whether the command is
        // relative. For 'l' the command is 'L' and relative is true.
        char command = Character.toUpperCase(type);
        boolean relative = type != command;
        // The number of params one repeat consumes. C takes 6, S and Q take 4, A takes 7, H and V
        // take 1, and M, L, T and anything else take 2. For example, "L" with 4 params draws two
        // lines.
        int step = command == 'H' || command == 'V' ? 1 : command == 'C' ? 6 : command == 'S' || command == 'Q' ? 4 : command == 'A' ? 7 : 2;
        // Closing returns the pen, and the control point, to the sub-path start, so a relative
        // command after z is measured from there.
        if (command == 'Z') {
            path.close();
            x = controlX = startX;
            y = controlY = startY;
        }
        // Runs once for each complete group. Trailing params that do not fill a group are ignored,
        // and Z never enters the loop.
        for (int k = 0; command != 'Z' && k + step <= params.length; k += step) {
            // The origin is re-read on every repeat, so repeated relative pairs chain: "l1,0 1,0"
            // from (0,0) ends at (2,0).
            float originX = relative ? x : 0, originY = relative ? y : 0;
            // The check looks at previous, which is reset to the node's own letter at the end of
            // each repeat. A second pair in one S therefore reflects the first.
            boolean smooth = command == 'S' ? "CcSs".indexOf(previous) >= 0 : "QqTt".indexOf(previous) >= 0;
            switch (command) {
                case 'M':
                    x = originX + params[k];
                    y = originY + params[k + 1];
                    // Pairs after the first are lines.
                    if (k > 0) {
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        // Only the first pair of a move sets the sub-path start that Z returns to.
                        startX = x;
                        startY = y;
                    }
                    break;
                case 'L':
                    path.lineTo(x = originX + params[k], y = originY + params[k + 1]);
                    break;
                case 'H':
                    // Horizontal line: only x changes, and y stays at the current point.
                    path.lineTo(x = originX + params[k], y);
                    break;
                case 'V':
                    path.lineTo(x, y = originY + params[k]);
                    break;
                case 'C':
                    // The second control point is stored so that a following S can reflect it.
                    path.cubicTo(originX + params[k], originY + params[k + 1], controlX = originX + params[k + 2],
                            controlY = originY + params[k + 3], x = originX + params[k + 4], y = originY + params[k + 5]);
                    break;
                case 'S':
                    // The first control point reflects the last one of a previous C or S.
                    path.cubicTo(smooth ? 2 * x - controlX : x, smooth ? 2 * y - controlY : y, controlX = originX + params[k],
                            controlY = originY + params[k + 1], x = originX + params[k + 2], y = originY + params[k + 3]);
                    break;
                case 'Q':
                    path.quadTo(controlX = originX + params[k], controlY = originY + params[k + 1],
                            x = originX + params[k + 2], y = originY + params[k + 3]);
                    break;
                case 'T':
                    // The control point reflects that of a previous Q or T.
                    path.quadTo(controlX = smooth ? 2 * x - controlX : x, controlY = smooth ? 2 * y - controlY : y,
                            x = originX + params[k], y = originY + params[k + 1]);
                    break;
                case 'A':
                    // Arc params are rx, ry, rotation in degrees, the large-arc flag, the sweep
                    // flag and then the end point. Only the end point is relative. The flags count
                    // as true when nonzero.
                    float endX = originX + params[k + 5], endY = originY + params[k + 6];
                    drawArc(path, x, y, endX, endY, params[k], params[k + 1], params[k + 2], params[k + 3] != 0,
                            params[k + 4] != 0);
                    x = endX;
                    y = endY;
                    break;
                default:
                    break;
            }
            // After lines, moves and arcs the control point falls back to the current point. A
            // reflection that follows them then reflects nothing.
            if ("CSQT".indexOf(command) < 0) {
                controlX = x;
                controlY = y;
            }
            previous = type;
        }
        state[0] = x;
        state[1] = y;
        state[2] = controlX;
        state[3] = controlY;
        state[4] = startX;
        state[5] = startY;
    }

    /**
     * Draws an SVG elliptical arc as cubic Bezier curves of at most a quarter turn each.
     */
    private static void drawArc(Path path, float fromX, float fromY, float toX, float toY, float radiusX, float radiusY,
            float angle, boolean largeArc, boolean sweep) {
        // Identical end points draw nothing, and this also keeps later divisions by px and py away
        // from zero.
        if (fromX == toX && fromY == toY) {
            return;
        }
        // A zero radius turns the arc into a straight line to the end point.
        if (radiusX == 0 || radiusY == 0) {
            path.lineTo(toX, toY);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        // Negative radii behave like their absolute values.
        double rx = Math.abs(radiusX), ry = Math.abs(radiusY);
        // The start point in the ellipse's own axes, relative to the chord's middle.
        double halfX = (fromX - toX) / 2.0, halfY = (fromY - toY) / 2.0;
        // Rotates by -angle. For (0,0) to (20,0) with no rotation, px = -10 and py = 0.
        double px = cos * halfX + sin * halfY, py = -sin * halfX + cos * halfY;
        // Radii too small to reach the end point grow just enough.
        double scale = px * px / (rx * rx) + py * py / (ry * ry);
        // With radii 5 and 5 for that chord, scale is 4, so both radii double to 10. After this,
        // scale is at most 1 and numerator is not negative, apart from rounding.
        if (scale > 1) {
            rx *= Math.sqrt(scale);
            ry *= Math.sqrt(scale);
        }
        double numerator = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        // max(0, ...) absorbs tiny negative values caused by rounding. In the example with radius
        // 10, numerator is 0, so root is 0 and the center is the chord's midpoint (10, 0).
        double root = Math.sqrt(Math.max(0, numerator / (rx * rx * py * py + ry * ry * px * px)));
        // Of the two possible centers, this picks the one that gives the requested pair of flags.
        double coefficient = largeArc == sweep ? -root : root;
        double centerPx = coefficient * rx * py / ry, centerPy = -coefficient * ry * px / rx;
        // Rotates the center back and moves it to the chord's midpoint in path coordinates.
        double centerX = cos * centerPx - sin * centerPy + (fromX + toX) / 2.0;
        double centerY = sin * centerPx + cos * centerPy + (fromY + toY) / 2.0;
        // Both angles are taken on the unit circle after dividing by the radii; the end point in
        // rotated axes is (-px, -py).
        double start = Math.atan2((py - centerPy) / ry, (px - centerPx) / rx);
        double sweepAngle = Math.atan2((-py - centerPy) / ry, (-px - centerPx) / rx) - start;
        // Forces the sweep's sign to match the flag. In the example, start is pi and the raw
        // difference -pi becomes +pi.
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        // The arc is split into at most quarter turns; the example's half turn gives 2 segments of
        // pi/2, passing through (10, -10).
        int segments = (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2));
        double delta = sweepAngle / segments;
        // Length of the control arms of a cubic for an arc of delta on the unit circle.
        double arm = 4.0 / 3.0 * Math.tan(delta / 4);
        for (int i = 0; i < segments; i++) {
            double a = start + i * delta, b = a + delta;
            double ax = rx * Math.cos(a), ay = ry * Math.sin(a), bx = rx * Math.cos(b), by = ry * Math.sin(b);
            // Tangents scaled by the arm: d/dt (rx cos t, ry sin t) = (-rx sin t, ry cos t).
            double c1x = ax - arm * rx * Math.sin(a), c1y = ay + arm * ry * Math.cos(a);
            double c2x = bx + arm * rx * Math.sin(b), c2y = by - arm * ry * Math.cos(b);
            // The last segment ends exactly on the requested point, so trigonometric rounding
            // cannot leave a gap before the next command.
            boolean last = i == segments - 1;
            path.cubicTo((float) (centerX + cos * c1x - sin * c1y), (float) (centerY + sin * c1x + cos * c1y),
                    (float) (centerX + cos * c2x - sin * c2y), (float) (centerY + sin * c2x + cos * c2y),
                    last ? toX : (float) (centerX + cos * bx - sin * by), last ? toY : (float) (centerY + sin * bx + cos * by));
        }
    }
}
