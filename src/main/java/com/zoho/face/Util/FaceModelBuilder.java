/*
 * Collects FaceModel's constructor arguments through chained setters and hands them over unchanged
 * in createFaceModel. No collection is copied, so the model shares them with the builder, and a
 * second createFaceModel call gives another model over the same collections. Fields never set
 * reach the model as null, except the user-defined block position map, which starts empty.
 */
package com.zoho.face.Util;

import com.zoho.face.exceptions.FaceError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FaceModelBuilder {

  private String extendsFile;

  /**
   * Becomes true on any setFaceErrors call, even with an empty list, and no setter turns it back
   * to false.
   */
  private boolean hasErrors;

  private String className;

  private Map<String, List<String>> blockMap;

  private Map<String, Map<Integer, String>> includesMap;

  private Map<String, Map<Integer, String>> userDefinedBlockPositionMap = new HashMap<String, Map<Integer, String>>();

  private Set<String> objList;

  private List<FaceError> faceErrors;

  private Set<String> undefinedMacroCalls;

  private Map<String, List<String>> macroBlockMap;

  private Map<String, Map<Integer, String>> macroIncludesMap;

  private Map<String, Set<String>> macroObjList;

  private Set<String> faceObjectList;

  private Map<String,String> stringCache;
  /**
   * Each setter returns this for chaining and replaces, rather than merges, the previous value.
   */
  public FaceModelBuilder setExtendsFile(String extendsFile) {
    this.extendsFile = extendsFile;
    return this;
  }

  public FaceModelBuilder setClassName(String className) {
    this.className = className;
    return this;
  }

  public FaceModelBuilder setBlockMap(Map<String, List<String>> blockMap) {
    this.blockMap = blockMap;
    return this;
  }

  public FaceModelBuilder setIncludesMap(Map<String, Map<Integer, String>> includesMap) {
    this.includesMap = includesMap;
    return this;
  }

  public FaceModelBuilder setUserDefinedBlockPositionMap(Map<String, Map<Integer, String>> userDefinedBlockPositionMap) {
    this.userDefinedBlockPositionMap = userDefinedBlockPositionMap;
    return this;
  }

  public FaceModelBuilder setObjList(Set<String> objList) {
    this.objList = objList;
    return this;
  }

  public FaceModelBuilder setFaceErrors(List<FaceError> faceErrors) {
    this.hasErrors = true;
    this.faceErrors = faceErrors;
    return this;
  }

  public FaceModelBuilder setUndefinedMacroCalls(Set<String> undefinedMacroCalls) {
    this.undefinedMacroCalls = undefinedMacroCalls;
    return this;
  }

  public FaceModelBuilder setMacroBlockMap(Map<String, List<String>> macroBlockMap) {
    this.macroBlockMap = macroBlockMap;
    return this;
  }

  public FaceModelBuilder setMacroIncludesMap(Map<String, Map<Integer, String>> macroIncludesMap) {
    this.macroIncludesMap = macroIncludesMap;
    return this;
  }

  public FaceModelBuilder setMacroObjList(Map<String, Set<String>> macroObjList) {
    this.macroObjList = macroObjList;
    return this;
  }

  public FaceModelBuilder setFaceObjectList(Set<String> faceObjectList) {
    this.faceObjectList = faceObjectList;
    return this;
  }
  
  public FaceModelBuilder setStringCache(Map<String,String> stringCache) {
    this.stringCache = stringCache;
    return this;
  }
  
  /**
   * No validation is done. FaceModel's hasErrors, hasIncludes and hasMacro call size() on their
   * collections, so those must be set before such calls.
   */
  public FaceModel createFaceModel() {
    return new FaceModel(extendsFile, className, blockMap, includesMap, userDefinedBlockPositionMap, objList, faceObjectList,
        macroBlockMap, macroIncludesMap, macroObjList, hasErrors, faceErrors, undefinedMacroCalls, stringCache);
  }

}
