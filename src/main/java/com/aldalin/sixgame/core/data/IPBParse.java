/*
 * Lets a model class turn a decoded protocol object into one model or a list;
 * GlobalPBParseResponse calls it on an instance built through the no-argument constructor.
 */
package com.aldalin.sixgame.core.data;

import java.util.ArrayList;

public interface IPBParse<T> {
    public T parsePb(Object... args);
    public ArrayList<T> parsePbArray(Object... args);
}
