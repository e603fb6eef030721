/*
 * Passes a fixed loop-depth message and the file name to FaceRuntimeException.
 */
package com.zoho.face.exceptions;

public class ExceedMaximumLoopDepthException extends FaceRuntimeException {

  public ExceedMaximumLoopDepthException(String fileName) {
    super("Exceeded maximum loop depth", fileName);
  }

}
