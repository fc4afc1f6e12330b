/*
 * Declares an empty public class with no fields or methods.
 */
package com.sky.http;

public class enty {
}
