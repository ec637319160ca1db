// Stand-in for the kankan wheel widget: wheel items from an array.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) return null;
        T item = items[index];
        // A null element shows as "null" here; kankan calls toString on it, which throws.
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
