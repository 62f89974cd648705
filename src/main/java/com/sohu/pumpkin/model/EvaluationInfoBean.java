/*
 * Declares an empty model type with no fields or methods.
 */
package com.sohu.pumpkin.model;

public class EvaluationInfoBean {
}
