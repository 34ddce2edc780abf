/*
 * Map in which each key holds an ArrayList of values. The backing LinkedHashMap keeps keys in
 * first-insertion order. put appends to a key's list instead of replacing it, get and remove
 * report the last value added, and getAll returns the whole list. size counts keys, while entrySet
 * and values flatten every key-value pair into new collections.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ListMultiMap<K, V> implements MultiValueMap<K, V> {
    /**
     * A key gets a list only through put or putAll, and getAll hands out that same list, so
     * changes made through it change this map.
     */
    private LinkedHashMap<K, Collection<V>> map;

    public ListMultiMap() {
        this.map = new LinkedHashMap();
    }

    /**
     * paramInt is the initial capacity of the backing LinkedHashMap.
     */
    public ListMultiMap(int paramInt) {
        this.map = new LinkedHashMap(paramInt);
    }

    @Override
    public final Collection<V> getAll(K paramK) {
        // Returns null for a key that was never added.
        return this.map.get(paramK);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean containsKey(Object paramObject) {
        return this.map.containsKey(paramObject);
    }

    @Override
    public final boolean containsValue(Object paramObject) {
        // Scans every key's list, so the cost grows with the total number of values, not the
        // number of keys.
        Iterator localIterator = this.map.keySet().iterator();
        while (localIterator.hasNext()) {
            Collection localCollection = (Collection) this.map.get(localIterator.next());
            if ((localCollection == null) || (!localCollection.contains(paramObject))) {
                continue;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        // Builds one SimpleEntry per stored pair. Entries are equal by key and value, so
        // duplicates under one key collapse: put("a",1) twice yields a single ("a",1) entry.
        // Changes to the returned set or its entries do not reach the map.
        LinkedHashSet localLinkedHashSet = new LinkedHashSet();
        Iterator localIterator = this.map.entrySet().iterator();
        while (true) {
            if (!localIterator.hasNext())
                return localLinkedHashSet;
            Entry localEntry1 = (Entry) localIterator.next();
            Iterator localIterator2 = ((Collection) localEntry1.getValue()).iterator();
            while (localIterator2.hasNext()) {
                Object localObject = localIterator2.next();
                SimpleEntry localSimpleEntry = new SimpleEntry(localEntry1.getKey(), localObject);
                localLinkedHashSet.add(localSimpleEntry);
            }
        }
    }

    @Override
    public final V get(Object paramObject) {
        // Returns the most recently added value. For example, put("k","x") then put("k","y") makes
        // get("k") return "y". A missing key or an empty list gives null.
        Collection localCollection = (Collection) this.map.get(paramObject);
        if ((localCollection == null) || (localCollection.size() <= 0))
            return null;
        // The cast holds for lists created by put and for collections copied in through putAll.
        ArrayList<V> localArrayList = (ArrayList) localCollection;
        return localArrayList.get(-1 + localArrayList.size());
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        // This is the backing map's live key view, so removing a key here drops all of that key's
        // values.
        return this.map.keySet();
    }

    @Override
    public final V put(K paramK, V paramV) {
        Collection localCollection = (Collection) this.map.get(paramK);
        if (localCollection == null) {
            localCollection = new ArrayList();
            this.map.put(paramK, localCollection);
        }
        localCollection.add(paramV);
        // Returns the argument just added, not a previous value, because nothing is replaced.
        return paramV;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> paramMap) {
        // A MultiValueMap source has every value of each key copied through getAll. A plain Map
        // source contributes one value per key through put.
        if ((paramMap instanceof MultiValueMap)) {
            MultiValueMap localMultiValueMap = (MultiValueMap) paramMap;
            Iterator<? extends K> localIterator2 = paramMap.keySet().iterator();
            while (true) {
                if (!localIterator2.hasNext())
                    return;
                K localObject = localIterator2.next();
                Collection localCollection = localMultiValueMap.getAll(localObject);
                Collection localCollection2 = (Collection) this.map.get(localObject);
                if (localCollection2 == null) {
                    // A copy of the source's collection is stored here, so the two maps do not
                    // share it.
                    this.map.put(localObject, new ArrayList<V>(localCollection));
                    continue;
                }
                // The source's values go after the existing ones, so get afterwards returns the
                // source's last value for that key.
                localCollection2.addAll(localCollection);
            }
        } else {
            Iterator<? extends K> localIterator1 = paramMap.keySet().iterator();
            while (true) {
                if (!localIterator1.hasNext())
                    return;
                K localKey = localIterator1.next();
                put(localKey, paramMap.get(localKey));
            }
        }
    }

    @Override
    public final V remove(Object paramObject) {
        // The whole list for the key is dropped, but only its last value is returned. For [x, y],
        // the result is y and x is gone as well.
        Collection localCollection = (Collection) this.map.remove(paramObject);
        if ((localCollection == null) || (localCollection.size() <= 0))
            return null;
        ArrayList<V> localArrayList = (ArrayList) localCollection;
        return localArrayList.get(-1 + localArrayList.size());
    }

    @Override
    public final int size() {
        // Counts keys, not values. put("k",1) and put("k",2) give size 1 while values() holds 2
        // elements.
        return this.map.size();
    }

    @Override
    public final Collection<V> values() {
        // Flattens in key order and then in insertion order within each key. Unlike entrySet,
        // duplicates are kept.
        Collection localCollection1 = (Collection) new ArrayList();
        Iterator localIterator1 = this.map.entrySet().iterator();
        while (true) {
            if (!localIterator1.hasNext())
                return localCollection1;
            Iterator localIterator2 = ((Collection) ((Entry) localIterator1.next()).getValue()).iterator();
            while (localIterator2.hasNext()) {
                ((Collection) localCollection1).add(localIterator2.next());
            }
        }
    }

    /**
     * Key-value pair used by entrySet. Its equality and hash cover both fields.
     */
    static class SimpleEntry<K, V> implements Map.Entry<K, V> {
        private K key;
        private V value;

        public SimpleEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Comparing getClass means only SimpleEntry instances can be equal, not other
            // Map.Entry implementations.
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            SimpleEntry that = (SimpleEntry) o;

            if (this.key != null ? !this.key.equals(that.key) : that.key != null)
                return false;
            if (this.value != null ? !this.value.equals(that.value) : that.value != null)
                return false;

            return true;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            int result = this.key != null ? this.key.hashCode() : 0;
            // A null key or value contributes 0 to the hash.
            result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
            return result;
        }

        @Override
        public V setValue(V object) {
            // Changes only this entry, and returns the new value.
            this.value = object;
            return object;
        }
    }
}
