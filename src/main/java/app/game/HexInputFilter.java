/*
 * Restricts input to hexadecimal digits before handing it to the base widget. Single characters
 * that Character.digit does not read as a radix-16 digit are dropped, and whole strings are
 * stripped of such characters.
 */
package app.game;

public final class HexInputFilter extends Widget2 {
    @Override // app.game.Widget2
    public void acceptHexChar(char c) {
        int digit = Character.digit(c, 16);
        if (!(digit >= 0 && digit < 16)) {
            return;
        }
        super.acceptHexChar(c);
    }

    @Override // app.game.Widget2
    public void filterHex(String str) {
        int length = str.length();
        int i = 0;
        // A string with no invalid character reaches the base call unchanged.
        while (true) {
            if (i >= length) {
                break;
            }
            int digit = Character.digit(str.charAt(i), 16);
            if (!(digit >= 0 && digit < 16)) {
                // Remove every non-hex character from the first invalid one to the end
                StringBuilder sb = new StringBuilder(str);
                int i2 = length;
                // Deleting from the end backwards keeps the indices still to be visited valid. For
                // example, "1g2h" finds i = 1, removes 'h' then 'g', and passes "12".
                while (true) {
                    int i3 = i2 - 1;
                    if (i2 <= i) {
                        break;
                    }
                    int digit2 = Character.digit(sb.charAt(i3), 16);
                    if (!(digit2 >= 0 && digit2 < 16)) {
                        sb.deleteCharAt(i3);
                    }
                    i2 = i3;
                }
                str = sb.toString();
                break;
            } else {
                i++;
            }
        }
        super.filterHex(str);
    }
}
