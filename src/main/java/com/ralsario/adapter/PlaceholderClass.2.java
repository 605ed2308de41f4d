package com.ralsario.adapter;

/**
 * An empty package-private class with no members or behaviour.
 */
class PlaceholderClass {}
