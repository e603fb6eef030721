/*
 * Tests FaceModel through FaceModelBuilder: its yes-or-no queries, the setters that overwrite one
 * slot of a block list, the merge of a child model into its parent, serialization through
 * toByteArray, and the toString dump. Each test builds its models with the builder helper, which
 * supplies fresh mutable containers so in-place writes succeed.
 */
package com.zoho.face.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zoho.face.exceptions.FaceError;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class FaceModelTest {

  /**
   * Copies the items into an ArrayList so the model can overwrite entries, and returns a mutable
   * outer map so a test can putAll several of these into one.
   */
  private static Map<String, List<String>> lists(String name, String... items) {
    Map<String, List<String>> map = new HashMap<>();
    map.put(name, new ArrayList<>(Arrays.asList(items)));
    return map;
  }

  /**
   * Gives the block one include at position 0, copied out of Map.of, which is immutable, so the
   * model can change it.
   */
  private static Map<String, Map<Integer, String>> includes(String name, String include) {
    Map<String, Map<Integer, String>> map = new HashMap<>();
    map.put(name, new HashMap<>(Map.of(0, include)));
    return map;
  }

  /**
   * Leaves extendsFile unset, so a model is not extended unless a test sets it; the object set and
   * string cache carry the class name so the merge test can tell whose values survived.
   */
  private static FaceModelBuilder builder(String className, Map<String, List<String>> blocks, Map<String, List<String>> macros) {
    return new FaceModelBuilder().setClassName(className).setBlockMap(blocks).setIncludesMap(new HashMap<>())
        .setObjList(new HashSet<>(Set.of(className + "Obj"))).setMacroBlockMap(macros).setMacroIncludesMap(new HashMap<>())
        .setMacroObjList(new HashMap<>()).setStringCache(new HashMap<>(Map.of("s0", className)))
        .setFaceErrors(new ArrayList<>());
  }

  @Test
  public void builtModelAnswersItsQueries() {
    FaceModel empty = builder("Page", new HashMap<>(), new HashMap<>()).createFaceModel();
    assertFalse(empty.hasErrors());
    assertFalse(empty.isExtended());
    assertFalse(empty.hasIncludes());
    assertFalse(empty.hasMacro());
    assertEquals(0, empty.getBlockSize());

    List<FaceError> errors = List.of(new FaceError("page.face", null, "x", 1, 2, "bad", null));
    FaceModel full = builder("Page", lists("U_body", "a"), lists("greet", "hi")).setExtendsFile("base.face")
        .setIncludesMap(includes("U_body", "inc.face")).setFaceErrors(errors).createFaceModel();
    assertTrue(full.hasErrors());
    assertTrue(full.isExtended());
    assertEquals("base.face", full.getExtendsFile());
    assertTrue(full.hasIncludes());
    // hasMacro and hasIncludes turn true here because the macro and includes maps each hold a key.
    assertTrue(full.hasMacro());
    assertEquals(1, full.getBlockSize());
    assertEquals("Page", full.getClassName());
    // Same reference, so the model keeps the error list without copying it.
    assertSame(errors, full.getFaceErrors());
  }

  @Test
  public void fragmentSettersWriteIntoTheirMapAtThePosition() {
    FaceModel model = builder("Page", lists("U_body", "a", "b", "c"), lists("greet", "x")).createFaceModel();
    model.setIncludeFragment("U_body", 0, "include");
    model.setUserDefinedBlockFragment("U_body", 2, "user");
    model.setMacroFragment("greet", 0, "macro");
    // Each setter replaces rather than inserts: position 0 went from a to include and position 2
    // from c to user, and both the include and user-block setters write into the block map.
    assertEquals(List.of("include", "b", "user"), model.getBlockMap().get("U_body"));
    assertEquals(List.of("macro"), model.getMacroBlockMap().get("greet"));

    // A name missing from the target map throws NullPointerException, and U_body lives only in the
    // block map, so the macro setter fails on it; index 3 is past the end of a three-entry list.
    assertThrows(NullPointerException.class, () -> model.setIncludeFragment("missing", 0, "x"));
    assertThrows(NullPointerException.class, () -> model.setMacroFragment("U_body", 0, "x"));
    assertThrows(IndexOutOfBoundsException.class, () -> model.setUserDefinedBlockFragment("U_body", 3, "x"));
  }

  @Test
  public void extendedModelTakesTheChildsUserBlocksAndMergesTheRest() {
    Map<String, List<String>> parentBlocks = lists("U_body", "parent body");
    parentBlocks.putAll(lists("header", "parent header"));
    Map<String, List<String>> parentMacros = lists("greet", "parent greet");
    parentMacros.putAll(lists("bye", "parent bye"));
    FaceModel parent = builder("Parent", parentBlocks, parentMacros).createFaceModel();

    Map<String, List<String>> childBlocks = lists("U_body", "child body");
    childBlocks.putAll(lists("header", "child header"));
    childBlocks.putAll(lists("U_extra", "child only"));
    FaceModel child = builder("Child", childBlocks, lists("greet", "child greet"))
        .setIncludesMap(includes("U_body", "inc.face")).createFaceModel();

    // The parent is changed in place and returned; U_body and its include come from the child,
    // header keeps the parent's text, and U_extra, which the parent lacks, is not added.
    assertSame(parent, parent.getExtendedModel(child));
    assertEquals(List.of("child body"), parent.getBlockMap().get("U_body"));
    assertEquals(Map.of(0, "inc.face"), parent.getIncludesMap().get("U_body"));
    assertEquals(List.of("parent header"), parent.getBlockMap().get("header"));
    assertFalse(parent.getBlockMap().containsKey("U_extra"));
    // Macros merge by key, so the child's greet replaces the parent's and bye stays; s0 takes the
    // child's value, the object sets are joined and the class name becomes the child's.
    assertEquals(List.of("child greet"), parent.getMacroBlockMap().get("greet"));
    assertEquals(List.of("parent bye"), parent.getMacroBlockMap().get("bye"));
    assertEquals("Child", parent.getStringCache().get("s0"));
    assertEquals(Set.of("ParentObj", "ChildObj"), parent.getObjList());
    assertEquals("Child", parent.getClassName());
  }

  @Test
  public void toByteArrayRoundTripsAndGivesNullOnAValueThatIsNotSerializable() throws Exception {
    FaceModel model = builder("Page", lists("U_body", "a"), lists("greet", "hi"))
        .setIncludesMap(includes("U_body", "inc.face")).createFaceModel();
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(model.toByteArray()))) {
      FaceModel stored = (FaceModel) in.readObject();
      assertEquals(model.getBlockMap(), stored.getBlockMap());
      assertEquals(model.getIncludesMap(), stored.getIncludesMap());
      assertEquals(model.getMacroBlockMap(), stored.getMacroBlockMap());
      assertEquals("Page", stored.getClassName());
    }

    // A HashMap key set view is not Serializable, so writing this model fails and toByteArray
    // returns null rather than throwing.
    Set<String> keyView = new HashMap<>(Map.of("PageObj", "")).keySet();
    assertNull(builder("Page", new HashMap<>(), new HashMap<>()).setObjList(keyView).createFaceModel().toByteArray());
  }

  @Test
  public void toStringListsEveryFieldWithItsValue() {
    String text = builder("Page", lists("U_body", "a"), new HashMap<>()).createFaceModel().toString();
    // The dump starts with the class name and ' Model {' and lists each field as name: value,
    // showing an unset one as null.
    assertTrue(text.startsWith(FaceModel.class.getName() + " Model {"));
    assertTrue(text.contains("className: Page"));
    assertTrue(text.contains("blockMap: {U_body=[a]}"));
    assertTrue(text.contains("extendsFile: null"));
    assertTrue(text.contains("stringCache: {s0=Page}"));
  }

}
