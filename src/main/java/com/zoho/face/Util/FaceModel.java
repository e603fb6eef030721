/*
 * Holds named blocks of string fragments, per-block position tables, macro blocks with their own
 * tables, object name sets, a string cache and syntax errors. Every collection is kept by
 * reference, so the model and its builder share them. The fragment setters overwrite list entries
 * in place. getExtendedModel folds another model's user blocks, macros, cache and objects into
 * this one. toByteArray serializes the whole object graph.
 */
package com.zoho.face.Util;

import com.zoho.face.exceptions.FaceError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FaceModel implements Serializable {

  /**
   * Changing this value makes bytes already written by toByteArray fail to deserialize with an
   * InvalidClassException.
   */
  private static final long serialVersionUID = 20182803L;

  /**
   * getExtendedModel replaces only the blocks whose names start with this prefix.
   */
  private static final String USER_BLOCK_PREFIX = "U_";

  private String extendsFile;

  private String className;

  /**
   * Maps a block name to its ordered fragments. A position is the list index that the fragment
   * setters overwrite.
   */
  private Map<String, List<String>> blockMap;

  private Map<String, Map<Integer, String>> includesMap;

  /**
   * The constructor always overwrites this initial empty map with its argument, which may be null.
   */
  private Map<String, Map<Integer, String>> userDefinedBlockPositionMap = new HashMap<>();

  private Set<String> objList;


  private Set<String> undefinedMacroCalls;

  private List<FaceError> faceErrors;


  private final Map<String, List<String>> macroBlockMap;

  private final Map<String, Map<Integer, String>> macroIncludesMap;

  private final Map<String, Set<String>> macroObjList;

  private final Set<String> faceObjectList;

  private final Map<String, String> stringCache;

  public FaceModel(String extendsFile, String className, Map<String, List<String>> blockMap, Map<String, Map<Integer, String>> includesMap,
      Map<String, Map<Integer, String>> userDefinedBlockPositionMap, Set<String> objList, Set<String> faceObjectList,
      Map<String, List<String>> macroBlockMap, Map<String, Map<Integer, String>> macroIncludesMap, Map<String, Set<String>> macroObjList,
      boolean hasErrors, List<FaceError> faceErrors, Set<String> undefinedMacroCalls, Map<String, String> stringCache) {
    this.extendsFile = extendsFile;
    this.className = className;
    this.blockMap = blockMap;
    this.includesMap = includesMap;
    this.userDefinedBlockPositionMap = userDefinedBlockPositionMap;
    this.objList = objList;
    this.faceObjectList = faceObjectList;
    this.macroBlockMap = macroBlockMap;
    this.macroIncludesMap = macroIncludesMap;
    this.macroObjList = macroObjList;
    this.faceErrors = faceErrors;
    this.undefinedMacroCalls = undefinedMacroCalls;
    this.stringCache = stringCache;
  }
  
  public Map<String, String> getStringCache() {
    return this.stringCache;
  }
  /**
   * Decided only from the size of the error list, not from the hasErrors argument the constructor
   * receives.
   */
  public boolean hasErrors() {
    return faceErrors.size() > 0;
  }

  public int getBlockSize() {
    return this.blockMap.size();
  }

  public boolean hasIncludes() {
    return includesMap.size() > 0;
  }

  public boolean hasMacro() {
    return macroBlockMap.size() > 0;
  }

  public boolean isExtended() {
    return this.extendsFile != null;
  }

  public String getExtendsFile() {
    return extendsFile;
  }

  public Set<String> getFaceObjectList() {
    return faceObjectList;
  }

  public void setExtendsFile(String extendsFile) {
    this.extendsFile = extendsFile;
  }

  public String getClassName() {
    return className;
  }

  public Map<String, List<String>> getBlockMap() {
    return blockMap;
  }

  /**
   * List.set replaces the entry rather than inserting, so position must already be an index of the
   * block's list or IndexOutOfBoundsException is thrown. Example: ["a","b","c"] with position 1
   * becomes ["a", includeCode, "c"].
   */
  public void setIncludeFragment(String blockName, int position, String includeCode) {
    getBlockMap().get(blockName).set(position, includeCode);
  }

  public void setUserDefinedBlockFragment(String blockName, int position, String includeCode) {
    getBlockMap().get(blockName).set(position, includeCode);
  }

  /**
   * Does the same in-place replacement, but on the macro's list in macroBlockMap.
   */
  public void setMacroFragment(String macroName, int position, String includeCode) {
    getMacroBlockMap().get(macroName).set(position, includeCode);
  }

  public Map<String, Map<Integer, String>> getIncludesMap() {
    return includesMap;
  }

  public Map<String, Map<Integer, String>> getUserDefinedBlockPositionMap() {
    return this.userDefinedBlockPositionMap;
  }

  public Set<String> getObjList() {
    return objList;
  }

  public List<FaceError> getFaceErrors() {
    return faceErrors;
  }

  public Set<String> getUndefinedMacroCalls() {
    return undefinedMacroCalls;
  }

  public Map<String, List<String>> getMacroBlockMap() {
    return macroBlockMap;
  }

  public Map<String, Map<Integer, String>> getMacroIncludesMap() {
    return macroIncludesMap;
  }

  public Map<String, Set<String>> getMacroObjList() {
    return macroObjList;
  }

  /**
   * Mutates this model and returns it. A block here that starts with the user prefix and also
   * exists in the argument takes the argument's list and include table, shared rather than copied.
   * Example: here {U_head, body}, argument {U_head, U_foot}: U_head comes from the argument, body
   * is unchanged, and U_foot is not added.
   */
  public FaceModel getExtendedModel(FaceModel faceModel) {
    Map<String, List<String>> blockMap = faceModel.getBlockMap();
    Map<String, Map<Integer, String>> includesMap = faceModel.getIncludesMap();
    for (String blockName : this.blockMap.keySet()) {
      // Only keys already present are overwritten. The key set being iterated therefore never
      // changes, so the loop can put into the same map.
      if (isUserDefinedBlock(blockName) && blockMap.containsKey(blockName)) {
        this.blockMap.put(blockName, blockMap.get(blockName));
        // If the argument has no include table for that block, Map.get yields null and null is
        // stored.
        this.includesMap.put(blockName, includesMap.get(blockName));
      }
    }
    // These are merged without filtering. For a key present in both models, putAll keeps the
    // argument's value.
    this.macroBlockMap.putAll(faceModel.macroBlockMap);
    this.macroIncludesMap.putAll(faceModel.macroIncludesMap);
    this.macroObjList.putAll(faceModel.macroObjList);
    this.stringCache.putAll(faceModel.stringCache);
    this.objList.addAll(faceModel.objList);
    // The class name comes from the argument, while extendsFile keeps this model's value.
    this.className = faceModel.className;
    return this;
  }

  private boolean isUserDefinedBlock(String blockName) {
    return blockName.startsWith(USER_BLOCK_PREFIX);
  }

  /**
   * Lists every field declared by the runtime class, static ones such as serialVersionUID
   * included, each on its own line as name: value.
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    String newLine = System.getProperty("line.separator");

    result.append(this.getClass().getName());
    result.append(" Model {");
    result.append(newLine);

    // determine fields declared in this class only (no fields of
    // superclass)
    Field[] fields = this.getClass().getDeclaredFields();

    // print field names paired with their values
    for (Field field : fields) {
      result.append("  ");
      try {
        result.append(field.getName());
        result.append(": ");
        // requires access to private field:
        result.append(field.get(this));
      } catch (IllegalAccessException ex) {
        Logger.getAnonymousLogger().log(Level.SEVERE, "Exception in printing FaceModel", ex);
      }
      result.append(newLine);
    }
    result.append("}");

    return result.toString();
  }

  /**
   * Every object reachable from the fields must be Serializable; FaceError's transient recognizer
   * and exception are dropped. Any IOException, NotSerializableException included, is logged and
   * null is returned, so callers must check for null.
   */
  public byte[] toByteArray() {
    byte[] bytes = null;
    try (ByteArrayOutputStream out = new ByteArrayOutputStream(); ObjectOutputStream os = new ObjectOutputStream(out)) {
      os.writeObject(this);
      bytes = out.toByteArray();
    } catch (IOException ex) {
      Logger.getAnonymousLogger().log(Level.SEVERE, "Exception in converting FaceModel to byte Array", ex);
    }
    return bytes;
  }

}
