/*
 * Plain data for one settings row. The constructor fills the title, the value and three flags, and
 * leaves icon at 0 and isHide false for callers to set on the public fields.
 */
package app.model;

/**
 * One row of a settings menu: a title, a value shown under it, whether it is a section title,
 * whether it shows a check box, and whether that box is checked.
 */
public class MenuOption {

    public String title;
    public String value;
    public int icon;
    public boolean isTitle;
    public boolean isChecked;
    public boolean isHide;
    public boolean selected;

    public MenuOption(String title, String value, boolean isTitle, boolean isChecked, boolean selected) {
        this.title = title;
        this.value = value;
        this.isTitle = isTitle;
        this.isChecked = isChecked;
        this.selected = selected;
    }
}
