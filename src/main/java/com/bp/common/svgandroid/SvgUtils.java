/*
 * Declares an empty package-private class with no members.
 */
package com.bp.common.svgandroid;

class SvgUtils {
}
