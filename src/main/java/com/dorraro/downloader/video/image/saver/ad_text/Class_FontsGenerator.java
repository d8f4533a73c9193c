/*
 * Builds every style once, in the constructor: one AlphabetStyle per alphabet string, then one
 * MarkStyle per combining mark. Each style's insertion position is recorded in order, and the list
 * is then sorted with StyleOrderComparator over that map. generate runs the same input through
 * each style in list order. The result therefore has one entry per style: twelve alphabet styles
 * plus three mark styles, fifteen in all.
 */
package com.dorraro.downloader.video.image.saver.ad_text;

import android.content.Context;

import com.dorraro.downloader.video.image.saver.ad_text.interfaces.Interface_Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.sorting.StyleOrderComparator;

/**
 * Turns a text into one styled string per font style, in the order kept by the style map.
 */
public class Class_FontsGenerator {
    /**
     * Each alphabet lists the styled forms of A-Z, a-z and, where the style has them, 0-9.
     */
    private static final String[] ALPHABETS = {
            "𝐀𝐁𝐂𝐃𝐄𝐅𝐆𝐇𝐈𝐉𝐊𝐋𝐌𝐍𝐎𝐏𝐐𝐑𝐒𝐓𝐔𝐕𝐖𝐗𝐘𝐙𝐚𝐛𝐜𝐝𝐞𝐟𝐠𝐡𝐢𝐣𝐤𝐥𝐦𝐧𝐨𝐩𝐪𝐫𝐬𝐭𝐮𝐯𝐰𝐱𝐲𝐳𝟎𝟏𝟐𝟑𝟒𝟓𝟔𝟕𝟖𝟗",
            "𝐴𝐵𝐶𝐷𝐸𝐹𝐺𝐻𝐼𝐽𝐾𝐿𝑀𝑁𝑂𝑃𝑄𝑅𝑆𝑇𝑈𝑉𝑊𝑋𝑌𝑍𝑎𝑏𝑐𝑑𝑒𝑓𝑔ℎ𝑖𝑗𝑘𝑙𝑚𝑛𝑜𝑝𝑞𝑟𝑠𝑡𝑢𝑣𝑤𝑥𝑦𝑧",
            "𝑨𝑩𝑪𝑫𝑬𝑭𝑮𝑯𝑰𝑱𝑲𝑳𝑴𝑵𝑶𝑷𝑸𝑹𝑺𝑻𝑼𝑽𝑾𝑿𝒀𝒁𝒂𝒃𝒄𝒅𝒆𝒇𝒈𝒉𝒊𝒋𝒌𝒍𝒎𝒏𝒐𝒑𝒒𝒓𝒔𝒕𝒖𝒗𝒘𝒙𝒚𝒛",
            "𝒜ℬ𝒞𝒟ℰℱ𝒢ℋℐ𝒥𝒦ℒℳ𝒩𝒪𝒫𝒬ℛ𝒮𝒯𝒰𝒱𝒲𝒳𝒴𝒵𝒶𝒷𝒸𝒹ℯ𝒻ℊ𝒽𝒾𝒿𝓀𝓁𝓂𝓃ℴ𝓅𝓆𝓇𝓈𝓉𝓊𝓋𝓌𝓍𝓎𝓏",
            "𝓐𝓑𝓒𝓓𝓔𝓕𝓖𝓗𝓘𝓙𝓚𝓛𝓜𝓝𝓞𝓟𝓠𝓡𝓢𝓣𝓤𝓥𝓦𝓧𝓨𝓩𝓪𝓫𝓬𝓭𝓮𝓯𝓰𝓱𝓲𝓳𝓴𝓵𝓶𝓷𝓸𝓹𝓺𝓻𝓼𝓽𝓾𝓿𝔀𝔁𝔂𝔃",
            "𝔄𝔅ℭ𝔇𝔈𝔉𝔊ℌℑ𝔍𝔎𝔏𝔐𝔑𝔒𝔓𝔔ℜ𝔖𝔗𝔘𝔙𝔚𝔛𝔜ℨ𝔞𝔟𝔠𝔡𝔢𝔣𝔤𝔥𝔦𝔧𝔨𝔩𝔪𝔫𝔬𝔭𝔮𝔯𝔰𝔱𝔲𝔳𝔴𝔵𝔶𝔷",
            "𝔸𝔹ℂ𝔻𝔼𝔽𝔾ℍ𝕀𝕁𝕂𝕃𝕄ℕ𝕆ℙℚℝ𝕊𝕋𝕌𝕍𝕎𝕏𝕐ℤ𝕒𝕓𝕔𝕕𝕖𝕗𝕘𝕙𝕚𝕛𝕜𝕝𝕞𝕟𝕠𝕡𝕢𝕣𝕤𝕥𝕦𝕧𝕨𝕩𝕪𝕫𝟘𝟙𝟚𝟛𝟜𝟝𝟞𝟟𝟠𝟡",
            "𝗔𝗕𝗖𝗗𝗘𝗙𝗚𝗛𝗜𝗝𝗞𝗟𝗠𝗡𝗢𝗣𝗤𝗥𝗦𝗧𝗨𝗩𝗪𝗫𝗬𝗭𝗮𝗯𝗰𝗱𝗲𝗳𝗴𝗵𝗶𝗷𝗸𝗹𝗺𝗻𝗼𝗽𝗾𝗿𝘀𝘁𝘂𝘃𝘄𝘅𝘆𝘇𝟬𝟭𝟮𝟯𝟰𝟱𝟲𝟳𝟴𝟵",
            "𝙰𝙱𝙲𝙳𝙴𝙵𝙶𝙷𝙸𝙹𝙺𝙻𝙼𝙽𝙾𝙿𝚀𝚁𝚂𝚃𝚄𝚅𝚆𝚇𝚈𝚉𝚊𝚋𝚌𝚍𝚎𝚏𝚐𝚑𝚒𝚓𝚔𝚕𝚖𝚗𝚘𝚙𝚚𝚛𝚜𝚝𝚞𝚟𝚠𝚡𝚢𝚣𝟶𝟷𝟸𝟹𝟺𝟻𝟼𝟽𝟾𝟿",
            "ⒶⒷⒸⒹⒺⒻⒼⒽⒾⒿⓀⓁⓂⓃⓄⓅⓆⓇⓈⓉⓊⓋⓌⓍⓎⓏⓐⓑⓒⓓⓔⓕⓖⓗⓘⓙⓚⓛⓜⓝⓞⓟⓠⓡⓢⓣⓤⓥⓦⓧⓨⓩ⓪①②③④⑤⑥⑦⑧⑨",
            "ＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺａｂｃｄｅｆｇｈｉｊｋｌｍｎｏｐｑｒｓｔｕｖｗｘｙｚ０１２３４５６７８９",
            "ABCDEFGHIJKLMNOPQRSTUVWXYZᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ",
    };
    /**
     * Combining marks put after every character: strike-through, underline, slash.
     */
    private static final String[] MARKS = {"\u0336", "\u0332", "\u0338"};

