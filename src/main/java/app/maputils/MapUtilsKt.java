/*
 * Converts a list of ValuePair into a Map, picking the form by size: empty input returns the
 * shared EmptyMapHolder instance, one pair becomes a singleton map, and more pairs fill an
 * insertion-ordered LinkedHashMap through putAllPairs.
 */
package app.maputils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.tuple.ValuePair;

import app.util.CollectionSupport;

public abstract class MapUtilsKt extends CollectionSupport {
    public static final Map toMap(ArrayList<ValuePair> arrayList) {
        Map map = EmptyMapHolder.INSTANCE;
        int size = arrayList.size();
        if (size != 0) {
            if (size == 1) {
                ValuePair pair = arrayList.get(0);
                // Collections.singletonMap is immutable, so callers must not add to the result in
                // this case.
                return Collections.singletonMap(pair.first, pair.second);
            }
            // Presized from the list size so filling it should not trigger a rehash; a repeated
            // key keeps its first position but takes the last value.
            LinkedHashMap linkedHashMap = new LinkedHashMap(CollectionSupport.capacityFor(arrayList.size()));
            putAllPairs(arrayList, linkedHashMap);
            return linkedHashMap;
        }
        return map;
    }

    /**
     * Copies pairs in list order; a later pair with an equal key overwrites the earlier value in
     * place.
     */
    public static final void putAllPairs(ArrayList<ValuePair> arrayList, LinkedHashMap linkedHashMap) {
        Iterator<ValuePair> it = arrayList.iterator();
        while (it.hasNext()) {
            ValuePair next = it.next();
            linkedHashMap.put(next.first, next.second);
        }
    }
}
