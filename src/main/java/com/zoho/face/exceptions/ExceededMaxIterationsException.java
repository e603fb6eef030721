/*
 * The message joins the variable name and the limit: x and 100 give "...for x with maximum
 * iterations of 100".
 */
package com.zoho.face.exceptions;

public class ExceededMaxIterationsException extends FaceRuntimeException {

  public ExceededMaxIterationsException(String variableName, int maxIterations, String fileName) {
    super("exceeded maximum iterations in for loop for " + variableName + " with maximum iterations of " + maxIterations, fileName);
  }

}
