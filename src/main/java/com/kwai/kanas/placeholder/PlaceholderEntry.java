package com.kwai.kanas.placeholder;

/**
 * Intentionally empty.
 */
public class PlaceholderEntry {
}
