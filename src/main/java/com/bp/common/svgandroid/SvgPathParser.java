/*
 * Turns an SVG path data string into calls on an android.graphics.Path. A single loop reads a
 * command letter, or reuses the previous command when a number appears without a letter, and pulls
 * that command's operands from one shared tokenizer. Between commands it keeps three pieces of
 * state: the current point, the start of the current subpath for closing, and the last cubic
 * control point for smooth curves. Relative commands either go to Path's relative methods or are
 * added to the current point before drawing.
 */
package com.bp.common.svgandroid;

import android.graphics.Path;

public class SvgPathParser
{
    /**
     * Draws into the path it is given without resetting it, starting from a current point of
     * (0,0), so a leading relative moveto is measured from the origin.
     */
    public static void parse(String str, Path path)
    {
        // After any command that is not a curve, ctrlPoint is set back to the current point at the
        // end of the loop, so it differs from the current point only right after C, c, S or s.
        float currentY = 0, currentX = 0, ctrlPointX = 0, ctrlPointY = 0, startMoveToY = 0, startMoveToX = 0;
        // prevCmd starts as 0, so a number at the very start of the string keeps its digit as cmd,
        // matches no case and draws nothing.
        char prevCmd = 0;
        int strLength = str.length();
        PathDataTokenizer tokenizer = new PathDataTokenizer(str, 0);
        tokenizer.skipWhitespace();
        while (tokenizer.pos < strLength)
        {
            // The character at the current position is either a command letter or, for an implicit
            // repeat, the first digit or sign of the next operand, which then stays unread for the
            // case below.
            char cmd = str.charAt(tokenizer.pos);
            boolean wasCurve = false;
            // A number without a command repeats the previous one; after a moveto it continues as lineto.
            if (cmd >= '0' && cmd <= '9' || cmd == '+' || cmd == '-' || cmd == '.')
            {
                // Example: in "M10 10 20 20" the second pair arrives with prevCmd 'M', and 'M'
                // (77) minus 1 gives 'L' (76), so it becomes an absolute lineto; 'm' minus 1 gives
                // 'l' in the same way.
                if (prevCmd == 'm' || prevCmd == 'M')
                    cmd = (char) (prevCmd - 1);
                else if ("LlHhVvCcSsAa".indexOf(prevCmd) >= 0)
                    cmd = prevCmd;
                else
                    tokenizer.skipSeparators();
            }
            else
                tokenizer.skipSeparators();
            // prevCmd stores the resolved command, so further implicit pairs after a moveto keep
            // repeating lineto rather than moveto.
            prevCmd = cmd;
            switch (cmd)
            {
                case 'M':
                {
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    path.moveTo(x, y);
                    currentX = x;
                    startMoveToX = x;
                    currentY = y;
                    startMoveToY = y;
                    break;
                }
                case 'm':
                {
                    float dx = tokenizer.nextFloat();
                    float dy = tokenizer.nextFloat();
                    // The subpath start is computed from the current point before it advances,
                    // giving the absolute point that z returns to; current (5,5) with "m 10 0"
                    // gives a start of (15,5).
                    startMoveToX = currentX + dx;
                    startMoveToY = currentY + dy;
                    path.rMoveTo(dx, dy);
                    currentX += dx;
                    currentY += dy;
                    break;
                }
                case 'L':
                {
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    path.lineTo(x, y);
                    currentX = x;
                    currentY = y;
                    break;
                }
                case 'l':
                {
                    float dx = tokenizer.nextFloat();
                    float dy = tokenizer.nextFloat();
                    path.rLineTo(dx, dy);
                    currentX += dx;
                    currentY += dy;
                    break;
                }
                case 'H':
                {
                    float x = tokenizer.nextFloat();
                    path.lineTo(x, currentY);
                    currentX = x;
                    break;
                }
                case 'h':
                {
                    float dx = tokenizer.nextFloat();
                    path.rLineTo(dx, 0);
                    currentX += dx;
                    break;
                }
                case 'V':
                {
                    float y = tokenizer.nextFloat();
                    path.lineTo(currentX, y);
                    currentY = y;
                    break;
                }
                case 'v':
                {
                    float dy = tokenizer.nextFloat();
                    path.rLineTo(0, dy);
                    currentY += dy;
                    break;
                }
                // Only the second control point is kept, because a following S or s reflects it.
                case 'C':
                {
                    float x1 = tokenizer.nextFloat();
                    float y1 = tokenizer.nextFloat();
                    float x2 = tokenizer.nextFloat();
                    float y2 = tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlPointX = x2;
                    ctrlPointY = y2;
                    currentX = x;
                    currentY = y;
                    wasCurve = true;
                    break;
                }
                case 'c':
                {
                    float x1 = tokenizer.nextFloat();
                    float y1 = tokenizer.nextFloat();
                    float x2 = tokenizer.nextFloat();
                    float y2 = tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    // All three points are offset from the same current point, taken before that
                    // point advances at the end of the case.
                    path.cubicTo(currentX + x1, currentY + y1, currentX + x2, currentY + y2, currentX + x, currentY + y);
                    ctrlPointX = currentX + x2;
                    ctrlPointY = currentY + y2;
                    currentX += x;
                    currentY += y;
                    wasCurve = true;
                    break;
                }
                case 'S':
                {
                    float x2 = tokenizer.nextFloat();
                    float y2 = tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    // The first control point mirrors the last second control point through the
                    // current point: with current (10,10) and ctrlPoint (6,8) it is (14,12).
                    path.cubicTo(2 * currentX - ctrlPointX, 2 * currentY - ctrlPointY, x2, y2, x, y);
                    ctrlPointX = x2;
                    ctrlPointY = y2;
                    currentX = x;
                    currentY = y;
                    wasCurve = true;
                    break;
                }
                case 's':
                {
                    float x2 = tokenizer.nextFloat();
                    float y2 = tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    // currentX + currentX - ctrlPointX is the same reflection as in S; only the
                    // new control point and end point are offset by the current point.
                    path.cubicTo(currentX + currentX - ctrlPointX, currentY + currentY - ctrlPointY, currentX + x2, currentY + y2, currentX + x, currentY + y);
                    ctrlPointX = currentX + x2;
                    ctrlPointY = currentY + y2;
                    currentX += x;
                    currentY += y;
                    wasCurve = true;
                    break;
                }
                case 'A':
                case 'a':
                {
                    float rx = tokenizer.nextFloat();
                    float ry = tokenizer.nextFloat();
                    float theta = tokenizer.nextFloat();
                    // The flags are read as floats and truncated, so both 1 and 1.0 give 1.
                    int largeArc = (int) tokenizer.nextFloat();
                    int sweep = (int) tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    // A relative endpoint is made absolute before arcTo, which gets the unchanged
                    // current point as its start; the current point then moves to the endpoint, so
                    // later relative commands are measured from it.
                    if (cmd == 'a')
                    {
                        x += currentX;
                        y += currentY;
                    }
                    arcTo(path, currentX, currentY, x, y, rx, ry, theta, largeArc, sweep);
                    currentX = x;
                    currentY = y;
                    break;
                }
                case 'z':
                case 'Z':
                    // After closing, the current and control points go back to the subpath start,
                    // and an explicit moveTo there makes the next command begin from that point.
                    path.close();
                    currentX = startMoveToX;
                    currentY = startMoveToY;
                    ctrlPointX = startMoveToX;
                    ctrlPointY = startMoveToY;
                    path.moveTo(currentX, currentY);
                    break;
            }
            // Curves set wasCurve to keep their control point. Every other command, including arcs
            // and unmatched characters, resets it to the current point, so an S after a line or an
            // arc takes the current point as its first control point.
            if (!wasCurve)
            {
                ctrlPointX = currentX;
                ctrlPointY = currentY;
            }
            tokenizer.skipWhitespace();
        }
    }

    // Arcs are not drawn.
    private static void arcTo(Path p, float lastX, float lastY, float x, float y, float rx, float ry, float theta, int largeArc, int sweep)
    {

    }
}
