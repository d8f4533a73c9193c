/*
 * Holds a fixed list of multi-line text art. get hands out a new, modifiable list on each call, so
 * a caller can change its copy without touching ARTS or any other caller's list.
 */
package com.dorraro.downloader.video.image.saver.ad_text;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text-art entries to copy and share, in display order.
 */
public class Class_Arts {
    /**
     * Line breaks inside an entry are written as \n.
     */
    private static final String[] ARTS = {
            "(\\_/)\n( •_•)\n/ >♥",
            " /\\_/\\\n( o.o )\n > ^ <",
            "♥‿♥ ♥‿♥ ♥‿♥\n  Love you\n♥‿♥ ♥‿♥ ♥‿♥",
            "╔═══════════╗\n║  HELLO!   ║\n╚═══════════╝",
            "¯\\_(ツ)_/¯",
            "(づ｡◕‿‿◕｡)づ",
            "  ★ ☆ ★\n ☆ ★ ☆ ★\n  ★ ☆ ★",
            "ヽ(•‿•)ノ",
            "ʕ•ᴥ•ʔ",
            "(ﾉ◕ヮ◕)ﾉ*:･ﾟ✧",
            "┌─┐\n┴─┴\nಠ_ರೃ",
            "(╯°□°）╯︵ ┻━┻",
            "♪♫•*¨*•.¸¸♪♫\nHappy Birthday\n♪♫•*¨*•.¸¸♪♫",
            "✿.｡.:* ☆:**:.\nGood Morning\n.:**:.☆*.:｡.✿",
    };

    public ArrayList<String> get() {
        return new ArrayList<>(Arrays.asList(ARTS));
    }
}
