// Stand-in for a part of the maker's annotation library (com.smile.gifshow.annotation) that is not
// in the tree: marks a method that the library's invoker fills in at build time.
package com.smile.gifshow.annotation.invoker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ForInvoker {
    String methodId();
}
