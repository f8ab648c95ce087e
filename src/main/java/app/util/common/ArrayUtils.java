package app.util.common;

import java.lang.reflect.Array;

public abstract class ArrayUtils {

    // Returns a new array of the same component type when too small; otherwise marks the end with null.
    public static Object[] resize(Object[] array, int newSize) {
        // Elements are not copied when growing. Example: length 2 with newSize 4 gives a new empty
        // array of length 4, while length 5 with newSize 3 sets index 3 to null.
        if (array.length < newSize) {
            final Class<?> componentType = array.getClass().getComponentType();
            array = (Object[]) Array.newInstance(componentType, newSize);
        } else if (array.length > newSize) {
            array[newSize] = null;
        }
        return array;
    }
}
