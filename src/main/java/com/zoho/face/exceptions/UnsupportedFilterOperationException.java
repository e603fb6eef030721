/*
 * Unlike the file-tagged exceptions, it carries no file name. Its message names an operation and
 * both parameters, e.g. "Cannot use add for a and b".
 */
package com.zoho.face.exceptions;

public class UnsupportedFilterOperationException extends RuntimeException {
  
  public UnsupportedFilterOperationException(String operationName, String param1, String param2) {
    super("Illegal Filter Operation: Cannot use " + operationName + " for " + param1 + " and " + param2);
  }

}
