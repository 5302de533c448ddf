/*
 * Generic holder typed by a data type and a DAO type; it declares no members.
 */
package app.db;

public abstract class DaoHolder<DATA, DAO> {

}
