// Stand-in for a part of the maker's annotation library (com.smile.gifshow.annotation) that is not
// in the tree: a value with a name.
package com.smile.gifshow.annotation.inject;

public class NamedParam {
    public String mName;
    public Object mParam;
}
