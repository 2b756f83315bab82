/*
 * A serializable Weka SMO support vector classifier that adds no behavior of its own.
 */
package edu.tordeno.cs.cs350.namex.Extractor;

import java.io.Serializable;

import weka.classifiers.functions.SMO;

public class LearningMachine extends SMO implements Serializable {

	private static final long serialVersionUID = 1L;

}
