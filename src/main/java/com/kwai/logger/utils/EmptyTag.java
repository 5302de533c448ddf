package com.kwai.logger.utils;

/**
 * Marker parameter type of the {@link LogFileHolder} constructor.
 */
class EmptyTag {
}
