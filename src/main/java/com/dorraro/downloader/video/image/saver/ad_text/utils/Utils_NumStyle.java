package com.dorraro.downloader.video.image.saver.ad_text.utils;

/**
 * Number styles: each style lists its forms of the digits 0 to 9, in the order of Number.
 */
public class Utils_NumStyle {
    public static final String[] Number = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    public static final String[][] numberStyle = {
            {"𝟎", "𝟏", "𝟐", "𝟑", "𝟒", "𝟓", "𝟔", "𝟕", "𝟖", "𝟗"},
            {"𝟘", "𝟙", "𝟚", "𝟛", "𝟜", "𝟝", "𝟞", "𝟟", "𝟠", "𝟡"},
            {"𝟢", "𝟣", "𝟤", "𝟥", "𝟦", "𝟧", "𝟨", "𝟩", "𝟪", "𝟫"},
            {"𝟬", "𝟭", "𝟮", "𝟯", "𝟰", "𝟱", "𝟲", "𝟳", "𝟴", "𝟵"},
            {"𝟶", "𝟷", "𝟸", "𝟹", "𝟺", "𝟻", "𝟼", "𝟽", "𝟾", "𝟿"},
            {"⓪", "①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨"},
            {"⓿", "❶", "❷", "❸", "❹", "❺", "❻", "❼", "❽", "❾"},
            {"🄋", "➀", "➁", "➂", "➃", "➄", "➅", "➆", "➇", "➈"},
            {"０", "１", "２", "３", "４", "５", "６", "７", "８", "９"},
            {"⁰", "¹", "²", "³", "⁴", "⁵", "⁶", "⁷", "⁸", "⁹"},
            {"₀", "₁", "₂", "₃", "₄", "₅", "₆", "₇", "₈", "₉"},
            {"0\uFE0F\u20E3", "1\uFE0F\u20E3", "2\uFE0F\u20E3", "3\uFE0F\u20E3", "4\uFE0F\u20E3", "5\uFE0F\u20E3", "6\uFE0F\u20E3", "7\uFE0F\u20E3", "8\uFE0F\u20E3", "9\uFE0F\u20E3"},
    };

    /**
     * The text with every digit swapped for its form in style; other characters stay.
     */
    public static String convert(String text, String[] style) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(style[c - '0']);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
