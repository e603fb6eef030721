/*
 * Collects ANTLR syntax errors as FaceError records. The file name and the error list are static,
 * so all listeners share them. Each getInstance call replaces the shared list, and getFaceErrors
 * on any instance returns the newest one. setFileName must come before parsing, because the name
 * is read as each error is reported.
 */
package com.zoho.face.exceptions;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

public class FaceErrorListner extends BaseErrorListener {

  private static String fileName;
  
  private static List<FaceError> faceErrorsList = new ArrayList<>();
  
  public static FaceErrorListner getInstance() {
    return new FaceErrorListner();
  }
  
  private FaceErrorListner() {
    faceErrorsList = new ArrayList<>();
  }
  
  public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
      int charPositionInLine, String msg, RecognitionException e) {
    faceErrorsList.add(new FaceError(fileName, recognizer, offendingSymbol.toString(), line, charPositionInLine, msg, e));
  }

  public List<FaceError> getFaceErrors() {
    return faceErrorsList;
  }  
  
  public boolean hasErrors() {
    return faceErrorsList.size() > 0;
  }

  public static void setFileName(String fileName) {
    FaceErrorListner.fileName = fileName;
  }
}
