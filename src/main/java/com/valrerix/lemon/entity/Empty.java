/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.valrerix.lemon.entity;

public class Empty   {
}
