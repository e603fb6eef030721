/*
 * Puts the given context text into "Cannot use ... in this context" and passes it with the file
 * name.
 */
package com.zoho.face.exceptions;

public class UnsupportedOperationException extends FaceRuntimeException {

  public UnsupportedOperationException(String ctx, String fileName) {
    super("Cannot use " + ctx + " in this context", fileName);
  }

}
