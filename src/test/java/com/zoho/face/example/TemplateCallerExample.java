/*
 * Builds a parent and a child template model, folds the child into the parent, then writes the
 * result to bytes and reads it back with Java serialization to print what survived. It then runs a
 * small grammar through ANTLR's interpreters to show FaceErrorListner collecting syntax errors
 * instead of console output. Last, it catches an UndeclaredVariableException through its
 * FaceRuntimeException base to read the file name.
 */
package com.zoho.face.example;

import com.zoho.face.Util.FaceModel;
import com.zoho.face.Util.FaceModelBuilder;
import com.zoho.face.exceptions.FaceError;
import com.zoho.face.exceptions.FaceErrorListner;
import com.zoho.face.exceptions.FaceException;
import com.zoho.face.exceptions.FaceRuntimeException;
import com.zoho.face.exceptions.UndeclaredVariableException;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserInterpreter;
import org.antlr.v4.tool.Grammar;

/**
 * A caller of the library: it builds, extends and stores template models, and collects the syntax
 * errors of its own parser. The tiny grammar below stands for the caller's template grammar.
 */
public class TemplateCallerExample {

  /**
   * A template is any run of '{{' ID '}}' groups up to end of input, with whitespace skipped, so
   * '{{ name }}' parses and '{{ name {{' lacks a closing '}}'.
   */
  private static final String GRAMMAR =
      "grammar Tpl; template : ('{{' ID '}}')* EOF ; ID : [a-zA-Z_]+ ; WS : [ \\t\\r\\n]+ -> skip ;";

  /**
   * Parses the input with a fresh FaceErrorListner attached to the parser and returns the listener.
   */
  public static FaceErrorListner parse(String fileName, String input) throws Exception {
    // Grammar is the ANTLR tool class, so the grammar text is read at runtime and run by
    // interpreters, with no generated parser.
    Grammar grammar = new Grammar(GRAMMAR);
    // The file name is handed over through a static setter before the listener is fetched, so
    // errors from this parse carry it.
    FaceErrorListner.setFileName(fileName);
    FaceErrorListner listener = FaceErrorListner.getInstance();
    ParserInterpreter parser = grammar.createParserInterpreter(
        new CommonTokenStream(grammar.createLexerInterpreter(CharStreams.fromString(input))));
    // Dropping the default listeners stops ANTLR from printing errors to the console, so only the
    // FaceErrorListner sees them.
    parser.removeErrorListeners();
    parser.addErrorListener(listener);
    // Starts at the template rule, whose index is looked up by name.
    parser.parse(grammar.getRule("template").index);
    return listener;
  }

  public static void main(String[] args) throws Exception {
    Map<String, List<String>> parentBlocks = new HashMap<>();
    parentBlocks.put("U_body", new ArrayList<>(Arrays.asList("parent body")));
    parentBlocks.put("header", new ArrayList<>(Arrays.asList("<h1>", "INCLUDE")));
    Map<String, List<String>> parentMacros = new HashMap<>();
    parentMacros.put("greet", new ArrayList<>(Arrays.asList("Hello")));
    FaceModel parent = new FaceModelBuilder().setClassName("Parent").setBlockMap(parentBlocks)
        .setIncludesMap(new HashMap<>()).setObjList(new HashSet<>(Arrays.asList("user")))
        .setMacroBlockMap(parentMacros).setMacroIncludesMap(new HashMap<>()).setMacroObjList(new HashMap<>())
        .setStringCache(new HashMap<>()).setFaceErrors(new ArrayList<>()).createFaceModel();
    // Overwrites position 1 of header, the INCLUDE placeholder, giving [<h1>, <nav/>].
    parent.setIncludeFragment("header", 1, "<nav/>");

    Map<String, List<String>> childBlocks = new HashMap<>();
    childBlocks.put("U_body", new ArrayList<>(Arrays.asList("child body")));
    Map<String, Map<Integer, String>> childIncludes = new HashMap<>();
    childIncludes.put("U_body", new HashMap<>(Map.of(0, "footer.face")));
    FaceModel child = new FaceModelBuilder().setExtendsFile("parent.face").setClassName("Child").setBlockMap(childBlocks)
        .setIncludesMap(childIncludes).setObjList(new HashSet<>(Arrays.asList("order")))
        .setMacroBlockMap(new HashMap<>()).setMacroIncludesMap(new HashMap<>()).setMacroObjList(new HashMap<>())
        .setStringCache(new HashMap<>(Map.of("s0", "child string"))).setFaceErrors(new ArrayList<>()).createFaceModel();

    // The parent is changed in place and returned, so extended is the parent itself, now named
    // Child, with the child's U_body and include and the objects user and order.
    FaceModel extended = parent.getExtendedModel(child);
    // Every container here is a standard serializable collection, so toByteArray yields bytes
    // rather than null.
    byte[] bytes = extended.toByteArray();
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
      FaceModel stored = (FaceModel) in.readObject();
      System.out.println("Stored " + bytes.length + " bytes; read back " + stored.getClassName() + " with blocks "
          + stored.getBlockMap() + ", includes " + stored.getIncludesMap() + ", macros " + stored.getMacroBlockMap()
          + ", objects " + stored.getObjList() + ", errors " + stored.hasErrors());
    }

    for (String input : Arrays.asList("{{ name }}", "{{ name {{")) {
      FaceErrorListner listener = parse("page.face", input);
      System.out.println("Parsed '" + input + "': errors " + listener.hasErrors());
      // The caller hands the collected errors on in a FaceException.
      for (FaceError error : new FaceException(listener.getFaceErrors()).getErrorList()) {
        System.out.println("  " + error.getFileName() + ":" + error.getLine() + ":" + error.getCharPositionInLine() + " "
            + error.getMessage());
      }
    }

    try {
      // Caught through its FaceRuntimeException base, so the file name is read with no cast.
      throw new UndeclaredVariableException("price", "page.face");
    } catch (FaceRuntimeException e) {
      System.out.println("Runtime error in " + e.getFileName() + ": " + e.getMessage());
    }
  }

}
