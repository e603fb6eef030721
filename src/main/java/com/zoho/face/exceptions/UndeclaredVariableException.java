/*
 * The message is the variable name followed by "does not exist", passed with the file name.
 */
package com.zoho.face.exceptions;

public class UndeclaredVariableException extends FaceRuntimeException {
  
  public UndeclaredVariableException(String variableName, String fileName) {
    super(variableName + " does not exist", fileName);
  }

}
