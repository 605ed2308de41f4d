/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ralsario.models;

public class ImageBDInfo {
}
