package wheel;

/**
 * Called by CustomWheelView with the index the wheel settled on after the user turned it.
 */
public interface WheelSelectionListener {
    void onItemSelected(int index);
}
