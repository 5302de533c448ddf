package com.aldalin.sixgame.core.base;

import java.util.List;

/**
 * 进程内数据缓存，背后由数据库持久化
 */
public interface DataCache<K, V> {

    void saveAll(List<V> list);

    boolean contains(K key);

    List<V> getAll();

    void put(K key, V value);

    void loadFromDb();
}
