/*
 * One method taking the chosen value as an int; its meaning and range are set by the sheet and its
 * owner.
 */
package listeners;

/**
 * Set on the slider sheet by its owner: told the value to apply when the sheet is closed by a tap
 * outside it. The sheet's other listeners reach the owner through it.
 */
public interface SheetListener {

    void onValueSelected(int value);
}
