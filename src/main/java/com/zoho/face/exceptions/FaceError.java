package com.zoho.face.exceptions;

import java.io.Serializable;

import org.antlr.v4.runtime.NoViableAltException;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * One syntax error reported to the ANTLR listener, tagged with its file. The offending symbol is
 * kept only as its string form. The recognizer and the exception are not stored with a model, so
 * they are null in an error read back from toByteArray's bytes.
 */
public class FaceError implements Serializable {

  private static final long serialVersionUID = 1L;

  private final transient Recognizer<?, ?> recognizer;
  
  private final String offendingSymbol;
  
  private final int line;
  
  private final int charPositionInLine;
  
  private final String fileName;
  
  private final String message;
  
  private final transient RecognitionException e;

  /**
   * e can be null, because ANTLR passes none for errors it recovers from inline.
   */
  public FaceError(String fileName, Recognizer<?, ?> recognizer, String offendingSymbol, int line, int charPositionInLine, String msg,
      RecognitionException e) {
    this.fileName = fileName;
    this.recognizer = recognizer;
    this.offendingSymbol = offendingSymbol;
    this.line = line;
    this.charPositionInLine = charPositionInLine;
    this.message = msg;
    this.e = e;
  }

  private String generateMessage(RecognitionException e) {
    if(e instanceof NoViableAltException) {

    }
    return e.getMessage();
  }
  public Recognizer<?, ?> getRecognizer() {
    return recognizer;
  }

  /**
   * Declared as Object, but the value is always the stored String.
   */
  public Object getOffendingSymbol() {
    return offendingSymbol;
  }

  public int getLine() {
    return line;
  }

  public int getCharPositionInLine() {
    return charPositionInLine;
  }

  public String getMessage() {
    return message;
  }

  public RecognitionException getException() {
    return e;
  }

  public String getFileName() {
    return fileName;
  }

}
