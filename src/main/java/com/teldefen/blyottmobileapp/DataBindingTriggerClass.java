/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldefen.blyottmobileapp;

public class DataBindingTriggerClass {
}
