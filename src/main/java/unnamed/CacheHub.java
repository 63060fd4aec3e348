/*
 * Holds five static maps that act as shared caches, plus an observable for broadcasting a boolean
 * flag. Callers turn a loader type into a map index with toCacheIndex and fetch that map with
 * getCacheMap. All state is static, so every caller in the process shares it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheHub {

    private static final int VIDEO_INFO_LOADER = 301;

    private static final int AUDIO_INFO_LOADER = 302;

    private static final int PICTURE_INFO_LOADER = 303;

    private static final int APPLICATION_INFO_LOADER = 304;

    /**
     * Observers registered here receive the Boolean passed to notifyFlag. clearObservers removes
     * them all.
     */
    private static BooleanObservable changeObservable = new BooleanObservable();

    private static final ArrayList mapList;

    static {
        // Indices 0 to 4 must all exist, because toCacheIndex can return any of them.
        mapList = new ArrayList();
        mapList.add(new HashMap());
        mapList.add(new HashMap());
        mapList.add(new HashMap());
        mapList.add(new HashMap());
        mapList.add(new HashMap());
    }

    public static void notifyFlag(boolean bol) {
        changeObservable.notifyValue(bol);
    }

    public static void clearObservers() {
        changeObservable.deleteObservers();
    }

    /**
     * Maps loader types to map slots: 302 gives 0, 303 gives 1, 304 gives 2 and 301 gives 3. Any
     * other type, for example 0, falls through to slot 4.
     */
    public static int toCacheIndex(int type) {
        switch (type) {
            case VIDEO_INFO_LOADER:
                return 3;
            case AUDIO_INFO_LOADER:
                return 0;
            case PICTURE_INFO_LOADER:
                return 1;
           case APPLICATION_INFO_LOADER:
                return 2;
        }
        return 4;
    }

    /**
     * Only 0 to 4 are valid. Any other index makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public static Map getCacheMap(int typePosition) {
        return (Map) mapList.get(typePosition);
    }

    /**
     * Empties the maps but keeps all five in place, so indices stay valid afterwards.
     */
    public static void clearAllMaps() {
        for (Iterator iterator = mapList.iterator(); iterator.hasNext(); ) {
            Map map = (Map) iterator.next();
            map.clear();
        }
    }

}
