/*
 * Turns a key code into a display name by translating it to a GLFW key and asking GLFW for that
 * key's name under the current keyboard layout. The constructor starts GLFW, which the lookup
 * needs. Codes of zero or below return the caller's default at once. Any code GLFW gives no name
 * for, including codes the table does not list, goes to the superclass fallback with the same
 * default. Single-character names come back uppercased; longer names are returned unchanged.
 */
package app.game;

import org.lwjgl.glfw.GLFW;

public final class KeyNameResolver extends KeyHandler3 {
    /**
     * glfwGetKeyName needs GLFW initialized; GlfwSetup.ensureInitialized runs here, before any
     * lookup.
     */
    public KeyNameResolver() {
        super(0);
        GlfwSetup.ensureInitialized();
    }

    @Override
    public String keyNameOrDefault(int n, final String s) {
        // Non-positive codes skip both the table and the superclass, so the default s is returned
        // as given.
        if (n <= 0) {
            return s;
        }
        // map the key code to its GLFW key
        int glfwKey;
        // The table pairs each listed code with a GLFW key constant, and the cases below are
        // grouped by kind. Codes missing from it, such as 4 to 6, 17, 18 or 64, take the default
        // branch.
        switch (n) {
            // 3 becomes GLFW_KEY_HOME (268), which is not a printable key, so GLFW gives no name
            // and the superclass answers.
            case 3:
                glfwKey = 268;
                break;
            // 7 to 16 map in order onto GLFW_KEY_0 to GLFW_KEY_9 (48 to 57); for example, 9 gives
            // 50, the key for 2.
            case 7:
                glfwKey = 48;
                break;
            case 8:
                glfwKey = 49;
                break;
            case 9:
                glfwKey = 50;
                break;
            case 10:
                glfwKey = 51;
                break;
            case 11:
                glfwKey = 52;
                break;
            case 12:
                glfwKey = 53;
                break;
            case 13:
                glfwKey = 54;
                break;
            case 14:
                glfwKey = 55;
                break;
            case 15:
                glfwKey = 56;
                break;
            case 16:
                glfwKey = 57;
                break;
            // 19 to 22 map to the up, down, left and right arrow keys (265, 264, 263, 262).
            case 19:
                glfwKey = 265;
                break;
            case 20:
                glfwKey = 264;
                break;
            case 21:
                glfwKey = 263;
                break;
            case 22:
                glfwKey = 262;
                break;
            // 29 to 54 run in order through GLFW_KEY_A to GLFW_KEY_Z (65 to 90). So 29 gives 65,
            // and on a layout where that key types a, the name a is returned as A.
            case 29:
                glfwKey = 65;
                break;
            case 30:
                glfwKey = 66;
                break;
            case 31:
                glfwKey = 67;
                break;
            case 32:
                glfwKey = 68;
                break;
            case 33:
                glfwKey = 69;
                break;
            case 34:
                glfwKey = 70;
                break;
            case 35:
                glfwKey = 71;
                break;
            case 36:
                glfwKey = 72;
                break;
            case 37:
                glfwKey = 73;
                break;
            case 38:
                glfwKey = 74;
                break;
            case 39:
                glfwKey = 75;
                break;
            case 40:
                glfwKey = 76;
                break;
            case 41:
                glfwKey = 77;
                break;
            case 42:
                glfwKey = 78;
                break;
            case 43:
                glfwKey = 79;
                break;
            case 44:
                glfwKey = 80;
                break;
            case 45:
                glfwKey = 81;
                break;
            case 46:
                glfwKey = 82;
                break;
            case 47:
                glfwKey = 83;
                break;
            case 48:
                glfwKey = 84;
                break;
            case 49:
                glfwKey = 85;
                break;
            case 50:
                glfwKey = 86;
                break;
            case 51:
                glfwKey = 87;
                break;
            case 52:
                glfwKey = 88;
                break;
            case 53:
                glfwKey = 89;
                break;
            case 54:
                glfwKey = 90;
                break;
            // 55 and 56 are comma (44) and period (46).
            case 55:
                glfwKey = 44;
                break;
            case 56:
                glfwKey = 46;
                break;
            // 57 to 60 are left alt, right alt, left shift and right shift (342, 346, 340, 344).
            case 57:
                glfwKey = 342;
                break;
            case 58:
                glfwKey = 346;
                break;
            case 59:
                glfwKey = 340;
                break;
            case 60:
                glfwKey = 344;
                break;
            // 61 is tab (258), 62 is space (32) and 63 is left super (343).
            case 61:
                glfwKey = 258;
                break;
            case 62:
                glfwKey = 32;
                break;
            case 63:
                glfwKey = 343;
                break;
            // 66 and 67 are enter (257) and backspace (259); 68 to 76 are grave accent, minus,
            // equal, left and right bracket, backslash, semicolon, apostrophe and slash.
            case 66:
                glfwKey = 257;
                break;
            case 67:
                glfwKey = 259;
                break;
            case 68:
                glfwKey = 96;
                break;
            case 69:
                glfwKey = 45;
                break;
            case 70:
                glfwKey = 61;
                break;
            case 71:
                glfwKey = 91;
                break;
            case 72:
                glfwKey = 93;
                break;
            case 73:
                glfwKey = 92;
                break;
            case 74:
                glfwKey = 59;
                break;
            case 75:
                glfwKey = 39;
                break;
            case 76:
                glfwKey = 47;
                break;
            // 82 is the menu key (348); 92 and 93 are page up and page down (266, 267).
            case 82:
                glfwKey = 348;
                break;
            case 92:
                glfwKey = 266;
                break;
            case 93:
                glfwKey = 267;
                break;
            // 111 and 112 are escape (256) and delete (261); 115, 116, 120 and 121 are caps lock,
            // scroll lock, print screen and pause; 123 and 124 are end (269) and insert (260).
            case 111:
                glfwKey = 256;
                break;
            case 112:
                glfwKey = 261;
                break;
            case 115:
                glfwKey = 280;
                break;
            case 116:
                glfwKey = 281;
                break;
            case 120:
                glfwKey = 283;
                break;
            case 121:
                glfwKey = 284;
                break;
            case 123:
                glfwKey = 269;
                break;
            case 124:
                glfwKey = 260;
                break;
            // 129 and 130 are left and right control (341, 345).
            case 129:
                glfwKey = 341;
                break;
            case 130:
                glfwKey = 345;
                break;
            // 131 to 142 are F1 to F12 (290 to 301), one step per code.
            case 131:
                glfwKey = 290;
                break;
            case 132:
                glfwKey = 291;
                break;
            case 133:
                glfwKey = 292;
                break;
            case 134:
                glfwKey = 293;
                break;
            case 135:
                glfwKey = 294;
                break;
            case 136:
                glfwKey = 295;
                break;
            case 137:
                glfwKey = 296;
                break;
            case 138:
                glfwKey = 297;
                break;
            case 139:
                glfwKey = 298;
                break;
            case 140:
                glfwKey = 299;
                break;
            case 141:
                glfwKey = 300;
                break;
            case 142:
                glfwKey = 301;
                break;
            // 143 is num lock (282).
            case 143:
                glfwKey = 282;
                break;
            // 144 to 153 are keypad 0 to 9 (320 to 329). 154 to 157 are keypad divide, multiply,
            // subtract and add (331 to 334). 158 is keypad decimal (330), the one keypad key out
            // of numeric order.
            case 144:
                glfwKey = 320;
                break;
            case 145:
                glfwKey = 321;
                break;
            case 146:
                glfwKey = 322;
                break;
            case 147:
                glfwKey = 323;
                break;
            case 148:
                glfwKey = 324;
                break;
            case 149:
                glfwKey = 325;
                break;
            case 150:
                glfwKey = 326;
                break;
            case 151:
                glfwKey = 327;
                break;
            case 152:
                glfwKey = 328;
                break;
            case 153:
                glfwKey = 329;
                break;
            case 154:
                glfwKey = 331;
                break;
            case 155:
                glfwKey = 332;
                break;
            case 156:
                glfwKey = 333;
                break;
            case 157:
                glfwKey = 334;
                break;
            case 158:
                glfwKey = 330;
                break;
            // 160 and 161 are keypad enter (335) and keypad equal (336).
            case 160:
                glfwKey = 335;
                break;
            case 161:
                glfwKey = 336;
                break;
            // 183 to 194 are F13 to F24 (302 to 313).
            case 183:
                glfwKey = 302;
                break;
            case 184:
                glfwKey = 303;
                break;
            case 185:
                glfwKey = 304;
                break;
            case 186:
                glfwKey = 305;
                break;
            case 187:
                glfwKey = 306;
                break;
            case 188:
                glfwKey = 307;
                break;
            case 189:
                glfwKey = 308;
                break;
            case 190:
                glfwKey = 309;
                break;
            case 191:
                glfwKey = 310;
                break;
            case 192:
                glfwKey = 311;
                break;
            case 193:
                glfwKey = 312;
                break;
            case 194:
                glfwKey = 313;
                break;
            // Unlisted codes pass 0 on; when GLFW returns null for it, the superclass fallback
            // decides.
            default:
                glfwKey = 0;
                break;
        }
        // GLFW reads the scancode argument only when the key is GLFW_KEY_UNKNOWN, which no table
        // entry produces, so the name comes from the key alone.
        final String glfwGetKeyName = GLFW.glfwGetKeyName(glfwKey, 0);
        // Null covers keys GLFW has no layout name for, such as the arrows, modifiers and function
        // keys mapped above.
        if (glfwGetKeyName == null) {
            return super.keyNameOrDefault(n, s);
        }
        // Only one-character names are uppercased, so letter keys read as capitals while longer
        // names keep their case.
        if (glfwGetKeyName.length() == 1) {
            return glfwGetKeyName.toUpperCase();
        }
        return glfwGetKeyName;
    }
}
