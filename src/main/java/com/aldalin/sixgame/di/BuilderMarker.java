/*
 * Empty package-private type whose only use is as an extra constructor parameter, always passed
 * null.
 */
package com.aldalin.sixgame.di;

class BuilderMarker {}
