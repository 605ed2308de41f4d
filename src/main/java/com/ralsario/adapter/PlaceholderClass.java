package com.ralsario.adapter;

/**
 * Declares no members; package-private, so it is visible only inside com.ralsario.adapter.
 */
class PlaceholderClass {
}
