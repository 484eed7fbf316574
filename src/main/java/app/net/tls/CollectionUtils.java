/*
 * Appends each varargs element in order to the given list or set and returns that same collection,
 * so calls can be chained; duplicates follow the collection's own add rules. While
 * Preconditions2.guardFlag is nonzero, the loop exits before the first add.
 */
package app.net.tls;

import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    public static <T> List<T> appendToList(List<T> list, T... elements) {
        int guard = Preconditions2.guardFlag;
        for (T element : elements) {
            if (guard != 0) {
                break;
            }
            list.add(element);
            if (guard != 0) {
                break;
            }
        }
        return list;
    }

    public static <T> Set<T> appendToSet(Set<T> set, T... elements) {
        int guard = Preconditions2.guardFlag;
        for (T element : elements) {
            if (guard != 0) {
                break;
            }
            set.add(element);
            if (guard != 0) {
                break;
            }
        }
        return set;
    }
}
