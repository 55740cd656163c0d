/*
 * Declares an empty public class asdasd with no fields or methods.
 */
package com.brileria.greentrends;

public class asdasd {}
