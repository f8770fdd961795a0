/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.zensavex.missionSix.numbersSortBySize;

public class NumberView {
}
