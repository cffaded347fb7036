/*
 * Holds only a boolean isSelect flag, false until set.
 */
package com.valrerix.lemon.entity.device;

public class ListDevice {
       public boolean isSelect;
}
