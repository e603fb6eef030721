/*
 * The message is "Invalid macro" followed by the macro name, passed along with the file name.
 */
package com.zoho.face.exceptions;

public class InvalidMacroException extends FaceRuntimeException {

  public InvalidMacroException(String macroName, String fileName) {
    super("Invalid macro " + macroName, fileName);
  }

}
