/*
 * Generic helpers for unchecked casts and tail sublists.
 */
package com.obvibex.libs.core.util;

import java.util.ArrayList;
import java.util.List;

public class JavaUtils {

    /**
     * The cast is erased, so a wrong type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <E> E uncheckedCast(Object obj) {
        return (E) obj;
    }

    public static <T> List<T> subListOf(List<T> inputList, int startIndex) {
        List<T> result = new ArrayList<>();
        // For a three-element list, start 1 yields a view of elements 1 and 2 backed by the input.
        // Start 3 or more yields a new empty list.
        if (startIndex < inputList.size())
            return inputList.subList(startIndex, inputList.size());
        return result;
    }
}
