/*
 * Builds the message "Cannot reuse the variable" plus the variable name, and passes it with the
 * file name to FaceRuntimeException.
 */
package com.zoho.face.exceptions;

public class CannotReuseVariableException extends FaceRuntimeException {
  
  public CannotReuseVariableException(String variableName, String fileName) {
    super("Cannot reuse the variable " + variableName, fileName);
  }

}
