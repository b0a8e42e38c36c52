// Part of the stand-in for the Paper server: only the colour-code translation FenraFen calls.
package org.bukkit;

public final class ChatColor {

    private ChatColor() {}

    /** Turns altColorChar followed by a colour or format code into the § form. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar))
                + "([0-9a-fk-or])", "§$1");
    }
}
