package com.drabetro.acdesigntool.ui.scan;

/**
 * Listener for capture and history events of the scan screen
 */
public interface OnViewEventListener {
  /**
   * Receives the path of a newly captured image file.
   */
  void onCaptured(String filePath);
  void onQueryHistory();
}
