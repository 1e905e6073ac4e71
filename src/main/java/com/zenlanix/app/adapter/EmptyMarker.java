/*
 * An empty package-private class with no fields or methods.
 */
package com.zenlanix.app.adapter;

class EmptyMarker {
}
