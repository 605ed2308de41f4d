/*
 * Gives three raw resources IDs under type byte 0x05, entries 0 to 2.
 */
package com.ralsario;

public final class R$raw {
  public static final int emoji = 0x7f050000;
  public static final int xnemoji = 0x7f050001;
  public static final int xnsdkconfig = 0x7f050002;
}
