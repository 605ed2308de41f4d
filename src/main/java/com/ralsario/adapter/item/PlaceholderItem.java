/*
 * Empty class with no fields or methods in this package.
 */
package com.ralsario.adapter.item;

class PlaceholderItem {
}
