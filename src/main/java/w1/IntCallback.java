package w1;

/**
 * A wheel's selection reported as its new position (CustomWheelView.setOnItemSelectedListener).
 */
public interface IntCallback {
    void onValue(int position);
}
