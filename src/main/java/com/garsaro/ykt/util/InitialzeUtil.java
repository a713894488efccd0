/*
 * An empty class with no fields or methods.
 */
package com.garsaro.ykt.util;

public class InitialzeUtil {

}
