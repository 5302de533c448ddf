package com.aldalin.sixgame.core.base;

import java.util.List;

/**
 * Key-value cache contract. Behaviour before initCache is left to implementations.
 */
public interface ICommonCache<K, V> {

    void initCache();

    void clearCache();

    boolean isCacheInited();

    V getCache(K key);

    List<V> getAllCache();

    boolean hasCache(K key);

    void addCache(K key, V data);

    boolean removeCache(K key);
}
