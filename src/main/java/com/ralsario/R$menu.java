/*
 * Gives the single menu resource its ID under type byte 0x0d.
 */
package com.ralsario;

public final class R$menu {
  public static final int copy = 0x7f0d0000;
}
