/*
 * Subclasses pass their message and file name through this constructor, so one catch on this type
 * can read the file name of any of them.
 */
package com.zoho.face.exceptions;

/**
 * Unchecked error raised while a template runs. The message is the one given; the template's file
 * name is kept beside it for the caller to read.
 */
public class FaceRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final String fileName;

  public FaceRuntimeException(String message, String fileName) {
    super(message);
    this.fileName = fileName;
  }

  public String getFileName() {
    return fileName;
  }

}
