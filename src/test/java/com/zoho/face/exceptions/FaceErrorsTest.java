/*
 * Checks that FaceErrorListner records real ANTLR syntax errors with file, line and position, that
 * FaceException keeps the list it is given, and that the runtime exceptions build their messages
 * and keep file names.
 */
package com.zoho.face.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zoho.face.example.TemplateCallerExample;

import java.util.List;

import org.junit.Test;

public class FaceErrorsTest {

  @Test
  public void listenerCollectsTheSyntaxErrorsOfARealParse() throws Exception {
    FaceErrorListner good = TemplateCallerExample.parse("good.face", "{{ name }}");
    assertFalse(good.hasErrors());
    assertTrue(good.getFaceErrors().isEmpty());

    FaceErrorListner bad = TemplateCallerExample.parse("bad.face", "{{ name\n{{");
    assertTrue(bad.hasErrors());
    FaceError error = bad.getFaceErrors().get(0);
    assertEquals("bad.face", error.getFileName());
    assertEquals(2, error.getLine());
    assertEquals(0, error.getCharPositionInLine());
    assertEquals("missing '}}' at '{{'", error.getMessage());
    assertTrue(error.getOffendingSymbol().toString().contains("'{{'"));

    List<FaceError> errors = bad.getFaceErrors();
    // Same reference, so the exception keeps the list without copying it.
    assertSame(errors, new FaceException(errors).getErrorList());
  }

  @Test
  public void runtimeExceptionsKeepTheirMessageAndFileName() {
    FaceRuntimeException e = new ExceededMaxIterationsException("row", 100, "page.face");
    assertTrue(e instanceof RuntimeException);
    assertEquals("exceeded maximum iterations in for loop for row with maximum iterations of 100", e.getMessage());
    assertEquals("page.face", e.getFileName());

    assertEquals("Illegal Filter Operation: Cannot use add for a and b",
        new UnsupportedFilterOperationException("add", "a", "b").getMessage());
    // MethodNotSupported sits outside the RuntimeException tree, unlike the two exceptions above.
    assertFalse(RuntimeException.class.isAssignableFrom(MethodNotSupported.class));
  }

}
