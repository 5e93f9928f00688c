package wheel;

/**
 * Item source of a CustomWheelView: getItemCount() is the number of items, getItem(index) the item
 * shown at that position (drawn through toString()).
 */
public interface WheelItemSource {
    int getItemCount();

    Object getItem(int index);
}
