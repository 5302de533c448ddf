/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.kwai.chat.components.mydownloadmanager;

class Placeholder {
}
