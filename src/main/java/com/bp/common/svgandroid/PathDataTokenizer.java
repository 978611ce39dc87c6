package com.bp.common.svgandroid;

/**
 * Reads the numbers of SVG path data one by one; pos is the index of the next unread character.
 */
class PathDataTokenizer {
    private final String text;
    int pos;

    PathDataTokenizer(String text, int pos) {
        this.text = text;
        this.pos = pos;
    }

    void skipWhitespace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    /**
     * Steps over the command letter at pos and the spaces and commas after it.
     */
    void skipSeparators() {
        pos++;
        skipNumberSeparators();
    }

    private void skipNumberSeparators() {
        while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == ',')) {
            pos++;
        }
    }

    /**
     * Reads one number (sign, digits, fraction, exponent), e.g. "-1.5e2", then the separators
     * after it. A number ends where the next sign or second point begins, as in "10-5" or ".5.5".
     * Returns NaN if there is no number at pos.
     */
    float nextFloat() {
        int start = pos;
        int end = text.length();
        if (pos < end && (text.charAt(pos) == '-' || text.charAt(pos) == '+')) {
            pos++;
        }
        boolean dot = false;
        while (pos < end) {
            char c = text.charAt(pos);
            if (c >= '0' && c <= '9') {
                pos++;
            } else if (c == '.' && !dot) {
                dot = true;
                pos++;
            } else if ((c == 'e' || c == 'E') && pos > start) {
                pos++;
                if (pos < end && (text.charAt(pos) == '-' || text.charAt(pos) == '+')) {
                    pos++;
                }
                dot = true;
            } else {
                break;
            }
        }
        float value;
        try {
            value = Float.parseFloat(text.substring(start, pos));
        } catch (NumberFormatException e) {
            value = Float.NaN;
        }
        skipNumberSeparators();
        return value;
    }
}
