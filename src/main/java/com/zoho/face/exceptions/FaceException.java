/*
 * Runtime exception that carries a list of FaceError records instead of a message. getErrorList
 * returns that same list.
 */
package com.zoho.face.exceptions;

import java.util.List;

public class FaceException extends RuntimeException {

  private static final long serialVersionUID = 1L;
  
  private List<FaceError> faceErrorList;
  
  public FaceException(List<FaceError> faceErrorList) {
    this.faceErrorList = faceErrorList;
  }

  public List<FaceError> getErrorList() {
    return faceErrorList;
  }
}
