package u1;

/**
 * Item source of a CustomWheelView: a() is the number of items, getItem(index) the item shown at
 * that position (drawn through toString()).
 */
public interface a_2 {
    int a();

    Object getItem(int index);
}
