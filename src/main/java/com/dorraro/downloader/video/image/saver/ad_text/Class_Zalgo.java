/*
 * A static helper. generate walks the text once, and for every character except whitespace,
 * addMarks appends the requested number of marks from UP, then MIDDLE, then DOWN. All picks draw
 * from one Random seeded by the inputs.
 */
package com.dorraro.downloader.video.image.saver.ad_text;

import java.util.Objects;
import java.util.Random;

/**
 * Glitch ("zalgo") text: combining marks stacked above, through and below each character.
 */
public class Class_Zalgo {
    /**
     * Marks drawn above the character. The three arrays differ only in which marks they hold, and
     * any mark can be picked more than once.
     */
    private static final char[] UP = {
            '\u030d', '\u030e', '\u0304', '\u0305', '\u033f', '\u0311', '\u0306', '\u0310',
            '\u0352', '\u0357', '\u0351', '\u0307', '\u0308', '\u030a', '\u0342', '\u0343',
            '\u0344', '\u034a', '\u034b', '\u034c', '\u0303', '\u0302', '\u030c', '\u0350',
            '\u0300', '\u0301', '\u030b', '\u030f', '\u0312', '\u0313', '\u0314', '\u033d',
            '\u0309', '\u0363', '\u0364', '\u0365', '\u0366', '\u0367', '\u0368', '\u0369',
            '\u036a', '\u036b', '\u036c', '\u036d', '\u036e', '\u036f', '\u033e', '\u035b'};
    private static final char[] MIDDLE = {
            '\u0315', '\u031b', '\u0340', '\u0341', '\u0358', '\u0321', '\u0322', '\u0327',
            '\u0328', '\u0334', '\u0335', '\u0336', '\u034f', '\u035c', '\u035d', '\u035e',
            '\u035f', '\u0360', '\u0362', '\u0338', '\u0337', '\u0361', '\u0489'};
    private static final char[] DOWN = {
            '\u0316', '\u0317', '\u0318', '\u0319', '\u031c', '\u031d', '\u031e', '\u031f',
            '\u0320', '\u0324', '\u0325', '\u0326', '\u0329', '\u032a', '\u032b', '\u032c',
            '\u032d', '\u032e', '\u032f', '\u0330', '\u0331', '\u0332', '\u0333', '\u0339',
            '\u033a', '\u033b', '\u033c', '\u0345', '\u0347', '\u0348', '\u0349', '\u034d',
            '\u034e', '\u0353', '\u0354', '\u0355', '\u0356', '\u0359', '\u035a', '\u0323'};

    /**
     * Adds, after every character but whitespace, up marks above, middle marks through and down
     * marks below it, each picked at random from its set. The random picks are seeded from the
     * inputs, so the same text and counts always give the same result.
     */
    public static String generate(String text, int up, int middle, int down) {
        // One seeded generator is shared across the whole string, so each pick depends on every
        // earlier one. Reordering the addMarks calls would change the output for the same inputs.
        Random random = new Random(Objects.hash(text, up, middle, down));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c);
            // A high surrogate is skipped so that its marks land after the low half of the pair.
            // text must not be null, since length() is called on it.
            if (Character.isWhitespace(c) || Character.isHighSurrogate(c)) {
                continue;
            }
            // Example: "hi" with up 2, middle 1 and down 0 gives each letter three marks, eight
            // chars in all.
            addMarks(sb, random, UP, up);
            addMarks(sb, random, MIDDLE, middle);
            addMarks(sb, random, DOWN, down);
        }
        return sb.toString();
    }

    private static void addMarks(StringBuilder sb, Random random, char[] marks, int count) {
        // A count of zero or below adds nothing, so negative counts act like zero.
        for (int i = 0; i < count; i++) {
            sb.append(marks[random.nextInt(marks.length)]);
        }
    }
}
