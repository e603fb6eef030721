/*
 * Checked exception, extending Exception directly, that carries only the given message.
 */
package com.zoho.face.exceptions;

@SuppressWarnings("serial")
public class MethodNotSupported extends Exception {

  public MethodNotSupported(String msg) {
    super(msg);
  }

}
