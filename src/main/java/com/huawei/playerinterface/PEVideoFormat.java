/*
 * Lists nine video layouts, each tied to an integer code from 1 to 9. value() gives a constant's
 * code, and valueOf(int) maps a code back to its constant.
 */
package com.huawei.playerinterface;

public enum PEVideoFormat {

  PE_VIDEO_PLANE (1),

  PE_VIDEO_PLANE_SBS (2),

  PE_VIDEO_PLANE_TB (3),

  PE_VIDEO_360 (4),

  PE_VIDEO_360_SBS (5),

  PE_VIDEO_360_TB (6),

  PE_VIDEO_180 (7),

  PE_VIDEO_180_SBS (8),

  PE_VIDEO_180_TB (9);

  private int value = 1;

  private PEVideoFormat(int value) {
    this.value = value;
  }

  public int value() {
    return this.value;
  }

  /**
   * Overloads the built-in valueOf(String). Any code outside 1 to 9, such as 0 or 10, yields null
   * rather than an exception, so callers must check the result.
   */
  public static PEVideoFormat valueOf(int value) {
    switch (value) {
      case 1:
	return PE_VIDEO_PLANE;
      case 2:
	return PE_VIDEO_PLANE_SBS; 
      case 3:
	return PE_VIDEO_PLANE_TB;
      case 4:
	return PE_VIDEO_360;
      case 5:
	return PE_VIDEO_360_SBS;
      case 6:
	return PE_VIDEO_360_TB;
      case 7:
	return PE_VIDEO_180;
      case 8:
	return PE_VIDEO_180_SBS;
      case 9:
	return PE_VIDEO_180_TB;
      default:
	return null;
    }
  }
}