    public Context mContext;
    public final ArrayList<Interface_Style> styles = new ArrayList<>();
    /**
     * Maps each style to its position at insertion. The style classes shown do not override
     * equals, so entries are keyed by object identity.
     */
    public final HashMap<Interface_Style, Integer> order = new HashMap<>();

    public Class_FontsGenerator(Context context) {
        mContext = context;
        for (String alphabet : ALPHABETS) {
            add(new AlphabetStyle(alphabet));
        }
        for (String mark : MARKS) {
            add(new MarkStyle(mark));
        }
        Collections.sort(styles, new StyleOrderComparator(order));
    }

    private void add(Interface_Style style) {
        // The position is read before the add, so the first style gets 0, the next 1, and so on.
        order.put(style, styles.size());
        styles.add(style);
    }

    /**
     * One styled string per style, in style order.
     */
    public ArrayList<String> generate(String text) {
        ArrayList<String> result = new ArrayList<>();
        for (Interface_Style style : styles) {
            result.add(style.generate(text));
        }
        return result;
    }

    /**
     * Swaps each Latin letter and digit for its form in the alphabet; other characters stay.
     */
    public static class AlphabetStyle implements Interface_Style {
        private final int[] letters;

        public AlphabetStyle(String alphabet) {
            // Uses code points rather than chars, since many styled letters take two chars each.
            // Index 0 holds the form of A, 26 the form of a, and 52 the form of 0.
            letters = alphabet.codePoints().toArray();
        }

        @Override
        public String generate(String input) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                int index = -1;
                if (c >= 'A' && c <= 'Z') {
                    index = c - 'A';
                } else if (c >= 'a' && c <= 'z') {
                    // Worked example: 'c' gives 26 + 2 = 28, and '7' gives 52 + 7 = 59.
                    index = 26 + c - 'a';
                } else if (c >= '0' && c <= '9') {
                    index = 52 + c - '0';
                }
                // Alphabets of only 52 code points have no digit forms, so digits fail this check
                // and stay plain. The last alphabet keeps A-Z as ordinary capitals and changes
                // only the lower case.
                if (index >= 0 && index < letters.length) {
                    sb.appendCodePoint(letters[index]);
                } else {
                    // Each char of a surrogate pair in the input gets index -1 and is copied
                    // unchanged, so the pair stays intact.
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Puts a combining mark after every character except spaces and line breaks.
     */
    public static class MarkStyle implements Interface_Style {
        private final String mark;

        public MarkStyle(String mark) {
            this.mark = mark;
        }

        @Override
        public String generate(String input) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                sb.append(c);
                // Skipping high surrogates puts the mark after the low half, so a pair is never
                // split. For example, "ab c" becomes a, mark, b, mark, space, c, mark.
                if (!Character.isWhitespace(c) && !Character.isHighSurrogate(c)) {
                    sb.append(mark);
                }
            }
            return sb.toString();
        }
    }
}
