/*
 * Builds ArrayLists, giving varargs-filled lists spare capacity beyond their element count.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;

public class Lists {
    public static <E extends Object> ArrayList<E> newArrayList(E... elements) {

        int capacity = calculateCapacity(elements.length);
        ArrayList<E> list = new ArrayList<E>(capacity);
        Collections.addAll(list, elements);
        return list;
    }

    private static int calculateCapacity(int size) {
        // This adds about ten percent plus five, with integer division truncating: 10 elements
        // give 16, and none give 5.
        return size * 110 / 100 + 5;
    }

    public static <E extends Object> ArrayList<E> newEmptyArrayList() {
        return new ArrayList<>();
    }

    private Lists() { }
}
