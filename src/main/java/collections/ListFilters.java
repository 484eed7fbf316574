package collections;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers for Java callers.
 */
public final class ListFilters {
    private ListFilters() {
    }

    /** The elements that are instances of type, in their order. */
    public static <T> List<T> filterIsInstance(List<?> list, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object element : list) {
            if (type.isInstance(element)) {
                result.add(type.cast(element));
            }
        }
        return result;
    }
}
