/*
 * Data-binding property ids, turned back into names by DataBinderMapperImpl.
 */
package com.bravotix.image_shape_cut;

public class BR {
  public static final int _all = 0;

  public static final int cut_data = 1;
}
