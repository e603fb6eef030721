/*
 * The message names the reserved identifier that was used, and the file name goes to
 * FaceRuntimeException.
 */
package com.zoho.face.exceptions;

public class ReservedVariableException extends  FaceRuntimeException {

  public ReservedVariableException(String id, String fileName) {
    super("Cannot use reserved variable " + id, fileName);
  }

}
