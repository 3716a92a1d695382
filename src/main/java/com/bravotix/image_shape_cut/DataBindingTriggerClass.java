/*
 * Declares an empty public class with no fields or methods.
 */
package com.bravotix.image_shape_cut;

public class DataBindingTriggerClass {}
