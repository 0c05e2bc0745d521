/*
 * Declares an empty class with no fields or methods.
 */
package com.selreren.tv.bean;

public class Rank {
}
