/*
 * All three fields are public and set in the constructor. selected can be flipped later as the
 * choice moves.
 */
package model;

/**
 * One language of the language list: its flag drawable, its language code, and whether it is
 * the chosen one.
 */
public class LanguageItem {

    public int flag;
    public String code;
    public boolean selected;

    public LanguageItem(int flag, String code, boolean selected) {
        this.flag = flag;
        this.code = code;
        this.selected = selected;
    }
}
