/*
 * Marker interface bounding T to DbEntity; BaseDao implements it and it declares no methods.
 */
package app.db;

public interface Queryable<T extends DbEntity> {

}
